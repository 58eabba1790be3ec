/*
 * Runs the table-password order screen for one cabinet. onCreate reads the cabinet id from the
 * launching intent, passes it to an injected presenter and asks the presenter to resume. The
 * presenter then reports back through the view callbacks: initView, firstRenderDeviceDetailModel,
 * onCheckBalance, renderPsw, and the loading and network ones. The pay button starts a balance
 * check, and a good balance leads on to password retrieval, the password screen and finishing this
 * one. The step field holds the PIN typed into the pin entry, and the visibility of tv_get_psw
 * decides whether back and pay ask for confirmation first.
 */
package com.obrolin.charger.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evtavia.sweetalert.SweetAlertDialog;
import com.obrolin.charger.R;
import com.obrolin.charger.data.entities.DesktopPswModel;
import com.obrolin.charger.presenter.CubeOrderPresenter;
import com.obrolin.charger.utils.GlideImageLoader;
import com.obrolin.charger.utils.Util;
import com.obrolin.charger.view.CubeOrderView;
import com.velravik.rest.common.models.v1.device.DeviceDetailModel;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class CubeOrderActivity extends BaseActivity implements CubeOrderView {

  private AlertDialog confirmDialog;
  private Unbinder bind;
  @Inject CubeOrderPresenter presenter;
  private SweetAlertDialog alertDialog;
  @BindView(R.id.tv_quantity) TextView tv_quantity;
  @BindView(R.id.tv_total_prepay) TextView tv_total;
  @BindView(R.id.img_decrease_quantity) ImageView img_decrease;
  @BindView(R.id.img_increase_quantity) ImageView img_increase;
  @BindView(R.id.img_number_prepay) ImageView img_number;
  @BindView(R.id.img_total_prepay) ImageView img_total;
  @BindView(R.id.rl_number) View rl_number;
  @BindView(R.id.layout_net_error) View layout_net_error;
  @BindView(R.id.rl_hour_prepay) RelativeLayout rl_hour_prepay;
  @BindView(R.id.rl_total) View rl_total;
  @BindView(R.id.rl_balance) RelativeLayout rlBalance;
  @BindView(R.id.tv_psw_desktop) TextView tv_psw_desktop;
  @BindView(R.id.img_instruction_prepay) ImageView img_instruction_prepay;
  @BindView(R.id.tv_instruction_prepay) TextView tv_instruction;
  @BindView(R.id.ll_month_card) LinearLayout llMonthCard;
  @BindView(R.id.txt_pin_psw) PinEntryEditText txt_pin_psw;
  @BindView(R.id.rv_return) View rv_return;
  @BindView(R.id.tv_hour_prepay) TextView tv_hour;
  @BindView(R.id.tv_pay_prepay) TextView tv_pay_prepay;
  @BindView(R.id.layout_psw_prepay) View layout_psw_prepay;
  @BindView(R.id.tv_get_psw) View tv_get_psw;
  @BindView(R.id.banner_prepay) Banner banner;
  @BindView(R.id.tv_address_prepay) TextView tv_address;
  @BindView(R.id.tv_balance) TextView tv_balance;
  @BindView(R.id.img_charger_prepay) ImageView img_prepay;
  @BindView(R.id.img_fee_prepay) ImageView img_fee;
  @BindView(R.id.tv_title_desktop) TextView tv_title_desktop;
  @BindView(R.id.rv_address) View rv_address;
  /**
   * Holds the PIN last completed in txt_pin_psw. It is null until a full PIN is entered, and
   * errorPsw and onDestroy reset it. toPay will not go on with an existing order while it is
   * empty.
   */
  private String step;
  /**
   * Parsed from the "type" intent extra in initView; a missing or non-numeric extra makes
   * Integer.parseInt throw.
   */
  private int type;
  @BindView(R.id.tv_table_indicator) TextView tv_table_indicator;
  /**
   * Currency symbol set in firstRenderDeviceDetailModel; decrease and increase format the total
   * with it, so it is null until the device detail has been rendered.
   */
  private String currency;

  /**
   * Retry handler that asks the presenter to load again; does nothing after onDestroy has cleared
   * the presenter.
   */
  @OnClick(R.id.btn_reload)
  public void reload(){
    if (presenter == null){
      return;
    }
    presenter.resume();
  }

  /**
   * Banner autoplay starts here and stops in onStop, so it only runs while the screen is visible.
   */
  @Override protected void onStart() {
    super.onStart();
    if (banner != null){
      banner.startAutoPlay();
    }
  }

  /**
   * Order matters: the layout must be set before ButterKnife binds views, injection must run
   * before the presenter is used, and setLoadView must precede resume so the presenter has a view
   * to call back.
   */
  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_cube_order);
    getApplicationComponent().plus(getActivityModule()).inject(this);
    bind = ButterKnife.bind(this);
    String cabinet_id = getIntent().getStringExtra("cabinet_id");
    presenter.setLoadView(this);
    presenter.setCabinet_id(cabinet_id);
    presenter.resume();
  }

  @Override protected void onResume() {
    super.onResume();
    // Re-read on every resume, so the balance is current after returning from another screen such
    // as top-up; with 12.5 credits the label ends in "$12.5".
    double viewCredits = getStoredUser().getViewCredits().doubleValue();
    String text = getString(R.string.balance_of_account) + "$" + viewCredits;
    tv_balance.setText(text);
  }

  @Override protected void onPause() {
    super.onPause();
  }

  @Override protected void onStop() {
    super.onStop();
    if (banner != null){
      banner.stopAutoPlay();
    }
  }

  @OnClick(R.id.back)
  public void toBack(){
    // While the get-password view is shown, leaving needs confirmation through showConfirm.
    if (tv_get_psw.getVisibility() == View.VISIBLE){
      showConfirm();
    }else{
      finish();
    }

  }

  @OnClick(R.id.tv_pay_prepay)
  public void toPay(){
    if (tv_get_psw.getVisibility() == View.VISIBLE){
      showConfirm();
      return;
    }
    // The presenter is null after onDestroy and the stored user may be absent; either case
    // silently ignores the tap.
    if (presenter == null) return;
    if (getStoredUser() == null) return;
    // A non-zero order id with no PIN entered means an order is already in progress, so the user
    // is told to finish that step instead of starting a new balance check.
    if (presenter.getOrderId() != 0 && TextUtils.isEmpty(step)){
      showMsg(getString(R.string.in_step));
      return;
    }
    presenter.checkBalance();

  }

  /**
   * Keeps the quantity within 1 to 10. Going from 2 to 1 grays the decrease icon, and the increase
   * icon turns green again because the value is now below the maximum.
   */
  @OnClick(R.id.img_decrease_quantity)
  public void decrease(){
    String s = tv_quantity.getText().toString();
    // An empty label is ignored; a non-numeric one would make parseInt throw.
    if (TextUtils.isEmpty(s)) return;
    Resources resources = getResources();
    int i = Integer.parseInt(s);
    if (i == 1) {
      showMsg(resources.getString(R.string.u_rent_min));
      return;
    }

    i--;
    if (i == 1) {
      Glide.with(this).load(R.drawable.decrease_gray).diskCacheStrategy(DiskCacheStrategy.NONE).into(img_decrease);
    } else {
      Glide.with(this).load(R.drawable.decrease_green).diskCacheStrategy(DiskCacheStrategy.NONE).into(img_decrease);
    }
    Glide.with(this).load(R.drawable.increase_green).diskCacheStrategy(DiskCacheStrategy.NONE).into(img_increase);
    s = String.valueOf(i);
    tv_quantity.setText(s);
    // The total text is rebuilt from the currency symbol and the new quantity string.
    tv_total.setText(getResources().getString(R.string.general_currency, currency,s));
  }

  /**
   * Mirror of decrease: 9 becomes 10 and grays the increase icon, and a tap at 10 only shows the
   * maximum message.
   */
  @OnClick(R.id.img_increase_quantity)
  public void increase(){
    String s = tv_quantity.getText().toString();
    if (TextUtils.isEmpty(s)) return;
    Resources resources = getResources();
    int i = Integer.parseInt(s);
    if (i == 10) {
      showMsg(resources.getString(R.string.u_rent_max));
      return;
    }
    i++;
    if (i == 10) {
      Glide.with(this).load(R.drawable.increase_gray).diskCacheStrategy(DiskCacheStrategy.NONE).into(img_increase);
    } else {
      Glide.with(this).load(R.drawable.increase_green).diskCacheStrategy(DiskCacheStrategy.NONE).into(img_increase);
    }
    Glide.with(this).load(R.drawable.decrease_green).diskCacheStrategy(DiskCacheStrategy.NONE).into(img_decrease);
    s = String.valueOf(i);
    tv_quantity.setText(s);
    tv_total.setText(resources.getString(R.string.general_currency, currency,s));
  }

  /**
   * Returns to PIN input after a wrong password: it clears the entry and the saved step, restores
   * the input title, and swaps the password text for the pin field.
   */
  @OnClick(R.id.tv_cancel_desktop)
  public void errorPsw(){
    txt_pin_psw.setText("");
    step = null;
    Resources resources = getResources();
    tv_title_desktop.setText(resources.getString(R.string.input_num_table));
    tv_psw_desktop.setVisibility(View.GONE);
    txt_pin_psw.setVisibility(View.VISIBLE);
  }

  @Override protected void onDestroy() {
    super.onDestroy();

    // The presenter is destroyed, then cleared so the null checks in reload and toPay stop any
    // late click.
    if (presenter != null){
      presenter.destroy();
    }
    presenter = null;
    loadDialog = null;
    logoutDialog = null;
    step = null;
    alertDialog = null;
    confirmDialog = null;
    // Unbinding releases the ButterKnife view references; bind is null if onCreate never reached
    // the binding.
    if (bind != null){
      bind.unbind();
    }
    bind = null;
  }

  /**
   * Starts the device load through the presenter, reads the type extra and fixes which sections
   * are visible. It then registers the PIN listener and sets up a looping banner of three guide
   * images whose caption follows the page.
   */
  @Override public void initView() {
    presenter.loadDevice();
    Intent intent = getIntent();
    String type_s = intent.getStringExtra("type");
    type = Integer.parseInt(type_s);
    Log.e("TYPE", "类型："+type);
    llMonthCard.setVisibility(View.GONE);
    rl_hour_prepay.setVisibility(View.VISIBLE);
    rv_return.setVisibility(View.GONE);
    txt_pin_psw.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {
      @Override
      public void onPinEntered(CharSequence str) {
        // step only changes once the pin field reports a complete entry.
        if (str != null)
          step = str.toString();
      }
    });
    banner.setVisibility(View.VISIBLE);
    tv_table_indicator.setVisibility(View.VISIBLE);
    Resources resources = getResources();
    String enterPsw = resources.getString(R.string.table_enter_psw, 6);
    String pswError = resources.getString(R.string.table_psw_error);
    String pswAgain = resources.getString(R.string.table_psw_again);
    // The three images are in the same order as the three captions chosen in onPageSelected.
    List<Integer> images = Arrays.asList(R.drawable.table_enter_psw, R.drawable.table_psw_error, R.drawable.table_psw_again);
    banner.setVisibility(View.VISIBLE);
    banner.setBannerStyle(2);
    //设置图片加载器
    banner.setImageLoader(new GlideImageLoader());
    //设置图片集合
    banner.setImages(images);
    //设置banner动画效果
    banner.setBannerAnimation(Transformer.Default);
    //设置自动轮播
    banner.isAutoPlay(true);
    //设置轮播时间
    banner.setDelayTime(10000);
    //设置指示器位置（当banner模式中有指示器时）
    banner.setIndicatorGravity(6);
    // Positions 1 and 4 both show the first image, since the banner loops
    banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

      @Override
      public void onPageSelected(int position) {
        // Position 2 shows the error caption and position 3 the retry caption; other positions
        // leave the caption unchanged.
        if (position == 1 || position == 4){
          tv_table_indicator.setText(enterPsw);
        }else if (position == 2){
          tv_table_indicator.setText(pswError);
        }else if (position == 3){
          tv_table_indicator.setText(pswAgain);
        }

      }

      @Override
      public void onPageScrollStateChanged(int state) {}
    });
    banner.start();
  }

  /**
   * The dialog is built once and reused. It cannot be cancelled, so it stays up until hideLoading.
   */
  @Override public void showLoading() {
    if (alertDialog == null) {
      alertDialog = new SweetAlertDialog(this, 5);
      alertDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
      alertDialog.setTitleText(getResources().getString(R.string.process));
      alertDialog.setCancelable(false);
    }
    if (!alertDialog.isShowing()) {
      alertDialog.show();
    }
  }

  @Override public void hideLoading() {
    if (alertDialog != null) {
      alertDialog.dismiss();
    }
  }

  @Override public void showMsg(String msg) {
    // A message exactly equal to "log out" opens the logout dialog instead of a toast.
    if ("log out".equals(msg)){
      showDialog(this);
    }else{
      Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
    }
  }

  @Override public void exit() {
    this.finish();
  }

  /**
   * Returns the context from the application component, not this activity.
   */
  @Override public Context context() {
    return getApplicationComponent().context();
  }

  /**
   * Joins the digits with dashes, so [3, 1, 4] becomes "3-1-4". It then opens ShowPwdActivity with
   * the order and cabinet ids and finishes this screen.
   */
  @Override
  public void renderPsw(DesktopPswModel.DataBean data) {
    List<Integer> pwd = data.getPwd();
    // A null or empty list returns early; it also keeps deleteCharAt from running on an empty
    // builder.
    if (pwd == null || pwd.size() == 0) return;
    StringBuilder stringBuilder = new StringBuilder();
    for (Integer i : pwd) {
      stringBuilder.append(i);
      stringBuilder.append("-");
    }
    // Removes the trailing dash left by the loop.
    stringBuilder.deleteCharAt(stringBuilder.length()-1);
    ShowPwdActivity.startActivity(this, stringBuilder.toString(), presenter.getOrderId(), presenter.getCabinetId());
    finish();
  }

  /**
   * Compares the tablet price with the user's credits rounded to two decimals, half up. With
   * credits 4.995 and price 5.00, the credits round to 5.00, code is 0 and the password is
   * requested; a price of 5.01 gives code 1 and the top-up dialog.
   */
  @Override
  public void onCheckBalance(DeviceDetailModel deviceDetailModel) {
    BigDecimal tabletPrice = deviceDetailModel.getDevicePrice().getTabletPrice();
    double credits = getStoredUser().getCredits();
    int code = tabletPrice.compareTo(new BigDecimal("" + credits).setScale(2, RoundingMode.HALF_UP));
    if (code > 0) {
      Resources resources = getResources();
      SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, 3);
      sweetAlertDialog.setTitleText(resources.getString(R.string.insufficient_credits))
          .setContentText(resources.getString(R.string.insufficient_credits_topup))
          .showCancelButton(false)
          .setConfirmText(resources.getString(R.string.confirm))
          .setCancelText(resources.getString(R.string.cancel))
          .setConfirmClickListener(sweetAlertDialog1 -> {
            // Confirm opens the top-up screen with a zero amount and closes the dialog.
            navigator.toTopUpActivity(this, BigDecimal.ZERO);
            sweetAlertDialog1.dismiss();
          })
          .setCancelClickListener(sweetAlertDialog1 -> {
            sweetAlertDialog1.dismiss();
            // goback skips the confirmation check that onBackPressed applies.
            goback();
          });
      sweetAlertDialog.show();
    }else{
      presenter.getPassword();
    }
  }

  /**
   * Hides the pay button while offline and shows the error layout; onNetworkBack reverses both.
   */
  @Override public void onNoNetwork() {
    tv_pay_prepay.setVisibility(View.GONE);
    layout_net_error.setVisibility(View.VISIBLE);
  }

  @Override public void onNetworkBack() {
    tv_pay_prepay.setVisibility(View.VISIBLE);
    layout_net_error.setVisibility(View.GONE);
  }

  /**
   * Fills in the location, price and currency from the first device detail and runs an early
   * balance check. The check compares against the credits as they are, without the two-decimal
   * rounding used in onCheckBalance.
   */
  @Override public void firstRenderDeviceDetailModel(DeviceDetailModel deviceDetailModel) {
    Glide.with(this).load(R.drawable.icon_location).diskCacheStrategy(DiskCacheStrategy.NONE).into(img_prepay);
    Glide.with(this).load(R.drawable.fee).diskCacheStrategy(DiskCacheStrategy.NONE).into(img_fee);
    Resources resources = getResources();
    String title = deviceDetailModel.getPartner().getTitle();
    String address = deviceDetailModel.getPartner().getAddress();
    // Partner title and address are shown on two lines.
    tv_address.setText( title + "\n"+ address);
    currency = Util.getCurrency(deviceDetailModel.getDevicePrice().getCurrency());
    tv_pay_prepay.setText(resources.getString(R.string.get_psw));
    String string = deviceDetailModel.getDevicePrice().getTabletPrice().toString();
    // The price label is formatted with the currency symbol and the price's BigDecimal string.
    tv_hour.setText(resources.getString(R.string.table_price, currency, string));
    rv_return.setVisibility(View.GONE);
    deviceDetailModel.getDevicePrice().getCurrency();
    double credits = getStoredUser().getCredits();
    int code = deviceDetailModel.getDevicePrice().getTabletPrice().compareTo(new BigDecimal("" + credits));
    if (code > 0) {
      SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, 3);
      sweetAlertDialog.setTitleText(resources.getString(R.string.insufficient_credits))
          .setContentText(resources.getString(R.string.insufficient_credits_topup))
          .showCancelButton(false)
          .setConfirmText(resources.getString(R.string.confirm))
          .setCancelText(resources.getString(R.string.cancel))
          .setConfirmClickListener(sweetAlertDialog1 -> {
            navigator.toTopUpActivity(this, BigDecimal.ZERO);
            sweetAlertDialog1.dismiss();
          })
          .setCancelClickListener(sweetAlertDialog1 -> {
            sweetAlertDialog1.dismiss();
            goback();
          });
      sweetAlertDialog.show();
    }
  }

  /**
   * The dialog is built and cached on first use; later calls only show it again if it is hidden.
   * Confirm finishes the activity, and cancel just closes the dialog.
   */
  private void showConfirm(){
    if (confirmDialog == null) {
      Resources resources = getResources();
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setTitle(resources.getString(R.string.alert));
      builder.setMessage(resources.getString(R.string.confirm_charging));
      builder.setPositiveButton(resources.getString(R.string.confirm), new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          dialog.dismiss();
          finish();
        }
      });
      builder.setNegativeButton(resources.getString(R.string.cancel), new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          dialog.dismiss();
        }
      });
      confirmDialog = builder.create();
      confirmDialog.show();
    }else{
      if (! confirmDialog.isShowing()){
        confirmDialog.show();
      }
    }
  }

  /**
   * Calls the superclass back handling directly, so no confirmation is shown.
   */
  public void goback(){
    super.onBackPressed();
  }

  /**
   * The system back key follows the same rule as the back button in toBack.
   */
  @Override public void onBackPressed() {
    if (tv_get_psw.getVisibility() == View.VISIBLE){
      showConfirm();
    }else{
      super.onBackPressed();
    }
  }

  @Override public Activity activity() {
    return this;
  }
}
