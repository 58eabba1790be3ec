/*
 * Callbacks for a membership purchase screen on top of LoadView: a MemberShipModel to pay for, a
 * plain re-render, a reloaded user credit summary and loaded membership settings.
 */
package com.obrolin.charger.view;

import com.velravik.rest.common.models.v1.member.MemberShipModel;
import com.velravik.rest.common.models.v1.membership.MembershipSettingModel;
import com.velravik.rest.common.models.v1.user.UserSummaryModel;

public interface BuyMembershipView extends LoadView {
    void payMonthCard(MemberShipModel memberShipModel);

    void render();

    void onCreditReload(UserSummaryModel model);

    void onMemberSettingLoaded(MembershipSettingModel model);
}
