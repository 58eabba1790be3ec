/*
 * Device order screen callbacks: network lost and restored, device detail for the first render and
 * for a balance check, and a password data bean.
 */
package com.obrolin.charger.view;

import com.obrolin.charger.data.entities.DesktopPswModel;
import com.velravik.rest.common.models.v1.device.DeviceDetailModel;

public interface CubeOrderView extends LoadView {
    void onNetworkBack();

    void onNoNetwork();

    void firstRenderDeviceDetailModel(DeviceDetailModel result);

    void onCheckBalance(DeviceDetailModel result);

    void renderPsw(DesktopPswModel.DataBean data);
}
