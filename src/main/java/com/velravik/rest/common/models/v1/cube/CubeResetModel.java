package com.velravik.rest.common.models.v1.cube;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * No field of this model is read or set anywhere in the app, so it carries none. Jackson
 * still writes it as {} because of the class annotation, and unknown keys are skipped on reading.
 */
@Data
@NoArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class CubeResetModel {
}
