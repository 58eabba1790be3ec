package com.obrolin.charger.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obrolin.charger.R;
import com.obrolin.charger.adapters.CardRecordAdapter;
import com.obrolin.charger.presenter.PayPresenter;
import com.obrolin.charger.utils.Util;
import com.obrolin.charger.view.PayView;

import javax.inject.Inject;

/**
 * The user's saved cards. They are loaded from the server on every resume, or from the cached
 * "card" entry when offline. Opened with the "card_change" extra true, the screen closes once a
 * new default card is set.
 */
public class PaymentActivity extends BaseActivity implements PayView {

    @Inject
    PayPresenter presenter;

    @BindView(R.id.rv_payment)
    RecyclerView rv_payment;

    private Unbinder bind;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        getApplicationComponent().plus(getActivityModule()).inject(this);
        bind = ButterKnife.bind(this);
        if (presenter != null) {
            presenter.setLoadView(this);
            presenter.setCard_change(getIntent().getBooleanExtra("card_change", false));
            presenter.resume();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs again after adding a card or changing one on the detail screen, so the list
        // follows those changes. The cached cards are shown first (an empty list with the add row
        // when none are cached), then replaced by the server's when online.
        if (presenter != null) {
            presenter.getCardInfo(false);
            if (Util.isNetworkConnected(this)) {
                presenter.getCardInfo(true);
            }
        }
    }

    @Override
    public void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_payment.setLayoutManager(layoutManager);
    }

    @Override
    public void render(CardRecordAdapter adapter) {
        if (rv_payment.getAdapter() != adapter) {
            rv_payment.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The adapter's add row: opens card entry.
     */
    @Override
    public void skip() {
        startActivityForResult(new Intent(this, CreditCardActivity.class), 1);
    }

    @OnClick(R.id.img_back_payment)
    public void toBack() {
        finish();
    }

    /**
     * "1" is the presenter's logged-out signal and opens the logout dialog; other text is toasted.
     */
    @Override
    public void showMsg(String msg) {
        if ("1".equals(msg)) {
            showDialog(this);
        } else {
            Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void exit() {
        this.finish();
    }

    @Override
    public Context context() {
        return getApplicationComponent().context();
    }

    @Override
    public Activity activity() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
        }
        presenter = null;
        loadDialog = null;
        logoutDialog = null;
        if (bind != null) {
            bind.unbind();
        }
        bind = null;
    }
}
