/*
 * One in-app notification: display texts, content, image and link URLs, the expired and readed
 * flags, and creation and update times.
 */
package com.velravik.rest.common.models.v1.in;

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
@Builder(builderMethodName = "newInAppNotificationBuilder")
public class InAppNotificationModel {
    @JsonProperty("id")
    private Long id;
    @JsonProperty("title")
    private String title;
    @JsonProperty("summary")
    private String summary;
    @JsonProperty("button_title")
    private String buttonTitle;
    @JsonProperty("content_title")
    private String contentTitle;
    @JsonProperty("content_url")
    private String contentUrl;
    @JsonProperty("image_url")
    private String imageUrl;
    @JsonProperty("link_url")
    private String linkUrl;
    @JsonProperty("expired")
    private Boolean expired;
    /**
     * The JSON key is readed, spelled as shown; changing the annotation value would stop this
     * field from being filled.
     */
    @JsonProperty("readed")
    private Boolean readed;
    /**
     * Both times are java.util.Date, so their wire format depends on how the reading ObjectMapper
     * handles dates.
     */
    @JsonProperty("created_at")
    private Date createdAt;
    @JsonProperty("updated_at")
    private Date updatedAt;
}
