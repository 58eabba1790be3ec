/*
 * Carries one beverage's catalogue data, including two prices, between JSON and Java. Lombok
 * generates accessors, value equality over every field, with-methods and a builder, and Jackson
 * binds each field to the snake_case key in its annotation.
 */
package com.velravik.rest.common.models.v1.beverage;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.math.BigDecimal;
import java.util.Date;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.FieldDefaults;
import lombok.experimental.Wither;

@Getter
@Setter
@FieldDefaults(level = AccessLevel.PRIVATE)
@ToString
@EqualsAndHashCode
@Wither
@AllArgsConstructor
@NoArgsConstructor
@Builder(builderClassName = "BeverageModelBuilder", builderMethodName = "newBeverageBuilder")
public class BeverageModel {
    @JsonProperty("id")
    Long id;
    @JsonProperty("name")
    String name;
    @JsonProperty("updated_at")
    Date updatedAt;
    @JsonProperty("created_at")
    Date createdAt;
    @JsonProperty("machine_name")
    String machineName;
    /**
     * BigDecimal keeps prices exact. Generated equals uses BigDecimal.equals, which also compares
     * scale, so prices of 1.0 and 1.00 make two models unequal.
     */
    @JsonProperty("price")
    BigDecimal price;

    @JsonProperty("wechat_price")
    BigDecimal wechatPrice;

    @JsonProperty("image")
    String image;
}
