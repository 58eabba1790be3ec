/*
 * Shows one row per transaction, each carrying only a balance as text. setAccountData only swaps
 * the list, getItemCount treats a null list as empty, and onBindViewHolder reads the transaction
 * for a row by its position in that list.
 */
package com.obrolin.charger.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrolin.charger.R;
import com.velravik.rest.common.models.v1.txn.TxnModel;

import java.math.BigDecimal;
import java.util.List;

/**
 * The user's transactions from GET /v1/user/txn, one row each, showing the balance after the
 * transaction. The caller refreshes the list after setAccountData.
 */
public class AccountAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Null until setAccountData; the zero row count then keeps onBindViewHolder from reading it.
     */
    private List<TxnModel> data;

    public AccountAdapter(Context context) {
        this.context = context;
    }

    public void setAccountData(List<TxnModel> data) {
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_item_account, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder vh = (ViewHolder) holder;
            TxnModel txn = data.get(position);
            BigDecimal viewBalance = txn.getViewBalance();
            // Rows without a balance get empty text, and their text colour is not touched.
            if (viewBalance == null) {
                vh.tv_balance_account.setText("");
                return;
            }
            // Example: -3.456 prints as "-3.46" in red, and 0 prints as "0.00" in grey; the
            // separator follows the default locale.
            double balance = viewBalance.doubleValue();
            // Two decimals, as on the wallet screen; a negative balance shows in red.
            vh.tv_balance_account.setText(String.format("%.2f", balance));
            vh.tv_balance_account.setTextColor(balance < 0D ? Color.parseColor("#ff0000") : Color.parseColor("#333333"));
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_balance_account)
        TextView tv_balance_account;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
