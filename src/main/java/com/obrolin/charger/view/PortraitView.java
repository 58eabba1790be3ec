/*
 * One render callback that takes a user data bean from UserModel.
 */
package com.obrolin.charger.view;

import com.obrolin.charger.data.entities.UserModel;

public interface PortraitView extends LoadView {
    void render(UserModel.DataBean data);
}
