/*
 * One callback that renders a password data bean from DesktopPswModel.
 */
package com.obrolin.charger.view;

import com.obrolin.charger.data.entities.DesktopPswModel;

public interface ResetPwdView extends LoadView {
    void renderPsw(DesktopPswModel.DataBean data);
}
