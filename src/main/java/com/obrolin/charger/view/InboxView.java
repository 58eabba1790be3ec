/*
 * Inbox callbacks that report an update or a deletion by id, a deletion by device MAC, and a
 * loaded notification list.
 */
package com.obrolin.charger.view;

import com.obrolin.charger.data.local.InAppNotificationModelEx;

import java.util.List;

public interface InboxView extends LoadView {
    void updateSucc(String id);
    void deleteSucc(String id);
    void deleteByIdSucc(String deviceMac);
    void getListSucc(List<InAppNotificationModelEx> listEx);
}
