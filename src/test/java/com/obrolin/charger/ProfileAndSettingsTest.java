/*
 * Robolectric tests that drive the app's profile, settings, feedback, fault report, account
 * history and guide screens through a Host helper, against a backend started before each test and
 * stopped after it. Each test checks what the app shows and what it writes to the Hawk store, such
 * as the "user" record, its session and the avatar path. The private helpers do three things:
 * answer input dialogs, hand a generated PNG to the photo picker, and call the backend directly
 * over HttpURLConnection to set up server-side state. That state is either a logged-out session or
 * a rental made outside the app. The http helper throws IllegalStateException for any status of
 * 400 or above, so callers can catch a refused request.
 */
package com.obrolin.charger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.evtavia.sweetalert.SweetAlertDialog;
import com.facebook.AccessToken;
import com.obrolin.charger.data.entities.UserModel;
import com.obrolin.charger.view.activity.AccountActivity;
import com.obrolin.charger.view.activity.BaseWebView;
import com.obrolin.charger.view.activity.FeedBackActivity;
import com.obrolin.charger.view.activity.GuideActivity;
import com.obrolin.charger.view.activity.MainActivity;
import com.obrolin.charger.view.activity.PortraitActivity;
import com.obrolin.charger.view.activity.ReportActivity;
import com.obrolin.charger.view.activity.ScanActivity;
import com.obrolin.charger.view.activity.SettingActivity;
import com.obrolin.charger.view.activity.UserGuideActivity;
import com.orhanobut.hawk.Hawk;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import me.iwf.photopicker.PhotoPickerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;
import stubs.host.Host;

@RunWith(RobolectricTestRunner.class)
public class ProfileAndSettingsTest {
  /**
   * Replaced in setUp for every test; a test that stops it must start a new one, because tearDown
   * calls stop() on whatever this field holds.
   */
  private BackendServer server;

  @Before
  public void setUp() {
    // http() and the backend-driven setup reach this server through server.port().
    server = Host.startBackend();
  }

  @After
  public void tearDown() {
    server.stop();
  }

  @Test
  public void profileShowsTheUserAndSendsEachEdit() throws Exception {
    Host host = AppRun.loggedIn(AppRun.ALICE, AppRun.ALICE_PASSWORD);
    // The session is captured before any edit, so the last check can show that the edits did not
    // replace it.
    String session = user().getSession();
    assertEquals(PortraitActivity.class, host.tap("layout_header").getClass());
    assertTrue(host.texts().containsAll(List.of("Alice Tan", "81234567", "alice@example.com", "1990")));

    host.tap("layout_name_portrait");
    // Each refused answer closes the dialog, so the row is tapped again before the next answer.
    answerDialog(host, "");
    assertEquals(string(R.string.input_name), ShadowToast.getTextOfLatestToast());
    host.tap("layout_name_portrait");
    answerDialog(host, "Alice Lim");
    host.tap("layout_email_portrait");
    answerDialog(host, "");
    assertEquals(string(R.string.input_email), ShadowToast.getTextOfLatestToast());
    host.tap("layout_email_portrait");
    // This address has no dot after the @ and is refused with the correct-email toast, while the
    // one that follows is accepted.
    answerDialog(host, "alice@lim");
    assertEquals(string(R.string.input_correct_email), ShadowToast.getTextOfLatestToast());
    host.tap("layout_email_portrait");
    answerDialog(host, "alice@lim.example");
    host.tap("btn_female");
    assertTrue(host.texts().containsAll(List.of("Alice Lim", "alice@lim.example")));

    // The answers replace the stored user, which keeps its session.
    assertEquals("Alice Lim", user().getFullname());
    assertEquals("alice@lim.example", user().getEmail());
    assertEquals("FEMALE", String.valueOf(user().getGender()));
    assertEquals(session, user().getSession());

    // Picking a photo returns to PortraitActivity and stores the picked file's path under the
    // "user_avatar" key.
    host.tap("ll_avatar_portrait");
    File photo = pickPhoto(host);
    assertEquals(PortraitActivity.class, host.current().getClass());
    assertEquals(photo.getPath(), Hawk.get("user_avatar"));
  }

  @Test
  public void staleSessionShowsTheLogoutDialogOnceInProfileAndFeedback() throws Exception {
    Host host = AppRun.loggedIn(AppRun.ALICE, AppRun.ALICE_PASSWORD);
    // The session is ended on the backend behind the app's back, so the app's next request with
    // its stored session is refused.
    http("POST", "/api/user_logout?session=" + user().getSession(), null, null);

    host.tap("layout_header");
    host.tap("layout_name_portrait");
    answerDialog(host, "Alice Lim");
    // The refusal shows the logout text in a dialog and removes the stored user.
    assertTrue(host.texts().contains(string(R.string.logout_toast)));
    assertNull(Hawk.get("user"));
    host.back();

    // Without a stored user the feedback goes out without a session and is refused the same way.
    ((SweetAlertDialog) ShadowDialog.getLatestDialog()).dismiss();
    // The unchanged toast count shows that the refused feedback is reported in a dialog and not as
    // a toast.
    int toasts = ShadowToast.shownToastCount();
    host.tap("layout_feedback");
    host.type("edit_feedback", "Hello");
    host.tap("tv_submit_feedback");
    assertEquals(FeedBackActivity.class, host.current().getClass());
    assertTrue(host.texts().contains(string(R.string.logout_toast)));
    assertEquals(toasts, ShadowToast.shownToastCount());
  }

  @Test
  public void settingsShowAboutPagesVersionCheckAndLogOut() {
    // Leaving Settings by back and by its arrow returns to the one main screen.
    Host host = AppRun.toMain();
    // The same instance is kept so that assertSame can prove both ways out of Settings return to
    // this activity rather than to a new main screen.
    Activity main = host.current();
    host.tap("layout_setting");
    assertSame(main, host.back());
    host.tap("layout_setting");
    assertSame(main, host.tap("img_back_setting"));
    // After logging in, only SweetAlertDialogs that are still showing and carry the terms notice
    // are counted; exactly one must remain, so a duplicated notice fails the test.
    AppRun.logIn(host, AppRun.ALICE, AppRun.ALICE_PASSWORD);
    String notice = "Our terms of use have changed. Please read and accept them to keep renting.";
    int notices = 0;
    for (Dialog dialog : ShadowDialog.getShownDialogs()) {
      notices += dialog.isShowing() && dialog instanceof SweetAlertDialog
          && notice.equals(((SweetAlertDialog) dialog).getContentText()) ? 1 : 0;
    }
    assertEquals(1, notices);

    assertEquals(SettingActivity.class, host.tap("layout_setting").getClass());
    host.tap("layout_contact");
    assertEquals("1.74", ((TextView) host.find("tv_version")).getText().toString());
    host.back();

    host.tap("layout_terms");
    assertWebPage(host, string(R.string.service), "http://www.charger-app.example/terms-of-use/");
    host.tap("img_back_web");
    host.tap("layout_policy");
    assertWebPage(host, string(R.string.policy), "http://www.charger-app.example/privacy-policy");
    host.tap("img_back_web");

    host.tap("layout_update");
    assertEquals(string(R.string.no_new_version), ShadowToast.getTextOfLatestToast());

    // A current access token is set here so the logout can be shown to clear it.
    AccessToken.setCurrentAccessToken(new AccessToken("fb-token-alice", "1"));
    host.tap("layout_log_out");
    assertTrue(host.texts().contains(string(R.string.ask_logout)));
    ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();
    // The three-second settle lets the logout finish before the user record, the card and the
    // access token are checked for null.
    assertEquals(MainActivity.class, host.settle(3000).getClass());
    assertNull(Hawk.get("user"));
    assertNull(Hawk.get("card"));
    assertNull(AccessToken.getCurrentAccessToken());
    // The guest's scan button leads to the login guide.
    assertEquals(UserGuideActivity.class, host.tap("ll_scan").getClass());
  }

  @Test
  public void versionCheckFailureShowsItsMessage() {
    Host host = AppRun.toMain();
    host.tap("layout_setting");
    // With the server stopped, the version request fails; the settle gives the failure time to
    // arrive as a toast.
    server.stop();
    host.tap("layout_update");
    host.settle(3000);
    assertEquals("Get Version Info Fail", ShadowToast.getTextOfLatestToast());
    // A new backend is started so that tearDown's stop() has a running server to stop.
    server = Host.startBackend();
  }

  @Test
  public void feedbackIgnoresEmptyTextAndSendsTheRest() {
    Host host = AppRun.loggedIn(AppRun.ALICE, AppRun.ALICE_PASSWORD);
    host.tap("layout_feedback");
    // Counting toasts before the empty submit shows that the empty text is dropped silently, with
    // no toast and no change of screen.
    int toasts = ShadowToast.shownToastCount();
    host.tap("tv_submit_feedback");
    assertEquals(FeedBackActivity.class, host.current().getClass());
    assertEquals(toasts, ShadowToast.shownToastCount());

    host.type("edit_feedback", "Great app");
    assertEquals(MainActivity.class, host.tap("tv_submit_feedback").getClass());
    assertEquals(string(R.string.submit_sucess), ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void faultReportWithAndWithoutPhotoScannedIdAndDefaultEmail() throws Exception {
    Host host = AppRun.loggedIn(AppRun.ALICE, AppRun.ALICE_PASSWORD);
    assertEquals(ReportActivity.class, host.tap("layout_help").getClass());
    // Submitting with no fault chosen, no photo and no id gives the select-fault toast.
    host.tap("tv_submit_report");
    assertEquals(string(R.string.select_fault), ShadowToast.getTextOfLatestToast());

    // The scan button asks ScanActivity for a device id and shows the one it returns.
    host.find("rv_id_report").performClick();
    // Robolectric records the started-for-result intent instead of opening the scanner;
    // receiveResult then hands back a result as ScanActivity would, carrying the cabinet id.
    ShadowActivity.IntentForResult scan = shadowOf(host.current()).getNextStartedActivityForResult();
    assertEquals(ScanActivity.class.getName(), scan.intent.getComponent().getClassName());
    assertEquals(234, scan.requestCode);
    assertTrue(scan.intent.getBooleanExtra("get_device_id", false));
    shadowOf(host.current()).receiveResult(scan.intent, Activity.RESULT_OK,
        new Intent().putExtra("cabinet_id", "PB-0001"));
    // The short settle lets the returned id reach the report screen's text.
    host.settle(300);
    assertTrue(host.texts().contains(string(R.string.device_id) + " PB-0001"));

    host.type("edit_email_report", "alice@new.example");
    // Setting the default email updates the stored user at once, before any report is sent.
    host.tap("tv_set_default");
    assertEquals("alice@new.example", user().getEmail());

    ((RecyclerView) host.find("rv_report")).getChildAt(1).performClick();
    assertEquals(MainActivity.class, host.tap("tv_submit_report").getClass());
    assertEquals(string(R.string.submit_sucess), ShadowToast.getTextOfLatestToast());

    // A photo alone is enough; it is sent re-compressed.
    host.tap("layout_help");
    host.tap("img_report");
    File photo = pickPhoto(host);
    long before = photo.length();
    assertEquals(MainActivity.class, host.tap("tv_submit_report").getClass());
    assertEquals(string(R.string.submit_sucess), ShadowToast.getTextOfLatestToast());
    // A different length shows that the picked file itself was rewritten while the report was
    // sent.
    assertTrue(photo.length() != before);
  }

  @Test
  public void returnProblemFromAnOpenRentalClosesItAtTheScannedCabinet() throws Exception {
    // The rental exists on the backend before login, so the main screen finds an open rental when
    // it loads; the settle gives it time to fetch it.
    rentOnTheBackend(AppRun.ALICE, AppRun.ALICE_PASSWORD, "PB-0001");
    Host host = AppRun.loggedIn(AppRun.ALICE, AppRun.ALICE_PASSWORD);
    host.settle(2000);
    assertEquals(ReportActivity.class, host.tap("img_price_status").getClass());
    // A report opened from the rental's status icon shows the still-charging text; the first fault
    // row is then submitted along with the scanned cabinet.
    assertTrue(host.texts().contains(string(R.string.still_charge)));

    host.find("rv_id_report").performClick();
    ShadowActivity.IntentForResult scan = shadowOf(host.current()).getNextStartedActivityForResult();
    shadowOf(host.current()).receiveResult(scan.intent, Activity.RESULT_OK,
        new Intent().putExtra("cabinet_id", "PB-0001"));
    host.settle(300);
    ((RecyclerView) host.find("rv_report")).getChildAt(0).performClick();
    assertEquals(MainActivity.class, host.tap("tv_submit_report").getClass());
    assertEquals(string(R.string.submit_sucess), ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void accountHistoryListsTransactionsAndReloadsAfterBeingOffline() {
    Host host = AppRun.loggedIn(AppRun.ALICE, AppRun.ALICE_PASSWORD);
    host.tap("layout_wallet");
    ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
        .getSystemService(Context.CONNECTIVITY_SERVICE);
    // The active network is saved so it can be restored later; setting it to null makes the app
    // see no connection when the history opens.
    android.net.NetworkInfo online = cm.getActiveNetworkInfo();
    shadowOf(cm).setActiveNetworkInfo(null);
    assertEquals(AccountActivity.class, host.tap("tv_detail_wallet").getClass());
    assertTrue(host.find("layout_net_error").isShown());

    shadowOf(cm).setActiveNetworkInfo(online);
    host.tap("tv_reload");
    assertFalse(host.find("layout_net_error").isShown());
    RecyclerView list = (RecyclerView) host.find("rv_account");
    // After the reload the list holds four transaction rows, with the two balances among the shown
    // texts.
    assertEquals(4, list.getAdapter().getItemCount());
    assertTrue(host.texts().containsAll(List.of("47.80", "49.80")));
  }

  @Test
  public void guidePagesOpenTheirWebPagesAndTheUserGuide() {
    Host host = AppRun.toMain();
    assertEquals(GuideActivity.class, host.tap("layout_userguide").getClass());
    host.tap("tv_item_first");
    assertWebPage(host, string(R.string.faq), "http://www.vendor.example/guide/faq");
    assertEquals(GuideActivity.class, host.back().getClass());

    // The item is looked up inside layout_other_guide because the same item ids also appear in
    // other guide sections, and a lookup on the whole screen could find the wrong one.
    host.find("layout_other_guide").findViewById(R.id.tv_item_second).performClick();
    host.settle();
    assertWebPage(host, string(R.string.about_charge), "http://www.vendor.example/guide");
    assertEquals(GuideActivity.class, host.tap("img_back_web").getClass());

    assertEquals(UserGuideActivity.class, host.tap("rv_use_guide").getClass());
    host.back();
    // The first item of layout_app_guide leads to the user guide, while the first item of the FAQ
    // section opened a web page.
    host.find("layout_app_guide").findViewById(R.id.tv_item_first).performClick();
    assertEquals(UserGuideActivity.class, host.settle().getClass());
  }

  /**
   * Checks that the current screen is the web view activity, then checks its title and the URL
   * most recently loaded into its WebView, as recorded by the Robolectric shadow.
   */
  private static void assertWebPage(Host host, String title, String url) {
    assertEquals(BaseWebView.class, host.current().getClass());
    assertEquals(title, ((TextView) host.find("tv_title_web")).getText().toString());
    assertEquals(url, shadowOf((WebView) host.find("webview")).getLastLoadedUrl());
  }

  /**
   * Looks up a string resource through the Robolectric application, so expected texts follow the
   * app's own resources.
   */
  private static String string(int id) {
    return RuntimeEnvironment.getApplication().getString(id);
  }

  /**
   * Returns null once the app has cleared the stored user, as it does after logout.
   */
  private static UserModel.DataBean user() {
    return Hawk.get("user");
  }

  /** Types into the open input dialog and presses its OK button. */
  private static void answerDialog(Host host, String text) {
    // The latest dialog must be an AlertDialog that contains an EditText; otherwise the cast or
    // the setText call throws and the test fails.
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    editIn(dialog.getWindow().getDecorView()).setText(text);
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // Settling lets any request started by the OK button finish before the caller checks toasts or
    // stored values.
    host.settle();
  }

  /**
   * Depth-first search of the view tree in child order; returns the first EditText found, or null
   * if the tree has none.
   */
  private static EditText editIn(View view) {
    if (view instanceof EditText) {
      return (EditText) view;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        EditText found = editIn(((ViewGroup) view).getChildAt(i));
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  /** Answers the photo picker's system picker with a new PNG file, as the user picking it. */
  private static File pickPhoto(Host host) throws Exception {
    // The picker screen must already be open; the result is delivered to it as if the system
    // picker had returned.
    assertEquals(PhotoPickerActivity.class, host.current().getClass());
    // A 64×48 RGB image is left all black, which is enough for a valid PNG file; the file is
    // deleted when the JVM exits.
    BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
    File file = File.createTempFile("photo", ".png");
    file.deleteOnExit();
    ImageIO.write(img, "png", file);
    // The intent passed here only stands for the request being answered; what matters is the
    // result data, which is the file's URI.
    Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
        .addCategory(Intent.CATEGORY_OPENABLE);
    shadowOf(host.current()).receiveResult(pick,
        Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    host.settle();
    return file;
  }

  /** A rental made and ejected on the backend (as from another phone of the same user). */
  private void rentOnTheBackend(String mobile, String password, String cabinet) throws Exception {
    // Logs in with a PUT to obtain a session, uses it to create an order at the cabinet, and then
    // takes the order id from the answer.
    String login = http("PUT", "/v1/open/user", null,
        "{\"country_code\":\"65\",\"mobile\":\"" + mobile + "\",\"password\":\"" + password + "\"}");
    String session = field(login, "session");
    String order = http("POST", "/v1/user/charger-order", session, "{\"cabinet_id\":\"" + cabinet + "\"}");
    String id = field(order, "id");
    // The loop makes exactly two polls. A 400-or-above answer to either one is caught, so this
    // step never fails the test.
    for (int i = 0; i < 2; i++) {
      try {
        http("POST", "/api/rental_poll?lasttime=0&order_id=" + id, null, null);
      } catch (IllegalStateException first) {
        // The first poll answers that the cabinet is still busy.
      }
    }
  }

  /**
   * Captures the first value after "name":, with or without a leading quote, up to the next quote,
   * comma or closing brace. For example, field("{\"id\":17,\"s\":\"ab\"}", "id") gives "17" and
   * the name "s" gives "ab". If the name is absent, the test fails and the JSON is shown as the
   * message.
   */
  private static String field(String json, String name) {
    Matcher m = Pattern.compile("\"" + name + "\":\"?([^\",}]+)").matcher(json);
    assertTrue(json, m.find());
    return m.group(1);
  }

  private String http(String method, String path, String session, String body) throws Exception {
    HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + path)
        .openConnection();
    c.setRequestMethod(method);
    // The Authorization header is only sent when a session is given; the login and poll calls pass
    // null.
    if (session != null) {
      c.setRequestProperty("Authorization", "VELRAVIK " + session);
    }
    if (body != null) {
      c.setDoOutput(true);
      c.setRequestProperty("Content-Type", "application/json");
      try (OutputStream out = c.getOutputStream()) {
        out.write(body.getBytes(StandardCharsets.UTF_8));
      }
    }
    int code = c.getResponseCode();
    // For error codes the error stream is read, because getInputStream throws for them; the body
    // read there becomes part of the exception message.
    try (InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream()) {
      String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
      if (code >= 400) {
        throw new IllegalStateException(code + " " + text);
      }
      return text;
    }
  }
}
