// Stand-in for the app's company backend (part of the backend stand-in, see BackendServer): the v1
// API under /v1/open (no login needed) and /v1/user (a session or user token needed), written from
// the calls in com.obrolin.charger.net.AndroidOpenClient, com.velravik.rest.open.v1.AndroidOpenClient,
// com.velravik.rest.user.v1.AndroidUserClient and their plain counterparts. Answers use the
// snake_case names of the app's models (com.velravik.rest.common.models.v1.**); errors are
// {"code","message"} with the HTTP status the app checks (401 logged out, 404, -100, -203 ...).
package stubs.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.math.BigDecimal;
import java.net.URI;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class V1Api {
    private final Store s;
    private final BackendServer server;

    V1Api(Store store, BackendServer server) {
        this.s = store;
        this.server = server;
    }

    void handle(BackendServer.Call c) {
        // Checked first on every path, so a bad bearer token is refused everywhere.
        ObjectNode caller = server.caller(c);
        // ---- open: accounts, OTPs, Facebook ----
        if (c.is("PUT", "/v1/open/user")) { login(c); return; }
        if (c.is("POST", "/v1/open/user")) { signUp(c); return; }
        if (c.is("PUT", "/v1/open/user-otp")) { sendSignUpOtp(c); return; }
        if (c.is("POST", "/v1/open/user-otp") || c.is("POST", "/v1/open/facebook-otp")) { verifyOtp(c); return; }
        if (c.is("PUT", "/v1/open/user-password")) { sendResetOtp(c); return; }
        if (c.is("POST", "/v1/open/user-password")) { resetPassword(c); return; }
        if (c.is("GET", "/v1/open/facebook/token-info")) { facebookTokenInfo(c); return; }
        if (c.is("PUT", "/v1/open/facebook")) { facebookLogin(c); return; }
        if (c.is("POST", "/v1/open/facebook")) { facebookSignUp(c); return; }
        if (c.is("PUT", "/v1/open/facebook-otp")) { sendFacebookOtp(c); return; }
        // ---- open: devices, partners, prices ----
        if (c.is("GET", "/v1/open/device")) { devices(c); return; }
        if (c.is("GET", "/v1/open/device/{cabinet_id}")) { deviceDetail(c, caller, false); return; }
        if (c.is("GET", "/v1/open/cube/{cabinet_id}")) { deviceDetail(c, caller, true); return; }
        if (c.is("GET", "/v1/open/partner")) { partners(c, caller); return; }
        if (c.is("GET", "/v1/open/partner/{partner_id}")) { partner(c, caller); return; }
        if (c.is("GET", "/v1/open/partner-category")) { c.reply(200, Store.array(s.categories)); return; }
        if (c.is("GET", "/v1/open/promotion")) { promotions(c); return; }
        if (c.is("GET", "/v1/open/member-ship")) { membershipSetting(c); return; }
        if (c.is("GET", "/v1/open/deposit")) { deposit(c); return; }
        if (c.path.startsWith("/v1/open/")) throw new ApiError(404, "Not Found");

        // ---- user: everything below needs a logged-in caller ----
        ObjectNode user = caller;
        if (user == null) throw new ApiError(401, "No Such User");
        if (c.is("GET", "/v1/user/summary")) { c.reply(200, userView(user, c)); return; }
        if (c.is("PUT", "/v1/user")) { updateUser(c, user); return; }
        if (c.is("GET", "/v1/user/acknowledge")) { c.reply(200, pendingAcknowledge(user)); return; }
        if (c.is("POST", "/v1/user/acknowledge")) { acknowledge(c, user); return; }
        if (c.is("GET", "/v1/user/charger-order")) { chargerOrders(c, user); return; }
        if (c.is("POST", "/v1/user/charger-order")) { rent(c, user); return; }
        if (c.is("POST", "/v1/user/charge-order/{charge_order_id}")) { buyPowerBank(c, user); return; }
        if (c.is("GET", "/v1/user/txn")) { transactions(c, user); return; }
        if (c.is("GET", "/v1/user/member-ship")) { c.reply(200, membershipView(user)); return; }
        if (c.is("POST", "/v1/user/member-ship")) { buyMembership(c, user); return; }
        if (c.is("GET", "/v1/user/refund-quotation")) { refundQuotation(c, user); return; }
        if (c.is("DELETE", "/v1/user/credit")) { refundCredits(c, user); return; }
        if (c.is("POST", "/v1/user/topup")) { topUp(c, user); return; }
        if (c.is("GET", "/v1/user/pending-order")) { pendingBeverageOrder(c); return; }
        if (c.is("PUT", "/v1/user/beverage-order/{beverage_order_id}")) { payBeverageOrder(c, user); return; }
        if (c.is("POST", "/v1/user/partner/{partner_id}/like")) { like(c, user, true); return; }
        if (c.is("DELETE", "/v1/user/partner/{partner_id}/like")) { like(c, user, false); return; }
        if (c.is("POST", "/v1/user/coupon")) { redeemCoupon(c, user); return; }
        if (c.is("PUT", "/v1/user/coupon-record/{coupon_record_id}")) { acknowledgeCoupon(c, user); return; }
        if (c.is("GET", "/v1/user/velravik-order")) { orders(c, user); return; }
        if (c.is("GET", "/v1/user/in-app-notification")) { notifications(c, user); return; }
        if (c.is("DELETE", "/v1/user/in-app-notification")) { deleteNotifications(c, user, null); return; }
        if (c.is("PUT", "/v1/user/in-app-notification/{in_app_notification_id}")) { readNotification(c, user); return; }
        if (c.is("DELETE", "/v1/user/in-app-notification/{in_app_notification_id}")) {
            deleteNotifications(c, user, c.pathId("in_app_notification_id"));
            return;
        }
        throw new ApiError(404, "Not Found");
    }

    // ---- body helpers -------------------------------------------------------------------------

    /** The first non-blank text among the given field names of a JSON body, or null. */
    private static String text(JsonNode body, String... names) {
        for (String name : names) {
            JsonNode v = body.get(name);
            if (v != null && !v.isNull() && !v.asText().isBlank()) return v.asText().trim();
        }
        return null;
    }

    private static String required(JsonNode body, String name) {
        String v = text(body, name);
        if (v == null) throw new ApiError(400, name + " is required");
        return v;
    }

    // ---- accounts -----------------------------------------------------------------------------

    ObjectNode userView(ObjectNode user, BackendServer.Call c) {
        String session = c == null ? null : c.header("VELRAVIK ");
        if (session == null || !s.sessions.containsKey(session.trim())) session = s.sessionOf(user);
        return userView(user, session == null ? null : session.trim());
    }

    ObjectNode userView(ObjectNode user, String session) {
        ObjectNode v = Store.JSON.createObjectNode();
        v.put("id", user.get("id").asLong());
        v.put("session", session);
        for (String f : List.of("country_code", "mobile", "fullname", "surname", "given_name", "email",
                "gender", "referral_code")) {
            v.put(f, user.path(f).isNull() || user.path(f).isMissingNode() ? null : user.get(f).asText());
        }
        if (user.hasNonNull("birth_year")) v.put("birth_year", user.get("birth_year").asInt());
        v.put("currency", s.currency());
        v.put("credits", Store.dec(user, "credits"));
        v.put("view_credits", Store.dec(user, "credits"));
        v.put("deposit", Store.dec(user, "deposit"));
        v.put("deposit_times", user.path("deposit_times").asInt());
        // 1 while a membership makes the deposit unnecessary.
        v.put("deposit_free", s.memberActive(user) ? 1 : 0);
        v.put("invite_earnings", Store.dec(user, "invite_earnings"));
        v.put("invite_times", user.path("invite_times").asInt());
        ObjectNode order = s.activeChargerOrder(user);
        if (order != null) v.put("charger_id", order.get("charger_id").asLong());
        else v.putNull("charger_id");
        return v;
    }

    private void login(BackendServer.Call c) {
        ObjectNode body = c.json();
        ObjectNode user = s.userByMobile(text(body, "mobile"));
        if (user == null && text(body, "country_code") != null) {
            user = s.userByPhone(text(body, "country_code"), text(body, "mobile"));
        }
        if (user == null) throw new ApiError(404, "No Such User");
        if (!user.get("password").asText().equals(text(body, "password"))) {
            throw new ApiError(400, "Wrong password");
        }
        c.reply(200, userView(user, s.newSession(user)));
    }

    private void sendSignUpOtp(BackendServer.Call c) {
        ObjectNode body = c.json();
        String cc = required(body, "country_code"), mobile = required(body, "mobile");
        if (s.userByPhone(cc, mobile) != null) throw new ApiError(409, "mobile existed");
        s.issueOtp(cc, mobile);
        c.replyEmpty(200);
    }

    private void verifyOtp(BackendServer.Call c) {
        ObjectNode body = c.json();
        s.verifyOtp(required(body, "country_code"), required(body, "mobile"), required(body, "otp"));
        c.replyEmpty(200);
    }

    private void sendResetOtp(BackendServer.Call c) {
        ObjectNode body = c.json();
        String cc = required(body, "country_code"), mobile = required(body, "mobile");
        if (s.userByPhone(cc, mobile) == null) throw new ApiError(404, "mobile not exist");
        s.issueOtp(cc, mobile);
        c.replyEmpty(200);
    }

    private void resetPassword(BackendServer.Call c) {
        ObjectNode body = c.json();
        String cc = required(body, "country_code"), mobile = required(body, "mobile");
        String password = required(body, "password");
        ObjectNode user = s.userByPhone(cc, mobile);
        if (user == null) throw new ApiError(404, "mobile not exist");
        s.useOtp(cc, mobile, required(body, "otp"));
        user.put("password", password);
        c.reply(200, userView(user, s.newSession(user)));
    }

    /** Creates a user from a sign-up body (plain or Facebook); the OTP is used up last. */
    private ObjectNode createUser(ObjectNode body, String facebookId) {
        String cc = required(body, "country_code"), mobile = required(body, "mobile");
        String otp = required(body, "otp");
        if (s.userByPhone(cc, mobile) != null) throw new ApiError(409, "mobile existed");
        String invite = text(body, "invite_code");
        ObjectNode inviter = invite == null ? null : Store.byField(s.users, "referral_code", invite);
        if (invite != null && inviter == null) throw new ApiError(400, "Invalid invite code");
        String password = facebookId == null ? required(body, "password") : text(body, "password");
        s.useOtp(cc, mobile, otp);

        ObjectNode user = Store.JSON.createObjectNode();
        long id = s.newId();
        user.put("id", id);
        user.put("country_code", Store.digits(cc));
        user.put("mobile", Store.digits(mobile));
        user.put("password", password == null ? "" : password);
        String given = text(body, "given_name"), surname = text(body, "surname");
        String name = text(body, "name");
        if (name == null) name = ((given == null ? "" : given) + " " + (surname == null ? "" : surname)).trim();
        user.put("fullname", name);
        user.put("given_name", given);
        user.put("surname", surname);
        user.put("email", text(body, "email"));
        user.put("gender", text(body, "gender"));
        if (body.hasNonNull("birth_year")) user.put("birth_year", body.get("birth_year").asInt());
        user.put("credits", Store.money(BigDecimal.ZERO));
        user.put("deposit", Store.money(BigDecimal.ZERO));
        String letters = name.replaceAll("[^A-Za-z]", "").toUpperCase(Locale.ROOT);
        user.put("referral_code", (letters.length() > 4 ? letters.substring(0, 4) : letters) + id);
        user.putArray("cards");
        if (facebookId != null) user.put("facebook_id", facebookId);
        s.users.add(user);
        BigDecimal signUp = Store.dec(s.settings, "sign_up_credits");
        if (signUp.signum() > 0) s.changeCredits(user, signUp, "Sign-up reward", null);
        if (inviter != null) {
            BigDecimal reward = Store.dec(s.settings, "invite_reward");
            s.changeCredits(inviter, reward, "Invite reward", null);
            inviter.put("invite_times", inviter.path("invite_times").asInt() + 1);
            inviter.put("invite_earnings", Store.money(Store.dec(inviter, "invite_earnings").add(reward)));
            s.changeCredits(user, reward, "Invited sign-up reward", null);
        }
        return user;
    }

    private void signUp(BackendServer.Call c) {
        ObjectNode user = createUser(c.json(), null);
        c.reply(200, userView(user, s.newSession(user)));
    }

    private ObjectNode facebookAccount(String token) {
        ObjectNode account = Store.byField(s.facebookAccounts, "token", token);
        if (account == null) throw new ApiError(400, "Invalid Facebook token");
        return account;
    }

    private void facebookTokenInfo(BackendServer.Call c) {
        ObjectNode account = facebookAccount(c.q("token"));
        ObjectNode v = Store.JSON.createObjectNode();
        v.put("id", account.get("facebook_id").asText());
        for (String f : List.of("first_name", "last_name", "gender", "email")) v.set(f, account.get(f));
        v.set("birthday", account.get("birthday"));
        c.reply(200, v);
    }

    private void facebookLogin(BackendServer.Call c) {
        ObjectNode account = facebookAccount(text(c.json(), "facebook_token", "token"));
        ObjectNode user = Store.byField(s.users, "facebook_id", account.get("facebook_id").asText());
        if (user == null) throw new ApiError(404, -100, "Facebook account not registered");
        boolean first = !user.path("facebook_logged_in").asBoolean(false);
        user.put("facebook_logged_in", true);
        ObjectNode v = userView(user, s.newSession(user));
        v.put("first_fb_login", first);
        c.reply(200, v);
    }

    private void sendFacebookOtp(BackendServer.Call c) {
        ObjectNode body = c.json();
        facebookAccount(text(body, "facebook_token", "token"));
        String cc = required(body, "country_code"), mobile = required(body, "mobile");
        if (s.userByPhone(cc, mobile) != null) throw new ApiError(409, "mobile existed");
        s.issueOtp(cc, mobile);
        c.replyEmpty(200);
    }

    private void facebookSignUp(BackendServer.Call c) {
        ObjectNode body = c.json();
        ObjectNode account = facebookAccount(text(body, "facebook_token", "token"));
        String facebookId = account.get("facebook_id").asText();
        if (Store.byField(s.users, "facebook_id", facebookId) != null) {
            throw new ApiError(409, "Facebook account already registered");
        }
        if (text(body, "email") == null && account.hasNonNull("email")) body.set("email", account.get("email"));
        ObjectNode user = createUser(body, facebookId);
        user.put("facebook_logged_in", true);
        ObjectNode v = userView(user, s.newSession(user));
        v.put("first_fb_login", true);
        c.reply(200, v);
    }

    private void updateUser(BackendServer.Call c, ObjectNode user) {
        ObjectNode body = c.json();
        for (String f : List.of("fullname", "email", "gender")) {
            if (text(body, f) != null) user.put(f, text(body, f));
        }
        if (body.hasNonNull("birth_year")) user.put("birth_year", body.get("birth_year").asInt());
        c.reply(200, userView(user, c));
    }

    // ---- devices and partners -----------------------------------------------------------------

    private ObjectNode partnerOf(ObjectNode device) {
        return Store.byId(s.partners, device.path("partner_id").asLong(-1));
    }

    ObjectNode deviceView(ObjectNode device, double[] near) {
        ObjectNode v = Store.JSON.createObjectNode();
        ObjectNode partner = partnerOf(device);
        v.put("id", device.get("id").asLong());
        v.put("cabinet_id", device.get("cabinet_id").asText());
        v.put("title", device.hasNonNull("title") ? device.get("title").asText()
                : partner == null ? null : partner.get("title").asText());
        v.put("address", device.hasNonNull("address") ? device.get("address").asText()
                : partner == null ? null : partner.get("address").asText());
        v.set("loc_lat", device.get("loc_lat"));
        v.set("loc_lng", device.get("loc_lng"));
        v.set("machine_type", device.get("machine_type"));
        v.set("device_type", device.get("device_type"));
        v.set("status", device.get("status"));
        v.put("num_ready", device.path("num_ready").asInt());
        v.put("num_empty", device.path("num_empty").asInt());
        if (partner != null) v.put("partner_id", partner.get("id").asLong());
        if (device.hasNonNull("machine_id")) v.set("machine_id", device.get("machine_id"));
        if (near != null) {
            v.put("distance", Math.round(Store.distance(near[0], near[1],
                    device.get("loc_lat").asDouble(), device.get("loc_lng").asDouble())));
        }
        return v;
    }

    private void devices(BackendServer.Call c) {
        double[] near = Store.parseNear(c.q("near"));
        List<ObjectNode> active = new ArrayList<>();
        for (ObjectNode d : s.devices) {
            if ("ACTIVE".equals(d.path("status").asText())) active.add(d);
        }
        Store.sortByDistance(active, near, "loc_lat", "loc_lng");
        ArrayNode out = Store.JSON.createArrayNode();
        for (ObjectNode d : Store.page(active, c.qInt("limit"), c.qInt("page"))) out.add(deviceView(d, near));
        c.reply(200, out);
    }

    private void deviceDetail(BackendServer.Call c, ObjectNode user, boolean cubeOnly) {
        ObjectNode device = s.device(c.pathParam("cabinet_id"));
        if (device == null || (cubeOnly && !"CUBE".equals(device.path("machine_type").asText()))) {
            throw new ApiError(404, "No Such Device");
        }
        ObjectNode v = deviceView(device, null);
        ObjectNode partner = partnerOf(device);
        v.set("partner", partner == null ? null : partnerView(partner, user, null));
        ObjectNode price = device.get("device_price").deepCopy();
        price.put("currency", s.currency());
        v.set("device_price", price);
        BigDecimal deposit = Store.dec(device, "powerbank_deposit_amount");
        v.put("powerbank_deposit_amount", deposit);
        boolean enough = s.balanceEnoughToRent(user, device);
        v.put("balance_enough_to_rent", enough);
        // What the caller still needs to top up to rent here.
        BigDecimal missing = user == null ? deposit : deposit.subtract(Store.dec(user, "credits"));
        v.put("deposit_amount", enough || missing.signum() < 0 ? BigDecimal.ZERO : Store.money(missing));
        c.reply(200, v);
    }

    ObjectNode partnerView(ObjectNode partner, ObjectNode user, double[] near) {
        ObjectNode v = partner.deepCopy();
        v.remove(List.of("liked_by", "category_ids"));
        long id = partner.get("id").asLong();
        v.put("image", server.url(partner.path("image").asText(null)));
        ArrayNode images = v.putArray("images");
        partner.path("images").forEach(i -> images.add(server.url(i.asText())));
        ArrayNode cats = v.putArray("categories");
        partner.path("category_ids").forEach(i -> {
            ObjectNode cat = Store.byId(s.categories, i.asLong());
            if (cat != null) cats.add(cat);
        });
        JsonNode discount = partner.get("discount");
        if (discount instanceof ObjectNode) {
            ObjectNode d = discount.deepCopy();
            d.put("partner_id", id);
            d.put("image", server.url(discount.path("image").asText(null)));
            d.put("content_url", server.url(discount.path("content_url").asText(null)));
            v.set("discount", d);
        }
        int likes = partner.path("liked_by").size();
        boolean liked = false;
        for (JsonNode u : partner.path("liked_by")) {
            if (user != null && u.asLong() == user.get("id").asLong()) liked = true;
        }
        v.put("no_of_like", likes);
        v.put("liked", liked);
        int ready = 0, empty = 0;
        for (ObjectNode d : s.devices) {
            if (d.path("partner_id").asLong() == id && "CHARGER".equals(d.path("machine_type").asText())) {
                ready += d.path("num_ready").asInt();
                empty += d.path("num_empty").asInt();
            }
        }
        v.put("num_ready", ready);
        v.put("num_empty", empty);
        if (near != null) {
            v.put("distance", Math.round(Store.distance(near[0], near[1], partner.get("lat").asDouble(),
                    partner.get("lng").asDouble())));
        }
        return v;
    }

    private void partners(BackendServer.Call c, ObjectNode user) {
        double[] near = Store.parseNear(c.q("near"));
        List<Long> categoryIds = new ArrayList<>();
        for (String id : c.qAll("category_id")) {
            try {
                categoryIds.add(Long.parseLong(id.trim()));
            } catch (NumberFormatException e) {
                throw new ApiError(400, "category_id must be a number");
            }
        }
        boolean promotionOnly = "true".equalsIgnoreCase(c.q("promotion"));
        String search = c.q("search") == null ? "" : c.q("search").trim().toLowerCase(Locale.ROOT);
        List<ObjectNode> found = new ArrayList<>();
        for (ObjectNode p : s.partners) {
            if (!"ACTIVE".equals(p.path("status").asText("ACTIVE"))) continue;
            if (promotionOnly && !p.hasNonNull("discount")) continue;
            if (!categoryIds.isEmpty()) {
                boolean any = false;
                for (JsonNode id : p.path("category_ids")) any |= categoryIds.contains(id.asLong());
                if (!any) continue;
            }
            if (!search.isEmpty() && !(p.path("title").asText() + " " + p.path("address").asText())
                    .toLowerCase(Locale.ROOT).contains(search)) {
                continue;
            }
            found.add(p);
        }
        Store.sortByDistance(found, near, "lat", "lng");
        Integer limit = c.qInt("limit"), page = c.qInt("page");
        ObjectNode out = Store.JSON.createObjectNode();
        ArrayNode data = out.putArray("data");
        for (ObjectNode p : Store.page(found, limit, page)) data.add(partnerView(p, user, near));
        out.put("total", found.size());
        out.put("page", page == null ? 1 : page);
        out.put("limit", limit == null ? found.size() : limit);
        c.reply(200, out);
    }

    private void partner(BackendServer.Call c, ObjectNode user) {
        ObjectNode partner = Store.byId(s.partners, c.pathId("partner_id"));
        if (partner == null) throw new ApiError(404, "No Such Partner");
        c.reply(200, partnerView(partner, user, null));
    }

    private void like(BackendServer.Call c, ObjectNode user, boolean like) {
        long partnerId = c.pathId("partner_id");
        ObjectNode partner = Store.byId(s.partners, partnerId);
        if (partner == null) throw new ApiError(404, "No Such Partner");
        ArrayNode likedBy = partner.has("liked_by") ? (ArrayNode) partner.get("liked_by") : partner.putArray("liked_by");
        long userId = user.get("id").asLong();
        for (int i = likedBy.size() - 1; i >= 0; i--) {
            if (likedBy.get(i).asLong() == userId) likedBy.remove(i);
        }
        if (like) likedBy.add(userId);
        ObjectNode v = Store.JSON.createObjectNode();
        v.put("user_id", userId);
        v.put("partner_id", partnerId);
        v.put("liked", like);
        v.put("no_of_like", likedBy.size());
        c.reply(200, v);
    }

    private void promotions(BackendServer.Call c) {
        List<ObjectNode> list = new ArrayList<>();
        for (ObjectNode p : s.promotions) {
            ObjectNode v = p.deepCopy();
            v.put("currency", s.currency());
            list.add(v);
        }
        list.sort(Comparator.comparingDouble(p -> p.path("seq").asDouble()));
        c.reply(200, Store.array(list));
    }

    private void membershipSetting(BackendServer.Call c) {
        ObjectNode v = s.settings.get("membership").deepCopy();
        v.put("currency", s.currency());
        c.reply(200, v);
    }

    private void deposit(BackendServer.Call c) {
        ObjectNode v = Store.JSON.createObjectNode();
        v.put("value", Store.dec(s.settings, "deposit_value"));
        v.put("currency", s.currency());
        c.reply(200, v);
    }

    // ---- acknowledgements ---------------------------------------------------------------------

    private ObjectNode pendingAcknowledge(ObjectNode user) {
        for (int i = s.acknowledges.size() - 1; i >= 0; i--) {
            ObjectNode a = s.acknowledges.get(i);
            boolean done = false;
            for (ObjectNode ua : s.userAcknowledges) {
                done |= ua.path("user_id").asLong() == user.get("id").asLong()
                        && ua.path("acknowledge_id").asLong() == a.get("id").asLong();
            }
            if (!done) return a;
        }
        throw new ApiError(404, "No acknowledge");
    }

    private void acknowledge(BackendServer.Call c, ObjectNode user) {
        ObjectNode a = pendingAcknowledge(user);
        ObjectNode ua = Store.JSON.createObjectNode();
        ua.put("id", s.newId());
        ua.put("user_id", user.get("id").asLong());
        ua.put("acknowledge_id", a.get("id").asLong());
        ua.put("created_at", System.currentTimeMillis());
        s.userAcknowledges.add(ua);
        ObjectNode v = ua.deepCopy();
        v.set("acknowledge", a);
        c.reply(200, v);
    }

    // ---- power bank rental --------------------------------------------------------------------

    ObjectNode chargerOrderView(ObjectNode order) {
        ObjectNode v = order.deepCopy();
        v.remove("polls");
        v.remove("listed_out");
        return v;
    }

    /**
     * The user's orders with the power bank out, and once more each order listed out before that
     * has since been returned or had its deposit deducted (the app then shows its summary).
     */
    private void chargerOrders(BackendServer.Call c, ObjectNode user) {
        ArrayNode out = Store.JSON.createArrayNode();
        for (ObjectNode o : s.chargerOrders) {
            if (o.path("user_id").asLong() != user.get("id").asLong()) continue;
            String status = o.path("status").asText();
            if (Store.OUT.contains(status)) {
                o.put("listed_out", true);
                out.add(chargerOrderView(o));
            } else if (o.path("listed_out").asBoolean()
                    && (status.equals("CHARGE_RETURNED") || status.equals("NO_RETURN_DEDUCTED_DEPOSITE"))) {
                o.remove("listed_out");
                out.add(chargerOrderView(o));
            }
        }
        c.reply(200, out);
    }

    /**
     * Creates the order; the cabinet answers through the old API's rental_poll (see OldApi),
     * which moves the status on and changes the cabinet's counts.
     */
    private void rent(BackendServer.Call c, ObjectNode user) {
        ObjectNode device = s.device(text(c.json(), "cabinet_id"));
        if (device == null) throw new ApiError(404, "No Such Device");
        if (!"CHARGER".equals(device.path("machine_type").asText())) throw new ApiError(400, "Not a power bank cabinet");
        if (s.activeChargerOrder(user) != null) throw new ApiError(409, "already rent");
        if (!s.balanceEnoughToRent(user, device)) throw new ApiError(400, "Insufficient credits");
        long now = System.currentTimeMillis();
        ObjectNode order = Store.JSON.createObjectNode();
        long id = s.newId();
        order.put("id", id);
        order.put("charger_id", id);
        order.put("user_id", user.get("id").asLong());
        order.put("cabinet_id", device.get("cabinet_id").asText());
        order.put("status", "NEW_ORDER");
        order.put("currency", s.currency());
        order.put("user_currency", s.currency());
        order.put("deposit_amount", Store.dec(device, "powerbank_deposit_amount"));
        order.put("day_price", Store.dec(device.get("device_price"), "day_price"));
        order.put("amount", Store.money(BigDecimal.ZERO));
        order.put("created_at", now);
        order.put("updated_at", now);
        s.chargerOrders.add(order);
        c.reply(200, chargerOrderView(order));
    }

    private void buyPowerBank(BackendServer.Call c, ObjectNode user) {
        ObjectNode order = Store.byId(s.chargerOrders, c.pathId("charge_order_id"));
        if (order == null || order.path("user_id").asLong() != user.get("id").asLong()
                || !Store.OUT.contains(order.path("status").asText())) {
            throw new ApiError(404, "No Such Order");
        }
        BigDecimal price = Store.dec(order, "deposit_amount");
        if (Store.dec(user, "credits").compareTo(price) < 0) throw new ApiError(400, "Insufficient credits");
        s.changeCredits(user, price.negate(), "Power bank bought", order.get("id").asLong());
        long now = System.currentTimeMillis();
        order.put("status", "USER_BOUGHT");
        order.put("amount", Store.money(price));
        order.put("ended_at", now);
        order.put("updated_at", now);
        c.reply(200, chargerOrderView(order));
    }

    // ---- credits, membership ------------------------------------------------------------------

    private void transactions(BackendServer.Call c, ObjectNode user) {
        List<ObjectNode> mine = new ArrayList<>();
        for (ObjectNode t : s.txns) {
            if (t.path("user_id").asLong() == user.get("id").asLong()) mine.add(t);
        }
        mine.sort(Comparator.comparingLong((ObjectNode t) -> t.path("created_at").asLong()).reversed());
        c.reply(200, Store.array(mine));
    }

    private ObjectNode membershipView(ObjectNode user) {
        if (!s.memberActive(user)) throw new ApiError(404, -203, "No membership");
        ObjectNode v = user.get("membership").deepCopy();
        v.put("user_id", user.get("id").asLong());
        v.put("status", "ENABLE");
        return v;
    }

    /** Paid with credits when they cover the price, otherwise with the default card. */
    private void buyMembership(BackendServer.Call c, ObjectNode user) {
        ObjectNode setting = (ObjectNode) s.settings.get("membership");
        BigDecimal price = Store.dec(setting, "price");
        if (Store.dec(user, "credits").compareTo(price) >= 0) {
            s.changeCredits(user, price.negate(), "Membership", null);
        } else {
            s.chargeCard(user, price, "membership");
        }
        s.grantDays(user, setting.get("days").asLong());
        c.reply(200, membershipView(user));
    }

    private void topUp(BackendServer.Call c, ObjectNode user) {
        JsonNode id = c.json().get("promotion_id");
        ObjectNode promotion = id == null ? null : Store.byId(s.promotions, id.asLong());
        if (promotion == null) throw new ApiError(404, "No Such Promotion");
        s.chargeCard(user, Store.dec(promotion, "price"), "top-up");
        c.reply(200, s.changeCredits(user, Store.dec(promotion, "face_value"), "Top-up", null));
    }

    private BigDecimal refundable(ObjectNode user) {
        if (s.activeChargerOrder(user) != null) throw new ApiError(400, "Please return the power bank first");
        BigDecimal credits = Store.dec(user, "credits");
        if (credits.signum() <= 0) throw new ApiError(400, "No credits to refund");
        return credits;
    }

    private void refundQuotation(BackendServer.Call c, ObjectNode user) {
        BigDecimal amount = refundable(user);
        ObjectNode v = Store.JSON.createObjectNode();
        v.put("amount", amount);
        v.put("currency", s.currency());
        v.put("message", "Your credits of " + amount + " " + s.currency()
                + " will be refunded to your card, and your balance will be 0.");
        c.reply(200, v);
    }

    private void refundCredits(BackendServer.Call c, ObjectNode user) {
        BigDecimal amount = refundable(user);
        c.reply(200, s.changeCredits(user, amount.negate(), "Credit refund", null));
    }

    // ---- coupons ------------------------------------------------------------------------------

    private ObjectNode couponRecordView(ObjectNode record) {
        ObjectNode v = record.deepCopy();
        v.set("coupon", Store.byId(s.coupons, record.get("coupon_id").asLong()));
        return v;
    }

    private void redeemCoupon(BackendServer.Call c, ObjectNode user) {
        String code = text(c.json(), "code", "coupon_code", "coupon");
        ObjectNode coupon = Store.byField(s.coupons, "code", code);
        if (coupon == null) throw new ApiError(404, "Invalid code");
        if (!"ENABLE".equals(coupon.path("status").asText())) throw new ApiError(400, "This code has expired");
        for (ObjectNode r : s.couponRecords) {
            if (r.path("user_id").asLong() == user.get("id").asLong()
                    && r.path("coupon_id").asLong() == coupon.get("id").asLong()) {
                throw new ApiError(409, "This code has been used");
            }
        }
        ObjectNode record = Store.JSON.createObjectNode();
        record.put("id", s.newId());
        record.put("user_id", user.get("id").asLong());
        record.put("coupon_id", coupon.get("id").asLong());
        record.put("created_at", System.currentTimeMillis());
        boolean needsAck = coupon.path("require_acknowledge").asBoolean(false);
        record.put("acknowledged", !needsAck);
        if (!needsAck) s.grantDays(user, coupon.get("free_days").asLong());
        s.couponRecords.add(record);
        c.reply(200, couponRecordView(record));
    }

    /** Free days are granted when the user accepts the coupon's message. */
    private void acknowledgeCoupon(BackendServer.Call c, ObjectNode user) {
        ObjectNode record = Store.byId(s.couponRecords, c.pathId("coupon_record_id"));
        if (record == null || record.path("user_id").asLong() != user.get("id").asLong()) {
            throw new ApiError(404, "No Such Coupon Record");
        }
        if (c.json().path("acknowledged").asBoolean(false) && !record.get("acknowledged").asBoolean()) {
            record.put("acknowledged", true);
            ObjectNode coupon = Store.byId(s.coupons, record.get("coupon_id").asLong());
            s.grantDays(user, coupon.get("free_days").asLong());
        }
        c.reply(200, couponRecordView(record));
    }

    // ---- beverages and the order list ---------------------------------------------------------

    ObjectNode beverageOrderView(ObjectNode order) {
        ObjectNode v = order.deepCopy();
        ObjectNode beverage = Store.byId(s.beverages, order.get("beverage_id").asLong()).deepCopy();
        beverage.put("image", server.url(beverage.path("image").asText(null)));
        v.set("beverage", beverage);
        ObjectNode device = s.device(order.get("cabinet_id").asText());
        ObjectNode bd = Store.JSON.createObjectNode();
        bd.put("id", device.get("id").asLong());
        bd.set("machine_id", device.get("machine_id"));
        bd.set("created_at", device.get("created_at"));
        ObjectNode partner = partnerOf(device);
        bd.set("partner", partner == null ? null : partnerView(partner, null, null));
        v.set("beverage_device", bd);
        return v;
    }

    private ObjectNode orderView(ObjectNode beverageOrder, ObjectNode chargerOrder) {
        ObjectNode v = Store.JSON.createObjectNode();
        ObjectNode inner = beverageOrder != null ? beverageOrder : chargerOrder;
        v.put("id", inner.get("id").asLong());
        v.put("order_type", beverageOrder != null ? "BEVERAGE" : "CHARGER");
        v.set("status", inner.get("status"));
        v.set("created_at", inner.get("created_at"));
        v.set("updated_at", inner.get("updated_at"));
        if (beverageOrder != null) v.set("beverage_order", beverageOrderView(beverageOrder));
        if (chargerOrder != null) v.set("charger_order", chargerOrderView(chargerOrder));
        return v;
    }

    /** The coffee QR names its machine in the "id" parameter; the oldest pending order there. */
    private void pendingBeverageOrder(BackendServer.Call c) {
        String qr = c.q("qrcode");
        if (qr == null || !qr.contains(s.settings.get("coffee_host").asText())) throw new ApiError(400, "Not a coffee QR code");
        String query = null;
        try {
            query = URI.create(qr.trim()).getRawQuery();
        } catch (IllegalArgumentException e) {
            // left null: answered below
        }
        ObjectNode device = s.device(BackendServer.first(BackendServer.parseQuery(query), "id"));
        if (device == null || !"BEVERAGE".equals(device.path("machine_type").asText())) {
            throw new ApiError(404, "No Such Device");
        }
        for (ObjectNode o : s.beverageOrders) {
            if (o.get("cabinet_id").asText().equals(device.get("cabinet_id").asText())
                    && "PENDING".equals(o.path("status").asText())) {
                c.reply(200, orderView(o, null));
                return;
            }
        }
        throw new ApiError(404, "No pending order");
    }

    private void payBeverageOrder(BackendServer.Call c, ObjectNode user) {
        ObjectNode order = Store.byId(s.beverageOrders, c.pathId("beverage_order_id"));
        if (order == null) throw new ApiError(404, "No Such Order");
        if (!"PENDING".equals(order.path("status").asText())) throw new ApiError(409, "This order is not pending");
        BigDecimal price = Store.dec(order, "price");
        if (Store.dec(user, "credits").compareTo(price) < 0) throw new ApiError(400, "Insufficient credits");
        s.changeCredits(user, price.negate(), "Beverage", order.get("id").asLong());
        order.put("status", "PAYMENT_SUCCESS");
        order.put("user_id", user.get("id").asLong());
        order.put("updated_at", System.currentTimeMillis());
        c.reply(200, orderView(order, null));
    }

    private void orders(BackendServer.Call c, ObjectNode user) {
        List<ObjectNode> out = new ArrayList<>();
        long id = user.get("id").asLong();
        for (ObjectNode o : s.chargerOrders) {
            if (o.path("user_id").asLong() == id) out.add(orderView(null, o));
        }
        for (ObjectNode o : s.beverageOrders) {
            if (o.path("user_id").asLong() == id) out.add(orderView(o, null));
        }
        out.sort(Comparator.comparingLong((ObjectNode o) -> o.path("created_at").asLong()).reversed());
        c.reply(200, Store.array(out));
    }

    // ---- in-app notifications -----------------------------------------------------------------

    private static boolean has(JsonNode ids, long id) {
        for (JsonNode n : ids) if (n.asLong() == id) return true;
        return false;
    }

    private void notifications(BackendServer.Call c, ObjectNode user) {
        long since = 0;
        if (c.q("since") != null) {
            try {
                // The app formats "since" in the device's zone, which is this host's.
                since = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(c.q("since")).getTime();
            } catch (ParseException e) {
                throw new ApiError(400, "since must be yyyy-MM-dd HH:mm:ss");
            }
        }
        long id = user.get("id").asLong();
        ArrayNode out = Store.JSON.createArrayNode();
        for (ObjectNode n : s.notifications) {
            if (n.path("updated_at").asLong() < since || has(n.path("deleted_by"), id)) continue;
            ObjectNode v = n.deepCopy();
            v.remove(List.of("read_by", "deleted_by"));
            v.put("readed", has(n.path("read_by"), id));
            v.put("expired", n.path("expired").asBoolean(false));
            for (String f : List.of("content_url", "image_url", "link_url")) v.put(f, server.url(n.path(f).asText(null)));
            out.add(v);
        }
        c.reply(200, out);
    }

    private ObjectNode notification(ObjectNode user, long id) {
        ObjectNode n = Store.byId(s.notifications, id);
        if (n == null || has(n.path("deleted_by"), user.get("id").asLong())) throw new ApiError(404, "No Such Notification");
        return n;
    }

    private static ArrayNode ids(ObjectNode n, String field) {
        return n.has(field) ? (ArrayNode) n.get(field) : n.putArray(field);
    }

    private void readNotification(BackendServer.Call c, ObjectNode user) {
        ObjectNode n = notification(user, c.pathId("in_app_notification_id"));
        long id = user.get("id").asLong();
        if (!has(n.path("read_by"), id)) ids(n, "read_by").add(id);
        c.replyEmpty(200);
    }

    private void deleteNotifications(BackendServer.Call c, ObjectNode user, Long one) {
        long id = user.get("id").asLong();
        if (one != null) {
            ids(notification(user, one), "deleted_by").add(id);
        } else {
            for (ObjectNode n : s.notifications) {
                if (!has(n.path("deleted_by"), id)) ids(n, "deleted_by").add(id);
            }
        }
        c.replyEmpty(200);
    }
}
