/*
 * Shows a beverage order passed in as JSON, checks the user's credits against its price, and lets
 * the user pay for it. onCreate injects the presenter and binds views; initView parses the DATA
 * extra, fills the labels, and opens an insufficient-credits dialog if the price is higher than
 * the stored credits. The pay button runs the same check against the user read again from Hawk. If
 * credits are enough, it asks the presenter to update the order and, when the response arrives,
 * finishes with result code 100 and the beverage image URL.
 */
package com.obrolin.charger.view.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.evtavia.sweetalert.SweetAlertDialog;
import com.orhanobut.hawk.Hawk;
import com.obrolin.charger.R;
import com.obrolin.charger.data.entities.UserModel;
import com.obrolin.charger.presenter.CoffeePresenter;
import com.obrolin.charger.view.LoadView;
import com.velravik.rest.common.models.v1.beverage.BeverageOrderModel;
import com.velravik.rest.common.models.v1.partner.PartnerModel;
import com.velravik.rest.common.models.v1.velravik.VelravikOrderModel;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;

import javax.inject.Inject;

public class CoffeeActivity extends BaseActivity implements LoadView {

    @Inject
    CoffeePresenter presenter;
    @BindView(R.id.img_left_menu)
    ImageView imgLeftMenu;
    @BindView(R.id.tv_title_main)
    TextView tvTitleMain;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_partner_name)
    TextView tvPartnerName;
    SimpleDateFormat mmddSdf;
    VelravikOrderModel velravikOrderModel;


    /**
     * Intent extra key. Its value is a VelravikOrderModel written as JSON.
     */
    public static final String DATA = "DATA";
    /**
     * Set from the beverage in initView and sent back under the IMAGEURL extra after a successful
     * payment.
     */
    String imagesUrl;
    /**
     * Set in initView; stays null when the parsed order has no beverage order, and then no labels
     * are filled and no dialog is shown.
     */
    BeverageOrderModel beverageOrderModel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coffee);
        // Injection must come before the presenter is used, because the presenter field is null
        // until then.
        getApplicationComponent().plus(getActivityModule()).inject(this);
        // Views are bound before presenter.resume, so any view work that resume triggers finds the
        // fields set.
        ButterKnife.bind(this);
        presenter.setLoadView(this);
        presenter.resume();
    }

    @Override
    public void initView() {
        mmddSdf = new SimpleDateFormat("MM-dd,HH:mm");
        imgLeftMenu.setVisibility(View.VISIBLE);
        imgLeftMenu.setImageResource(R.drawable.arrow_r);
        tvTitleMain.setText("Your Order");
        tvTitleMain.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
        String data = getIntent().getStringExtra(DATA);
        // Only the nested beverage order is kept; the rest of the parsed VelravikOrderModel is
        // dropped.
        beverageOrderModel = new Gson().fromJson(data, VelravikOrderModel.class).getBeverageOrder();
        // Cached user record; credits for the balance check and the shown balance both come from
        // it.
        UserModel.DataBean dataBean = Hawk.get("user");

        if (beverageOrderModel != null) {
            tvName.setText(beverageOrderModel.getBeverage().getName());
            // Builds "<total label>:<price> <credits label>" from two string resources and the
            // order price.
            tvTotal.setText(getString(R.string.total_str) + ":" + beverageOrderModel.getPrice() + " " + getString(R.string.credits));
            PartnerModel partner = beverageOrderModel.getBeverageDevice().getPartner();
            if (partner != null) {
                tvPartnerName.setText(partner.getTitle());
                tvDetail.setText(partner.getAddress());
            }
            imagesUrl = beverageOrderModel.getBeverage().getImage();
            Glide.with(this).load(imagesUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivImage);

            // floatValue drops trailing zeros, so view credits of 12.50 display as "S$12.5".
            tvMoney.setText("S$" + String.valueOf(dataBean.getViewCredits().floatValue()));
        }
        // setScale(2) with no rounding mode requires a price with at most two nonzero decimals.
        // Credits go through their string form and are rounded HALF_UP to two places. compareTo
        // returns 1 only when the price is higher. Example: price 3.50 and credits 3.499 give 3.50
        // vs 3.50, so there is no dialog. Credits 2.00 give 1, so the dialog opens.
        if (beverageOrderModel != null && beverageOrderModel.getPrice().setScale(2).compareTo(new BigDecimal("" + dataBean.getCredits()).setScale(2, RoundingMode.HALF_UP)) == 1) {
            Resources resources = getResources();
            final SweetAlertDialog dialog = new SweetAlertDialog(this, 3);
            dialog.setTitleText(resources.getString(R.string.insufficient_credits))
                    .setContentText(resources.getString(R.string.beverage_insufficient_balance))
                    .showCancelButton(false)
                    .setConfirmText(resources.getString(R.string.confirm))
                    .setCancelText(resources.getString(R.string.cancel))
                    .setConfirmClickListener(sweetAlertDialog -> {
                        // Confirm opens top-up with the order price as the amount.
                        navigator.toTopUpActivity(this, beverageOrderModel.getPrice());
                        sweetAlertDialog.dismiss();
                    }).setCancelClickListener(sweetAlertDialog -> {
                sweetAlertDialog.dismiss();
                // Cancel leaves the screen through the superclass back handling.
                CoffeeActivity.super.onBackPressed();
            });
            dialog.show();
        }

    }

    @OnClick({R.id.img_left_menu, R.id.btn_pay})
    public void onViewClicked(View view) {
        // Both ids reach here through one bound listener, and the clicked view's id selects the
        // branch.
        switch (view.getId()) {
            case R.id.img_left_menu:
                finish();
                break;
            case R.id.btn_pay:
                UserModel.DataBean dataBean = Hawk.get("user");
                // Reads the user from Hawk again at pay time, so a balance stored after initView
                // is the one checked.
                if (beverageOrderModel.getPrice().setScale(2).compareTo(new BigDecimal("" + dataBean.getCredits()).setScale(2, RoundingMode.HALF_UP)) == 1) {
                    Resources resources = getResources();
                    final SweetAlertDialog dialog = new SweetAlertDialog(this, 3);
                    dialog.setTitleText(resources.getString(R.string.insufficient_credits))
                            .setContentText(resources.getString(R.string.beverage_insufficient_balance))
                            .showCancelButton(false)
                            .setConfirmText(resources.getString(R.string.confirm))
                            .setCancelText(resources.getString(R.string.cancel))
                            .setConfirmClickListener(sweetAlertDialog -> {
                                navigator.toTopUpActivity(this, beverageOrderModel.getPrice());
                                sweetAlertDialog.dismiss();
                            }).setCancelClickListener(sweetAlertDialog -> {
                        sweetAlertDialog.dismiss();
                        CoffeeActivity.super.onBackPressed();
                    });
                    dialog.show();
                } else {
                    if (beverageOrderModel != null) {
                        // The callback runs on response. It returns null only because its function
                        // type needs a return value.
                        presenter.updateUserBeverageOrderByBeverageOrderId(beverageOrderModel.getId(), response -> {
                            Intent intent = new Intent();
                            intent.putExtra("IMAGEURL", imagesUrl);
                            // The starting screen must check for result code 100 to receive the
                            // IMAGEURL extra.
                            setResult(100, intent);
                            finish();
                            return null;
                        });
                    }
                }
                break;
        }
    }
}
