/*
 * Blocking counterpart of AndroidOrderClient: the beverage status update and the power-bank close
 * return their models directly, relying on a body-unwrapping call adapter.
 */
package com.velravik.rest.order.v1;

import com.velravik.rest.common.models.v1.beverage.BeverageOrderModel;
import com.velravik.rest.common.models.v1.beverage.BeverageOrderStatusUpdateModel;
import com.velravik.rest.common.models.v1.charger.ChargerOrderCloseModel;
import com.velravik.rest.common.models.v1.charger.ChargerOrderModel;

import retrofit2.http.Body;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface OrderClient {
    @PUT("/v1/order/beverage/{beverage_order_id}")
    BeverageOrderModel updateOrderBeverageByBeverageOrderId(@Path("beverage_order_id") Long beverage_order_id, @Body BeverageOrderStatusUpdateModel body);

    /**
     * This close lives under /v1/order, apart from PowerBankClient's /v1/power-bank close, though
     * both take the same body type.
     */
    @PUT("/v1/order/power-bank/{charge_order_id}/close")
    ChargerOrderModel updateOrderPowerBankCloseByChargeOrderId(@Path("charge_order_id") Long charge_order_id, @Body ChargerOrderCloseModel body);

}
