/*
 * A discount's title, image string and content URL, nested inside PartnerModel under the key
 * discount.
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
@Builder(builderMethodName = "newPartnerDiscountBuilder")
public class PartnerDiscountModel {
    @JsonProperty("title")
    private String title;
    /**
     * Plain String; nothing here checks that it holds a valid URL or path.
     */
    @JsonProperty("image")
    private String image;
    @JsonProperty("content_url")
    private String contentUrl;
}
