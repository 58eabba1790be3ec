/*
 * Drives the wallet, top-up, membership, deposit, refund, invite and promo screens for logged-in
 * users, against a backend server started fresh for each test. Card payments succeed or fail
 * according to the static Billing.paid flag; tests set it where needed and tearDown resets it.
 * Dialogs are read through Robolectric's latest dialog and popups through the window manager's
 * roots. Screens with no visible entry are opened through the current activity's navigator. rent
 * and post send raw HTTP to the same server to create rentals, pay deposits and return power banks
 * from outside the app.
 */
package com.obrolin.charger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.evtavia.sweetalert.SweetAlertDialog;
import com.obrolin.charger.data.entities.UserModel;
import com.obrolin.charger.navigation.Navigator;
import com.obrolin.charger.view.activity.AccountActivity;
import com.obrolin.charger.view.activity.BaseActivity;
import com.obrolin.charger.view.activity.BuyMembershipActivity;
import com.obrolin.charger.view.activity.CreditCardActivity;
import com.obrolin.charger.view.activity.DepositActivity;
import com.obrolin.charger.view.activity.PaymentActivity;
import com.obrolin.charger.view.activity.PortraitActivity;
import com.obrolin.charger.view.activity.RefundActivity;
import com.obrolin.charger.view.activity.TopUpActivity;
import com.obrolin.charger.view.activity.WalletActivity;
import com.obrolin.charger.view.activity.WePromoActivity;
import com.orhanobut.hawk.Hawk;
import com.velravik.rest.common.models.v1.deposit.DepositModel;

import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BiConsumer;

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

/** Wallet, top-up, membership, deposit, refunds, invite and promo codes. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
  /**
   * An account with no stored card, used where a flow has to fall back to card entry.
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
    // paid is static and would outlive the test, so it is set back to false here.
    Billing.paid = false;
    server.stop();
  }

  private static Host wallet(String mobile, String password) {
    Host host = AppRun.loggedIn(mobile, password);
    assertEquals(WalletActivity.class, host.tap("layout_wallet").getClass());
    return host;
  }

  private static String text(Host host, String idName) {
    return ((TextView) host.find(idName)).getText().toString();
  }

  private static UserModel.DataBean storedUser() {
    return Hawk.get("user");
  }

  /**
   * Only valid when the latest dialog shown is a SweetAlertDialog.
   */
  private static SweetAlertDialog sweet() {
    return (SweetAlertDialog) ShadowDialog.getLatestDialog();
  }

  private static void confirmSweet(Host host) {
    // Clicks confirm and settles so what it starts finishes; two calls in a row get through a
    // question dialog and then the result dialog it leads to.
    sweet().getConfirmButton().performClick();
    host.settle();
  }

  /** Clicks a view shown in a popup window above the current screen (ShowTextDialog). */
  private static void tapInPopup(Host host, String idName) {
    // A popup window is not part of the activity's view tree, so every window root is searched.
    // The id is resolved from its name, the first shown match is clicked, and no match fails with
    // AssertionError.
    WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
    int id = host.current().getResources().getIdentifier(idName, "id", host.current().getPackageName());
    for (String name : windows.getViewRootNames()) {
      View view = windows.getRootView(name).findViewById(id);
      if (view != null && view.isShown()) {
        view.performClick();
        host.settle();
        return;
      }
    }
    throw new AssertionError("no popup view " + idName);
  }

  /** Starts a screen the way the app does, through its navigator. */
  private static void navigate(Host host, BiConsumer<Navigator, Activity> to) {
    // Uses the navigator field of the current screen, which must be a BaseActivity; settle(2000)
    // lets the new screen load its data.
    to.accept(((BaseActivity) host.current()).navigator, host.current());
    host.settle(2000);
  }

  @Test
  public void walletShowsBalanceMembershipDepositNoteAndOpensItsRows() {
    Host host = wallet(AppRun.ALICE, AppRun.ALICE_PASSWORD);
    assertEquals("47.80", text(host, "tv_balance_total"));
    // No membership (404): the balance label stays.
    assertEquals("Account balance (credits)", text(host, "tv_currency_wallet"));
    assertEquals("Renting needs at least 20 credits as a deposit.", text(host, "tv_return_instruction"));
    ((WalletActivity) host.current()).onDepositModeled(new DepositModel(new BigDecimal("20.50")));
    assertEquals("Renting needs at least 20.5 credits as a deposit.", text(host, "tv_return_instruction"));
    assertTrue(host.texts().contains("My Membership"));
    assertTrue(host.texts().contains("Payment Methods"));
    // The promo note stays hidden until a code is redeemed.
    assertFalse(host.find("tv_meprome_toast").isShown());

    // Each row opens its own screen and back returns to the wallet; the profile screen, opened
    // last, is left open.
    assertEquals(TopUpActivity.class, host.tap("tv_top_up").getClass());
    assertEquals(WalletActivity.class, host.back().getClass());
    assertEquals(BuyMembershipActivity.class, host.tap("layout_my_deposit").getClass());
    host.back();
    assertEquals(PaymentActivity.class, host.tap("layout_my_payment").getClass());
    host.back();
    assertEquals(AccountActivity.class, host.tap("tv_detail_wallet").getClass());
    host.back();
    assertEquals(PortraitActivity.class, host.tap("layout_profile").getClass());
  }

  @Test
  public void refundCreditsShowsTheQuotationThenEmptiesTheBalance() {
    Host host = wallet(AppRun.ALICE, AppRun.ALICE_PASSWORD);
    host.tap("tv_refund");
    assertEquals("Your credits of 47.80 SGD will be refunded to your card, and your balance will be 0.",
        sweet().getContentText());
    // Confirming the quotation refunds everything: a success dialog, and 0.00 both on screen and
    // in the stored user.
    confirmSweet(host);
    assertEquals("Refund successful", sweet().getTitleText());
    assertEquals("0.00", text(host, "tv_balance_total"));
    assertEquals(0.0, storedUser().getCredits(), 0.001);

    // Nothing left: the quotation is refused and its message shown.
    host.tap("tv_refund");
    assertEquals("No credits to refund", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void topUpFailsWhileUnpaidThenAddsTheCreditsWhenPaid() {
    Host host = wallet(AppRun.ALICE, AppRun.ALICE_PASSWORD);
    host.tap("tv_top_up");
    // The offer list has S$10 for 10 credits; tapping it opens the pay popup with the amount and
    // the stored card's last four digits.
    assertTrue(host.texts().contains("Pay S$10.00, get 10 credits"));
    host.tap("tv_top_up");
    assertEquals("10.00", text(host, "tv_amount_pop_window"));
    assertEquals("Credit Card(4242)", text(host, "tv_detail_pop_window"));

    // With Billing.paid false the card is declined and the credits stay at 47.80.
    host.tap("tv_pay_pop_window");
    assertEquals("Payment declined", ShadowToast.getTextOfLatestToast());
    assertEquals(47.80, storedUser().getCredits(), 0.001);

    Billing.paid = true;
    host.tap("tv_top_up");
    host.tap("tv_pay_pop_window");
    assertEquals("Payment successful", sweet().getTitleText());
    // Paid: 47.80 + 10 = 57.80, stored before the success dialog is even confirmed.
    assertEquals(57.80, storedUser().getCredits(), 0.001);
    confirmSweet(host);
    assertEquals(WalletActivity.class, host.current().getClass());
    assertEquals("57.80", text(host, "tv_balance_total"));
  }

  @Test
  public void withoutACardMembershipAndTopUpOpenCardEntryAndTopUpListsOffersAtOrAboveTheNeededAmount() {
    Host host = wallet(BEN, BEN_PASSWORD);
    // With no card, membership's button opens card entry; two backs return through the membership
    // screen to the wallet.
    host.tap("layout_my_deposit");
    assertEquals(CreditCardActivity.class, host.tap("tv_top_up").getClass());
    host.back();
    host.back();
    // Asking for 20 credits lists only offers of at least 20: S$10 is left out, S$20 and S$50
    // stay.
    navigate(host, (nav, from) -> nav.toTopUpActivity(from, new BigDecimal("20")));
    assertFalse(host.texts().contains("Pay S$10.00, get 10 credits"));
    assertTrue(host.texts().contains("Pay S$20.00, get 22 credits"));
    assertTrue(host.texts().contains("Pay S$50.00, get 60 credits"));
    // No stored card: paying opens card entry.
    assertEquals(CreditCardActivity.class, host.tap("tv_top_up").getClass());
  }

  @Test
  public void membershipIsBoughtWithCreditsAndTheWalletShowsItsExpiry() {
    Host host = wallet(AppRun.ALICE, AppRun.ALICE_PASSWORD);
    host.tap("layout_my_deposit");
    assertEquals("You have enough credits to buy a membership.", text(host, "tv_hint"));
    // With 47.80 credits the membership button pays by credits at once and returns to the wallet:
    // 47.80 - 15 = 32.80.
    assertEquals(WalletActivity.class, host.tap("tv_top_up").getClass());
    host.settle();
    assertEquals("Purchase successful", ShadowToast.getTextOfLatestToast());
    assertEquals("32.80", text(host, "tv_balance_total"));
    assertEquals(32.80, storedUser().getCredits(), 0.001);
    // With a membership, the balance label gives way to the expiry.
    assertEquals("Membership expires in 29 days", text(host, "tv_currency_wallet"));

    // The month-card top-up screen shows the same price.
    navigate(host, (nav, from) -> nav.toTopUpActivityMonthCard(from));
    assertEquals("Buy Membership", text(host, "tv_title"));
    assertEquals("Membership per month: $15", text(host, "tv_hint"));
  }

  @Test
  public void membershipWithoutEnoughCreditsGoesByCardAndAFailedPaymentIsShown() {
    Host host = wallet(AppRun.ALICE, AppRun.ALICE_PASSWORD);
    // Refunding first empties the credits; the two confirms get through the quotation and the
    // success dialog.
    host.tap("tv_refund");
    confirmSweet(host);
    confirmSweet(host);
    host.tap("layout_my_deposit");
    // With no credits the hint names the 15-credit price, and the button opens a card payment of
    // 15.00 instead.
    assertTrue(text(host, "tv_hint").endsWith(" 15 Credits"));
    host.tap("tv_top_up");
    assertEquals("15.00", text(host, "tv_amount_pop_window"));
    host.tap("tv_pay_pop_window");
    assertEquals("Payment declined", ShadowToast.getTextOfLatestToast());
    assertFalse(sweet().isShowing());
    assertEquals(BuyMembershipActivity.class, host.current().getClass());
  }

  @Test
  public void depositIsPaidByCardThenRefunded() {
    Host host = wallet(AppRun.ALICE, AppRun.ALICE_PASSWORD);
    // Opened through the navigator, since the wallet's own row leads to membership.
    navigate(host, (nav, from) -> nav.toDepositActivity(from));
    assertEquals("20", text(host, "tv_balance_total"));
    host.tap("tv_pay_deposit");
    assertEquals("20", text(host, "tv_amount_pop_window"));
    host.tap("tv_pay_pop_window");
    // On the deposit screen a decline reads "Payment failed", and the screen stays open.
    assertEquals("Payment failed", ShadowToast.getTextOfLatestToast());
    assertEquals(DepositActivity.class, host.current().getClass());

    Billing.paid = true;
    host.tap("tv_pay_deposit");
    // Paid, the deposit screen returns to the wallet, and the stored deposit becomes 20.
    assertEquals(WalletActivity.class, host.tap("tv_pay_pop_window").getClass());
    assertEquals("Payment successful", ShadowToast.getTextOfLatestToast());
    assertEquals(20, storedUser().getDeposit());

    navigate(host, (nav, from) -> nav.toRefundActivity(from));
    assertEquals("20.00", text(host, "tv_amount_refund"));
    // The refund first asks through a fee AlertDialog that counts refunds; accepting it gives the
    // success dialog and a stored deposit of 0.
    host.tap("tv_to_refund");
    AlertDialog fee = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(host.texts().contains("This will be deposit refund number 2. A fee may apply."));
    fee.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    host.settle();
    assertEquals("Refund successful", sweet().getTitleText());
    assertEquals(0, storedUser().getDeposit());
    confirmSweet(host);
    assertEquals(WalletActivity.class, host.current().getClass());
  }

  @Test
  public void depositRefundIsStoppedByAnOpenRental() throws Exception {
    Host host = wallet(AppRun.ALICE, AppRun.ALICE_PASSWORD);
    // An order taken on the server for this user stops the refund with the rental message;
    // confirming returns to the wallet.
    rent(storedUser().getSession(), "PB-0001");
    navigate(host, (nav, from) -> nav.toRefundActivity(from));
    host.tap("tv_to_refund");
    assertEquals("You already have a rental in progress. Please return it first.", sweet().getContentText());
    confirmSweet(host);
    assertEquals(WalletActivity.class, host.current().getClass());
  }

  @Test
  public void depositRefundAsksAboutUnpaidCreditsOnlyUntilTheyAreToppedUp() throws Exception {
    // Set from the start so every card payment in this test succeeds.
    Billing.paid = true;
    Host host = wallet(AppRun.ALICE, AppRun.ALICE_PASSWORD);
    host.tap("tv_refund");
    confirmSweet(host);
    confirmSweet(host);
    // No credits, a paid deposit, then a day's rental: the balance is 2 credits short.
    String session = storedUser().getSession();
    post("/api/stripe_pay_deposit?session=" + session, null, null);
    String order = rent(session, "PB-0001");
    post("/api/rental_manually_return?session=" + session + "&order_id=" + order + "&device_id=PB-0002", null, null);

    navigate(host, (nav, from) -> nav.toRefundActivity(from));
    // Past the fee dialog, the refund finds the shortfall and asks about the unpaid credit of S$2.
    host.tap("tv_to_refund");
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    host.settle();
    AlertDialog unpaid = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(host.texts().toString().contains("unpaid credit: S$2,"));
    // The negative choice does not refund; the screen it leads to holds tv_top_up, whose paid
    // top-up and its confirmed success dialog bring back the refund screen.
    unpaid.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    host.settle();
    host.tap("tv_top_up");
    host.tap("tv_pay_pop_window");
    confirmSweet(host);
    assertEquals(RefundActivity.class, host.current().getClass());

    // Topped up: the refund goes straight through.
    host.tap("tv_to_refund");
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    host.settle();
    assertEquals("Refund successful", sweet().getTitleText());
    assertEquals(0, storedUser().getDeposit());
  }

  /**
   * A power bank taken out on another device of the user: the order, then the cabinet's polls.
   * Answers the order's id.
   */
  private String rent(String session, String cabinet) throws Exception {
    // The order is created with the session in the Authorization header and the cabinet id in the
    // JSON body.
    String order = post("/v1/user/charger-order", session, "{\"cabinet_id\":\"" + cabinet + "\"}");
    // (?s) lets .* cross newlines, and the greedy leading .* makes the last "id": number in the
    // body win, so a body of {"id":57,"status":"open"} gives "57". With no such field the whole
    // body comes back unchanged.
    String id = order.replaceAll("(?s).*\"id\":(\\d+).*", "$1");
    // The two polls carry the session and order id in the query, so they pass no header.
    post("/api/rental_poll?session=" + session + "&order_id=" + id, null, null);
    post("/api/rental_poll?session=" + session + "&order_id=" + id, null, null);
    return id;
  }

  private String post(String path, String session, String json) throws Exception {
    HttpURLConnection c = (HttpURLConnection)
        new URL("http://127.0.0.1:" + server.port() + path).openConnection();
    c.setRequestMethod("POST");
    c.setDoOutput(true);
    if (session != null) {
      // Only calls with a session get the header; paths that carry the session in their query pass
      // null.
      c.setRequestProperty("Authorization", "VELRAVIK " + session);
    }
    c.setRequestProperty("Content-Type", "application/json");
    try (OutputStream out = c.getOutputStream()) {
      // A body is always written, empty when json is null.
      out.write((json == null ? "" : json).getBytes(StandardCharsets.UTF_8));
    }
    // For a status of 400 or more the error stream is read, so the caller still gets the body
    // text; the status itself is not returned.
    InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
    return new String(in.readAllBytes(), StandardCharsets.UTF_8);
  }

  @Test
  public void inviteShowsCodeAndEarningsAndSharesOrCopiesTheText() {
    Host host = AppRun.loggedIn(AppRun.ALICE, AppRun.ALICE_PASSWORD);
    host.tap("layout_invite");
    // The ALICE account's invite code and earnings: one friend signed up, at 2.00 credits each.
    assertEquals("ALIC1", text(host, "tv_code_invite"));
    assertEquals("2.00 Credits for each friend who signs up", text(host, "tv_amount_invite"));
    assertEquals("2.00 Credits", text(host, "tv_total_invite"));
    assertEquals("1", text(host, "tv_time_invite"));

    host.find("tv_invite").performClick();
    // Taken straight after the click; the chooser carries the actual share intent in EXTRA_INTENT.
    Intent chooser = shadowOf(host.current()).getNextStartedActivity();
    host.settle(300);
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals("Sign up with my referral code ALIC1 and get 2.00 free credits!",
        share.getStringExtra(Intent.EXTRA_TEXT));

    // Tapping the code copies the same share text to the clipboard and confirms with a toast.
    host.tap("tv_code_invite");
    ClipboardManager clipboard = (ClipboardManager)
        RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
    assertEquals("Sign up with my referral code ALIC1 and get 2.00 free credits!",
        clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void promoCodeIsAcknowledgedThenTheWalletShowsTheFreeDays() {
    Host host = AppRun.loggedIn(AppRun.ALICE, AppRun.ALICE_PASSWORD);
    assertEquals(WePromoActivity.class, host.tap("layout_wepromo").getClass());
    // An empty code and an expired code are each refused with their own toast.
    host.tap("btn_apply");
    assertEquals("Please enter the Code", ShadowToast.getTextOfLatestToast());
    host.type("et_code", "EXPIRED1");
    host.tap("btn_apply");
    assertEquals("This code has expired", ShadowToast.getTextOfLatestToast());

    host.type("et_code", "FREE7");
    // Tapping the open tab again keeps the code typed in it.
    host.tap("tv_promos");
    assertEquals("FREE7", text(host, "et_code"));
    host.tap("btn_apply");
    // Accepting the confirmation returns to the wallet, which shows the redeemed note and an
    // expiry of 6 days.
    assertEquals("You get 7 free days of membership, starting today. Accept?", sweet().getContentText());
    confirmSweet(host);
    assertEquals(WalletActivity.class, host.current().getClass());
    assertEquals("You redeemed 7 free days", text(host, "tv_meprome_toast"));
    assertEquals("Membership expires in 6 days", text(host, "tv_currency_wallet"));

    // A TC coupon shows its terms in the text popup.
    host.back();
    host.tap("layout_wepromo");
    host.type("et_code", "TERMS30");
    host.tap("btn_apply");
    // A code with terms shows them in a popup; its tv_ok lives in the popup window, so tapInPopup
    // clicks it, and the wallet then shows the 30 days redeemed.
    assertTrue(host.texts().contains("PDPA Content & Disclaimer"));
    tapInPopup(host, "tv_ok");
    assertEquals(WalletActivity.class, host.current().getClass());
    assertEquals("You redeemed 30 free days", text(host, "tv_meprome_toast"));
  }
}
