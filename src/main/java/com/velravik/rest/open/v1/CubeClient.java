/*
 * Declares direct-return Retrofit methods on /v1/cube/{cabinet_id}: a GET for the
 * CubePasswordModel and a PUT that sends a CubeResetModel and returns the resulting
 * CubePasswordModel.
 */
package com.velravik.rest.open.v1;

import com.velravik.rest.common.models.v1.cube.CubePasswordModel;
import com.velravik.rest.common.models.v1.cube.CubeResetModel;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface CubeClient {
    @GET("/v1/cube/{cabinet_id}")
    CubePasswordModel getCubeByCabinetId(@Path("cabinet_id") String cabinetId);

    @PUT("/v1/cube/{cabinet_id}")
    CubePasswordModel updateCubeByCabinetId(@Path("cabinet_id") String cabinetId, @Body CubeResetModel cubeResetModel);
}
