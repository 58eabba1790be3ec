/*
 * Carries the request fields that create a beverage order from a qrcode string and an app order
 * id, both under snake_case JSON keys.
 */
package com.velravik.rest.common.models.v1.app;

import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.With;

@Data
@With
@Builder(builderMethodName = "newAppBeverageOrderCreateBuilder")
@AllArgsConstructor
@NoArgsConstructor
public class AppBeverageOrderCreateModel {
    /**
     * NotNull is checked only when Bean Validation runs on this object.
     */
    @NotNull
    @JsonProperty("qrcode")
    private String qrcode;

    @NotNull
    @JsonProperty("app_order_id")
    private String appOrderId;
}
