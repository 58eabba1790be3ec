/*
 * Declares the same two body-less PUTs on /v1/entity with Void results; the EntityType enum is
 * written into the path as text through Retrofit's string conversion.
 */
package com.velravik.rest.entity.v1;

import com.velravik.rest.enums.EntityType;

import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface EntityClient {
    @PUT("/v1/entity/{entity_type}")
    Void updateEntityByEntityType(@Path("entity_type") EntityType entityType);

    @PUT("/v1/entity/{entity_type}/{entity_id}")
    Void updateEntityByEntityTypeAndByEntityId(@Path("entity_type") EntityType entityType, @Path("entity_id") Long entityId);
}
