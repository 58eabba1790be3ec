/*
 * Main screen callbacks: search and route polyline rendering, detail animation, loading and
 * confirming acknowledgements, working and pending orders, a bought charger, empty and ready
 * counts, network lost and restored, and a missing acknowledgement.
 */
package com.obrolin.charger.view;

import com.obrolin.charger.presenter.DeviceItem;
import com.velravik.rest.common.models.v1.acknowledge.AcknowledgeModel;
import com.velravik.rest.common.models.v1.charger.ChargerOrderModel;
import com.velravik.rest.common.models.v1.user.UserAcknowledgeModel;

import java.util.List;

public interface MainView extends LoadView {
    void renderSearch();

    void renderPolyline(boolean isOrigin, DeviceItem item, String start, String end);

    void animateDetail();

    void onUserAcknowledgeLoaded(AcknowledgeModel model);

    void onWorkingOrderLoaded(List<ChargerOrderModel> model);

    void renderNotification(ChargerOrderModel result);

    void onUserAcknowledgeConfirmed(UserAcknowledgeModel model);

    void onChargerBought(ChargerOrderModel order);

    /**
     * Takes boxed Integer counts, unlike the int parameters used elsewhere in these interfaces.
     */
    void updateEmptyReady(Integer items, Integer slots);

    void onNoNetwork();
    void onNetworkBack();

    void onNoAcknowledge();
    void renderPendOrder(List<ChargerOrderModel> list);
}
