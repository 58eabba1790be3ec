/*
 * One partner's title, address, images, coordinates, slot counts, opening hours, details, contact,
 * likes and nested discount.
 */
package com.velravik.rest.common.models.v1.partner;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.With;

@Data
@With
@NoArgsConstructor
@AllArgsConstructor
@Builder(builderMethodName = "newPartnerBuilder")
public class PartnerModel {
    @JsonProperty("id")
    private Long id;
    @JsonProperty("title")
    private String title;
    @JsonProperty("address")
    private String address;
    /**
     * image holds a single string and images holds a list; either can be null on its own when its
     * key is absent.
     */
    @JsonProperty("image")
    private String image;
    @JsonProperty("images")
    private List<String> images;
    @JsonProperty("lat")
    private Double lat;
    @JsonProperty("lng")
    private Double lng;
    @JsonProperty("num_ready")
    private Integer numReady;
    @JsonProperty("num_empty")
    private Integer numEmpty;
    @JsonProperty("opening_hour")
    private String openingHour;
    @JsonProperty("details")
    private String details;
    /**
     * Country code and number are kept as separate strings, as in FacebookOtpModel.
     */
    @JsonProperty("contact_country_code")
    private String contactCountryCode;
    @JsonProperty("contact_number")
    private String contactNumber;
    @JsonProperty("no_of_like")
    private Integer noOfLike;
    /**
     * Boxed Boolean: null when the reply omits liked, which is distinct from false.
     */
    @JsonProperty("liked")
    private Boolean liked;
    /**
     * Nested PartnerDiscountModel, null when the key is missing.
     */
    @JsonProperty("discount")
    private PartnerDiscountModel discount;
}
