/*
 * Robolectric tests covering the scan flow and the power bank, cube tablet and coffee order
 * screens, the insufficient-credits dialogs and the order history, run against a backend started
 * before each test. To make the scanner see a code, showQr renders the text as a QR image into a
 * PNG file and sets the system property named by QRCodeView.IMAGE_PROPERTY to its path. Scanning
 * then taps the scan button and settles while the app decodes the image and moves on. tearDown
 * undoes the shared state the tests may change: the RxJava scheduler hook installed by the polling
 * test, that system property and the backend, which stopBackend stops at most once.
 */
package com.obrolin.charger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.evtavia.sweetalert.SweetAlertDialog;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.obrolin.charger.data.entities.UserModel;
import com.obrolin.charger.view.activity.CoffeeActivity;
import com.obrolin.charger.view.activity.CubeOrderActivity;
import com.obrolin.charger.view.activity.MainActivity;
import com.obrolin.charger.view.activity.OrderActivity;
import com.obrolin.charger.view.activity.PowerBankOrderActivity;
import com.obrolin.charger.view.activity.ReportActivity;
import com.obrolin.charger.view.activity.ScanActivity;
import com.obrolin.charger.view.activity.ShowPwdActivity;
import com.obrolin.charger.view.activity.TopUpActivity;
import com.orhanobut.hawk.Hawk;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;
import stubs.host.Host;

/** Scanning, renting a power bank, a cube tablet passcode, coffee and the order history. */
@RunWith(RobolectricTestRunner.class)
public class RentTest {
  /**
   * BEN and BEN_PASSWORD log in the account used by the insufficient-credits test; the other tests
   * use the shared logged-in account from AppRun.
   */
  private static final String BEN = "91234567";
  private static final String BEN_PASSWORD = "ben12345";
  /**
   * In the app's codes, id names the cabinet and type picks the screen: the tests show type 1
   * leading to PowerBankOrderActivity and type 4 to CubeOrderActivity, while the coffee code, with
   * no type, leads to CoffeeActivity.
   */
  private static final String POWER_BANK_QR = "https://app.example/qr?id=PB-0001&type=1";
  private static final String CUBE_QR = "https://app.example/qr?id=CB-0001&type=4";
  private static final String COFFEE_QR = "https://coffee.shop.example/order?id=BV-0001";

  private BackendServer server;

  @Before
  public void setUp() {
    server = Host.startBackend();
  }

  @After
  public void tearDown() {
    // Removes the TestScheduler handler set by the polling test, so later tests use real
    // computation scheduling again.
    RxJavaPlugins.reset();
    System.clearProperty(QRCodeView.IMAGE_PROPERTY);
    stopBackend();
  }

  /**
   * Nulls the field after stopping it, so a test that already stopped the server does not cause a
   * second stop() in tearDown.
   */
  private void stopBackend() {
    if (server != null) {
      server.stop();
      server = null;
    }
  }

  /** Puts a QR code with this text in front of the scanner (an image file the stand-in decodes). */
  private static void showQr(String text) throws Exception {
    // Each set module of the 240×240 matrix becomes a black pixel and every other pixel becomes
    // white.
    BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
    BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
    for (int x = 0; x < m.getWidth(); x++) {
      for (int y = 0; y < m.getHeight(); y++) {
        img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
      }
    }
    File f = File.createTempFile("scan-qr", ".png");
    f.deleteOnExit();
    ImageIO.write(img, "png", f);
    // The property stays set until tearDown clears it, so later scans in the same test keep seeing
    // this code unless showQr is called again.
    System.setProperty(QRCodeView.IMAGE_PROPERTY, f.getPath());
  }

  private static Host scan(Host host, String qr) throws Exception {
    showQr(qr);
    host.tap("ll_scan");
    // The two-second settle gives the scanner time to decode the image and open the next screen.
    host.settle(2000);
    return host;
  }

  /** The dialogs showing now, oldest first. */
  private static List<Dialog> shownDialogs() {
    // ShadowDialog keeps every dialog ever shown, so dismissed ones are dropped here and only
    // those still showing remain.
    List<Dialog> out = new ArrayList<>();
    for (Dialog d : ShadowDialog.getShownDialogs()) {
      if (d.isShowing()) {
        out.add(d);
      }
    }
    return out;
  }

  private static SweetAlertDialog sweet() {
    List<Dialog> shown = shownDialogs();
    // Takes the newest dialog that is still showing; it throws if none is showing or if that
    // dialog is not a SweetAlertDialog.
    return (SweetAlertDialog) shown.get(shown.size() - 1);
  }

  private static void confirmAlert(Host host) {
    // Presses OK on the latest AlertDialog, then settles briefly so that the action it starts can
    // run.
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    host.settle(500);
  }

  private static String text(Host host, String idName) {
    return ((TextView) host.find(idName)).getText().toString();
  }

  @Test
  public void scanAsksForTheCameraTogglesTheLightAndFollowsTheCode() throws Exception {
    Host host = AppRun.loggedIn(AppRun.ALICE, AppRun.ALICE_PASSWORD);

    // From the report screen the scanner only hands back the cabinet id.
    host.tap("layout_help");
    assertEquals(ReportActivity.class, host.current().getClass());
    showQr(POWER_BANK_QR);
    // When the scanner is opened from the report screen it returns to the report with the id
    // instead of opening an order screen.
    host.tap("rv_id_report");
    assertEquals(ReportActivity.class, host.settle(1000).getClass());
    assertTrue(text(host, "tv_id_report").endsWith(" PB-0001"));
    host.back();

    // A code without a type is ignored; the scanner asked for the camera and has a flashlight.
    Activity scanner = scan(host, "https://app.example/qr?id=PB-0001").current();
    assertEquals(ScanActivity.class, scanner.getClass());
    String[] camera = {Manifest.permission.CAMERA};
    assertEquals(Manifest.permission.CAMERA,
        shadowOf(scanner).getLastRequestedPermission().requestedPermissions[0]);
    QRCodeView camView = (QRCodeView) host.find("zxingview");
    host.tap("img_flash_scan");
    assertTrue(camView.isFlashlightOpen());
    host.tap("img_flash_scan");
    assertFalse(camView.isFlashlightOpen());

    // Once the camera is allowed, scanning restarts; type 4 opens the cube screen.
    showQr(CUBE_QR);
    // The permission is granted in the shadow application before the result is delivered by hand,
    // so the scanner finds the camera allowed when it restarts.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(camera);
    scanner.onRequestPermissionsResult(1, camera, new int[] {PackageManager.PERMISSION_GRANTED});
    assertEquals(CubeOrderActivity.class, host.settle(2000).getClass());
    assertTrue(host.texts().contains("S$3.00 per hour"));
  }

  @Test
  public void rentAPowerBankShowsTheSlotAndTheOpenRental() throws Exception {
    Host host = scan(AppRun.loggedIn(AppRun.ALICE, AppRun.ALICE_PASSWORD), POWER_BANK_QR);
    assertEquals(PowerBankOrderActivity.class, host.current().getClass());
    List<String> texts = host.texts();
    assertTrue(texts.toString(), texts.contains("Kopi Corner\n10 Coleman Street, Singapore 179809"));
    assertTrue(texts.contains("S$2.00 per day"));
    assertTrue(texts.contains("Account balance: $47.8"));

    host.tap("tv_pay_prepay");
    // The four-second settle covers the payment and the polling until the slot dialog appears.
    host.settle(4000);
    SweetAlertDialog done = sweet();
    assertEquals("Please take the power bank from slot 6", done.getTitleText());
    done.getConfirmButton().performClick();
    // After the dialog is confirmed, the main screen shows the open rental's charging state and
    // the buy option.
    assertEquals(MainActivity.class, host.settle(2000).getClass());
    texts = host.texts();
    assertTrue(texts.toString(), texts.contains("Charging"));
    assertTrue(texts.contains("Buy this power bank"));
  }

  @Test
  public void rentEndsWithNoMoreChargerOrWithRentFailAfterTenPolls() throws Exception {
    // This cabinet answers that no power bank is available, which ends the rental with that dialog
    // and no polling failure.
    Host host = scan(AppRun.loggedIn(AppRun.ALICE, AppRun.ALICE_PASSWORD),
        "https://app.example/qr?id=PB-0002&type=1");
    host.tap("tv_pay_prepay");
    host.settle(4000);
    assertEquals("No power banks are available at this station.", sweet().getTitleText());
    sweet().getConfirmButton().performClick();
    assertEquals(MainActivity.class, host.settle(1000).getClass());

    // The cabinet stops answering after the first poll: polls go on every 2 s, then fail.
    TestScheduler clock = new TestScheduler();
    // With this hook, delays on the computation scheduler only pass when the test advances the
    // clock, so each 2-second poll interval is stepped by hand.
    RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
    scan(host, POWER_BANK_QR);
    host.tap("tv_pay_prepay");
    host.settle(2000);
    stopBackend();
    int waits = 0;
    // The cap of 15 keeps the loop finite if the failure dialog never appears; the assertion fixes
    // the number of 2-second steps needed at 9.
    while (!"Rental failed".equals(sweet().getTitleText()) && waits < 15) {
      clock.advanceTimeBy(2, TimeUnit.SECONDS);
      waits++;
      host.settle(400);
    }
    assertEquals(9, waits);
    assertEquals("Retry", sweet().getConfirmText());
    sweet().getCancelButton().performClick();
    assertEquals(MainActivity.class, host.settle(500).getClass());
  }

  @Test
  public void cubeTabletPasscodeAfterChoosingTheQuantity() throws Exception {
    Host host = scan(AppRun.loggedIn(AppRun.ALICE, AppRun.ALICE_PASSWORD), CUBE_QR);
    List<String> texts = host.texts();
    assertTrue(texts.toString(), texts.contains("Bras Basah Books\n231 Bain Street, Singapore 180231"));
    assertTrue(texts.contains("Enter the 6-digit password on the tablet"));
    assertTrue(texts.contains("S$3.00 per hour"));

    // Quantity starts at 1, so decreasing it is refused with a toast; one increase makes 2 and the
    // total shows S$2.
    host.tap("img_decrease_quantity");
    assertEquals("You must rent at least 1", ShadowToast.getTextOfLatestToast());
    host.tap("img_increase_quantity");
    assertEquals("2", text(host, "tv_quantity"));
    assertEquals("S$2", text(host, "tv_total_prepay"));
    for (int i = 0; i < 8; i++) {
      // Clicking directly and idling the main looper handles each of the eight taps in turn; 2 + 8
      // reaches the maximum of 10, so the next tap is refused.
      host.find("img_increase_quantity").performClick();
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertEquals("10", text(host, "tv_quantity"));
    host.tap("img_increase_quantity");
    assertEquals("You can rent at most 10 at a time", ShadowToast.getTextOfLatestToast());

    host.tap("tv_pay_prepay");
    assertEquals(ShowPwdActivity.class, host.settle(1500).getClass());
    // The passcode shows as six single digits joined by hyphens, such as 4-0-7-1-9-2.
    assertTrue(text(host, "tv_psw_desktop").matches("[0-9](-[0-9]){5}"));
  }

  @Test
  public void passcodeScreenResetsWithTheStepPinAndClosesWhenDone() throws Exception {
    Host host = scan(AppRun.loggedIn(AppRun.ALICE, AppRun.ALICE_PASSWORD), CUBE_QR);
    host.tap("tv_pay_prepay");
    assertEquals(ShowPwdActivity.class, host.settle(1500).getClass());

    // The first request asks for confirmation and then shows the PIN field; a request with the
    // field empty is refused with a toast.
    host.tap("tv_get_psw");
    confirmAlert(host);
    assertTrue(host.find("txt_pin_psw").isShown());
    host.tap("tv_get_psw");
    assertEquals("Please enter the table password first", ShadowToast.getTextOfLatestToast());

    host.type("txt_pin_psw", "4821");
    host.tap("tv_get_psw");
    host.settle(1000);
    // A successful request shows a new passcode, hides the PIN field and relabels the button for
    // the next request.
    assertTrue(text(host, "tv_psw_desktop").matches("[0-9](-[0-9]){5}"));
    assertTrue(host.find("tv_psw_desktop").isShown());
    assertFalse(host.find("txt_pin_psw").isShown());
    assertEquals("Get a New Password", text(host, "tv_get_psw"));

    // A failed request says so.
    host.tap("tv_get_psw");
    confirmAlert(host);
    host.type("txt_pin_psw", "4821");
    // With the backend stopped, the request fails, and the failure is reported with the
    // verification-code toast.
    stopBackend();
    host.tap("tv_get_psw");
    host.settle(1000);
    assertEquals("Wrong verification code", ShadowToast.getTextOfLatestToast());

    // On this screen the pay button asks for confirmation and then closes to the main screen.
    host.tap("tv_pay_prepay");
    confirmAlert(host);
    assertEquals(MainActivity.class, host.settle(500).getClass());
  }

  @Test
  public void payACoffeeFromCredits() throws Exception {
    Host host = scan(AppRun.loggedIn(AppRun.ALICE, AppRun.ALICE_PASSWORD), COFFEE_QR);
    assertEquals(CoffeeActivity.class, host.current().getClass());
    List<String> texts = host.texts();
    assertTrue(texts.toString(), texts.contains("Latte"));
    assertTrue(texts.contains("Total:4.50 credits"));
    assertTrue(texts.contains("Kopi Corner"));
    assertTrue(texts.contains("S$47.8"));
    assertNotNull(((ImageView) host.find("iv_image")).getDrawable());

    host.tap("btn_pay");
    assertEquals(MainActivity.class, host.settle(2000).getClass());
    View toast = ShadowToast.getLatestToast().getView();
    assertNotNull(toast.findViewById(R.id.iv_image));
    UserModel.DataBean user = Hawk.get("user");
    // The balance of 47.8 minus the 4.50 total gives the stored 43.30 credits; the success toast
    // uses a custom view containing the drink image.
    assertEquals(43.30, user.getCredits(), 0.001);
  }

  @Test
  public void notEnoughCreditsOffersATopUpOnEachScreen() throws Exception {
    Host host = scan(AppRun.loggedIn(BEN, BEN_PASSWORD), POWER_BANK_QR);
    // Each screen shows exactly one dialog for this account; confirming it opens the top-up
    // screen, and two backs leave the top-up and then the order screen.
    assertEquals(1, shownDialogs().size());
    assertEquals("Insufficient Credits", sweet().getTitleText());
    assertEquals("Renting needs at least 20 credits as a deposit.", sweet().getContentText());
    sweet().getConfirmButton().performClick();
    assertEquals(TopUpActivity.class, host.settle(1000).getClass());
    host.back();
    host.back();

    scan(host, CUBE_QR);
    assertEquals(1, shownDialogs().size());
    assertEquals("Insufficient Credits", sweet().getTitleText());
    sweet().getCancelButton().performClick();
    assertEquals(MainActivity.class, host.settle(500).getClass());

    scan(host, COFFEE_QR);
    assertEquals("You do not have enough credits for this drink. Top up now?", sweet().getContentText());
  }

  @Test
  public void orderHistoryListsTheOrdersAndShowsTheOfflineError() throws Exception {
    Host host = AppRun.loggedIn(AppRun.ALICE, AppRun.ALICE_PASSWORD);
    ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
        .getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo online = cm.getActiveNetworkInfo();
    // Setting the active network to null makes the history open offline; the saved info is
    // restored before the reload.
    shadowOf(cm).setActiveNetworkInfo(null);
    host.tap("layout_record");
    assertEquals(OrderActivity.class, host.current().getClass());
    assertTrue(host.find("layout_net_error").isShown());

    shadowOf(cm).setActiveNetworkInfo(online);
    host.tap("tv_reload");
    host.settle(1000);
    assertFalse(host.find("layout_net_error").isShown());
    // Alice's power bank rental has its row; her paid coffee adds none.
    RecyclerView list = (RecyclerView) host.find("rv_order");
    assertEquals(1, list.getAdapter().getItemCount());
    JsonNode rental = null;
    // The last order on the server that has a charger_order supplies the times, because the coffee
    // order has no such entry.
    for (JsonNode order : ordersOnServer()) {
      rental = order.has("charger_order") ? order.get("charger_order") : rental;
    }
    Date start = new Date(rental.get("started_at").asLong());
    Date end = new Date(rental.get("ended_at").asLong());
    List<String> expected = new ArrayList<>();
    expected.add(format("yyyy", start));
    // A rental that starts and ends on the same day shows the year, day and month as three texts;
    // otherwise it shows the year, then "dd MMM", a dash and "dd MMM" for the end.
    if (format("yyyyMMdd", start).equals(format("yyyyMMdd", end))) {
      expected.addAll(Arrays.asList(format("dd", start), format("MMM", start)));
    } else {
      expected.addAll(Arrays.asList(format("dd MMM", start), "-", format("dd MMM", end)));
    }
    expected.addAll(Arrays.asList(format("HH:mm", start) + " - " + format("HH:mm", end),
        "Order ID: 101", "Rental time: 2 hours", "Fee: S$2.00"));
    List<String> texts = host.texts();
    // The expected texts must be the last ones on the screen, in this order.
    assertEquals(expected, texts.subList(texts.size() - expected.size(), texts.size()));
  }

  private static String format(String pattern, Date date) {
    // Locale.US keeps month abbreviations in English; the default time zone is used for the dates.
    return new SimpleDateFormat(pattern, Locale.US).format(date);
  }

  /** The signed-in user's orders as the server answers them. */
  private JsonNode ordersOnServer() throws Exception {
    // Reads the order list straight from the backend with the stored session, so the expected
    // times are the server's own; iterating the result walks the elements of the returned JSON
    // array.
    UserModel.DataBean user = Hawk.get("user");
    HttpURLConnection c = (HttpURLConnection)
        new URL("http://127.0.0.1:" + server.port() + "/v1/user/velravik-order").openConnection();
    c.setRequestProperty("Authorization", "VELRAVIK " + user.getSession());
    try (InputStream in = c.getInputStream()) {
      return new ObjectMapper().readTree(in);
    }
  }
}
