// A stand-in for the app's backend servers (loyalty auth server, API gateway, content system,
// store locator and upload URL), for tests and local runs. Not the real service.
// This file: the in-memory state, loaded from stubs/seed.json, and the domain rules
// (tokens, points, slabs, vouchers, referrals, notifications).
package stub;

import static stub.Http.arr;
import static stub.Http.arrAt;
import static stub.Http.digits;
import static stub.Http.num;
import static stub.Http.obj;
import static stub.Http.objAt;
import static stub.Http.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class Store {
    static final String FOLDER_COUNTRIES = "YOUR_CONTENT_FOLDER_ID";
    private static final String ALNUM = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    /** An access token or a refresh key; {@code pair} links a key to its current token and back. */
    static final class Tok {
        String value, mobile, brand, deviceId, pair;
        long expiresAt;
        boolean revoked;
    }

    /** A login session from token/generate, carrying the current OTP. */
    static final class Session {
        String id, mobile, brand, deviceId, otp;
        long created, otpExpires;
        int attempts, sends;
        boolean closed;
    }

    static final class TokenFail extends RuntimeException {
        private static final long serialVersionUID = 1L;

        TokenFail(String message) {
            super(message);
        }
    }

    static final class Cust {
        int userId;
        String mobile, brand, firstname, lastname = "", email, externalId, ownCode, referredBy = "";
        String slab = "Bronze", gender = "", fraudStatus = "", registeredOn, updatedOn;
        long points, delayed, lifetime;
        double purchases;
        JsonArray custom = new JsonArray(), extended = new JsonArray();
        List<JsonObject> txns = new ArrayList<>(), burns = new ArrayList<>(), expired = new ArrayList<>();
        List<JsonObject> notes = new ArrayList<>(), vouchers = new ArrayList<>();
        List<JsonObject> invitees = new ArrayList<>(), referees = new ArrayList<>();
    }

    /** Outcome of checking one earn code. */
    static final class Check {
        int code = 200;
        String message = "code accepted";
        JsonObject coupon, grid;
        long points;

        boolean ok() {
            return code == 200;
        }

        Check no(int c, String m) {
            code = c;
            message = m;
            return this;
        }
    }

    final JsonObject config, content, categories, rewards;
    final JsonArray countries, stores;
    final Map<String, Cust> customers = new LinkedHashMap<>();
    final Map<String, JsonObject> codes = new LinkedHashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, Tok> tokens = new HashMap<>(), keys = new HashMap<>();
    final Map<String, String> lastOtp = new HashMap<>(), uids = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final List<Map<String, Object>> outbox = new ArrayList<>();
    private final Set<String> voucherCodes = new HashSet<>();
    private final SecureRandom rnd = new SecureRandom();
    private int userSeq = 1000, txnSeq = 1000, voucherSeq = 100;

    Store(Path seedFile) throws IOException {
        JsonObject seed = JsonParser.parseString(Files.readString(seedFile, StandardCharsets.UTF_8)).getAsJsonObject();
        config = seed.getAsJsonObject("config");
        countries = seed.getAsJsonArray("countries");
        content = seed.getAsJsonObject("content");
        stores = seed.getAsJsonArray("stores");
        JsonObject gw = seed.getAsJsonObject("gateway");
        categories = gw.getAsJsonObject("categories");
        rewards = gw.getAsJsonObject("rewards");
        for (JsonElement e : gw.getAsJsonArray("codes")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            codes.put(str(c, "code", "").toUpperCase(Locale.ROOT), c);
        }
        for (JsonElement e : gw.getAsJsonArray("customers")) loadCustomer(e.getAsJsonObject());
    }

    private void loadCustomer(JsonObject s) {
        Cust c = new Cust();
        c.userId = (int) num(s, "user_id", ++userSeq);
        userSeq = Math.max(userSeq, c.userId);
        c.mobile = str(s, "mobile", "");
        c.brand = str(s, "brand", "");
        c.firstname = str(s, "firstname", "");
        c.lastname = str(s, "lastname", "");
        c.email = str(s, "email", null);
        c.externalId = str(s, "external_id", null);
        c.ownCode = str(s, "own_referral_code", null);
        c.referredBy = str(s, "referral_code", "");
        c.slab = str(s, "current_slab", "Bronze");
        c.gender = str(s, "gender", "");
        c.fraudStatus = str(s, "fraud_status", "");
        c.registeredOn = str(s, "registered_on", Http.now());
        c.updatedOn = str(s, "updated_on", c.registeredOn);
        c.points = num(s, "loyalty_points", 0);
        c.delayed = num(s, "delayed_points", 0);
        c.lifetime = num(s, "lifetime_points", 0);
        c.purchases = num(s, "lifetime_purchases", 0);
        c.custom = arrAt(s, "custom_fields").deepCopy();
        c.extended = arrAt(s, "extended_fields").deepCopy();
        c.txns = objects(s, "transactions");
        c.burns = objects(s, "redemptions");
        c.expired = objects(s, "expired_points");
        c.notes = objects(s, "notifications");
        c.invitees = objects(s, "invitees");
        c.referees = objects(s, "referees");
        for (JsonObject t : c.txns) txnSeq = Math.max(txnSeq, (int) num(t, "id", 0));
        for (JsonObject v : objects(s, "vouchers")) {
            JsonObject rw = reward(c.brand, (int) num(v, "experience_id", 0));
            if (rw == null) throw new IllegalStateException("seed voucher names an unknown reward: " + v);
            voucherCodes.add(str(v, "code", ""));
            c.vouchers.add(voucher(rw, str(v, "code", ""), str(v, "added", Http.now()),
                    str(v, "expiry", ""), (int) num(v, "cap_redeem_status", 0)));
        }
        if (c.ownCode == null) c.ownCode = newOwnCode();
        customers.put(c.mobile, c);
    }

    private static List<JsonObject> objects(JsonObject o, String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : arrAt(o, key)) list.add(e.getAsJsonObject().deepCopy());
        return list;
    }

    // ---- config, countries and content --------------------------------------------------------

    long cfg(String key, long def) {
        return num(config, key, def);
    }

    JsonObject countryOfBrand(String brand) {
        for (JsonElement e : countries) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("isactive").getAsBoolean() && str(c, "brandname", "").equals(brand)) return c;
        }
        return null;
    }

    /** The items of one CMS resource: a plain array (no language) or the array for {@code lang}. */
    JsonArray content(String folder, String resource, String lang) {
        JsonObject f = objAt(content, folder);
        JsonElement r = f == null ? null : f.get(resource);
        if (r == null) return null;
        if (r.isJsonArray()) return r.getAsJsonArray();
        JsonElement l = r.getAsJsonObject().get(lang);
        return l != null && l.isJsonArray() ? l.getAsJsonArray() : null;
    }

    /** The first contactinfo item of the brand's country (English), or null. */
    JsonObject contactInfo(String brand) {
        JsonObject c = countryOfBrand(brand);
        JsonArray a = c == null ? null : content(str(c, "sttarterappkey", ""), "contactinfo", "en");
        return a == null || a.size() == 0 ? null : a.get(0).getAsJsonObject();
    }

    /** The points grid row of an active product variant in the brand's catalogue, or null. */
    JsonObject variant(String brand, String name) {
        JsonObject c = countryOfBrand(brand);
        JsonArray products = c == null ? null : content(str(c, "sttarterappkey", ""), "productcatalog", "en");
        if (products == null) return null;
        for (JsonElement p : products) {
            JsonObject po = p.getAsJsonObject();
            if (po.has("active") && !po.get("active").getAsBoolean()) continue;
            for (JsonElement g : arrAt(po, "pointsgrid")) {
                if (str(g.getAsJsonObject(), "productvariant", "").equals(name)) return g.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject reward(String brand, int experienceId) {
        for (JsonElement e : arrAt(rewards, brand)) {
            if (num(e.getAsJsonObject(), "ExperienceID", -1) == experienceId) return e.getAsJsonObject();
        }
        return null;
    }

    // ---- tokens -----------------------------------------------------------------------------------

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        rnd.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    String newId() {
        return hex(16);
    }

    String newOtp() {
        return String.format("%06d", rnd.nextInt(1_000_000));
    }

    private String randomCode(int len) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len; i++) sb.append(ALNUM.charAt(rnd.nextInt(ALNUM.length())));
        return sb.toString();
    }

    /** Issues a refresh key and a first access token bound to {mobile, brand, deviceId}. */
    Tok issue(String mobile, String brand, String deviceId) {
        Tok key = new Tok();
        key.value = hex(24);
        key.mobile = mobile;
        key.brand = brand;
        key.deviceId = deviceId == null ? "" : deviceId;
        key.expiresAt = System.currentTimeMillis() + cfg("refresh_ttl_days", 30) * 86_400_000L;
        keys.put(key.value, key);
        return newToken(key);
    }

    /** A new access token for the key; the key's previous token is revoked, the key is kept. */
    Tok newToken(Tok key) {
        Tok old = key.pair == null ? null : tokens.get(key.pair);
        if (old != null) old.revoked = true;
        Tok t = new Tok();
        t.value = hex(24);
        t.mobile = key.mobile;
        t.brand = key.brand;
        t.deviceId = key.deviceId;
        t.pair = key.value;
        t.expiresAt = System.currentTimeMillis() + cfg("token_ttl_minutes", 30) * 60_000L;
        key.pair = t.value;
        tokens.put(t.value, t);
        return t;
    }

    /** The caller's token from the cap_authorization header, or a TokenFail with the spec's message. */
    Tok requireToken(String header) {
        Tok t = header == null ? null : tokens.get(header.trim());
        if (t == null || t.revoked) throw new TokenFail("invalid token");
        if (System.currentTimeMillis() > t.expiresAt) throw new TokenFail("token expired");
        return t;
    }

    // ---- customers ----------------------------------------------------------------------------------

    Cust byOwnCode(String code, String brand) {
        for (Cust c : customers.values()) {
            if (c.brand.equals(brand) && c.ownCode.equalsIgnoreCase(code.trim())) return c;
        }
        return null;
    }

    private String newOwnCode() {
        while (true) {
            String code = randomCode(8);
            boolean taken = false;
            for (Cust c : customers.values()) taken |= code.equals(c.ownCode);
            if (!taken) return code;
        }
    }

    static String fieldValue(JsonArray fields, String name) {
        for (JsonElement e : fields) {
            if (name.equals(str(e.getAsJsonObject(), "name", null))) return str(e.getAsJsonObject(), "value", null);
        }
        return null;
    }

    /** Replaces values by name, keeps other names and the order, appends new names. */
    static void mergeFields(JsonArray into, JsonArray incoming) {
        for (JsonElement e : incoming) {
            JsonObject f = e.getAsJsonObject();
            String name = str(f, "name", null);
            if (name == null) continue;
            String value = str(f, "value", null);
            if ("dob".equals(name)) value = normaliseDob(value);
            JsonObject found = null;
            for (JsonElement x : into) {
                if (name.equals(str(x.getAsJsonObject(), "name", null))) found = x.getAsJsonObject();
            }
            if (found != null) found.addProperty("value", value);
            else into.add(obj("name", name, "value", value));
        }
    }

    /** dob arrives as yyyy-MM-dd'T'HH:mm:ss'Z' or as read back; keep the date part. */
    static String normaliseDob(String v) {
        if (v != null && v.matches("^\\d{4}-\\d{2}-\\d{2}.*")) return v.substring(0, 10) + " 00:00:00";
        return v;
    }

    Cust register(String mobile, String brand, String firstname, String lastname, String email,
                  JsonArray custom, JsonArray extended, Cust referrer, String refCode) {
        Cust c = new Cust();
        c.userId = ++userSeq;
        c.mobile = mobile;
        c.brand = brand;
        c.firstname = firstname;
        c.lastname = lastname == null ? "" : lastname;
        c.email = email;
        c.externalId = config.get("auto_approve").getAsBoolean() ? "EXT" + c.userId : null;
        c.ownCode = newOwnCode();
        c.referredBy = referrer == null ? "" : refCode.trim().toUpperCase(Locale.ROOT);
        c.registeredOn = c.updatedOn = Http.now();
        mergeFields(c.custom, custom);
        mergeFields(c.extended, extended);
        customers.put(mobile, c);
        notify(c, "Welcome", "Welcome to the painters' loyalty programme, " + firstname + "!");
        if (referrer != null) {
            referrer.referees.add(obj("firstname", c.firstname, "lastname", c.lastname, "mobile", c.mobile,
                    "email", c.email, "external_id", c.externalId, "event_type", "REGISTRATION", "added_on", Http.now()));
            for (JsonObject inv : referrer.invitees) {
                if (digits(str(inv, "identifier", "")).equals(mobile)) inv.addProperty("isActive", true);
            }
            notify(referrer, "Referral joined", c.firstname + " has joined with your referral code.");
            notify(c, "Referral", "You joined with the referral code of " + referrer.firstname + ".");
        }
        return c;
    }

    void notify(Cust c, String title, String text) {
        c.notes.add(obj("title", title, "text", text, "sentTime", Http.nowUtcT()));
    }

    // ---- slabs ----------------------------------------------------------------------------------------

    private List<JsonObject> slabs() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : config.getAsJsonArray("slabs")) list.add(e.getAsJsonObject());
        list.sort(Comparator.comparingLong(o -> num(o, "min", 0)));
        return list;
    }

    private int rank(String slab) {
        List<JsonObject> s = slabs();
        for (int i = 0; i < s.size(); i++) if (str(s.get(i), "name", "").equalsIgnoreCase(slab)) return i;
        return 0;
    }

    /** Upgrade only, from lifetime points against the seed thresholds. */
    void updateSlab(Cust c) {
        List<JsonObject> s = slabs();
        int best = 0;
        for (int i = 0; i < s.size(); i++) if (c.lifetime >= num(s.get(i), "min", 0)) best = i;
        if (best > rank(c.slab)) {
            c.slab = str(s.get(best), "name", c.slab);
            notify(c, "Tier upgrade", "Congratulations, you are now a " + c.slab + " painter.");
        }
    }

    // ---- the customer JSON (commonModel.Customer) ----------------------------------------------------

    JsonObject customerJson(Cust c, boolean nextSlab, boolean expiredPoints) {
        long redeemed = 0, expired = 0;
        for (JsonObject b : c.burns) redeemed += num(b, "points_redeemed", 0);
        for (JsonObject e : c.expired) expired += num(e, "points", 0);
        String program = str(config, "program_id", "1");
        // The custom fields are listed by name (city first), as the server lists them.
        List<JsonObject> custom = new ArrayList<>();
        for (JsonElement f : c.custom) custom.add(f.getAsJsonObject().deepCopy());
        custom.sort(Comparator.comparing(f -> str(f, "name", "")));
        JsonObject o = obj("firstname", c.firstname, "lastname", c.lastname, "mobile", c.mobile, "email", c.email,
                "external_id", c.externalId, "item_status", Http.itemStatus(true, 1000, "customer found"),
                "loyalty_points", c.points, "lifetime_points", c.lifetime, "lifetime_purchases", c.purchases,
                "current_slab", c.slab, "registered_on", c.registeredOn, "updated_on", c.updatedOn,
                "type", "LOYALTY", "source", "MOBILE_APP", "gender", c.gender, "referral_code", c.referredBy,
                "custom_fields", obj("field", arr(custom)), "extended_fields", obj("field", c.extended.deepCopy()),
                "fraud_details", obj("status", c.fraudStatus, "marked_by", "", "modified_on", ""),
                "points_summary", obj("issued", String.valueOf(c.lifetime), "redeemed", String.valueOf(redeemed),
                        "expired", String.valueOf(expired), "returned", "0", "program_id", program, "expiry_date", ""));
        if (nextSlab) {
            List<JsonObject> s = slabs();
            int r = rank(c.slab);
            JsonObject next = r + 1 < s.size() ? s.get(r + 1) : null;
            o.addProperty("next_slab", next == null ? "" : str(next, "name", ""));
            o.addProperty("next_slab_description", next == null ? "Top tier reached"
                    : "Earn " + Math.max(0, num(next, "min", 0) - c.lifetime) + " more points to reach " + str(next, "name", ""));
            o.addProperty("next_slab_serial_number", next == null ? "" : String.valueOf(r + 2));
        }
        if (expiredPoints) {
            JsonArray items = new JsonArray();
            for (JsonObject e : c.expired) {
                items.add(obj("points", (double) num(e, "points", 0), "expired_on", str(e, "expired_on", ""),
                        "program_id", str(e, "program_id", program)));
            }
            o.add("expired_points", obj("item", items));
        }
        return o;
    }

    // ---- earn ------------------------------------------------------------------------------------------

    /** Checks a code against the seed for the brand and, when given, the customer's slab. No state change. */
    Check checkCode(String raw, String brand, Cust c) {
        Check k = new Check();
        JsonObject co = raw == null ? null : codes.get(raw.trim().toUpperCase(Locale.ROOT));
        if (co == null) return k.no(1404, "unknown code");
        k.coupon = co;
        if (!str(co, "brand", "").equals(brand)) return k.no(1422, "code is not valid for this brand");
        k.grid = variant(brand, str(co, "productvariant", ""));
        if (k.grid == null) return k.no(1422, "product is not available");
        String slabKey = (c == null ? "bronze" : c.slab.toLowerCase(Locale.ROOT)) + "value";
        k.points = Math.round(k.grid.has(slabKey) ? k.grid.get(slabKey).getAsDouble() : k.grid.get("bronzevalue").getAsDouble());
        if (str(co, "used_by", null) != null) return k.no(1409, "code already used");
        String till = str(co, "valid_till", null);
        if (till != null && LocalDate.parse(till).isBefore(Http.today())) return k.no(1422, "code no longer valid");
        return k;
    }

    boolean promised(String brand) {
        JsonObject c = countryOfBrand(brand);
        return c != null && c.has("promisedpoints") && c.get("promisedpoints").getAsBoolean();
    }

    /** Awards the accepted codes: one transaction, balance or pending sum, lifetime, slab, notification. */
    long earn(Cust c, List<Check> accepted, String storeCode, JsonArray imageIds) {
        long awarded = 0;
        double amount = 0;
        JsonArray lines = new JsonArray();
        for (Check k : accepted) {
            String code = str(k.coupon, "code", "");
            k.coupon.addProperty("used_by", c.mobile);
            k.coupon.addProperty("used_on", Http.now());
            double price = Double.parseDouble(str(k.coupon, "price", "0"));
            awarded += k.points;
            amount += price;
            lines.add(obj("item_code", code, "description", str(k.coupon, "productvariant", ""),
                    "amount", str(k.coupon, "price", "0"), "rate", str(k.coupon, "price", "0"), "qty", "1",
                    "value", String.valueOf(k.points)));
        }
        int id = ++txnSeq;
        String total = amount == Math.rint(amount) ? String.valueOf((long) amount) : String.valueOf(amount);
        c.txns.add(obj("id", String.valueOf(id), "number", "MP" + id, "billing_time", Http.now(),
                "store_code", storeCode, "type", "REGULAR", "amount", total,
                "points", obj("issued", String.valueOf(awarded), "redeemed", "0", "expired", "0", "returned", "0",
                        "program_id", str(config, "program_id", "1")),
                "line_items", obj("line_item", lines), "image_ids", imageIds == null ? new JsonArray() : imageIds.deepCopy()));
        c.lifetime += awarded;
        c.purchases += amount;
        if (promised(c.brand)) c.delayed += awarded;
        else c.points += awarded;
        c.updatedOn = Http.now();
        notify(c, "Points earned", promised(c.brand)
                ? awarded + " points are on their way to your account."
                : "You earned " + awarded + " points.");
        updateSlab(c);
        return awarded;
    }

    // ---- redeem ----------------------------------------------------------------------------------------

    private String newVoucherCode() {
        String code;
        do code = randomCode(10); while (!voucherCodes.add(code));
        return code;
    }

    /** A VoucherItem built from the reward, as the app reads it (Vouchers.exp.voucher[]). */
    JsonObject voucher(JsonObject rw, String code, String added, String expiry, int capStatus) {
        JsonObject v = obj("VoucherId", ++voucherSeq, "VoucherCode", code, "Cap_VoucherCode", code,
                "ExperienceId", num(rw, "ExperienceID", 0), "CategoryID", num(rw, "CategoryID", 0),
                "Title", str(rw, "Title", ""), "Description", str(rw, "Description", ""), "Terms", str(rw, "Terms", ""),
                "images", arrAt(rw, "Images").deepCopy(), "ExperienceInfo", arrAt(rw, "ExperienceInfo").deepCopy(),
                "VendorInfo", arrAt(rw, "VendorInfo").deepCopy(), "CategoryInfo", arrAt(rw, "CategoryInfo").deepCopy(),
                "VendorName", str(rw, "VendorName", ""), "VoucherCost", (double) num(rw, "BrandPointRedeemValue", 0),
                "AddedDate", added, "ExpiryDate", expiry, "Cap_VoucherExpiry", expiry,
                "Cap_RedeemStatus", capStatus, "RedeemStatus", capStatus, "ActivateStatus", 1,
                "is_digital", num(rw, "is_digital", 1));
        return v;
    }

    JsonObject buy(Cust c, JsonObject rw) {
        long cost = num(rw, "BrandPointRedeemValue", 0);
        c.points -= cost;
        String expiry = Http.today().plusDays(num(rw, "validity_days", 90)).toString();
        JsonObject v = voucher(rw, newVoucherCode(), Http.now(), expiry, 0);
        c.vouchers.add(v);
        c.burns.add(obj("points_redeemed", String.valueOf(cost), "redeemed_time", Http.now(),
                "experience_id", num(rw, "ExperienceID", 0), "voucher_code", str(v, "VoucherCode", "")));
        c.updatedOn = Http.now();
        notify(c, "Reward redeemed", str(rw, "Title", "Reward") + ": " + cost + " points redeemed.");
        return v;
    }

    static List<JsonObject> newestFirst(List<JsonObject> list, String timeKey) {
        List<JsonObject> copy = new ArrayList<>(list);
        java.util.Collections.reverse(copy);
        if (timeKey != null) copy.sort(Comparator.comparing((JsonObject o) -> str(o, timeKey, "")).reversed());
        return copy;
    }

    static JsonArray newestFirstArray(List<JsonObject> list, String timeKey) {
        return arr(newestFirst(list, timeKey));
    }
}
