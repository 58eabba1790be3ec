/*
 * Drives the app's shop screens end to end under Robolectric against a backend server that setUp
 * starts fresh for each test and tearDown stops. Each test reaches the shop list through toShops
 * or the drawer. It then acts through Host taps, typing and settle calls, and checks the texts,
 * list rows and started intents that result. The row, tapInRow, rowText and titles helpers all
 * read the RecyclerView named rv_content, so they only see rows the list has bound. addShops
 * writes extra shops into the server's in-memory partner list by reflection and must run before
 * the list first loads.
 */
package com.obrolin.charger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.obrolin.charger.view.activity.ChargeDetailActivity;
import com.obrolin.charger.view.activity.MainActivity;
import com.obrolin.charger.view.activity.MerchangeListActivity;
import com.obrolin.charger.view.activity.SearchMerchangeActivity;
import com.obrolin.charger.view.activity.ShopDiscountActivity;
import com.obrolin.charger.view.activity.UserGuideActivity;
import com.youth.banner.Banner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;
import stubs.host.Host;

/** Shops from the main screen: the nearby list, likes, search and filters, shop and discount pages. */
@RunWith(RobolectricTestRunner.class)
public class ShopsTest {
  /**
   * Package the navigation intents must be addressed to; installMaps registers it with
   * Robolectric's package manager so the app sees it as installed.
   */
  private static final String MAPS = "com.google.android.apps.maps";
  /**
   * A new server for every test, so likes and added shops never carry over between tests; addShops
   * edits this instance.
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

  @Test
  public void nearbyListShowsRowsThatExpandNavigateAndOpenTheDiscount() {
    Host host = toShops(AppRun.toMain());
    assertEquals(List.of("Kopi Corner", "Marina Noodle House", "Bras Basah Books", "Orchard Gadget Hub"),
        titles(host));
    assertTrue(host.texts().containsAll(List.of("Shops", "1", "20% off all drinks", "2")));
    // The address sits in the collapsed part of a row, so it is absent until iv_hide expands the
    // row.
    assertFalse(host.texts().contains("10 Coleman Street, Singapore 179809"));

    // iv_hide toggles the row's detail: the first tap shows address, distance, hours and phone,
    // and the second tap hides them again.
    tapInRow(host, 0, R.id.iv_hide);
    assertTrue(host.texts().containsAll(List.of("10 Coleman Street, Singapore 179809", "0.24km",
        "07:00 - 21:00", "+6561234501")));
    // Registered before the tap, because the checks below expect the navigation intent to be
    // addressed to this package and to carry the shop's coordinates.
    installMaps();
    tapInRow(host, 0, R.id.iv_navigation);
    Intent map = lastStarted(host);
    assertEquals("google.navigation:q=1.2918,103.8505", map.getDataString());
    assertEquals(MAPS, map.getPackage());
    tapInRow(host, 0, R.id.iv_hide);
    assertFalse(host.texts().contains("10 Coleman Street, Singapore 179809"));

    // tapInRow returns what settle leaves on top, so comparing its class tells which screen the
    // discount row opened.
    assertEquals(ShopDiscountActivity.class, tapInRow(host, 0, R.id.rl_discount).getClass());
    assertEquals(MerchangeListActivity.class, host.back().getClass());
    // A row without a discount opens nothing.
    tapInRow(host, 1, R.id.rl_discount);
    assertEquals(MerchangeListActivity.class, host.current().getClass());
  }

  @Test
  public void likesMoveByOneFromTheListAndFromTheShopPageWhoseResultUpdatesTheRow() {
    Host host = toShops(AppRun.loggedIn(AppRun.ALICE, AppRun.ALICE_PASSWORD));
    // Logged in, a like tap changes the count at once: row 0 goes from 1 to 2, and tv_heart on row
    // 1 toggles the same way.
    tapInRow(host, 0, R.id.iv_like);
    assertEquals("2", rowText(host, 0, R.id.tv_heart));
    tapInRow(host, 1, R.id.tv_heart); // Alice already likes the noodle house: unlike
    assertEquals("1", rowText(host, 1, R.id.tv_heart));

    // iv_top opens row 0's shop page, which shows the 2 left by the like above.
    assertEquals(ChargeDetailActivity.class, tapInRow(host, 0, R.id.iv_top).getClass());
    assertEquals("2", text(host, "tv_heart"));
    // On the page both iv_like and tv_heart toggle the like: unlike 2 to 1, like 1 to 2, then
    // unlike 2 to 1 again.
    host.tap("iv_like");
    assertEquals("1", text(host, "tv_heart"));
    host.tap("iv_like");
    host.tap("tv_heart");
    assertEquals("1", text(host, "tv_heart"));
    // The net change (-1) comes back to the row it was opened from.
    assertEquals(MerchangeListActivity.class, host.tap("img_back_cdetail").getClass());
    assertEquals("1", rowText(host, 0, R.id.tv_heart));
    assertEquals("1", rowText(host, 1, R.id.tv_heart));

    // The server kept them: a fresh list shows the same counts.
    ((MerchangeListActivity) host.current()).onRefresh();
    // settle lets the reload finish before rows are read.
    host.settle();
    assertEquals("1", rowText(host, 0, R.id.tv_heart));
    assertEquals("1", rowText(host, 1, R.id.tv_heart));
  }

  @Test
  public void aGuestsLikeOpensTheUserGuideFromTheListAndTheShopPage() {
    Host host = toShops(AppRun.toMain());
    // For a guest, a like tap opens the user guide instead of counting, and after back the count
    // is still 1, both on the list and on the shop page.
    assertEquals(UserGuideActivity.class, tapInRow(host, 0, R.id.iv_like).getClass());
    host.back();
    assertEquals("1", rowText(host, 0, R.id.tv_heart));
    tapInRow(host, 0, R.id.iv_top);
    assertEquals(UserGuideActivity.class, host.tap("tv_heart").getClass());
    host.back();
    assertEquals("1", text(host, "tv_heart"));
  }

  @Test
  public void searchFindsShopsByTextAndItsTagsAndPromotionFilterTheList() throws Exception {
    // The 100 added shops have no discount and are in place before the list first loads.
    addShops(100);
    Host host = toShops(AppRun.toMain());
    assertEquals(SearchMerchangeActivity.class, host.tap("img_right_menu").getClass());
    assertTrue(host.texts().containsAll(List.of("Cafe", "Restaurant", "Retail", "Promotions only", "Done")));

    // With text typed, tv_reset reads Reset and the results replace the tags.
    host.type("et_search", "noodle");
    host.settle();
    assertTrue(host.texts().containsAll(List.of("Marina Noodle House", "Reset")));
    assertFalse(host.texts().contains("Kopi Corner"));
    assertEquals(ChargeDetailActivity.class, tapInRow(host, 0, R.id.tv_title).getClass());
    // A result opens the same shop page as the list does, showing that shop's distance.
    assertTrue(host.texts().containsAll(List.of("Marina Noodle House", "0.50km")));
    assertEquals(SearchMerchangeActivity.class, host.back().getClass());

    // With the text cleared, tv_reset reads Done again and applies the chosen tags and filter.
    host.tap("tv_reset"); // clears the text, back to the tags
    assertEquals("Done", text(host, "tv_reset"));
    // Retail together with promotions only leaves one seeded shop, and Done returns to the list
    // with just that one.
    tag(host, "Retail").performClick();
    assertTrue(tag(host, "Retail").isSelected());
    host.tap("cb_promotion");
    assertEquals(MerchangeListActivity.class, host.tap("tv_reset").getClass());
    assertEquals(List.of("Bras Basah Books"), titles(host));

    // 100 matches: a page of 99, then the last one is added at the end of the list.
    host.tap("img_right_menu");
    host.type("et_search", "stall");
    host.settle();
    RecyclerView results = (RecyclerView) host.find("rv_content");
    assertEquals(99, results.getAdapter().getItemCount());
    // Rows are only readable while bound, so the list is scrolled to the end before row 99 is read
    // and back to the top before row 0.
    scrollToEnd(host, results);
    assertEquals(100, results.getAdapter().getItemCount());
    scrollToEnd(host, results);
    assertEquals("Stall 100", rowText(host, 99, R.id.tv_title));
    results.scrollToPosition(0);
    host.settle();
    assertEquals("Stall 1", rowText(host, 0, R.id.tv_title));
  }

  @Test
  public void selectedCategoriesCombineAnEmptyResultShowsTheEmptyViewAndRefreshDropsThem() {
    Host host = toShops(AppRun.toMain());
    host.tap("img_right_menu");
    tag(host, "Cafe").performClick();
    tag(host, "Retail").performClick();
    tag(host, "Restaurant").performClick();
    tag(host, "Restaurant").performClick(); // tapped twice: not selected
    host.tap("tv_reset");
    // Selected categories combine as either-or: the cafe and retail shops show, and the
    // restaurant, deselected by its second tap, is left out.
    assertEquals(List.of("Kopi Corner", "Bras Basah Books", "Orchard Gadget Hub"), titles(host));

    host.tap("img_right_menu");
    tag(host, "Restaurant").performClick();
    // This first tap on cb_promotion turns the filter on; the only restaurant has no discount, so
    // nothing matches.
    host.tap("cb_promotion");
    host.tap("tv_reset");
    // An empty result shows no rows at all and the "No data" empty view.
    assertEquals(List.of(), titles(host));
    assertTrue(host.texts().contains("No data"));

    // Pull to refresh drops the categories and keeps the promotion filter.
    ((MerchangeListActivity) host.current()).onRefresh();
    host.settle();
    assertEquals(List.of("Kopi Corner", "Bras Basah Books"), titles(host));
  }

  @Test
  public void theListLoadsTenAPageMoreAtTheEndAndStartsOverOnRefresh() throws Exception {
    // The 12 added shops make 16 in all: the first page holds 10, and scrolling to the end loads
    // the other 6.
    addShops(12);
    Host host = toShops(AppRun.toMain());
    RecyclerView list = (RecyclerView) host.find("rv_content");
    assertEquals(10, list.getAdapter().getItemCount());
    scrollToEnd(host, list);
    List<String> all = titles(host);
    assertEquals(16, all.size());
    // The added stalls follow the four seeded shops, from Stall 1 at index 4 to Stall 12 at index
    // 15.
    assertEquals(List.of("Orchard Gadget Hub", "Stall 1"), all.subList(3, 5));
    assertEquals("Stall 12", all.get(15));
    scrollToEnd(host, list); // the short page ended paging
    assertEquals(16, list.getAdapter().getItemCount());

    ((MerchangeListActivity) host.current()).onRefresh();
    host.settle();
    assertEquals(10, list.getAdapter().getItemCount());
    scrollToEnd(host, list);
    assertEquals(16, list.getAdapter().getItemCount());
  }

  @Test
  public void theDrawersShopRowListsShopsWithPromotions() {
    Host host = AppRun.loggedIn(AppRun.ALICE, AppRun.ALICE_PASSWORD);
    host.tap("img_left_menu");
    assertEquals(MerchangeListActivity.class, host.tap("layout_merchange_list").getClass());
    // Only the two seeded shops that have a discount are listed from the drawer.
    assertEquals(List.of("Kopi Corner", "Bras Basah Books"), titles(host));
  }

  @Test
  public void shopPageShowsTheShopDialsMapsAndOpensTheDiscountPage() {
    Host host = toShops(AppRun.toMain());
    tapInRow(host, 0, R.id.iv_top);
    assertTrue(host.texts().containsAll(List.of("Kopi Corner", "6 power banks to rent",
        "2 empty slots to return", "1", "Local coffee and toast, with a power bank station by the door.",
        "10 Coleman Street, Singapore 179809", "0.24km", "+65 61234501",
        "Opening hours: 07:00 - 21:00", "Discount")));
    ViewPager banner = (ViewPager) ((Banner) host.find("banner")).getChildAt(0);
    assertEquals(4, banner.getAdapter().getCount()); // two images and the two looping copies

    // ll_describe toggles the description between unlimited lines (Integer.MAX_VALUE) and 3.
    TextView describe = (TextView) host.find("tv_describe");
    host.tap("ll_describe");
    assertEquals(Integer.MAX_VALUE, describe.getMaxLines());
    host.tap("ll_describe");
    assertEquals(3, describe.getMaxLines());

    host.tap("ll_tele_phone");
    Intent dial = lastStarted(host);
    assertEquals(Intent.ACTION_DIAL, dial.getAction());
    // The dial intent carries the number without the space shown on the page.
    assertEquals("tel:+6561234501", dial.getDataString());
    installMaps();
    host.tap("iv_to_googlemap");
    assertEquals("google.navigation:q=1.2918,103.8505", lastStarted(host).getDataString());

    // layout_discount opens the discount page, and settle lets it load its content.
    ShopDiscountActivity discount = (ShopDiscountActivity) host.tap("layout_discount");
    host.settle();
    // The 64x64 header image makes the app bar as high as the screen is wide.
    AppBarLayout appBar = (AppBarLayout) host.find("appbar_layout");
    assertEquals(discount.getResources().getDisplayMetrics().widthPixels, appBar.getLayoutParams().height);
    // The title shows once the header is scrolled away.
    appBar.setExpanded(false, false);
    host.settle();
    assertEquals("20% off all drinks",
        ((CollapsingToolbarLayout) host.find("collapsing_toolbar_layout")).getTitle().toString());
    WebView web = (WebView) host.find("discount_content");
    assertEquals(View.VISIBLE, web.getVisibility());
    // The WebView loads the shop's offer page from the static path of this test's server, on
    // whatever port it took.
    assertEquals("http://127.0.0.1:" + server.port() + "/static/kopi-corner-offer.html",
        shadowOf(web).getLastLoadedUrl());
    // Two backs retrace the shop page, then the list.
    assertEquals(ChargeDetailActivity.class, host.back().getClass());
    assertEquals(MerchangeListActivity.class, host.back().getClass());
  }

  @Test
  public void aCubeStationsPanelOpensItsShopPageWithoutChargerCounts() {
    // This test starts from the main screen's map, not from the list.
    Host host = AppRun.toMain();
    SupportMapFragment fragment = (SupportMapFragment) ((MainActivity) host.current())
        .getSupportFragmentManager().findFragmentById(R.id.container);
    // getMapAsync hands the map to a callback; the AtomicReference keeps it, and settle(100) gives
    // the callback time to run before map.get() is read.
    AtomicReference<GoogleMap> map = new AtomicReference<>();
    fragment.getMapAsync(map::set);
    host.settle(100);
    // Clicks each marker with that shop's title, which opens its panel on the main screen.
    for (Marker marker : map.get().getMarkers()) {
      if ("Bras Basah Books".equals(marker.getTitle())) {
        map.get().performMarkerClick(marker);
      }
    }
    host.settle();
    assertEquals(ChargeDetailActivity.class, host.tap("layout_detail_main").getClass());
    assertTrue(host.texts().containsAll(List.of("Bras Basah Books", "Discount", "+65 61234503")));
    // A shop page opened from the map panel keeps ll_available hidden, so no charger counts show.
    assertFalse(host.find("ll_available").isShown());
    assertEquals(MainActivity.class, host.back().getClass());
  }

  // ---- helpers ----------------------------------------------------------------------------------

  private static Host toShops(Host host) {
    // Needs the main screen on top; layout_shop opens the list, and settle lets its first page
    // load before rows are read.
    assertEquals(MainActivity.class, host.current().getClass());
    assertEquals(MerchangeListActivity.class, host.tap("layout_shop").getClass());
    host.settle();
    return host;
  }

  /**
   * findViewHolderForAdapterPosition only finds rows that are laid out, so callers must scroll a
   * far position into view before reading it.
   */
  private static View row(Host host, int position) {
    RecyclerView list = (RecyclerView) host.find("rv_content");
    return list.findViewHolderForAdapterPosition(position).itemView;
  }

  /**
   * Clicks a view inside a row and returns what host.settle() returns, which the tests compare
   * with activity classes to learn which screen is on top.
   */
  private static Object tapInRow(Host host, int position, int id) {
    row(host, position).findViewById(id).performClick();
    return host.settle();
  }

  private static String rowText(Host host, int position, int id) {
    return ((TextView) row(host, position).findViewById(id)).getText().toString();
  }

  private static String text(Host host, String id) {
    return ((TextView) host.find(id)).getText().toString();
  }

  /** The shop titles the list holds (bound or not). */
  private static List<String> titles(Host host) {
    RecyclerView list = (RecyclerView) host.find("rv_content");
    List<String> out = new ArrayList<>();
    for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
      list.scrollToPosition(i);
      host.settle(100);
      RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
      TextView title = holder.itemView.findViewById(R.id.tv_title);
      if (title != null) {
        out.add(title.getText().toString());
      }
    }
    list.scrollToPosition(0);
    host.settle(100);
    return out;
  }

  /**
   * Tags are the children of flowlayout, matched by exact text; contentEquals compares the name
   * with the TextView's CharSequence, and an unknown name fails with AssertionError.
   */
  private static View tag(Host host, String name) {
    ViewGroup tags = (ViewGroup) host.find("flowlayout");
    for (int i = 0; i < tags.getChildCount(); i++) {
      if (name.contentEquals(((TextView) tags.getChildAt(i)).getText())) {
        return tags.getChildAt(i);
      }
    }
    throw new AssertionError("no tag " + name);
  }

  /**
   * On a paged list, reaching the last position is what triggers the next page, and settle waits
   * for it to arrive.
   */
  private static void scrollToEnd(Host host, RecyclerView list) {
    list.scrollToPosition(list.getAdapter().getItemCount() - 1);
    host.settle();
  }

  /** The activity intent the app started last (a screen or an outside app). */
  private static Intent lastStarted(Host host) {
    // Robolectric's getNextStartedActivity consumes the intent it returns, so each check sees an
    // intent started since the previous one.
    return shadowOf(host.current()).getNextStartedActivity();
  }

  /**
   * The package stays registered for the rest of the test, so one call before the first navigation
   * tap is enough.
   */
  private static void installMaps() {
    PackageInfo maps = new PackageInfo();
    maps.packageName = MAPS;
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(maps);
  }

  /** Adds shops "Stall 1".."Stall n" to the backend, each farther north than the seeded ones. */
  @SuppressWarnings("unchecked")
  private void addShops(int n) throws Exception {
    // Reflection reaches the server's private store and its partners list, so the shops are added
    // to the very list the server answers from.
    Field storeField = BackendServer.class.getDeclaredField("store");
    storeField.setAccessible(true);
    Object store = storeField.get(server);
    Field partnersField = store.getClass().getDeclaredField("partners");
    partnersField.setAccessible(true);
    List<ObjectNode> partners = (List<ObjectNode>) partnersField.get(store);
    // The appends happen while holding the store object's lock.
    synchronized (store) {
      for (int i = 1; i <= n; i++) {
        // Each stall is a deep copy of the fourth seeded shop (index 3), so editing it leaves that
        // entry alone. Its id is 100 + i and its latitude 1.31 + i / 1000.0, so Stall 1 gets id
        // 101 at 1.311 and Stall 12 gets id 112 at 1.322.
        ObjectNode shop = partners.get(3).deepCopy();
        shop.put("id", 100 + i).put("title", "Stall " + i).put("lat", 1.31 + i / 1000.0);
        // A null discount keeps every stall out of the promotion filter.
        shop.putNull("discount");
        partners.add(shop);
      }
    }
  }
}
