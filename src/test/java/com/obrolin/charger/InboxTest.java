/*
 * Robolectric tests for the in-app notification inbox. Each runs against its own BackendServer and
 * collects RxJava errors instead of letting them escape. A second test account logs in through
 * AppRun, and started services are run or held back to control when content files download. Each
 * test then compares three views of the same notifications: rows in the local in_app_notification
 * table read through DbService, the list the server returns over HTTP, and what the main badge,
 * the list and the details screen show. Helpers reduce each source to short strings such as "2 0
 * local", so whole lists compare in one assertion.
 */
package com.obrolin.charger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.assistne.icondottextview.IconDotTextView;
import com.evtavia.sweetalert.SweetAlertDialog;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.obrolin.charger.data.entities.UserModel;
import com.obrolin.charger.db.DbService;
import com.obrolin.charger.presenter.InboxPresenter;
import com.obrolin.charger.utils.SPUtils;
import com.obrolin.charger.view.activity.InboxActivity;
import com.obrolin.charger.view.activity.InboxDetailsActivity;
import com.obrolin.charger.view.activity.MainActivity;
import com.orhanobut.hawk.Hawk;

import io.reactivex.plugins.RxJavaPlugins;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendServer;
import stubs.host.Host;

/** The inbox from the app's start: sync, list, details, read, delete one, delete all. */
@RunWith(RobolectricTestRunner.class)
public class InboxTest {
  private static final String BEN = "91234567";
  private static final String BEN_PASSWORD = "ben12345";
  private BackendServer server;
  /**
   * Filled by the RxJava error handler installed in setUp; the details-delete test asserts that it
   * is still empty.
   */
  private final List<Throwable> crashes = new ArrayList<>();

  @Before
  public void setUp() {
    server = Host.startBackend();
    // Errors the app's Rx callbacks throw would crash the app on a device.
    RxJavaPlugins.setErrorHandler(crashes::add);
  }

  @After
  public void tearDown() {
    // Resetting removes the handler, so later tests do not add to this instance's list.
    RxJavaPlugins.reset();
    server.stop();
  }

  /** Ben logged in on the main screen, after the started services (content downloads) ran. */
  private static Host benOnMain(boolean runServices) {
    Host host = AppRun.loggedIn(BEN, BEN_PASSWORD);
    // Passing false leaves content downloads pending, so a test can watch the screen before and
    // after they run.
    if (runServices) {
      host.runServices();
    }
    return host;
  }

  /** The stored rows as "id readed local_url", by id ("local" when the file exists). */
  private static List<String> rows() {
    // Rows come out ordered by id. "local" is written only when the path is non-null and the file
    // exists, so unread id 2 with its file downloaded reads "2 0 local".
    return new DbService().getRealm().read(db -> {
      List<String> out = new ArrayList<>();
      Cursor c = db.rawQuery("select id, readed, local_url from in_app_notification order by id", new String[0]);
      while (c.moveToNext()) {
        String local = c.getString(2);
        out.add(c.getLong(0) + " " + c.getInt(1) + " " + (local != null && new File(local).exists() ? "local" : "-"));
      }
      // The cursor is closed before the list is returned from the read block.
      c.close();
      return out;
    });
  }

  /** The user's notifications as the server now holds them, as "id readed". */
  private List<String> onServer() throws Exception {
    // Needs the stored user's session. A failing status makes getInputStream throw, which fails
    // the test.
    UserModel.DataBean user = Hawk.get("user");
    HttpURLConnection c = (HttpURLConnection)
        new URL("http://127.0.0.1:" + server.port() + "/v1/user/in-app-notification").openConnection();
    c.setRequestProperty("Authorization", "VELRAVIK " + user.getSession());
    List<String> out = new ArrayList<>();
    try (InputStream in = c.getInputStream()) {
      for (JsonNode n : new ObjectMapper().readTree(in)) {
        out.add(n.get("id").asLong() + " " + (n.get("readed").asBoolean() ? 1 : 0));
      }
    }
    // A null comparator sorts by natural string order, so "10 0" would come before "2 0". That
    // order is correct only while the ids stay single-digit, as they are here.
    out.sort(null);
    return out;
  }

  private static String inboxCount(Host host) {
    TextView count = host.current().findViewById(R.id.layout_inbox).findViewById(R.id.tv_count);
    // An invisible badge yields "" rather than its text, so "" means no badge is shown, not a
    // count of zero.
    return count.getVisibility() == View.VISIBLE ? count.getText().toString() : "";
  }

  private static View row(Host host, int position) {
    // getChildAt indexes the children currently laid out, which match adapter positions only while
    // the list is unscrolled.
    return ((RecyclerView) host.find("rv_content")).getChildAt(position);
  }

  private static Activity open(Host host, int position) {
    row(host, position).performClick();
    return host.settle();
  }

  private static String font(TextView text) {
    // The family name recorded by the shadow is the font asset path the view was given.
    return shadowOf(text.getTypeface()).getFontDescription().getFamilyName();
  }

  private static String loadedUrl(Host host) {
    return shadowOf((WebView) host.find("webview")).getLastLoadedUrl();
  }

  @Test
  public void syncOnResumeStoresTheRowsDownloadsTheirContentAndCountsTheUnread() {
    Host host = benOnMain(true);

    assertEquals(Arrays.asList("1 0 local", "2 0 local", "3 0 local"), rows());
    // The largest updated_at among the stored rows is the time the sync must have kept.
    long newest = new DbService().getRealm().read(db -> {
      Cursor c = db.rawQuery("select max(updated_at) from in_app_notification", new String[0]);
      c.moveToFirst();
      long t = c.getLong(0);
      c.close();
      return t;
    });
    int benId = ((UserModel.DataBean) Hawk.get("user")).getId();
    // The kept time is stored per user, under LAST_TIME plus "_" plus the user id.
    assertEquals(newest, SPUtils.get(host.current(), InboxPresenter.LAST_TIME + "_" + benId, 0L));
    // Two unread rows that have not expired.
    assertEquals("2", inboxCount(host));

    // The next resume asks only for rows after the kept time, so the stored rows (and their local
    // content) are not replaced.
    host.tap("layout_inbox");
    assertEquals(MainActivity.class, host.back().getClass());
    // Running services after this resume must leave the same three rows, each still marked local.
    host.runServices();
    assertEquals(Arrays.asList("1 0 local", "2 0 local", "3 0 local"), rows());
  }

  @Test
  public void listShowsTheUnexpiredRowsNewestFirstAndMarksTheUnreadOnes() {
    Host host = benOnMain(true);
    assertEquals(InboxActivity.class, host.tap("layout_inbox").getClass());
    assertEquals(Arrays.asList("Inbox", "Kopi Corner: 20% off", "20% off all drinks at Kopi Corner this week.",
        "Welcome to Charger", "Rent a power bank at any station near you."), host.texts());

    // Opening and closing the first row marks it read: it then has no dot and uses the book font,
    // while the unread row below keeps the heavy font.
    open(host, 0);
    host.back();
    IconDotTextView readIcon = row(host, 0).findViewById(R.id.icon);
    IconDotTextView unreadIcon = row(host, 1).findViewById(R.id.icon);
    assertFalse(readIcon.isDotVisible());
    assertTrue(unreadIcon.isDotVisible());
    TextView readTitle = row(host, 0).findViewById(R.id.tv_title);
    TextView unreadTitle = row(host, 1).findViewById(R.id.tv_title);
    assertEquals("fonts/avenir_book.ttf", font(readTitle));
    assertEquals("fonts/Avenir-Heavy.ttf", font(unreadTitle));
    assertEquals("fonts/Avenir-Heavy.ttf", font(row(host, 1).findViewById(R.id.tv_content)));

    host.back();
    // The badge drops from 2 to 1 after one row is read.
    assertEquals("1", inboxCount(host));
  }

  @Test
  public void detailsShowTheDownloadedContentAndTheLinkAndMarkTheRowRead() throws Exception {
    Host host = benOnMain(true);
    host.tap("layout_inbox");
    // Position 1 is the older row with id 1, whose downloaded file is inbox_1.html.
    assertEquals(InboxDetailsActivity.class, open(host, 1).getClass());

    assertEquals("Welcome", ((CollapsingToolbarLayout) host.find("toolbar_layout")).getTitle().toString());
    assertTrue(loadedUrl(host), loadedUrl(host).matches("file://.*/inbox/inbox_1\\.html"));
    TextView link = (TextView) host.find("btn_line");
    assertEquals(View.VISIBLE, link.getVisibility());
    assertEquals("Find a station", link.getText().toString());
    // Opening the details marks the row read both locally and on the server.
    assertEquals(Arrays.asList("1 1 local", "2 0 local", "3 0 local"), rows());
    assertEquals(Arrays.asList("1 1", "2 0", "3 0"), onServer());

    link.performClick();
    Intent view = shadowOf(host.current()).peekNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, view.getAction());
    assertTrue(view.getDataString().endsWith("/static/welcome.html"));
    // Lets the click's debounce end, as it does on a device.
    host.settle(300);
  }

  @Test
  public void detailsShowTheContentUrlUntilItsDownloadLandsThenTheFileWithoutDownloadingAgain() {
    // Without running services the content is not downloaded, so the details screen first loads
    // the remote URL.
    Host host = benOnMain(false);
    host.tap("layout_inbox");
    open(host, 0);
    assertTrue(loadedUrl(host), loadedUrl(host).startsWith("http://127.0.0.1:" + server.port() + "/static/kopi-corner-offer.html"));

    host.runServices();
    host.runServices();
    // Once the services run, the details screen switches to the local file inbox_2.html.
    assertTrue(loadedUrl(host), loadedUrl(host).matches("file://.*/inbox/inbox_2\\.html"));
    // No further service start is queued, so the content is not downloaded a second time.
    assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService());
  }

  @Test
  public void deletingFromTheDetailsMenuRemovesTheRowEverywhereAndCloses() throws Exception {
    Host host = benOnMain(false);
    host.tap("layout_inbox");
    open(host, 0);

    // The menu delete returns to the list, which now shows only the remaining row.
    assertEquals(InboxActivity.class, host.tap("menu1").getClass());
    assertEquals(Arrays.asList("Inbox", "Welcome to Charger", "Rent a power bank at any station near you."),
        host.texts());
    assertEquals(Arrays.asList("1 0", "3 0"), onServer());
    // The content download finishing after the screen closed changes nothing.
    host.runServices();
    assertEquals(Arrays.asList("1 0 local", "3 0 local"), rows());
    // The late download must raise no RxJava error.
    assertEquals(Arrays.asList(), crashes);
  }

  @Test
  public void deletingAllAfterConfirmingEmptiesTheList() throws Exception {
    Host host = benOnMain(true);
    host.tap("layout_inbox");
    host.tap("img_delete");
    SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
    // Delete all first asks for confirmation and deletes nothing until it is confirmed.
    assertEquals("Delete all notifications?", dialog.getContentText());

    dialog.getConfirmButton().performClick();
    host.settle();
    assertEquals(Arrays.asList("Inbox"), host.texts());
    assertEquals(Arrays.asList(), onServer());
    host.back();
    // The badge is hidden once no notifications are left.
    assertEquals("", inboxCount(host));
  }

  @Test
  public void deletingAllWithAnExpiredSessionAsksToLogInAgainAndKeepsTheRows() {
    Host host = benOnMain(true);
    host.tap("layout_inbox");
    // The server no longer knows the stored session.
    Gson gson = new Gson();
    // Round-tripping the stored user through a Gson tree changes only the session and keeps every
    // other field.
    JsonObject user = gson.toJsonTree(Hawk.get("user")).getAsJsonObject();
    user.addProperty("session", "expired");
    Hawk.put("user", gson.fromJson(user, UserModel.DataBean.class));

    host.tap("img_delete");
    ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();
    host.settle();
    SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    assertEquals("Your session has expired. Please log in again.", dialog.getContentText());
    // Refused by the server, the delete-all leaves all three local rows and their files in place.
    assertEquals(Arrays.asList("1 0 local", "2 0 local", "3 0 local"), rows());
  }
}
