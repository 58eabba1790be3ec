// Stand-in for the app's company backend (part of the backend stand-in, see BackendServer): the old
// API, /api/<name> with query parameters, written from the calls in com.obrolin.charger.net.RestApi
// that the app makes. Answers are {"status":"success", ...} with the payload under "data" or
// "result" as the app's entities read it; refusals are BaseModel {"status":"fail","message"} with
// a non-2xx status ("No Such User" for an unknown session, which the app treats as logged out).
package stubs.backend;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class OldApi {
    private final Store s;
    /** The v1 API's views of users and orders, which the old API answers with too. */
    private final V1Api views;

    OldApi(Store store, V1Api views) {
        this.s = store;
        this.views = views;
    }

    void handle(BackendServer.Call c) {
        String name = c.path.substring("/api/".length());
        if (c.method.equals("GET") && name.equals("getVersion")) { version(c); return; }
        if (!c.method.equals("POST")) throw new ApiError(404, "Not Found");
        switch (name) {
            case "update_user": updateUser(c); break;
            case "update_token": updateToken(c); break;
            case "user_rewards": rewards(c); break;
            case "rental_poll": rentalPoll(c); break;
            case "rental_pwd": cubePassword(c); break;
            case "submit_feedback": feedback(c); break;
            case "user_logout": logout(c); break;
            case "report_error": report(c); break;
            case "rental_manually_return": manualReturn(c); break;
            case "stripe_add_card": addCard(c); break;
            case "stripe_retrive_customer": c.reply(200, success("result", customer(user(c)))); break;
            case "stripe_remove_card": removeCard(c); break;
            case "stripe_set_defaultcard": setDefaultCard(c); break;
            case "stripe_pay_deposit": payDeposit(c); break;
            case "stripe_refund_deposit": refundDeposit(c); break;
            default: throw new ApiError(404, "Not Found");
        }
    }

    private static ObjectNode success(String field, ObjectNode payload) {
        ObjectNode out = Store.JSON.createObjectNode();
        out.put("status", "success");
        out.put("message", "success");
        if (field != null) out.set(field, payload);
        return out;
    }

    /** The user of the "session" parameter; an unknown or missing one is refused. */
    private ObjectNode user(BackendServer.Call c) {
        Long id = c.q("session") == null ? null : s.sessions.get(c.q("session"));
        if (id == null) throw new ApiError(401, "No Such User");
        return s.user(id);
    }

    private void version(BackendServer.Call c) {
        c.reply(200, success("data", s.settings.get("app_version").deepCopy()));
    }

    private void updateUser(BackendServer.Call c) {
        ObjectNode user = user(c);
        String cc = c.q("country_code"), mobile = c.q("mobile");
        if (mobile != null && !mobile.isBlank()) {
            String newCc = cc == null || cc.isBlank() ? user.get("country_code").asText() : cc;
            ObjectNode other = s.userByPhone(newCc, mobile);
            if (other != null && other != user) throw new ApiError(409, "mobile existed");
            user.put("country_code", Store.digits(newCc));
            user.put("mobile", Store.digits(mobile));
        }
        if (c.q("email") != null && !c.q("email").isBlank()) user.put("email", c.q("email").trim());
        if (c.q("name") != null && !c.q("name").isBlank()) user.put("fullname", c.q("name").trim());
        c.reply(200, success("data", views.userView(user, c.q("session"))));
    }

    /** Push tokens may come before login (no session); a session that is sent must be known. */
    private void updateToken(BackendServer.Call c) {
        String token = c.q("token");
        if (token == null || token.isBlank()) throw new ApiError(400, "token is required");
        ObjectNode entry = Store.JSON.createObjectNode();
        if (c.q("session") != null) entry.put("user_id", user(c).get("id").asLong());
        entry.put("device_type", c.q("device_type"));
        entry.put("language_code", c.q("language_code"));
        s.pushTokens.put(token, entry);
        c.reply(200, success(null, null));
    }

    private void rewards(BackendServer.Call c) {
        ObjectNode user = user(c);
        ObjectNode data = Store.JSON.createObjectNode();
        data.put("referral_code", user.path("referral_code").asText());
        data.put("invite_reward", Store.dec(s.settings, "invite_reward"));
        data.put("invite_earnings", Store.dec(user, "invite_earnings"));
        data.put("invite_times", user.path("invite_times").asInt());
        c.reply(200, success("data", data));
    }

    /**
     * The cabinet's side of a rent. The first poll finds the request just sent to the cabinet and
     * answers 409 (the app polls again); the next one ejects a power bank when the cabinet has one
     * (status 2, with the slot in jack_id; ready count down, empty count up) or reports none
     * (status 7). Later polls repeat the outcome.
     */
    private void rentalPoll(BackendServer.Call c) {
        long orderId;
        try {
            orderId = Long.parseLong(String.valueOf(c.q("order_id")));
        } catch (NumberFormatException e) {
            throw new ApiError(400, "order_id is required");
        }
        ObjectNode order = Store.byId(s.chargerOrders, orderId);
        if (order == null) throw new ApiError(404, "No Such Order");
        long now = System.currentTimeMillis();
        String status = order.path("status").asText();
        if (status.equals("NEW_ORDER")) {
            order.put("status", "RECEIVE_REQUEST");
            order.put("updated_at", now);
            throw new ApiError(409, "The cabinet is processing the request");
        }
        if (status.equals("RECEIVE_REQUEST")) {
            ObjectNode device = s.device(order.get("cabinet_id").asText());
            int ready = device.path("num_ready").asInt();
            if (ready > 0) {
                device.put("num_ready", ready - 1);
                device.put("num_empty", device.path("num_empty").asInt() + 1);
                order.put("jack_id", ready);
                order.put("status", "APP_RECEIVE_SUCCESS");
                order.put("started_at", now);
            } else {
                order.put("status", "NO_AVAILABLE_CHARGE");
                order.put("ended_at", now);
            }
            order.put("updated_at", now);
            status = order.get("status").asText();
        }
        ObjectNode data = Store.JSON.createObjectNode();
        data.put("order_id", orderId);
        // 2: the power bank came out (also for orders since returned or bought), 7: none left.
        data.put("status", status.equals("NO_AVAILABLE_CHARGE") ? 7
                : order.hasNonNull("started_at") ? 2 : 8);
        data.put("jack_id", order.path("jack_id").asInt(-1));
        c.reply(200, success("data", data));
    }

    /**
     * Cube tablets: is_key=0 without an order buys a use of the cabinet with credits and answers a
     * new passcode; is_key=0 with the order answers its passcode again; is_key=1 with the order and
     * the step the tablet shows (in_step) answers a new passcode for that order.
     */
    private void cubePassword(BackendServer.Call c) {
        ObjectNode user = user(c);
        int isKey = parseInt(c.q("is_key"));
        long orderId = parseInt(c.q("order_id"));
        ObjectNode order;
        if (orderId == 0) {
            if (isKey != 0) throw new ApiError(404, "No Such Order");
            ObjectNode device = s.device(c.q("cabinet_id"));
            if (device == null || !"CUBE".equals(device.path("machine_type").asText())) {
                throw new ApiError(404, "No Such Device");
            }
            if (device.path("num_ready").asInt() <= 0) throw new ApiError(400, "No tablet available");
            BigDecimal price = Store.dec(device.get("device_price"), "tablet_price");
            if (Store.dec(user, "credits").compareTo(price) < 0) throw new ApiError(400, "Insufficient credits");
            order = Store.JSON.createObjectNode();
            order.put("id", s.newId());
            order.put("user_id", user.get("id").asLong());
            order.put("cabinet_id", device.get("cabinet_id").asText());
            order.put("amount", Store.money(price));
            order.put("created_at", System.currentTimeMillis());
            s.cubeOrders.add(order);
            s.changeCredits(user, price.negate(), "Tablet", order.get("id").asLong());
            device.put("num_ready", device.path("num_ready").asInt() - 1);
            device.put("num_empty", device.path("num_empty").asInt() + 1);
            order.set("pwd", passcode());
        } else {
            order = Store.byId(s.cubeOrders, orderId);
            if (order == null || order.path("user_id").asLong() != user.get("id").asLong()) {
                throw new ApiError(404, "No Such Order");
            }
            if (isKey != 0) {
                String step = c.q("in_step");
                if (step == null || !step.matches("[0-9]+")) throw new ApiError(400, "Please enter the number the tablet shows");
                order.set("pwd", passcode());
                order.put("in_step", step);
            }
        }
        ObjectNode data = Store.JSON.createObjectNode();
        data.put("order_id", order.get("id").asLong());
        data.put("cabinet_id", order.get("cabinet_id").asText());
        data.set("pwd", order.get("pwd"));
        c.reply(200, success("data", data));
    }

    private static int parseInt(String v) {
        try {
            return v == null ? 0 : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(400, "Bad number: " + v);
        }
    }

    private ArrayNode passcode() {
        ArrayNode digits = Store.JSON.createArrayNode();
        int length = s.settings.path("cube_passcode_length").asInt(6);
        for (int i = 0; i < length; i++) digits.add(s.random.nextInt(10));
        return digits;
    }

    private void feedback(BackendServer.Call c) {
        ObjectNode user = user(c);
        String text = c.q("feedback");
        if (text == null || text.isBlank()) throw new ApiError(400, "Feedback is empty");
        ObjectNode entry = Store.JSON.createObjectNode();
        entry.put("id", s.newId());
        entry.put("user_id", user.get("id").asLong());
        entry.put("feedback", text);
        entry.put("created_at", System.currentTimeMillis());
        s.feedback.add(entry);
        c.reply(200, success(null, null));
    }

    private void logout(BackendServer.Call c) {
        user(c);
        s.sessions.remove(c.q("session"));
        c.reply(200, success(null, null));
    }

    /** A fault report, with or without an attached image (multipart body); the session may be absent. */
    private void report(BackendServer.Call c) {
        ObjectNode entry = Store.JSON.createObjectNode();
        entry.put("id", s.newId());
        if (c.q("session") != null) entry.put("user_id", user(c).get("id").asLong());
        for (String f : List.of("mac_address", "error_type_id", "error_type", "comment", "user_email")) {
            entry.put(f, c.q(f));
        }
        entry.put("attachment_bytes", c.body().length);
        entry.put("created_at", System.currentTimeMillis());
        s.reports.add(entry);
        c.reply(200, success(null, null));
    }

    /**
     * The user reports having put the power bank back into a cabinet (device_id) the order did not
     * register: the order is closed as returned there, the cabinet's counts change, and the rental
     * fee (day price for each started day; none with a membership) is charged to the credits.
     */
    private void manualReturn(BackendServer.Call c) {
        ObjectNode user = user(c);
        ObjectNode order = Store.byId(s.chargerOrders, parseInt(c.q("order_id")));
        if (order == null || order.path("user_id").asLong() != user.get("id").asLong()
                || !Store.OUT.contains(order.path("status").asText())) {
            throw new ApiError(404, "No Such Order");
        }
        ObjectNode device = s.device(c.q("device_id"));
        if (device == null || !"CHARGER".equals(device.path("machine_type").asText())) {
            throw new ApiError(404, "No Such Device");
        }
        if (device.path("num_empty").asInt() <= 0) throw new ApiError(400, "The cabinet has no empty slot");
        device.put("num_empty", device.path("num_empty").asInt() - 1);
        device.put("num_ready", device.path("num_ready").asInt() + 1);
        long now = System.currentTimeMillis();
        long days = Math.max(1, (now - order.get("started_at").asLong() + Store.DAY - 1) / Store.DAY);
        BigDecimal fee = s.memberActive(user) ? BigDecimal.ZERO
                : Store.dec(order, "day_price").multiply(BigDecimal.valueOf(days)).setScale(2, RoundingMode.HALF_UP);
        if (fee.signum() > 0) s.changeCredits(user, fee.negate(), "Power bank rental", order.get("id").asLong());
        order.put("status", "CHARGE_RETURNED");
        order.put("amount", Store.money(fee));
        order.put("ended_at", now);
        order.put("updated_at", now);
        order.put("return_cabinet_id", device.get("cabinet_id").asText());
        order.put("return_report", c.q("comment"));
        c.reply(200, success("data", views.chargerOrderView(order)));
    }

    // ---- cards ----------------------------------------------------------------------------------

    private ObjectNode customer(ObjectNode user) {
        ObjectNode result = Store.JSON.createObjectNode();
        result.put("id", "cus_" + user.get("id").asText());
        result.set("default_source", user.get("default_card"));
        ObjectNode sources = result.putObject("sources");
        sources.put("object", "list");
        sources.set("data", user.has("cards") ? user.get("cards").deepCopy() : Store.JSON.createArrayNode());
        return result;
    }

    private static ArrayNode cards(ObjectNode user) {
        return user.has("cards") ? (ArrayNode) user.get("cards") : user.putArray("cards");
    }

    /**
     * The source is the card token made by the payment SDK. A token written as
     * tok_<brand>_<card number> (e.g. tok_visa_4242424242424242) names the brand and the last four
     * digits; any other token gives a card of unknown brand ending in 0000.
     */
    private void addCard(BackendServer.Call c) {
        ObjectNode user = user(c);
        String source = c.q("source");
        if (source == null || source.isBlank()) throw new ApiError(400, "source is required");
        String brand = "Unknown";
        String last4 = "0000";
        Matcher m = Pattern.compile("tok_([A-Za-z ]+)_(\\d{4,})").matcher(source.trim());
        if (m.matches()) {
            String named = m.group(1).replace(" ", "").toLowerCase(Locale.ROOT);
            for (String b : List.of("Visa", "Mastercard", "American Express", "JCB")) {
                if (b.replace(" ", "").toLowerCase(Locale.ROOT).equals(named)) brand = b;
            }
            if (named.equals("amex")) brand = "American Express";
            last4 = m.group(2).substring(m.group(2).length() - 4);
        }
        ObjectNode card = Store.JSON.createObjectNode();
        card.put("id", "card_" + s.newToken(8));
        card.put("object", "card");
        card.put("brand", brand);
        card.put("last4", last4);
        cards(user).add(card);
        if (!user.hasNonNull("default_card")) user.put("default_card", card.get("id").asText());
        c.reply(200, success(null, null));
    }

    private int cardIndex(ObjectNode user, String id) {
        ArrayNode cards = cards(user);
        for (int i = 0; i < cards.size(); i++) {
            if (cards.get(i).path("id").asText().equals(id)) return i;
        }
        throw new ApiError(404, "No Such Card");
    }

    private void removeCard(BackendServer.Call c) {
        ObjectNode user = user(c);
        String id = c.q("card_id");
        ArrayNode cards = cards(user);
        cards.remove(cardIndex(user, id));
        if (id.equals(user.path("default_card").asText())) {
            if (cards.size() > 0) user.put("default_card", cards.get(0).get("id").asText());
            else user.putNull("default_card");
        }
        c.reply(200, success(null, null));
    }

    private void setDefaultCard(BackendServer.Call c) {
        ObjectNode user = user(c);
        cardIndex(user, c.q("card_id"));
        user.put("default_card", c.q("card_id"));
        c.reply(200, success(null, null));
    }

    // ---- deposit --------------------------------------------------------------------------------

    private ObjectNode payment(BigDecimal amount, String status) {
        ObjectNode result = Store.JSON.createObjectNode();
        result.put("id", "ch_" + s.newToken(8));
        result.put("amount", Store.money(amount));
        result.put("currency", s.currency());
        result.put("status", status);
        return result;
    }

    private void payDeposit(BackendServer.Call c) {
        ObjectNode user = user(c);
        if (Store.dec(user, "deposit").signum() > 0) throw new ApiError(409, "Deposit already paid");
        BigDecimal value = Store.dec(s.settings, "deposit_value");
        s.chargeCard(user, value, "deposit");
        s.changeDeposit(user, value, "Deposit");
        user.put("deposit_times", user.path("deposit_times").asInt() + 1);
        c.reply(200, success("result", payment(value, "succeeded")));
    }

    private void refundDeposit(BackendServer.Call c) {
        ObjectNode user = user(c);
        BigDecimal deposit = Store.dec(user, "deposit");
        if (deposit.signum() <= 0) throw new ApiError(400, "No deposit to refund");
        if (s.activeChargerOrder(user) != null) throw new ApiError(400, "Please return the power bank first");
        s.changeDeposit(user, deposit.negate(), "Deposit refund");
        c.reply(200, success("result", payment(deposit, "succeeded")));
    }
}
