package com.velravik.rest.common.models.v1.paged;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.velravik.rest.common.models.v1.partner.PartnerModel;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.With;

/**
 * One page of partners; a page shorter than the requested limit is the last one.
 */
@Data
@With
@NoArgsConstructor
@AllArgsConstructor
@Builder(builderMethodName = "newPagedPartnerBuilder")
public class PagedPartnerModel {
    @JsonProperty("data")
    private List<PartnerModel> data;
}
