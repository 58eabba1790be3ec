// Stand-in for the app's company backend (part of the backend stand-in, see BackendServer): the
// in-memory state it keeps (users, sessions, OTPs, devices, partners, orders, transactions...),
// loaded from the seed file stubs/resources/backend/seed.json, and the rules shared by the
// endpoint classes. JSON values are Jackson trees; times are epoch milliseconds.
package stubs.backend;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.PropertyNamingStrategies;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Store {
    /** Money keeps its scale (47.80, not 47.8 or 4.78E+1), as the app's BigDecimal fields read it. */
    static final ObjectMapper JSON = new ObjectMapper()
            .setPropertyNamingStrategy(PropertyNamingStrategies.SNAKE_CASE)
            .setNodeFactory(JsonNodeFactory.withExactBigDecimals(true))
            .enable(DeserializationFeature.USE_BIG_DECIMAL_FOR_FLOATS)
            .enable(JsonGenerator.Feature.WRITE_BIGDECIMAL_AS_PLAIN);
    static final long HOUR = 3_600_000L;
    static final long DAY = 24 * HOUR;
    /** Order states in which the power bank is out with the user. */
    static final List<String> OUT = List.of("APP_RECEIVE_SUCCESS", "SUCCESS_FROM_DEVICE", "USER_CANNOT_RETURN");

    final long startedAt = System.currentTimeMillis();
    final SecureRandom random = new SecureRandom();
    final ObjectNode settings;
    final List<ObjectNode> users, facebookAccounts, oauthClients, categories, partners, devices,
            beverages, beverageOrders, chargerOrders, cubeOrders, promotions, coupons, couponRecords,
            acknowledges, userAcknowledges, notifications, txns, feedback, reports;
    final Map<String, Long> sessions = new HashMap<>();
    /** OTPs by phone key: code, issued_at, verified. */
    final Map<String, ObjectNode> otps = new HashMap<>();
    /** The last OTP issued to each phone (used or not), for runs and tests to read. */
    final Map<String, String> lastOtps = new HashMap<>();
    /** OAuth2 access and refresh tokens: client_id, user_id (may be absent), expires_at. */
    final Map<String, ObjectNode> accessTokens = new HashMap<>();
    final Map<String, ObjectNode> refreshTokens = new HashMap<>();
    /** Push tokens sent by update_token, with the user id when a session came with them. */
    final Map<String, ObjectNode> pushTokens = new HashMap<>();
    private long nextId = 1000;

    Store(String resource) {
        JsonNode seed;
        try (InputStream in = Store.class.getClassLoader().getResourceAsStream(resource)) {
            if (in == null) {
                throw new IllegalStateException("seed not found on the class path: " + resource);
            }
            seed = JSON.readTree(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        resolveTimes(seed);
        settings = (ObjectNode) seed.get("settings");
        users = list(seed, "users");
        facebookAccounts = list(seed, "facebook_accounts");
        oauthClients = list(seed, "oauth_clients");
        categories = list(seed, "partner_categories");
        partners = list(seed, "partners");
        devices = list(seed, "devices");
        beverages = list(seed, "beverages");
        beverageOrders = list(seed, "beverage_orders");
        chargerOrders = list(seed, "charger_orders");
        cubeOrders = list(seed, "cube_orders");
        promotions = list(seed, "promotions");
        coupons = list(seed, "coupons");
        couponRecords = list(seed, "coupon_records");
        acknowledges = list(seed, "acknowledges");
        userAcknowledges = list(seed, "user_acknowledges");
        notifications = list(seed, "notifications");
        txns = list(seed, "transactions");
        feedback = list(seed, "feedback");
        reports = list(seed, "reports");
    }

    private static List<ObjectNode> list(JsonNode seed, String name) {
        List<ObjectNode> out = new ArrayList<>();
        JsonNode array = seed.get(name);
        if (array != null) {
            array.forEach(n -> out.add((ObjectNode) n));
        }
        return out;
    }

    /**
     * Seeded times are written as "xxx_hours_ago" so the data always looks recent; each becomes
     * "xxx_at" (epoch ms) relative to the start time, at any depth.
     */
    private void resolveTimes(JsonNode node) {
        if (node instanceof ObjectNode) {
            ObjectNode object = (ObjectNode) node;
            List<String> names = new ArrayList<>();
            object.fieldNames().forEachRemaining(names::add);
            for (String name : names) {
                if (name.endsWith("_hours_ago")) {
                    double hours = object.get(name).asDouble();
                    object.put(name.substring(0, name.length() - "_hours_ago".length()) + "_at",
                            startedAt - (long) (hours * HOUR));
                    object.remove(name);
                } else {
                    resolveTimes(object.get(name));
                }
            }
        } else if (node instanceof ArrayNode) {
            node.forEach(this::resolveTimes);
        }
    }

    long newId() {
        return nextId++;
    }

    String newToken(int bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes; i++) {
            sb.append(String.format("%02x", random.nextInt(256)));
        }
        return sb.toString();
    }

    String currency() {
        return settings.get("currency").asText();
    }

    // ---- lookups -------------------------------------------------------------------------

    static ObjectNode byField(List<ObjectNode> nodes, String field, String value) {
        if (value == null) return null;
        for (ObjectNode node : nodes) {
            if (node.hasNonNull(field) && node.get(field).asText().equalsIgnoreCase(value)) return node;
        }
        return null;
    }

    static ObjectNode byId(List<ObjectNode> nodes, long id) {
        for (ObjectNode node : nodes) {
            if (node.path("id").asLong(-1) == id) return node;
        }
        return null;
    }

    ObjectNode user(long id) {
        return byId(users, id);
    }

    static String digits(String s) {
        return s == null ? "" : s.replaceAll("[^0-9]", "");
    }

    /** Users are keyed by country code and mobile; spaces and "+" in either part are ignored. */
    static String phoneKey(String countryCode, String mobile) {
        return digits(countryCode) + "-" + digits(mobile);
    }

    ObjectNode userByPhone(String countryCode, String mobile) {
        String key = phoneKey(countryCode, mobile);
        for (ObjectNode user : users) {
            if (phoneKey(user.path("country_code").asText(), user.path("mobile").asText()).equals(key)) {
                return user;
            }
        }
        return null;
    }

    /**
     * Login sends the mobile alone: it matches a user's mobile, or the country code and mobile
     * written together.
     */
    ObjectNode userByMobile(String mobile) {
        String wanted = digits(mobile);
        if (wanted.isEmpty()) return null;
        for (ObjectNode user : users) {
            String own = digits(user.path("mobile").asText());
            if (own.equals(wanted) || (digits(user.path("country_code").asText()) + own).equals(wanted)) {
                return user;
            }
        }
        return null;
    }

    String newSession(ObjectNode user) {
        String session = newToken(16);
        sessions.put(session, user.get("id").asLong());
        return session;
    }

    /** The newest session of the user, for answers that carry one when the caller sent none. */
    String sessionOf(ObjectNode user) {
        String found = null;
        for (Map.Entry<String, Long> e : sessions.entrySet()) {
            if (e.getValue() == user.get("id").asLong()) found = e.getKey();
        }
        return found;
    }

    // ---- OTPs: the "SMS" is kept here and logged ---------------------------------------------

    String issueOtp(String countryCode, String mobile) {
        // The SMS gateway refuses numbers too short to be a phone (the app shows "send fail").
        if (digits(mobile).length() < 6) throw new ApiError(400, "send fail");
        String key = phoneKey(countryCode, mobile);
        int length = settings.path("otp_length").asInt(6);
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < length; i++) code.append(random.nextInt(10));
        ObjectNode otp = JSON.createObjectNode();
        otp.put("code", code.toString());
        otp.put("issued_at", System.currentTimeMillis());
        otp.put("verified", false);
        otps.put(key, otp);
        lastOtps.put(key, code.toString());
        BackendServer.log("SMS to +" + digits(countryCode) + " " + digits(mobile) + ": your code is " + code);
        return code.toString();
    }

    private ObjectNode liveOtp(String countryCode, String mobile) {
        ObjectNode otp = otps.get(phoneKey(countryCode, mobile));
        long ttl = settings.path("otp_valid_minutes").asLong(10) * 60_000L;
        if (otp == null || System.currentTimeMillis() - otp.get("issued_at").asLong() > ttl) {
            throw new ApiError(400, "OTP expired");
        }
        return otp;
    }

    /** Checks an OTP without using it up; the step that needs it (sign-up, new password) does. */
    void verifyOtp(String countryCode, String mobile, String code) {
        ObjectNode otp = liveOtp(countryCode, mobile);
        if (!otp.get("code").asText().equals(code)) throw new ApiError(400, "Wrong OTP");
        otp.put("verified", true);
    }

    /** Checks an OTP and uses it up, so the same code is accepted once. */
    void useOtp(String countryCode, String mobile, String code) {
        verifyOtp(countryCode, mobile, code);
        otps.remove(phoneKey(countryCode, mobile));
    }

    // ---- money ------------------------------------------------------------------------------

    static BigDecimal dec(JsonNode node, String field) {
        JsonNode v = node.get(field);
        return v == null || v.isNull() ? BigDecimal.ZERO : new BigDecimal(v.asText());
    }

    static BigDecimal money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP);
    }

    /**
     * Changes the user's credits by amount (negative takes credits away) and records the
     * transaction. The balance may go below zero (a rental fee is charged in full).
     */
    ObjectNode changeCredits(ObjectNode user, BigDecimal amount, String description, Long orderId) {
        BigDecimal balance = money(dec(user, "credits").add(amount));
        user.put("credits", balance);
        return addTxn(user, amount, balance, "CREDIT", description, orderId);
    }

    ObjectNode changeDeposit(ObjectNode user, BigDecimal amount, String description) {
        BigDecimal balance = money(dec(user, "deposit").add(amount));
        user.put("deposit", balance);
        return addTxn(user, amount, balance, "DEPOSIT", description, null);
    }

    private ObjectNode addTxn(ObjectNode user, BigDecimal amount, BigDecimal balance, String account,
            String description, Long orderId) {
        ObjectNode txn = JSON.createObjectNode();
        txn.put("id", newId());
        txn.put("user_id", user.get("id").asLong());
        txn.put("amount", money(amount.abs()));
        txn.put("in_out", amount.signum() < 0 ? "OUT" : "IN");
        txn.put("account_type", account);
        txn.put("balance", balance);
        txn.put("view_balance", balance);
        txn.put("currency", currency());
        txn.put("description", description);
        if (orderId != null) txn.put("order_id", orderId);
        txn.put("created_at", System.currentTimeMillis());
        txns.add(txn);
        return txn;
    }

    /**
     * Charges the user's default card through the billing switch; unpaid (the default) means the
     * payment is declined.
     */
    void chargeCard(ObjectNode user, BigDecimal amount, String what) {
        if (!user.hasNonNull("default_card")) throw new ApiError(400, "No payment card");
        if (!stubs.billing.Billing.isPaid()) {
            BackendServer.log("card payment declined (billing switch unpaid): " + what + " " + amount);
            throw new ApiError(402, "Payment declined");
        }
        BackendServer.log("card " + user.get("default_card").asText() + " charged " + amount + " for " + what);
    }

    // ---- membership -------------------------------------------------------------------------

    boolean memberActive(ObjectNode user) {
        JsonNode m = user.get("membership");
        return m != null && m.isObject() && m.path("end_at").asLong() > System.currentTimeMillis();
    }

    /** Adds days to an active membership, or starts a new one now. */
    ObjectNode grantDays(ObjectNode user, long days) {
        long now = System.currentTimeMillis();
        ObjectNode m;
        if (memberActive(user)) {
            m = (ObjectNode) user.get("membership");
        } else {
            m = JSON.createObjectNode();
            m.put("id", newId());
            m.put("start_at", now);
            m.put("end_at", now);
            user.set("membership", m);
        }
        m.put("end_at", m.get("end_at").asLong() + days * DAY);
        m.put("updated_at", now);
        return m;
    }

    // ---- devices and orders -----------------------------------------------------------------

    ObjectNode activeChargerOrder(ObjectNode user) {
        for (ObjectNode order : chargerOrders) {
            if (order.path("user_id").asLong() == user.get("id").asLong()
                    && OUT.contains(order.path("status").asText())) {
                return order;
            }
        }
        return null;
    }

    /** Enough to rent a power bank: a paid deposit, a membership, or credits covering the deposit. */
    boolean balanceEnoughToRent(ObjectNode user, ObjectNode device) {
        if (user == null) return false;
        return dec(user, "deposit").signum() > 0 || memberActive(user)
                || dec(user, "credits").compareTo(dec(device, "powerbank_deposit_amount")) >= 0;
    }

    ObjectNode device(String cabinetId) {
        ObjectNode d = byField(devices, "cabinet_id", cabinetId);
        return d != null ? d : byField(devices, "machine_id", cabinetId);
    }

    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6_371_000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    /** Parses "lat,lng" as the app sends it; null when absent. */
    static double[] parseNear(String near) {
        if (near == null || near.isBlank()) return null;
        String[] parts = near.split(",");
        try {
            if (parts.length != 2) throw new NumberFormatException();
            return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (NumberFormatException e) {
            throw new ApiError(400, "near must be \"lat,lng\"");
        }
    }

    /** Sorts nodes by distance from near (lat/lng read from the given fields); keeps order without near. */
    static void sortByDistance(List<ObjectNode> nodes, double[] near, String latField, String lngField) {
        if (near == null) return;
        nodes.sort(Comparator.comparingDouble(n -> distance(near[0], near[1],
                n.get(latField).asDouble(), n.get(lngField).asDouble())));
    }

    /** One page (1-based) of a list; a missing limit or page means all / the first page. */
    static <T> List<T> page(List<T> all, Integer limit, Integer page) {
        if (limit == null || limit <= 0) return all;
        int p = page == null || page < 1 ? 1 : page;
        int from = Math.min(all.size(), (p - 1) * limit);
        return all.subList(from, Math.min(all.size(), from + limit));
    }

    static ArrayNode array(List<? extends JsonNode> nodes) {
        ArrayNode out = JSON.createArrayNode();
        nodes.forEach(out::add);
        return out;
    }
}
