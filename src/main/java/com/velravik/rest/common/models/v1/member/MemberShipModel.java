/*
 * Membership period as two java.util.Date values under start_at and end_at.
 */
package com.velravik.rest.common.models.v1.member;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.With;

@Data
@With
@NoArgsConstructor
@AllArgsConstructor
@Builder(builderMethodName = "newMemberShipBuilder")
public class MemberShipModel {
    @JsonProperty("start_at")
    private Date startAt;
    /**
     * Either date is null when its key is missing from the JSON.
     */
    @JsonProperty("end_at")
    private Date endAt;
}
