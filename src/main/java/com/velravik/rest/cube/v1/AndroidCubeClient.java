/*
 * Declares Retrofit calls that read or update a CubePasswordModel addressed by cabinet id; the PUT
 * also sends a CubeResetModel body, and both results arrive through Flowables.
 */
package com.velravik.rest.cube.v1;

import com.velravik.rest.common.models.v1.cube.CubePasswordModel;
import com.velravik.rest.common.models.v1.cube.CubeResetModel;

import io.reactivex.Flowable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface AndroidCubeClient {
    /**
     * Retrofit URL-encodes cabinetId into one path segment, so a '/' inside it is sent as %2F.
     */
    @GET("/v1/cube/{cabinet_id}")
    Flowable<CubePasswordModel> getCubeByCabinetId(@Path("cabinet_id") String cabinetId);

    @PUT("/v1/cube/{cabinet_id}")
    Flowable<CubePasswordModel> updateCubeByCabinetId(@Path("cabinet_id") String cabinetId, @Body CubeResetModel cubeResetModel);
}
