/*
 * Top-up screen callbacks: the same four membership and credit callbacks as BuyMembershipView,
 * declared here instead of inherited, plus a TxnModel when a top-up succeeds.
 */
package com.obrolin.charger.view;

import com.velravik.rest.common.models.v1.member.MemberShipModel;
import com.velravik.rest.common.models.v1.membership.MembershipSettingModel;
import com.velravik.rest.common.models.v1.txn.TxnModel;
import com.velravik.rest.common.models.v1.user.UserSummaryModel;

public interface TopupView extends LoadView {
    void payMonthCard(MemberShipModel memberShipModel);

    void render();

    void onCreditReload(UserSummaryModel model);

    void onMemberSettingLoaded(MembershipSettingModel model);
    void onTopupSuccess(TxnModel model);
}
