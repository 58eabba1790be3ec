/*
 * Each method handles one screen change: it builds an explicit Intent for the target screen,
 * attaches that screen's inputs as extras under fixed string keys, and starts it. The key
 * spellings and value types are the contract with the receiving screens, because Intent keys are
 * case-sensitive and typed getters return their default on a mismatch. Methods that launch from an
 * Activity use startActivityForResult with request code 1, so results return to that activity. No
 * FLAG_ACTIVITY_NEW_TASK is ever set, so callers pass an Activity as the Context. The class keeps
 * no state.
 */
package com.obrolin.charger.navigation;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.google.android.gms.maps.model.LatLng;
import com.obrolin.charger.R;
import com.obrolin.charger.data.local.InAppNotificationModelEx;
import com.obrolin.charger.utils.Util;
import com.obrolin.charger.view.activity.AboutActivity;
import com.obrolin.charger.view.activity.AccountActivity;
import com.obrolin.charger.view.activity.BaseWebView;
import com.obrolin.charger.view.activity.BuyMembershipActivity;
import com.obrolin.charger.view.activity.ChargeDetailActivity;
import com.obrolin.charger.view.activity.CreditCardActivity;
import com.obrolin.charger.view.activity.DepositActivity;
import com.obrolin.charger.view.activity.FeedBackActivity;
import com.obrolin.charger.view.activity.GuideActivity;
import com.obrolin.charger.view.activity.InboxActivity;
import com.obrolin.charger.view.activity.InboxDetailsActivity;
import com.obrolin.charger.view.activity.IntroActivity;
import com.obrolin.charger.view.activity.InviteActivity;
import com.obrolin.charger.view.activity.LoginActivity;
import com.obrolin.charger.view.activity.MainActivity;
import com.obrolin.charger.view.activity.MerchangeListActivity;
import com.obrolin.charger.view.activity.OrderActivity;
import com.obrolin.charger.view.activity.PaymentActivity;
import com.obrolin.charger.view.activity.PortraitActivity;
import com.obrolin.charger.view.activity.RefundActivity;
import com.obrolin.charger.view.activity.ReportActivity;
import com.obrolin.charger.view.activity.ScanActivity;
import com.obrolin.charger.view.activity.SearchMerchangeActivity;
import com.obrolin.charger.view.activity.SettingActivity;
import com.obrolin.charger.view.activity.ShopDiscountActivity;
import com.obrolin.charger.view.activity.TopUpActivity;
import com.obrolin.charger.view.activity.UserGuideActivity;
import com.obrolin.charger.view.activity.WalletActivity;
import com.obrolin.charger.view.activity.WePromoActivity;
import com.obrolin.charger.view.activity.fb.RegisterOneActivity;
import com.obrolin.charger.view.activity.fb.RegisterThreeActivity;
import com.obrolin.charger.view.activity.fb.RegisterTwoActivity;
import com.obrolin.charger.view.activity.form.StepOneActivity;
import com.obrolin.charger.view.activity.form.StepThreeActivity;
import com.obrolin.charger.view.activity.form.StepTwoActivity;
import com.obrolin.charger.view.activity.resetpwd.ResetPwdOneActivity;
import com.obrolin.charger.view.activity.resetpwd.ResetPwdThreeActivity;
import com.obrolin.charger.view.activity.resetpwd.ResetPwdTwoActivity;
import com.velravik.rest.enums.MachineType;

import java.math.BigDecimal;

import javax.inject.Inject;

/**
 * responsible for view navigation to other views.
 */
public class Navigator {

    @Inject
    public Navigator() {
        //empty
    }

    public void toIntroActivity(Context context) {
        context.startActivity(new Intent(context, IntroActivity.class));
    }

    public void toMainActivity(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    public void toUserGuideActivity(Context context) {
        context.startActivity(new Intent(context, UserGuideActivity.class));
    }

    public void toBuyMembership(Context context) {
        context.startActivity(new Intent(context, BuyMembershipActivity.class));
    }

    public void toScanActivity(Context context) {
        context.startActivity(new Intent(context, ScanActivity.class));
    }

    /**
     * The result comes back to activity.onActivityResult with request code 1. The flag travels
     * under the snake_case key "is_umbrella".
     */
    public void toScanActivity(Activity activity,boolean isUmbrella){
        Intent intent = new Intent(activity, ScanActivity.class);
        intent.putExtra("is_umbrella",isUmbrella);
        activity.startActivityForResult(intent, 1);
    }
    /**
     * partnerId is stored as a long and position as an int, so the receiver must read them with
     * getLongExtra and getIntExtra. The result returns with request code 1.
     */
    public void toChargeDetailActivity(Activity activity,long partnerId,MachineType type,String distance,int position){
        Intent intent = new Intent(activity, ChargeDetailActivity.class);
        intent.putExtra("partner_id",partnerId);
        intent.putExtra("type",type);
        intent.putExtra("distance",distance);
        intent.putExtra("position",position);
        activity.startActivityForResult(intent,1);
    }

    /**
     * Both values are int extras, so reading "order_id" with getLongExtra would yield the default
     * instead.
     */
    public void toReportActivity(Context context,int type,int order_id){
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra("type",type);
        intent.putExtra("order_id",order_id);
        context.startActivity(intent);
    }

    public void toPayActivity(Context context) {
        context.startActivity(new Intent(context, PaymentActivity.class));
    }

    public void toAccountActivity(Context context) {
        context.startActivity(new Intent(context, AccountActivity.class));
    }

    public void toRefundActivity(Context context) {
        context.startActivity(new Intent(context, RefundActivity.class));
    }

    public void toDepositActivity(Context context) {
        context.startActivity(new Intent(context, DepositActivity.class));
    }

    public void toTopUpActivity(Context context,BigDecimal atLeast) {
        Intent intent = new Intent(context, TopUpActivity.class);
        // BigDecimal goes through the Serializable overload of putExtra, so the receiver reads it
        // back with getSerializableExtra.
        intent.putExtra("atLeast",atLeast);
        context.startActivity(intent);
    }

    /**
     * This targets the same screen as toTopUpActivity but sends "type" and "umbrella_amount"
     * instead of "atLeast".
     */
    public void toTopUpActivityMonthCard(Context context){
        Intent intent = new Intent(context, TopUpActivity.class);
        intent.putExtra("type",1);
        // Both literals are stored as int extras, so the receiver must use getIntExtra, because
        // getLongExtra on an int value returns the default.
        intent.putExtra("umbrella_amount",3);
        context.startActivity(intent);
    }

    public void toGuideActivity(Context context) {
        context.startActivity(new Intent(context, GuideActivity.class));
    }

    public void toSettingActivity(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    public void toFeedBackActivity(Context context) {
        context.startActivity(new Intent(context, FeedBackActivity.class));
    }

    public void toWalletActivity(Context context){
        context.startActivity(new Intent(context, WalletActivity.class));
    }

    /**
     * This reaches the same screen as the one-argument overload and adds the "code" and "message"
     * strings.
     */
    public void toWalletActivity(Context context,String code,String msg){
        Intent intent = new Intent(context, WalletActivity.class);
        intent.putExtra("code",code);
        intent.putExtra("message",msg);
        context.startActivity(intent);
    }

    public void toPortraitActivity(Context context){
        context.startActivity(new Intent(context, PortraitActivity.class));
    }

    public void toUserGuideActivity(Context context,boolean isLogin) {
        Intent intent = new Intent(context, UserGuideActivity.class);
        // This key is uppercase, unlike the camelCase keys used by most other methods here.
        intent.putExtra("LOGIN_STATUS", isLogin);
        context.startActivity(intent);
    }

    public void toStepOneActivity(Context context) {
        context.startActivity(new Intent(context, StepOneActivity.class));
    }

    public void toStepOneActivity(Context context,AccessToken accessToken){
        Intent intent = new Intent(context, StepOneActivity.class);
        // The Facebook AccessToken is carried as a Parcelable under "accessToken", the same key
        // that the register screens read.
        intent.putExtra("accessToken",accessToken);
        context.startActivity(intent);
    }

    public void toStepResetPwdOneActivity(Context context){
        context.startActivity(new Intent(context,ResetPwdOneActivity.class));
    }

    @Deprecated
    public void toStepTwoActivity(Context context, String phoneNumber, String countryCode, int birthYear, boolean isMale) {
        Intent intent = new Intent(context, StepTwoActivity.class);
        intent.putExtra("PHONE_NUMBER", phoneNumber);
        intent.putExtra("COUNTRY_CODE", countryCode);
        intent.putExtra("BIRTH_YEAR", birthYear);
        intent.putExtra("IS_MALE", isMale);
        context.startActivity(intent);
    }

    /**
     * This repeats step two's four keys with the same spelling and adds "otp" and "fbToken", so
     * the data collected so far moves forward inside the Intent.
     */
    public void toStepThreeActivity(Context context, String phoneNumber, String countryCode, int birthYear, boolean isMale, String otp, String fbToken){
        Intent intent = new Intent(context, StepThreeActivity.class);
        intent.putExtra("PHONE_NUMBER", phoneNumber);
        intent.putExtra("COUNTRY_CODE", countryCode);
        intent.putExtra("BIRTH_YEAR", birthYear);
        intent.putExtra("IS_MALE", isMale);
        intent.putExtra("otp",otp);
        intent.putExtra("fbToken",fbToken);
        context.startActivity(intent);
    }

    @Deprecated
    public void toRegisterOneActivity(Context context,AccessToken accessToken){
        Intent intent = new Intent(context, RegisterOneActivity.class);
        intent.putExtra("accessToken",accessToken);
        context.startActivity(intent);

    }

    /**
     * "FIRST_NAME" and "LAST_NAME" are added beside the keys shared with the form flow. The token
     * key stays lowercase "accessToken".
     */
    @Deprecated
    public void toFbRegisterTwoActivity(Context context, String phoneNumber, String countryCode, AccessToken accessToken, int birthYear, boolean isMale, String firstName, String lastName) {
        Intent intent = new Intent(context, RegisterTwoActivity.class);
        intent.putExtra("PHONE_NUMBER", phoneNumber);
        intent.putExtra("COUNTRY_CODE", countryCode);
        intent.putExtra("FIRST_NAME", firstName);
        intent.putExtra("LAST_NAME", lastName);
        intent.putExtra("accessToken", accessToken);
        intent.putExtra("BIRTH_YEAR", birthYear);
        intent.putExtra("IS_MALE", isMale);
        context.startActivity(intent);
    }

    @Deprecated
    public void toFbRegisterThreeActivity(Context context, String phoneNumber, String countryCode, String otp, AccessToken accessToken, int birthYear, boolean isMale, String firstName, String lastName) {
        // Step three of the Facebook flow extends step two's extras with a lowercase "otp" key,
        // which matches toStepThreeActivity.
        Intent intent = new Intent(context, RegisterThreeActivity.class);
        intent.putExtra("PHONE_NUMBER", phoneNumber);
        intent.putExtra("COUNTRY_CODE", countryCode);
        intent.putExtra("FIRST_NAME", firstName);
        intent.putExtra("LAST_NAME", lastName);
        intent.putExtra("otp", otp);
        intent.putExtra("accessToken", accessToken);
        intent.putExtra("BIRTH_YEAR", birthYear);
        intent.putExtra("IS_MALE", isMale);
        context.startActivity(intent);
    }

    /**
     * Both extras are strings under the uppercase keys "TYPE" and "URL".
     */
    public void toBaseWebView(Context context, String type, String url) {
        Intent intent = new Intent(context, BaseWebView.class);
        intent.putExtra("TYPE", type);
        intent.putExtra("URL", url);
        context.startActivity(intent);
    }


    public void toLoginActivity(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    /**
     * The flag's key is camelCase "isUmbrella", which differs from the "is_umbrella" key used by
     * toScanActivity, so the two must not be swapped.
     */
    public void toOrderActivity(Context context,String sessionId,boolean isUmbrella){
        Intent intent = new Intent(context, OrderActivity.class);
        intent.putExtra("session",sessionId);
        intent.putExtra("isUmbrella",isUmbrella);
        context.startActivity(intent);
    }

    public void toMerchangeActivity(Context context, LatLng latLng) {
        Intent intent = new Intent(context, MerchangeListActivity.class);
        // Google Maps LatLng is Parcelable, so it is read back with getParcelableExtra("LatLng").
        intent.putExtra("LatLng", latLng);
        context.startActivity(intent);
    }

    public void toMerchangeActivityPromote(Context context, LatLng latLng) {
        Intent intent = new Intent(context, MerchangeListActivity.class);
        intent.putExtra("LatLng", latLng);
        // The plain variant never sets "promote", so a getBooleanExtra("promote", false) read
        // tells the two entry points apart.
        intent.putExtra("promote",true);
        context.startActivity(intent);
    }

    public void toWePromoActivity(Context context){
        context.startActivity(new Intent(context, WePromoActivity.class));
    }

    public void toInboxActivity(Context context){
        context.startActivity(new Intent(context, InboxActivity.class));
    }

    public void toInviteActivity(Context context){
        context.startActivity(new Intent(context, InviteActivity.class));
    }

    public void toCreditCardActivity(Context context){
        context.startActivity(new Intent(context, CreditCardActivity.class));
    }

    public void toGoogleMap(Context context,double latitude,double longitude){
       // If Util.isAvilible reports the Maps package, the app opens navigation to the coordinates.
       // Otherwise it shows a toast and opens the store listing for Maps.
       if(Util.isAvilible(context, "com.google.android.apps.maps")){
           // The doubles are joined with Java's default formatting, so latitude 1.5 and longitude
           // 103.8 give "google.navigation:q=1.5,103.8".
           Uri gmmIntentUri = Uri.parse("google.navigation:q="+latitude+","+longitude);
           Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
           // setPackage pins the intent to Maps, so no chooser appears and no other app can claim
           // the google.navigation scheme.
           mapIntent.setPackage("com.google.android.apps.maps");
           context.startActivity(mapIntent);
       }else{
           // The toast uses the application context, so it is not tied to the calling screen,
           // which the store launch may cover.
           Toast.makeText(context.getApplicationContext(), R.string.you_have_not_installed_the_google_map, Toast.LENGTH_LONG).show();
           Uri uri = Uri.parse("market://details?id=com.google.android.apps.maps");
           Intent it = new Intent(Intent.ACTION_VIEW, uri);
           context.startActivity(it);
       }
    }

    /**
     * Closing a screen through the navigator keeps all screen changes in this one class.
     */
    public void finish(Activity activity){
        activity.finish();
    }

    public void toResetPwdStepTwoActivity(Context context, String phoneNumber, String countryCode){
        Intent intent = new Intent(context, ResetPwdTwoActivity.class);
        intent.putExtra("PHONE_NUMBER", phoneNumber);
        intent.putExtra("COUNTRY_CODE", countryCode);
        context.startActivity(intent);
    }

    public void toResetPwdStepThreeActivity(Context context, String otp, String phoneNumber, String countryCode){
        Intent intent = new Intent(context, ResetPwdThreeActivity.class);
        // The key here is uppercase "OTP", unlike the lowercase "otp" in the registration steps,
        // so each screen's reader must match its own spelling.
        intent.putExtra("OTP", otp);
        intent.putExtra("PHONE_NUMBER", phoneNumber);
        intent.putExtra("COUNTRY_CODE", countryCode);
        context.startActivity(intent);
    }

    public void toAboutActivity(Context context){
        context.startActivity(new Intent(context, AboutActivity.class));
    }

    public void toSearchMerchangeActivity(Activity activity,LatLng latLng){
        Intent intent = new Intent(activity, SearchMerchangeActivity.class);
        intent.putExtra("LatLng", latLng);
        // makeSceneTransitionAnimation adds shared-element transition options and needs API level
        // 21 or higher. The chosen result returns with request code 1.
        activity.startActivityForResult(intent,1, ActivityOptions.makeSceneTransitionAnimation(activity).toBundle());
    }

    public void toInboxDetailsActivity(Activity activity, InAppNotificationModelEx notification){
        Intent intent = new Intent(activity, InboxDetailsActivity.class);
        // The whole notification travels under the uppercase key "DATA", and the details screen
        // answers with request code 1.
        intent.putExtra("DATA", notification);
        activity.startActivityForResult(intent,1);
    }

    /**
     * The three strings go under lowercase keys, which the discount screen reads as its inputs.
     */
    public void toShopDiscountActivity(Context context,String title,String image,String url){
        Intent intent = new Intent(context, ShopDiscountActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("image",image);
        intent.putExtra("url",url);
        context.startActivity(intent);
    }
}
