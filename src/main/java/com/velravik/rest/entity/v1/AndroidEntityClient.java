/*
 * Declares two body-less Retrofit PUTs on /v1/entity, one by entity type alone and one by type
 * plus numeric id.
 */
package com.velravik.rest.entity.v1;

import com.velravik.rest.enums.EntityType;

import io.reactivex.Flowable;

import retrofit2.Response;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface AndroidEntityClient {
    /**
     * With Response<Void> the Flowable emits even for non-2xx replies, exposing the status, and
     * errors only on transport failure.
     */
    @PUT("/v1/entity/{entity_type}")
    Flowable<Response<Void>> updateEntityByEntityType(@Path("entity_type") EntityType entityType);

    @PUT("/v1/entity/{entity_type}/{entity_id}")
    Flowable<Response<Void>> updateEntityByEntityTypeAndByEntityId(@Path("entity_type") EntityType entityType, @Path("entity_id") Long entityId);
}
