/*
 * Carries the body of a beverage order update, which holds only the new status; Lombok supplies
 * accessors, copies and a builder.
 */
package com.velravik.rest.common.models.v1.app;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.velravik.rest.enums.BeverageOrderStatus;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.With;

@Data
@With
@Builder(builderMethodName = "newAppBeverageOrderUpdateBuilder")
@AllArgsConstructor
@NoArgsConstructor
public class AppBeverageOrderUpdateModel {
    @JsonProperty("status")
    private BeverageOrderStatus status;
}
