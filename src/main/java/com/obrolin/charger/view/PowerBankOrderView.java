/*
 * Power bank order callbacks: device detail for the first render and for a price check, month card
 * and membership settings, a dialog built from two int arguments, and network lost and restored.
 */
package com.obrolin.charger.view;

import com.velravik.rest.common.models.v1.device.DeviceDetailModel;
import com.velravik.rest.common.models.v1.error.ErrorContentModel;
import com.velravik.rest.common.models.v1.member.MemberShipModel;
import com.velravik.rest.common.models.v1.membership.MembershipSettingModel;

public interface PowerBankOrderView extends LoadView {
    void firstRenderDeviceDetailModel(DeviceDetailModel result);

    void monthCard(MemberShipModel model);

    void onLoadMembershipSetting(MembershipSettingModel model);

    void onCheckDevicePrice(DeviceDetailModel result);

    void renderDialog(int title, int message);

    void onNetworkBack();

    void onNoNetwork();

    /**
     * Declares LoadView's logout again with the same signature; it stays abstract, so implementers
     * must still provide it.
     */
    @Override
    void logout(ErrorContentModel model);
}
