/*
 * Runs phone sign-up, login, password reset and Facebook sign-in from the main screen, against a
 * backend server started fresh for each test. Tests act through Host taps and typing and read
 * one-time codes from the server with lastOtp. They then check what the app stored in Hawk under
 * "user" and "card", which user the server tied each push token to, and the toasts and
 * notifications shown. call sends raw HTTP to the same server to change state from outside the
 * app.
 */
package com.obrolin.charger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.TextView;

import com.facebook.login.LoginManager;
import com.obrolin.charger.data.entities.CardModel;
import com.obrolin.charger.data.entities.UserModel;
import com.obrolin.charger.view.activity.BaseWebView;
import com.obrolin.charger.view.activity.LoginActivity;
import com.obrolin.charger.view.activity.MainActivity;
import com.obrolin.charger.view.activity.UserGuideActivity;
import com.obrolin.charger.view.activity.form.StepOneActivity;
import com.obrolin.charger.view.activity.form.StepThreeActivity;
import com.obrolin.charger.view.activity.resetpwd.ResetPwdOneActivity;
import com.obrolin.charger.view.activity.resetpwd.ResetPwdThreeActivity;
import com.obrolin.charger.view.activity.resetpwd.ResetPwdTwoActivity;
import com.orhanobut.hawk.Hawk;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;
import stubs.host.Host;

/** Phone sign-up, login, password reset and Facebook sign-in, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
  /**
   * A mobile number with no account on the server, used by the sign-up flows.
   */
  private static final String NEW_MOBILE = "88887777";

  private BackendServer server;

  @Before
  public void setUp() {
    server = Host.startBackend();
  }

  @After
  public void tearDown() {
    // The Facebook tests set this property, and system properties are shared by the whole JVM, so
    // it is cleared before the next test runs.
    System.clearProperty(LoginManager.TOKEN_PROPERTY);
    server.stop();
  }

  /**
   * Resolves and formats a string resource through the application, so assertions compare against
   * the app's own texts.
   */
  private static String string(int id, Object... args) {
    return RuntimeEnvironment.getApplication().getString(id, args);
  }

  /**
   * Sign-up and reset screens show server messages in tv_error_sign rather than as toasts.
   */
  private static String errorText(Host host) {
    return ((TextView) host.find("tv_error_sign")).getText().toString();
  }

  /** From the main screen as a guest to the phone sign-up screen. */
  private static Host toSignUp() {
    // A guest's ll_scan tap opens the user guide, which is where sign-up starts.
    Host host = AppRun.toMain();
    assertEquals(UserGuideActivity.class, host.tap("ll_scan").getClass());
    assertEquals(StepOneActivity.class, host.tap("tv_sign_up_user_guide").getClass());
    return host;
  }

  /** Opens the birth year wheel and confirms the year it shows. */
  private static String confirmYear(Host host) {
    host.tap("tv_birthday");
    Application app = RuntimeEnvironment.getApplication();
    // The year wheel lives in a popup window outside the activity's views, so its tv_yes is found
    // through Robolectric's latest popup; settle(300) lets the chosen year reach tv_birthday.
    shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_yes).performClick();
    host.settle(300);
    return ((TextView) host.find("tv_birthday")).getText().toString();
  }

  /** Sends a request straight to the backend stand-in, as another device would; the status. */
  private int call(String method, String path, String json) throws Exception {
    // Writes a JSON body only when one is given, and returns the status code without reading the
    // response body.
    HttpURLConnection c =
        (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + path).openConnection();
    c.setRequestMethod(method);
    if (json != null) {
      c.setDoOutput(true);
      c.setRequestProperty("Content-Type", "application/json");
      c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
    }
    return c.getResponseCode();
  }

  private static List<Notification> notifications() {
    Application app = RuntimeEnvironment.getApplication();
    return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
        .getAllNotifications();
  }

  @Test
  public void phoneSignUpCreatesTheAccountLogsInAndNotifiesTheReferralCredits() {
    Host host = toSignUp();
    // Stored before sign-up so the new account gets this push token; the card entry is stored so
    // the test can show that sign-up removes it.
    Hawk.put("token", "push-dora");
    Hawk.put("card", new CardModel.ResultBean());
    host.type("edit_input_phone", NEW_MOBILE);
    host.tap("btn_send_code");
    // Once a code is sent the button counts down: non-digits, then a two-digit number starting
    // with 5, then " s", as in a count that has just started in the fifties.
    assertTrue(((TextView) host.find("btn_send_code")).getText().toString().matches("\\D+5\\d s"));
    host.type("et_code", server.lastOtp("65", NEW_MOBILE));
    assertTrue(confirmYear(host).matches("\\d{4}"));
    host.tap("btn_female");
    host.tap("checkBox");
    assertEquals(StepThreeActivity.class, host.tap("tv_sign_next").getClass());

    // Submitting with no user name stops at the input_name toast.
    host.tap("tv_sign_up");
    assertEquals(string(R.string.input_name), ShadowToast.getTextOfLatestToast());
    host.type("et_user_name", "dora");
    host.type("et_pwd", "dora1234");
    host.type("et_sur_name", "Koh");
    host.type("et_given_name", "Dora");
    // tv_invite_handle reveals the invite field; ALIC1 is the ALICE account's referral code, and
    // using it leads to the congratulation notification checked below.
    host.tap("tv_invite_handle");
    host.type("et_invite", "ALIC1");
    assertEquals(MainActivity.class, host.tap("tv_sign_up").getClass());
    // settle(1500) gives the background login work time to finish before Hawk is read.
    host.settle(1500);

    UserModel.DataBean user = Hawk.get("user");
    assertEquals(NEW_MOBILE, user.getMobile());
    assertNull(Hawk.get("card"));
    assertEquals(Long.valueOf(user.getId()), server.pushTokenUser("push-dora"));
    Notification notification = notifications().get(0);
    assertEquals(string(R.string.congratulation),
        notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    // Only the main screen is left: the guide and every sign-up screen closed.
    host.back();
    assertNull(host.current());
  }

  @Test
  public void signUpStepOneChecksItsInputsAndShowsTheServersMessages() {
    Host host = toSignUp();
    // Until checkBox is ticked, Next shows no toast. After ticking it, a missing phone gives
    // input_phone, and send code with no phone gives the second toast.
    host.tap("tv_sign_next");
    assertNull(ShadowToast.getTextOfLatestToast());
    host.tap("checkBox");
    host.tap("tv_sign_next");
    assertEquals(string(R.string.input_phone), ShadowToast.getTextOfLatestToast());
    host.tap("btn_send_code");
    assertEquals(2, ShadowToast.shownToastCount());

    // ALICE's number already has an account (phone_number_exit) and "1234" is refused (send_fail);
    // both errors show inline in tv_error_sign.
    host.type("edit_input_phone", AppRun.ALICE);
    host.tap("btn_send_code");
    assertEquals(string(R.string.phone_number_exit), errorText(host));
    host.type("edit_input_phone", "1234");
    host.tap("btn_send_code");
    assertEquals(string(R.string.send_fail), errorText(host));

    host.type("edit_input_phone", NEW_MOBILE);
    host.tap("btn_send_code");
    assertFalse(host.find("tv_error_sign").isShown());
    host.tap("tv_sign_next");
    assertEquals(string(R.string.input_auth_code), ShadowToast.getTextOfLatestToast());
    String otp = server.lastOtp("65", NEW_MOBILE);
    // Picks a six-digit code sure to differ from the one sent, so the server must reject it.
    host.type("et_code", otp.equals("000000") ? "111111" : "000000");
    host.tap("tv_sign_next");
    // A birth year is still needed before the code goes to the server.
    assertEquals(string(R.string.select_year), ShadowToast.getTextOfLatestToast());
    confirmYear(host);
    assertEquals(StepOneActivity.class, host.tap("tv_sign_next").getClass());
    // The server's message is shown as it is, and the screen stays on step one.
    assertEquals("Wrong OTP", errorText(host));
    assertTrue(host.find("tv_error_sign").isShown());
  }

  @Test
  public void loginStoresTheUserAndCardAndSendsThePushToken() {
    Host host = AppRun.toMain();
    Hawk.put("token", "push-alice");
    host.tap("ll_scan");
    host.tap("tv_login_user_guide");
    host.type("edit_input_phone", AppRun.ALICE);
    host.type("et_pwd", AppRun.ALICE_PASSWORD);
    // Without checkBox ticked, login does nothing and the login screen stays.
    assertEquals(LoginActivity.class, host.tap("btn_login").getClass());
    host.tap("checkBox");
    assertEquals(MainActivity.class, host.tap("btn_login").getClass());
    host.settle(1500);

    UserModel.DataBean user = Hawk.get("user");
    assertEquals(AppRun.ALICE, user.getMobile());
    CardModel.ResultBean card = Hawk.get("card");
    assertEquals("card_alice_visa", card.getDefault_source());
    // The push token stored before login is now tied to user id 1 on the server.
    assertEquals(Long.valueOf(1), server.pushTokenUser("push-alice"));
    // Unlike sign-up, login posts no notification.
    assertTrue(notifications().isEmpty());
    // Back from main leaves no screen, so the guide and login screens were closed.
    host.back();
    assertNull(host.current());
  }

  @Test
  public void loginShowsWrongUserAndPasswordAndItsLinksOpenTheirScreens() {
    Host host = AppRun.toMain();
    host.tap("ll_scan");
    host.tap("tv_login_user_guide");
    host.tap("checkBox");
    host.type("edit_input_phone", "80000000");
    host.type("et_pwd", "whatever");
    // An unknown number gives wrong_user; a known number with a wrong password gives wrong_psw,
    // and no user is stored.
    host.tap("btn_login");
    assertEquals(string(R.string.wrong_user), ShadowToast.getTextOfLatestToast());
    host.type("edit_input_phone", AppRun.ALICE);
    assertEquals(LoginActivity.class, host.tap("btn_login").getClass());
    assertEquals(string(R.string.wrong_psw), ShadowToast.getTextOfLatestToast());
    assertNull(Hawk.get("user"));

    // Each link opens its screen and back returns to login, except sign-up: back from there lands
    // on the user guide.
    assertEquals(BaseWebView.class, host.tap("tv_service_login").getClass());
    assertTrue(host.texts().contains(string(R.string.service)));
    host.back();
    assertEquals(BaseWebView.class, host.tap("tv_pdpa").getClass());
    assertTrue(host.texts().contains("PDPA"));
    host.back();
    assertEquals(ResetPwdOneActivity.class, host.tap("tv_forget_psw").getClass());
    host.back();
    assertEquals(StepOneActivity.class, host.tap("tv_sign_login").getClass());
    host.back();
    assertEquals(UserGuideActivity.class, host.current().getClass());
  }

  @Test
  public void passwordResetSetsTheNewPasswordAndLogsIn() throws Exception {
    Host host = AppRun.toMain();
    host.tap("ll_scan");
    host.tap("tv_login_user_guide");
    host.tap("tv_forget_psw");
    host.type("edit_input_phone", "80000000");
    // An unknown number keeps the reset on step one with phone_number_noexit shown inline.
    assertEquals(ResetPwdOneActivity.class, host.tap("tv_sign_next").getClass());
    assertEquals(string(R.string.phone_number_noexit), errorText(host));
    host.type("edit_input_phone", "91234567");
    assertEquals(ResetPwdTwoActivity.class, host.tap("tv_sign_next").getClass());
    String first = server.lastOtp("65", "91234567");
    // The resend lock runs 120 s; the user waits it out, then asks for a new code.
    host.find("tv_send_code").setEnabled(true);
    host.tap("tv_send_code");
    String second = server.lastOtp("65", "91234567");
    // A resend may keep or change the code; when it changes, the first code gets a Wrong OTP toast
    // and the screen stays.
    if (!first.equals(second)) {
      // Typing a full code submits it with no tap, so settle alone shows the result.
      host.type("txt_pin_entry", first);
      assertEquals(ResetPwdTwoActivity.class, host.settle().getClass());
      assertEquals("Wrong OTP", ShadowToast.getTextOfLatestToast());
    }
    host.type("txt_pin_entry", second);
    assertEquals(ResetPwdThreeActivity.class, host.settle().getClass());
    host.type("et_pwd", "newben99");
    // On the last reset step tv_sign_up saves the new password and logs in.
    assertEquals(MainActivity.class, host.tap("tv_sign_up").getClass());
    host.settle(1500);
    UserModel.DataBean user = Hawk.get("user");
    assertEquals("91234567", user.getMobile());
    // A direct request with the mobile and the new password is answered with 200.
    assertEquals(200, call("PUT", "/v1/open/user", "{\"mobile\":\"91234567\",\"password\":\"newben99\"}"));
  }

  @Test
  public void facebookSignInLogsInAKnownAccount() {
    // The token set here, read through LoginManager.TOKEN_PROPERTY, decides which account the
    // sign-in resolves to; a known account goes straight back to main.
    System.setProperty(LoginManager.TOKEN_PROPERTY, "fb-token-alice");
    Host host = AppRun.toMain();
    host.tap("ll_scan");
    assertEquals(MainActivity.class, host.tap("tv_facebook_user_guide").getClass());
    host.settle(1500);
    UserModel.DataBean user = Hawk.get("user");
    assertEquals(AppRun.ALICE, user.getMobile());
    CardModel.ResultBean card = Hawk.get("card");
    assertEquals("card_alice_visa", card.getDefault_source());
  }

  @Test
  public void facebookSignInOfANewAccountSignsUpWithTheFacebookDetails() {
    System.setProperty(LoginManager.TOKEN_PROPERTY, "fb-token-chloe");
    Host host = AppRun.toMain();
    host.tap("ll_scan");
    // An unknown Facebook account goes to sign-up with the birth year already filled in; the email
    // and gender checked at the end also come from Facebook.
    assertEquals(StepOneActivity.class, host.tap("tv_facebook_user_guide").getClass());
    host.settle();
    assertEquals("1995", ((TextView) host.find("tv_birthday")).getText().toString());
    host.type("edit_input_phone", NEW_MOBILE);
    host.tap("btn_send_code");
    host.type("et_code", server.lastOtp("65", NEW_MOBILE));
    host.tap("checkBox");
    assertEquals(StepThreeActivity.class, host.tap("tv_sign_next").getClass());
    host.type("et_user_name", "chloe");
    host.type("et_pwd", "chloe123");
    host.type("et_sur_name", "Ng");
    host.type("et_given_name", "Chloe");
    assertEquals(MainActivity.class, host.tap("tv_sign_up").getClass());
    host.settle(1500);
    UserModel.DataBean user = Hawk.get("user");
    assertEquals(NEW_MOBILE, user.getMobile());
    assertEquals("chloe@example.com", user.getEmail());
    assertEquals("FEMALE", String.valueOf(user.getGender()));
    assertEquals(Integer.valueOf(1995), user.getBirthYear());
  }

  @Test
  public void signingInAgainAfterAStaleSessionLogoutWorks() throws Exception {
    // The session of this login is kept in user so it can be compared after signing in again.
    AppRun.loggedIn(AppRun.ALICE, AppRun.ALICE_PASSWORD);
    UserModel.DataBean user = Hawk.get("user");
    // The session ends on the server (as after a logout on another device).
    assertEquals(200, call("POST", "/api/user_logout?session=" + user.getSession(), null));

    // The app finds the session ended and forgets the user; the guest signs in again.
    Host host = new Host();
    // A new Host launches the app again with Hawk still holding the old user; settle(3000) lets
    // startup find the session ended.
    host.launch();
    assertEquals(MainActivity.class, host.settle(3000).getClass());
    assertNull(Hawk.get("user"));
    host.tap("ll_scan");
    assertEquals(LoginActivity.class, host.tap("tv_login_user_guide").getClass());
    host.type("edit_input_phone", AppRun.ALICE);
    host.type("et_pwd", AppRun.ALICE_PASSWORD);
    host.tap("checkBox");
    assertEquals(MainActivity.class, host.tap("btn_login").getClass());
    UserModel.DataBean again = Hawk.get("user");
    assertEquals(AppRun.ALICE, again.getMobile());
    // The fresh login gets a different session from the one that ended.
    assertFalse(user.getSession().equals(again.getSession()));
  }
}
