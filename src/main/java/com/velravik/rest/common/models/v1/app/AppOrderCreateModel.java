/*
 * Holds the request data for creating an app order, a cabinet id and an app order id, which
 * Jackson reads and writes under their snake_case JSON names. Lombok generates getters, equals,
 * hashCode, toString, with-copies and both constructors. Each field turns back on the setter that
 * the class-level annotation turns off.
 */
package com.velravik.rest.common.models.v1.app;

import com.fasterxml.jackson.annotation.JsonProperty;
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
@Setter(AccessLevel.NONE)
@FieldDefaults(level = AccessLevel.PRIVATE)
public class AppOrderCreateModel {
    @JsonProperty("cabinet_id")
    @NotNull
    @Setter
    String cabinetId;
    @JsonProperty("app_order_id")
    @NotNull
    @Setter
    Long appOrderId;

    public static AppOrderCreateModelBuilder newAppOrderCreateBuilder() {
        return new AppOrderCreateModelBuilder();
    }

    @NoArgsConstructor(access = AccessLevel.PACKAGE)
    @ToString
    @Setter
    @Accessors(fluent = true)
    @FieldDefaults(level = AccessLevel.PRIVATE)
    public static class AppOrderCreateModelBuilder {
        String cabinetId;
        Long appOrderId;

        public AppOrderCreateModel build() {
            // Arguments follow field declaration order, as the all-args constructor expects.
            // Builder fields left unset are passed through as null, because @NotNull is checked
            // only when a javax.validation validator runs.
            return new AppOrderCreateModel(
                    cabinetId,
                    appOrderId
            );
        }
    }
}
