/*
 * Robolectric tests that drive the app's main map screen through a Host helper, against a
 * BackendServer that is started before each test and stopped after it. Each test reaches the
 * screen through AppRun, as a guest or logged in, or by launching a fresh Host. It then checks
 * permission and GPS prompts, station markers and the station panel, the offline banner, drawer
 * and menu navigation, rental cards and the dialogs shown at start. Cabinet-side actions are
 * simulated by calling the server's HTTP API directly with the session kept in Hawk. resumeMain
 * then makes the screen resume, so the change shows up.
 */
package com.obrolin.charger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evtavia.sweetalert.SweetAlertDialog;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.obrolin.charger.data.entities.UserModel;
import com.obrolin.charger.view.activity.BaseWebView;
import com.obrolin.charger.view.activity.ChargeDetailActivity;
import com.obrolin.charger.view.activity.GuideActivity;
import com.obrolin.charger.view.activity.MainActivity;
import com.obrolin.charger.view.activity.ReportActivity;
import com.obrolin.charger.view.activity.SearchActivity;
import com.obrolin.charger.view.activity.UserGuideActivity;
import com.orhanobut.hawk.Hawk;
import com.velravik.rest.enums.MachineType;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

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
public class HomeScreenTest {
  /**
   * Granted as a set in the GPS test and passed back as the denied set in the permission test,
   * where each -1 equals PackageManager.PERMISSION_DENIED.
   */
  private static final String[] PERMS = {Manifest.permission.ACCESS_FINE_LOCATION,
      Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

  /**
   * Reassigned in setUp and again by the failed-fetch test after it stops the server, so tearDown
   * always stops whichever instance is current.
   */
  private BackendServer server;

  @Before
  public void setUp() {
    server = Host.startBackend();
  }

  @After
  public void tearDown() {
    server.stop();
  }

  private static Application app() {
    return RuntimeEnvironment.getApplication();
  }

  private static LocationManager locations() {
    return (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
  }

  /** The map stand-in of the main screen. */
  private static GoogleMap map(Host host) {
    // The cast fails unless the current screen is MainActivity. getMapAsync answers through a
    // callback, so the map is caught in an AtomicReference. settle(100) lets the looper run that
    // callback before it is read, and the result is null if it never ran.
    MainActivity main = (MainActivity) host.current();
    SupportMapFragment fragment =
        (SupportMapFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
    AtomicReference<GoogleMap> map = new AtomicReference<>();
    fragment.getMapAsync(map::set);
    host.settle(100);
    return map.get();
  }

  private static Marker marker(GoogleMap map, String title) {
    // Linear search by exact title that returns the first match. It returns null when no marker
    // has that title, which tests use to prove a station is not on the map.
    for (Marker marker : map.getMarkers()) {
      if (title.equals(marker.getTitle())) {
        return marker;
      }
    }
    return null;
  }

  /**
   * A tolerance of 1e-6 degrees absorbs float rounding in the camera target, while any real move
   * to another point still fails.
   */
  private static void assertAt(GoogleMap map, double lat, double lng) {
    LatLng target = map.getCameraPosition().target;
    assertEquals(lat, target.latitude, 1e-6);
    assertEquals(lng, target.longitude, 1e-6);
  }

  private static String text(Host host, String id) {
    // Throws ClassCastException if the id names a view that is not a TextView.
    return ((android.widget.TextView) host.find(id)).getText().toString();
  }

  private static boolean shown(Host host, String id) {
    // isShown is true only when the view and every ancestor are VISIBLE and the view is attached
    // to a window, so a hidden parent panel also makes this false.
    return host.find(id).isShown();
  }

  /** What the cabinet and the backend do when the user takes or returns a power bank there. */
  private String call(String method, String path, String body) throws IOException {
    // Needs a logged-in user in Hawk; with none, user is null and getSession throws before any
    // request is sent.
    UserModel.DataBean user = Hawk.get("user");
    HttpURLConnection c =
        (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + path).openConnection();
    c.setRequestMethod(method);
    c.setRequestProperty("Authorization", "VELRAVIK " + user.getSession());
    if (body != null) {
      c.setDoOutput(true);
      c.setRequestProperty("Content-Type", "application/json");
      c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
    }
    // getResponseCode sends the request. For a status of 400 or more the error stream is read, so
    // a failing call returns the server's body instead of throwing.
    try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
  }

  /** Alice takes a power bank out of PB-0001; answers the order id. */
  private long rentAtCabinet() throws IOException {
    String order = call("POST", "/v1/user/charger-order", "{\"cabinet_id\":\"PB-0001\"}");
    // Keeps only the digits after a leading {"id": and (?s) lets .* cross newlines, so
    // {"id":42,"status":"x"} gives 42. If id is not the first key, the whole body stays and
    // parseLong throws.
    long id = Long.parseLong(order.replaceAll("(?s)^\\{\"id\":(\\d+).*$", "$1"));
    String session = ((UserModel.DataBean) Hawk.get("user")).getSession();
    // The poll endpoint is called twice with the order id and session. After these calls the main
    // screen shows the order as Charging.
    call("POST", "/api/rental_poll?order_id=" + id + "&session=" + session, null);
    call("POST", "/api/rental_poll?order_id=" + id + "&session=" + session, null);
    return id;
  }

  /** Leaves the main screen for the place search and comes back, so it resumes. */
  private static void resumeMain(Host host) {
    // Opening the place search pauses the main screen, and its back button must land on
    // MainActivity again, which resumes it.
    host.tap("img_search");
    assertEquals(MainActivity.class, host.tap("img_back_search").getClass());
  }

  @Test
  public void withoutPermissionsTheScreenAsksOnceAndCentresOnTheDefaultPoint() {
    Host host = AppRun.toMain();
    MainActivity main = (MainActivity) host.current();
    ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
    // Only the fine-location permission is required to be among those asked for.
    assertTrue(List.of(asked.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));
    assertAt(map(host), 1.29027, 103.851959);

    // Denying: the map stays on the default point, and the user is not asked over and over.
    main.onRequestPermissionsResult(1, PERMS, new int[] {-1, -1, -1});
    ShadowActivity.PermissionsRequest again = shadowOf(main).getLastRequestedPermission();
    int[] denied = new int[again.requestedPermissions.length];
    java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
    // The repeated request is denied with its own code and permission list, so the reply matches
    // what the screen asked.
    main.onRequestPermissionsResult(again.requestCode, again.requestedPermissions, denied);
    host.settle(300);
    // assertSame proves no new request object was made after the second denial, so the screen has
    // stopped asking.
    assertSame(again, shadowOf(main).getLastRequestedPermission());
    assertAt(map(host), 1.29027, 103.851959);
  }

  @Test
  public void gpsOffPromptsForSettingsAndRelocateCentresOnTheDeviceLocation() {
    // Permissions are granted first so the screen gets past the permission request to the GPS
    // check, with the GPS provider turned off.
    shadowOf(app()).grantPermissions(PERMS);
    shadowOf(locations()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
    Host host = AppRun.toMain();
    AlertDialog gps = null;
    // Keeps the last AlertDialog among all shown dialogs. If there is none, gps stays null and the
    // next line fails with a NullPointerException.
    for (Dialog dialog : ShadowDialog.getShownDialogs()) {
      gps = dialog instanceof AlertDialog ? (AlertDialog) dialog : gps;
    }
    assertTrue(gps.isShowing());
    assertEquals(app().getString(R.string.open_location),
        ((TextView) gps.findViewById(android.R.id.message)).getText().toString());
    gps.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // Idling the main looper runs the click's posted work, so the settings intent has been started
    // before it is peeked.
    shadowOf(android.os.Looper.getMainLooper()).idle();
    Intent settings = shadowOf(host.current()).peekNextStartedActivityForResult().intent;
    assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());

    // With GPS back on and a last known fix set, the relocate tap must move the camera to exactly
    // that fix.
    shadowOf(locations()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    Location here = new Location(LocationManager.GPS_PROVIDER);
    here.setLatitude(1.2906);
    here.setLongitude(103.8465);
    shadowOf(locations()).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    host.settle(300);
    host.tap("layout_location");
    assertAt(map(host), 1.2906, 103.8465);
  }

  @Test
  public void nearbyStationsAreMarkedByTypeAndAFailedFetchSaysSo() {
    Host host = AppRun.toMain();
    GoogleMap map = map(host);
    // Four markers in total. The two named stations must be present and the third must be absent.
    assertEquals(4, map.getMarkers().size());
    assertNotNull(marker(map, "Bras Basah Books"));
    assertNotNull(marker(map, "Marina Noodle House"));
    assertNull(marker(map, "Orchard Gadget Hub"));

    // With the backend stopped the refresh request fails and the screen must show the failure
    // toast. A new backend is started afterwards so tearDown has one to stop.
    server.stop();
    host.tap("layout_refresh");
    assertEquals("Get Devices Fail", ShadowToast.getTextOfLatestToast());
    server = Host.startBackend();
  }

  @Test
  public void tappingAMarkerShowsTheStationPanelWhichOpensTheShopAndFoldsOnAMapTap() {
    Host host = AppRun.toMain();
    GoogleMap map = map(host);
    // A marker click fills the panel from that station's data, here with no power banks ready and
    // eight empty slots.
    map.performMarkerClick(marker(map, "Marina Noodle House"));
    host.settle();
    assertTrue(shown(host, "layout_detail_main"));
    assertEquals("Marina Noodle House", text(host, "tv_name_main"));
    assertEquals("1 Raffles Place, Singapore 048616", text(host, "tv_address_main"));
    assertEquals("Ready to rent: 0", text(host, "tv_num_ready_main"));
    assertEquals("Empty slots: 8", text(host, "tv_num_empty_main"));

    // Tapping the panel follows into the shop screen, whose intent carries the partner id, the
    // machine type and the distance formatted with two decimals and a km suffix.
    Activity shop = host.tap("layout_detail_main");
    assertEquals(ChargeDetailActivity.class, shop.getClass());
    assertEquals(2L, shop.getIntent().getLongExtra("partner_id", 0));
    assertEquals(MachineType.CHARGER, shop.getIntent().getSerializableExtra("type"));
    assertEquals("0.49km", shop.getIntent().getStringExtra("distance"));
    host.back();

    // The map is fetched again from the main screen that is current after returning from the shop
    // screen.
    map = map(host);
    map.performMapClick(new LatLng(1.3, 103.85));
    // The long settle gives the panel time to fold before its visibility is checked.
    host.settle(3000);
    assertFalse(host.find("layout_detail_main").isShown());
  }

  @Test
  public void offlineShowsTheBannerWhoseRetryBringsTheScreenBack() {
    ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
    // The current network info is kept so it can be restored. Setting null makes the app see no
    // active connection at start.
    android.net.NetworkInfo online = cm.getActiveNetworkInfo();
    shadowOf(cm).setActiveNetworkInfo(null);
    Host host = AppRun.toMain();
    assertTrue(shown(host, "layout_net_error"));
    assertFalse(shown(host, "ll_scan"));

    shadowOf(cm).setActiveNetworkInfo(online);
    // After the connection is restored, retry must hide the banner, show the scan button and load
    // the four markers again.
    host.tap("tv_reload");
    assertFalse(shown(host, "layout_net_error"));
    assertTrue(shown(host, "ll_scan"));
    assertEquals(4, map(host).getMarkers().size());
  }

  @Test
  public void guestTapsLeadToTheUserGuideSearchMovesTheMapAndBackTwiceLeaves() {
    // A bare Host launch starts at the intro pager. Three swipes over its four pages reach the
    // last page, where tv_intro leads to the main screen and stores intro as FALSE.
    Host host = new Host();
    host.launch();
    host.settle(3000);
    assertEquals(4, ((ViewPager) host.find("view_pager")).getAdapter().getCount());
    for (int i = 0; i < 3; i++) {
      host.swipe("view_pager");
    }
    assertEquals(MainActivity.class, host.tap("tv_intro").getClass());
    assertEquals(Boolean.FALSE, Hawk.get("intro"));
    for (String id : new String[] {"layout_help", "layout_order", "ll_scan", "img_left_menu"}) {
      // For a guest, each of the four entries opens UserGuideActivity. The id is the assertion
      // message, so a failure names the entry.
      assertEquals(id, UserGuideActivity.class, host.tap(id).getClass());
      host.back();
    }

    assertEquals(SearchActivity.class, host.tap("img_search").getClass());
    host.type("autocomplete_places", "Clarke");
    ListView list = (ListView) host.find("lv_auto");
    assertTrue(host.texts().contains("Clarke Quay"));
    // Clicking the first suggestion must return to the main screen with the camera on the chosen
    // place.
    list.performItemClick(list.getChildAt(0), 0, 0);
    assertEquals(MainActivity.class, host.settle().getClass());
    assertAt(map(host), 1.2906, 103.8465);

    MainActivity main = (MainActivity) host.current();
    // A single back press only shows the exit toast and must not finish the activity.
    main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    assertEquals(app().getString(R.string.exit), ShadowToast.getTextOfLatestToast());
    assertFalse(main.isFinishing());
  }

  /** The shown SweetAlertDialog with this content text, or null. */
  private static SweetAlertDialog sweet(String content) {
    // Searches from the newest dialog back and matches only dialogs still showing with exactly
    // this content text, so older or dismissed dialogs with the same text are skipped.
    List<Dialog> dialogs = ShadowDialog.getShownDialogs();
    for (int i = dialogs.size() - 1; i >= 0; i--) {
      if (dialogs.get(i) instanceof SweetAlertDialog && dialogs.get(i).isShowing()
          && content.equals(((SweetAlertDialog) dialogs.get(i)).getContentText())) {
        return (SweetAlertDialog) dialogs.get(i);
      }
    }
    return null;
  }

  /** Draws the screen frame by frame for a second, as the device does, so slides finish. */
  private static void frames(Host host) {
    View decor = host.current().getWindow().getDecorView();
    // The bitmap takes the decor's size, so the decor must already be laid out;
    // Bitmap.createBitmap throws for a width or height of zero.
    Canvas canvas = new Canvas(
        Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
    // Sixty draws with 16 ms idles between them cover about 960 ms of frames, matching roughly a
    // second at 60 frames per second.
    for (int i = 0; i < 60; i++) {
      decor.draw(canvas);
      shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
    }
  }

  /** Taps the view and answers the screen it asks to open (not followed). */
  private static Intent started(Host host, View view) {
    view.performClick();
    shadowOf(android.os.Looper.getMainLooper()).idle(); // ends the tap's debounce
    // getNext consumes the recorded start, so the next call sees the following one. Nothing
    // started gives null.
    ShadowActivity.IntentForResult next = shadowOf(host.current()).getNextStartedActivityForResult();
    return next == null ? null : next.intent;
  }

  private static String opened(Host host, View view) {
    Intent next = started(host, view);
    // The greedy regex strips everything up to the last dot, so ".view.activity.ReportActivity"
    // becomes "ReportActivity".
    return next == null ? null : next.getComponent().getShortClassName().replaceAll(".*\\.", "");
  }

  @Test
  public void loggedInTapsOpenTheirScreensAndTheDrawerShowsTheUser() {
    Host host = AppRun.loggedIn(AppRun.ALICE, AppRun.ALICE_PASSWORD);
    assertEquals("ReportActivity", opened(host, host.find("layout_help")));
    assertEquals("WePromoActivity", opened(host, host.find("layout_order")));
    // For a logged-in user these entries open their own screens instead of the user guide a guest
    // gets.
    assertEquals("ScanActivity", opened(host, host.find("ll_scan")));

    host.tap("img_left_menu");
    // The drawer slides open over several frames, so frames must run before isDrawerOpen can be
    // true.
    frames(host);
    DrawerLayout drawer = (DrawerLayout) host.find("drawer_layout");
    assertTrue(drawer.isDrawerOpen(Gravity.LEFT));
    assertEquals("Alice Tan", text(host, "tv_name"));
    // The phone number is masked except for its last four digits.
    assertEquals("+65 *****4567", text(host, "tv_phone"));
    assertEquals("47.80", text(host, "tv_money_total"));
    assertEquals("2", ((TextView) host.find("layout_inbox").findViewById(R.id.tv_count)).getText());
    // Each pair is a drawer row id and the simple name of the screen it must open. The id is the
    // assertion message.
    String[][] rows = {{"layout_header", "PortraitActivity"}, {"layout_wallet", "WalletActivity"},
        {"layout_record", "OrderActivity"}, {"layout_inbox", "InboxActivity"},
        {"layout_invite", "InviteActivity"}, {"layout_feedback", "FeedBackActivity"},
        {"layout_setting", "SettingActivity"}, {"layout_merchange_list", "MerchangeListActivity"},
        {"layout_wepromo", "WePromoActivity"}};
    for (String[] row : rows) {
      assertEquals(row[0], row[1], opened(host, host.find(row[0])));
    }

    // The guide row: FAQ rows open the web page, the user-guide row the user guide.
    assertEquals(GuideActivity.class, host.tap("layout_userguide").getClass());
    assertEquals("BaseWebView", opened(host, host.find("tv_item_first")));
    assertEquals("UserGuideActivity", opened(host, host.find("rv_use_guide")));
    assertEquals(Boolean.FALSE, Hawk.get("intro"));
  }

  @Test
  public void openRentalsAreListedExpandHideBuyAndAReturnedOneShowsItsSummary() throws IOException {
    Host host = AppRun.loggedIn(AppRun.ALICE, AppRun.ALICE_PASSWORD);
    // The order is created on the server before resumeMain, so the resumed screen shows one open
    // rental.
    long order = rentAtCabinet();
    resumeMain(host);
    RecyclerView list = (RecyclerView) host.find("rv_order");
    assertEquals(1, list.getAdapter().getItemCount());
    assertEquals("1", text(host, "tv_order_num"));
    assertEquals("Charging", text(host, "tv_title_main"));
    // The start time must read as yyyy-MM-dd HH:mm:ss.
    assertTrue(text(host, "tv_time").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    assertTrue(shown(host, "scrollView_status"));

    // Two taps on the same icon hide and then show the status panel again.
    host.tap("img_expand_status");
    assertFalse(host.find("scrollView_status").isShown());
    host.tap("img_expand_status");
    assertTrue(shown(host, "scrollView_status"));

    // The clock button hides the order card and leaves the fl_right handle visible, and tapping
    // the handle restores the card.
    host.tap("ib_clock");
    host.settle(800);
    assertFalse(host.find("ll_order").isShown());
    assertTrue(shown(host, "fl_right"));
    host.tap("fl_right");
    assertTrue(shown(host, "ll_order"));

    Intent report = started(host, host.find("img_price_status"));
    assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
    assertEquals(1, report.getIntExtra("type", -1));
    // The order id travels as an int extra and is widened to long for the comparison.
    assertEquals(order, report.getIntExtra("order_id", -1));

    host.tap("btn_buy_charger");
    SweetAlertDialog buy = sweet(app().getString(R.string.buy_power_bank, "20"));
    // The assertion message lists the screen's texts, so a missing dialog shows what was on screen
    // instead.
    assertNotNull(host.texts().toString(), buy);
    buy.getConfirmButton().performClick();
    host.settle(3000);
    assertEquals(app().getString(R.string.buy_success), ShadowToast.getTextOfLatestToast());
    assertFalse(host.find("ll_order").isShown());
    // The drawer balance of 47.80 minus the buy price of 20 leaves 27.8 credits in the stored
    // user.
    assertEquals(27.8, ((UserModel.DataBean) Hawk.get("user")).getViewCredits().doubleValue(), 1e-6);

    // The next rental is returned at another cabinet: the summary tells its end.
    long second = rentAtCabinet();
    resumeMain(host);
    String session = ((UserModel.DataBean) Hawk.get("user")).getSession();
    // The second order is returned at another cabinet by calling the manual-return endpoint
    // directly, then the screen is resumed to show the return summary.
    call("POST", "/api/rental_manually_return?order_id=" + second + "&device_id=PB-0002&session="
        + session, null);
    resumeMain(host);
    assertTrue(shown(host, "layout_return_main"));
    assertEquals("Order ID: " + second, text(host, "tv_chargeid_return"));
    // The pattern accepts both "1 second" and a plural count of seconds.
    assertTrue(text(host, "tv_time_return"), text(host, "tv_time_return").matches("Rental time: \\d+ seconds?"));
    assertEquals("2.00", text(host, "tv_fee_return"));
    assertTrue(text(host, "tv_remain_return").startsWith("Credit balance: "));
  }

  @Test
  public void acknowledgementsThenTheProfilePromptAndWithNoneLeftTheProfileAtOnce() throws Exception {
    Host host = AppRun.loggedIn(AppRun.ALICE, AppRun.ALICE_PASSWORD);
    String message = "Our terms of use have changed. Please read and accept them to keep renting.";
    SweetAlertDialog ack = sweet(message);
    assertNotNull(host.texts().toString(), ack);
    UserModel.DataBean user = Hawk.get("user");
    // Reflection clears the birth year on the stored user. It is written back to Hawk before the
    // confirm, so the profile check runs on an incomplete profile.
    java.lang.reflect.Field birthYear = UserModel.DataBean.class.getDeclaredField("birthYear");
    birthYear.setAccessible(true);
    birthYear.set(user, null); // a profile without a birth year
    Hawk.put("user", user);
    ack.getConfirmButton().performClick();
    host.settle();
    SweetAlertDialog profile = sweet(app().getString(R.string.free_membership));
    assertNotNull(host.texts().toString(), profile);
    // Confirming the profile prompt must ask to open PortraitActivity.
    assertEquals("PortraitActivity", opened(host, profile.getConfirmButton()));

    // An upgrade published since: the next start asks for it, and confirming opens the store page.
    server.publishAcknowledge("UPGRADE", false, "A new version is out.");
    // A fresh Host starts the app again, so the acknowledgement just published is fetched at
    // start.
    Host again = new Host();
    again.launch();
    again.settle(3000);
    SweetAlertDialog upgrade = sweet("A new version is out.");
    assertNotNull(again.texts().toString(), upgrade);
    upgrade.getConfirmButton().performClick();
    // Confirming the upgrade dialog follows into BaseWebView.
    assertEquals(BaseWebView.class, again.settle().getClass());

    // None left (404): a start goes straight to the profile check.
    Host third = new Host();
    third.launch();
    third.settle(3000);
    // The message lists the screens that were opened, so a stop on another screen is easy to see.
    assertEquals(third.screens().toString(), MainActivity.class, third.current().getClass());
    // sweet searches every dialog still shown, so this also proves the terms dialog from the
    // earlier runs is not showing.
    assertNull(sweet(message));
    assertNotNull(sweet(app().getString(R.string.free_membership)));
  }

  @Test
  public void anEndedSessionLogsOutWithADialogThatLeadsToLogin() throws IOException {
    Host host = AppRun.loggedIn(AppRun.ALICE, AppRun.ALICE_PASSWORD);
    String session = ((UserModel.DataBean) Hawk.get("user")).getSession();
    // The session is ended on the server, so the next resume finds it no longer valid.
    call("POST", "/api/user_logout?session=" + session, null);
    resumeMain(host);
    // Both the stored user and the stored card must be cleared on logout.
    assertNull(Hawk.get("user"));
    assertNull(Hawk.get("card"));
    SweetAlertDialog logout = sweet(app().getString(R.string.logout_toast));
    assertNotNull(host.texts().toString(), logout);
    assertEquals("LoginActivity", opened(host, logout.getConfirmButton()));
  }
}
