/*
 * Runs the payment-card screens under Robolectric the way a user would. Each test logs in through
 * AppRun, opens the Wallet's payment methods, and taps, types and settles through Host, with a
 * fresh backend for every test. Cards added or removed "elsewhere" go straight to the backend's
 * HTTP calls with the stored session, so the app meets changes it did not make. Results are read
 * from the list's rows and switches, from toasts and dialogs, and from the customer stored under
 * the Hawk key card. Billing.paid is static: while it is false the processor declines cards, and
 * tearDown resets it to false.
 */
package com.obrolin.charger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.evtavia.sweetalert.SweetAlertDialog;
import com.obrolin.charger.data.entities.CardModel;
import com.obrolin.charger.data.entities.UserModel;
import com.obrolin.charger.view.activity.CardDetailActivity;
import com.obrolin.charger.view.activity.CreditCardActivity;
import com.obrolin.charger.view.activity.PaymentActivity;
import com.obrolin.charger.view.activity.TopUpActivity;
import com.orhanobut.hawk.Hawk;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;
import stubs.billing.Billing;
import stubs.host.Host;

/** Payment cards — add a card, list cards, set the default, remove. */
@RunWith(RobolectricTestRunner.class)
public class CardsTest {
  /**
   * This second user has no saved card, so the adding tests start from an empty list; Alice starts
   * with card 4242.
   */
  private static final String BEN = "91234567";
  private static final String BEN_PASSWORD = "ben12345";

  private BackendServer server;

  @Before
  public void setUp() {
    server = Host.startBackend();
  }

  @After
  public void tearDown() {
    Billing.paid = false;
    server.stop();
  }

  @Test
  public void addingACardFromPaymentMethodsListsItAsTheDefault() {
    Host host = payment(BEN, BEN_PASSWORD);
    // At first the list holds only the add row, which has no card label and is skipped.
    assertEquals(List.of(), cardRows(host));

    addRow(host).performClick();
    assertEquals(CreditCardActivity.class, host.settle().getClass());
    fillCard(host, "5555555555554444", "12/30", "123");
    assertEquals("5555 5555 5555 4444", text(host, "edit_credit_number"));
    // Set only after the form is filled, so the processor accepts this card.
    Billing.paid = true;
    host.tap("tv_add_payment");

    // After the add, the app is back on payment methods, and the only card is the default both on
    // screen and as the stored default_source.
    assertEquals(PaymentActivity.class, host.settle(3000).getClass());
    assertEquals("Card added", ShadowToast.getTextOfLatestToast());
    assertEquals(List.of("Credit Card(4444)"), cardRows(host));
    assertTrue(defaultSwitch(host, "4444").isChecked());
    CardModel.ResultBean card = Hawk.get("card");
    assertEquals("Mastercard", card.getSources().getData().get(0).getBrand());
    assertEquals(card.getSources().getData().get(0).getId(), card.getDefault_source());
  }

  @Test
  public void cardEntryGroupsTheNumberFormatsTheExpiryAndRefusesBadOrDeclinedCards() {
    Host host = payment(BEN, BEN_PASSWORD);
    addRow(host).performClick();
    CreditCardActivity screen = (CreditCardActivity) host.settle();

    // Typed key by key: the number in blocks of four, the expiry as MM/YY.
    EditText number = (EditText) host.find("edit_credit_number");
    // Appending one character at a time runs the field's formatting after each key, as real typing
    // would.
    for (char c : "4242424242424242".toCharArray()) {
      number.append(String.valueOf(c));
    }
    assertEquals("4242 4242 4242 4242", number.getText().toString());
    EditText expiry = (EditText) host.find("edit_expire_date");
    // The keys 5, 3 and 0 come out as 05/30: the 5 becomes month 05 and the slash is inserted.
    for (char c : "530".toCharArray()) {
      expiry.append(String.valueOf(c));
    }
    assertEquals("05/30", expiry.getText().toString());
    host.type("edit_cvv", "123");
    View button = host.find("tv_add_payment");
    // The add button stays gray while the holder name is empty and turns green once all four
    // fields are filled.
    assertEquals(R.drawable.round_gray, shadowOf(button.getBackground()).getCreatedFromResId());
    host.type("edit_credit_holder", "Ben Tan");
    assertEquals(R.drawable.round_green, shadowOf(button.getBackground()).getCreatedFromResId());

    // Each case retypes all four fields: a number that differs from the valid one only in its last
    // digit, month 13, an old expiry, and a two-digit CVC are each refused with their own toast.
    assertRefused(host, "4242 4242 4242 4241", "05/30", "123", "Invalid card number");
    assertRefused(host, "4242 4242 4242 4242", "13/30", "123", "Invalid expiry date");
    assertRefused(host, "4242 4242 4242 4242", "01/20", "123", "Invalid expiry date");
    assertRefused(host, "4242 4242 4242 4242", "05/30", "12", "Invalid CVC");
    // A valid card the payment processor declines (billing switch unpaid).
    assertRefused(host, "4242 4242 4242 4242", "05/30", "123", "Your card was declined.");
    // No refusal leaves the entry screen or stores a customer.
    assertEquals(screen, host.current());
    assertNull(Hawk.get("card"));
  }

  @Test
  public void paymentMethodsSetsTheDefaultAndOpensACardsDetail() throws Exception {
    // The app first learns of the added card when the payment list loads.
    Host host = AppRun.loggedIn(AppRun.ALICE, AppRun.ALICE_PASSWORD);
    addCardElsewhere("tok_mastercard_5555555555554444");
    host.tap("layout_wallet");
    host.tap("layout_my_payment");
    assertEquals(List.of("Credit Card(4242)", "Credit Card(4444)"), cardRows(host));
    assertTrue(defaultSwitch(host, "4242").isChecked());
    assertFalse(defaultSwitch(host, "4444").isChecked());

    // Opened from the Wallet, payment methods stays open after a default change, and the stored
    // default_source follows the change.
    defaultSwitch(host, "4444").performClick();
    assertEquals(PaymentActivity.class, host.settle(3000).getClass());
    assertFalse(defaultSwitch(host, "4242").isChecked());
    assertTrue(defaultSwitch(host, "4444").isChecked());
    assertEquals(cardId("4444"), ((CardModel.ResultBean) Hawk.get("card")).getDefault_source());

    row(host, "4242").performClick();
    assertEquals(CardDetailActivity.class, host.settle().getClass());
    List<String> texts = host.texts();
    assertTrue(texts.toString(), texts.containsAll(
        List.of("Visa", "**** **** **** 4242", "Set as Default", "Delete")));
  }

  @Test
  public void changingTheCardFromTheTopUpPanelClosesPaymentMethodsWithTheNewDefault()
      throws Exception {
    Host host = AppRun.loggedIn(AppRun.ALICE, AppRun.ALICE_PASSWORD);
    addCardElsewhere("tok_jcb_3566002020360505");
    host.tap("layout_wallet");
    host.tap("tv_top_up");
    host.tap("tv_top_up");
    assertTrue(host.texts().toString(), host.texts().contains("Credit Card(4242)"));

    // Opened from the top-up panel, payment methods appears at once; choosing a new default closes
    // it and returns to top-up showing that card.
    host.tap("ll_add_pop_window");
    assertEquals(PaymentActivity.class, host.current().getClass());
    defaultSwitch(host, "0505").performClick();

    assertEquals(TopUpActivity.class, host.settle(3000).getClass());
    assertTrue(host.texts().toString(), host.texts().contains("Credit Card(0505)"));
  }

  @Test
  public void cardDetailSetsTheDefaultThenRemovesTheCardAfterTheWarning() throws Exception {
    Host host = AppRun.loggedIn(AppRun.ALICE, AppRun.ALICE_PASSWORD);
    addCardElsewhere("tok_amex_378282246310005");
    host.tap("layout_wallet");
    host.tap("layout_my_payment");
    row(host, "0005").performClick();
    assertEquals(CardDetailActivity.class, host.settle().getClass());
    assertTrue(host.texts().containsAll(List.of("American Express", "**** **** **** 0005")));

    // layout_left sets this card as the default; layout_right asks before deleting it.
    host.tap("layout_left");
    assertEquals("Set as default card", ShadowToast.getTextOfLatestToast());
    assertTrue(host.texts().contains("Default"));
    assertEquals(cardId("0005"), ((CardModel.ResultBean) Hawk.get("card")).getDefault_source());

    host.tap("layout_right");
    SweetAlertDialog warning = (SweetAlertDialog) ShadowDialog.getLatestDialog();
    assertEquals("Delete this card?", warning.getContentText());
    warning.getConfirmButton().performClick();

    // With the default removed, the remaining 4242 is the default again, in the list and in the
    // one source the stored customer keeps.
    assertEquals(PaymentActivity.class, host.settle(3000).getClass());
    assertEquals("Card removed", ShadowToast.getTextOfLatestToast());
    assertEquals(List.of("Credit Card(4242)"), cardRows(host));
    assertTrue(defaultSwitch(host, "4242").isChecked());
    CardModel.ResultBean card = Hawk.get("card");
    assertEquals(1, card.getSources().getData().size());
    assertEquals(cardId("4242"), card.getDefault_source());
  }

  @Test
  public void offlinePaymentMethodsShowTheStoredCards() {
    Host host = AppRun.loggedIn(AppRun.ALICE, AppRun.ALICE_PASSWORD);
    host.tap("layout_wallet");
    ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
        .getSystemService(Context.CONNECTIVITY_SERVICE);
    // With no active network and the backend stopped, the list can only come from the customer
    // stored while online.
    shadowOf(cm).setActiveNetworkInfo(null);
    server.stop();

    host.tap("layout_my_payment");
    assertEquals(PaymentActivity.class, host.current().getClass());
    assertEquals(List.of("Credit Card(4242)"), cardRows(host));
    assertTrue(defaultSwitch(host, "4242").isChecked());
  }

  @Test
  public void aCardRemovedElsewhereFailsToBecomeDefaultOrBeRemovedAndSaysSoOnce()
      throws Exception {
    Host host = AppRun.loggedIn(AppRun.ALICE, AppRun.ALICE_PASSWORD);
    String id = addCardElsewhere("tok_visa_4000056655665556");
    host.tap("layout_wallet");
    host.tap("layout_my_payment");
    row(host, "5556").performClick();
    CardDetailActivity detail = (CardDetailActivity) host.settle();
    // The card is deleted on the backend after the detail screen opened, so both actions below
    // refer to a card that no longer exists.
    post("stripe_remove_card?session=" + session() + "&card_id=" + id);

    // Resetting before each action makes toasts() count only that action's toasts; a one-entry
    // list shows the failure was reported once.
    ShadowToast.reset();
    host.tap("layout_left");
    assertEquals(List.of("Failed to set the default card"), toasts());
    assertTrue(host.texts().contains("Set as Default"));

    ShadowToast.reset();
    host.tap("layout_right");
    ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();
    host.settle(3000);
    assertEquals(List.of("Failed to remove the card"), toasts());
    assertEquals(detail, host.current());
  }

  @Test
  public void aSessionEndedElsewhereOpensTheLogoutDialogInsteadOfAddingTheCard()
      throws Exception {
    Host host = payment(BEN, BEN_PASSWORD);
    addRow(host).performClick();
    host.settle();
    fillCard(host, "4242424242424242", "12/30", "123");
    // The session ends on the backend while the app still holds it; the card itself would pass,
    // since Billing.paid is true.
    post("user_logout?session=" + session());
    Billing.paid = true;

    ShadowToast.reset();
    host.tap("tv_add_payment");
    host.settle(3000);
    // Instead of adding the card, the app stays on card entry without a toast, shows the logout
    // dialog and drops the stored user.
    assertEquals(CreditCardActivity.class, host.current().getClass());
    assertEquals(List.of(), toasts());
    SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    assertEquals(RuntimeEnvironment.getApplication().getString(R.string.logout_toast),
        dialog.getContentText());
    assertNull(Hawk.get("user"));
  }

  // ---- helpers ---------------------------------------------------------------------------------

  /** From the start, logged in, through the Wallet to the payment methods. */
  private static Host payment(String mobile, String password) {
    // host.tap answers the activity in front afterwards, which must be payment methods.
    Host host = AppRun.loggedIn(mobile, password);
    host.tap("layout_wallet");
    assertEquals(PaymentActivity.class, host.tap("layout_my_payment").getClass());
    return host;
  }

  private static void fillCard(Host host, String number, String expiry, String cvc) {
    host.type("edit_credit_number", number);
    host.type("edit_expire_date", expiry);
    host.type("edit_cvv", cvc);
    // A holder name is always typed, so every filled form enables the add button.
    host.type("edit_credit_holder", "Card Holder");
  }

  private static void assertRefused(Host host, String number, String expiry, String cvc,
      String message) {
    fillCard(host, number, expiry, cvc);
    host.tap("tv_add_payment");
    assertEquals(message, ShadowToast.getTextOfLatestToast());
  }

  private static String text(Host host, String idName) {
    return ((TextView) host.find(idName)).getText().toString();
  }

  private static RecyclerView list(Host host) {
    return (RecyclerView) host.find("rv_payment");
  }

  /** The card rows' labels, top to bottom. */
  private static List<String> cardRows(Host host) {
    // Only rows with a tv_card_record label count, which leaves out the add row. Only the children
    // RecyclerView currently has attached are seen.
    List<String> out = new ArrayList<>();
    RecyclerView list = list(host);
    for (int i = 0; i < list.getChildCount(); i++) {
      TextView label = list.getChildAt(i).findViewById(R.id.tv_card_record);
      if (label != null) {
        out.add(label.getText().toString());
      }
    }
    return out;
  }

  private static View row(Host host, String last4) {
    RecyclerView list = list(host);
    for (int i = 0; i < list.getChildCount(); i++) {
      TextView label = list.getChildAt(i).findViewById(R.id.tv_card_record);
      // Matching is by substring, so the first row whose label contains the four digits wins.
      if (label != null && label.getText().toString().contains(last4)) {
        return list.getChildAt(i);
      }
    }
    throw new AssertionError("no card " + last4 + " in " + cardRows(host));
  }

  private static Switch defaultSwitch(Host host, String last4) {
    return row(host, last4).findViewById(R.id.switch_default_card_record);
  }

  private static View addRow(Host host) {
    RecyclerView list = list(host);
    // The add row is taken to be the last child. With no children the index is -1, and
    // ViewGroup.getChildAt gives null.
    return list.getChildAt(list.getChildCount() - 1);
  }

  /** The toasts shown since the last ShadowToast.reset(): one entry per toast, the latest text. */
  private static List<String> toasts() {
    List<String> out = new ArrayList<>();
    // Every entry repeats the latest toast's text, so the list shows how many toasts appeared and
    // what the last one said.
    for (int i = 0; i < ShadowToast.shownToastCount(); i++) {
      out.add(ShadowToast.getTextOfLatestToast());
    }
    return out;
  }

  private static String session() {
    return ((UserModel.DataBean) Hawk.get("user")).getSession();
  }

  /** The stored customer's card id with these last four digits. */
  private static String cardId(String last4) {
    CardModel.ResultBean card = Hawk.get("card");
    for (CardModel.ResultBean.SourcesBean.DataBean data : card.getSources().getData()) {
      if (last4.equals(data.getLast4())) {
        return data.getId();
      }
    }
    throw new AssertionError("no stored card " + last4);
  }

  /** The user's other device adds a card; answers the new card's id. */
  private String addCardElsewhere(String token) throws Exception {
    // Adds the card on the backend with the stored session, then fetches the customer JSON to find
    // the new card's id.
    post("stripe_add_card?session=" + session() + "&source=" + token);
    HttpURLConnection c = open("stripe_retrive_customer?session=" + session());
    String body = new String(c.getInputStream().readAllBytes(), "UTF-8");
    // The token's last four characters are the card's last four digits; for example,
    // tok_visa_4000056655665556 gives 5556.
    String last4 = token.substring(token.length() - 4);
    int at = body.indexOf("\"last4\":\"" + last4 + "\"");
    // Searches back from that last4 for the nearest id key and skips its six characters (the key,
    // colon and opening quote). The id is then read up to the next quote, which assumes the card's
    // id comes before its last4.
    int start = body.lastIndexOf("\"id\":\"", at) + 6;
    return body.substring(start, body.indexOf('"', start));
  }

  private void post(String call) throws Exception {
    HttpURLConnection c = open(call);
    // Reading the response code sends the request, and only 200 passes.
    assertEquals(200, c.getResponseCode());
  }

  private HttpURLConnection open(String call) throws Exception {
    // Every call goes to the /api/ path on this test's server as a POST, with its parameters in
    // the query string.
    HttpURLConnection c = (HttpURLConnection)
        new URL("http://127.0.0.1:" + server.port() + "/api/" + call).openConnection();
    c.setRequestMethod("POST");
    return c;
  }
}
