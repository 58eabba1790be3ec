package com.obrolin.charger.data.local;

import com.velravik.rest.common.models.v1.in.InAppNotificationModel;

import java.io.Serializable;
import java.util.Date;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * An in-app notification as the inbox keeps it: the server's fields plus the paths of the local
 * copies of its content page (localUrl) and image (localImageUrl). One object is one row of the
 * in_app_notification table; it is Serializable so it can travel in an Intent.
 */
@Getter
@Setter
@ToString
@NoArgsConstructor
public class InAppNotificationModelEx implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private Date createdAt;
    private Date updatedAt;
    private String contentUrl;
    private Boolean expired;
    private Boolean readed;
    private String imageUrl;
    private String linkUrl;
    private String title;
    private String summary;
    private String buttonTitle;
    private String contentTitle;
    private String localUrl;
    private String localImageUrl;

    /**
     * Copies the server's fields; the local paths start out null.
     */
    public InAppNotificationModelEx(InAppNotificationModel model) {
        this.id = model.getId();
        this.createdAt = model.getCreatedAt();
        this.updatedAt = model.getUpdatedAt();
        this.contentUrl = model.getContentUrl();
        this.expired = model.getExpired();
        this.readed = model.getReaded();
        this.imageUrl = model.getImageUrl();
        this.linkUrl = model.getLinkUrl();
        this.title = model.getTitle();
        this.summary = model.getSummary();
        this.buttonTitle = model.getButtonTitle();
        this.contentTitle = model.getContentTitle();
    }
}
