/*
 * Blocking counterpart of AndroidPowerBankClient: the same PUT to /v1/power-bank/{id}/close
 * returns the ChargerOrderModel directly through a body-unwrapping call adapter.
 */
package com.velravik.rest.powerbank.v1;

import com.velravik.rest.common.models.v1.charger.ChargerOrderCloseModel;
import com.velravik.rest.common.models.v1.charger.ChargerOrderModel;

import retrofit2.http.Body;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface PowerBankClient {
    @PUT("/v1/power-bank/{charge_order_id}/close")
    ChargerOrderModel updatePowerBankCloseByChargeOrderId(@Path("charge_order_id") Long charge_order_id, @Body ChargerOrderCloseModel body);
}
