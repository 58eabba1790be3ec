/*
 * Represents an app order as exchanged in JSON: its own id, the linked order id and nested order
 * model, the app-side order id, device, jack and status. Lombok generates getters, setters,
 * equals, hashCode, toString, with-copies and both constructors, and a fluent builder offers a
 * third way to assemble one.
 */
package com.velravik.rest.common.models.v1.app;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.velravik.rest.common.models.v1.velravik.VelravikOrderModel;
import com.velravik.rest.enums.OrderStatus;
import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;
import lombok.With;
import lombok.experimental.Accessors;
import lombok.experimental.FieldDefaults;

import javax.validation.constraints.NotNull;

@NoArgsConstructor
@AllArgsConstructor
@With
@ToString
@Data
@FieldDefaults(level = AccessLevel.PRIVATE)
public class AppOrderModel {
    @JsonProperty("id")
    Long id;
    @JsonProperty("order_id")
    @NotNull
    Long orderId;
    @JsonProperty("velravik_order")
    VelravikOrderModel velravikOrder;
    @JsonProperty("app_order_id")
    String appOrderId;
    @JsonProperty("device_id")
    Long deviceId;
    @JsonProperty("jack_id")
    Integer jackId;
    @JsonProperty("status")
    OrderStatus status;

    public static AppOrderModelBuilder newAppOrderBuilder() {
        return new AppOrderModelBuilder();
    }

    /**
     * The constructor is package-private, so code outside the package gets a builder through
     * newAppOrderBuilder. Each fluent setter returns the builder for chaining.
     */
    @NoArgsConstructor(access = AccessLevel.PACKAGE)
    @ToString
    @Setter
    @Accessors(fluent = true)
    @FieldDefaults(level = AccessLevel.PRIVATE)
    public static class AppOrderModelBuilder {
        Long id;
        Long orderId;
        VelravikOrderModel velravikOrder;
        String appOrderId;
        Long deviceId;
        Integer jackId;
        OrderStatus status;

        public AppOrderModel build() {
            // id, orderId and deviceId are all Long, so reordering the outer class's fields would
            // still compile and silently swap these values. Keep this argument list in the same
            // order as the field declarations.
            return new AppOrderModel(
                    id,
                    orderId,
                    velravikOrder,
                    appOrderId,
                    deviceId,
                    jackId,
                    status
            );
        }
    }
}
