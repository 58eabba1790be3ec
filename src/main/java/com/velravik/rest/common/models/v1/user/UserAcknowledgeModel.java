/*
 * Wraps one AcknowledgeModel under the key acknowledge, so the JSON is that object nested one
 * level down.
 */
package com.velravik.rest.common.models.v1.user;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.velravik.rest.common.models.v1.acknowledge.AcknowledgeModel;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.With;

@Data
@With
@NoArgsConstructor
@AllArgsConstructor
@Builder(builderMethodName = "newUserAcknowledgeBuilder")
public class UserAcknowledgeModel {
    /**
     * Null when the acknowledge key is absent.
     */
    @JsonProperty("acknowledge")
    private AcknowledgeModel acknowledge;
}
