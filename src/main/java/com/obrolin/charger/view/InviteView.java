/*
 * Adds one callback to the LoadView base that delivers a UserRewardModel to the screen.
 */
package com.obrolin.charger.view;

import com.obrolin.charger.data.entities.UserRewardModel;

public interface InviteView extends LoadView {
    void onUserRewardModel(UserRewardModel model);
}
