/*
 * Holds an acknowledgement payload mapped to snake_case JSON keys. Lombok adds accessors,
 * equality, copy-with methods and a builder started by newAcknowledgeBuilder.
 */
package com.velravik.rest.common.models.v1.acknowledge;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.velravik.rest.enums.AcknowledgeType;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.With;

@Data
@With
@NoArgsConstructor
@AllArgsConstructor
@Builder(builderMethodName = "newAcknowledgeBuilder")
public class AcknowledgeModel {
    @JsonProperty("id")
    private Long id;
    /**
     * Boxed types keep fields that are absent from the JSON as null, not false or zero.
     */
    @JsonProperty("suspend")
    private Boolean suspend;
    @JsonProperty("message")
    private String message;
    @JsonProperty("required_version")
    private Long requiredVersion;
    @JsonProperty("type")
    private AcknowledgeType type;

}
