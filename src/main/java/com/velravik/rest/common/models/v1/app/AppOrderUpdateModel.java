/*
 * Carries the app-order fields an update request can send, the jack id and the status, under their
 * JSON names. Neither field has a validation constraint, so either may be null. Lombok supplies
 * accessors, with-copies and constructors, and each field turns back on the setter the class turns
 * off.
 */
package com.velravik.rest.common.models.v1.app;

import com.fasterxml.jackson.annotation.JsonProperty;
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

@NoArgsConstructor
@AllArgsConstructor
@With
@ToString
@Data
@Setter(AccessLevel.NONE)
@FieldDefaults(level = AccessLevel.PRIVATE)
public class AppOrderUpdateModel {
    @JsonProperty("jack_id")
    @Setter
    Integer jackId;
    @JsonProperty("status")
    @Setter
    OrderStatus status;

    public static AppOrderUpdateModelBuilder newAppOrderUpdateBuilder() {
        return new AppOrderUpdateModelBuilder();
    }

    @NoArgsConstructor(access = AccessLevel.PACKAGE)
    @ToString
    @Setter
    @Accessors(fluent = true)
    @FieldDefaults(level = AccessLevel.PRIVATE)
    public static class AppOrderUpdateModelBuilder {
        Integer jackId;
        OrderStatus status;

        public AppOrderUpdateModel build() {
            // Passes jackId and then status, matching the order in which the all-args constructor
            // takes the fields.
            return new AppOrderUpdateModel(
                    jackId,
                    status
            );
        }
    }
}
