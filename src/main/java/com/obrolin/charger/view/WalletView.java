/*
 * Wallet callbacks that deliver a deposit, a membership, a refund quotation, and the transaction
 * from a credit refund.
 */
package com.obrolin.charger.view;

import com.velravik.rest.common.models.v1.deposit.DepositModel;
import com.velravik.rest.common.models.v1.member.MemberShipModel;
import com.velravik.rest.common.models.v1.refund.RefundQuotationModel;
import com.velravik.rest.common.models.v1.txn.TxnModel;

public interface WalletView extends LoadView {
    void onDepositModeled(DepositModel model);

    void onMembershipLoaded(MemberShipModel model);

    void onRefundQuotationModelLoaded(RefundQuotationModel model);

    void onRefundCredits(TxnModel model);
}
