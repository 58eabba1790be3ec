/*
 * A partner category as an id and a name, mapped to the keys id and name.
 */
package com.velravik.rest.common.models.v1.partner;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.With;

@Data
@With
@NoArgsConstructor
@AllArgsConstructor
@Builder(builderMethodName = "newPartnerCategoryBuilder")
public class PartnerCategoryModel {
    /**
     * Boxed Long, so an absent id stays null.
     */
    @JsonProperty("id")
    private Long id;
    @JsonProperty("name")
    private String name;
}
