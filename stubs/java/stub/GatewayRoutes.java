// A stand-in for the app's backend servers (loyalty auth server, API gateway, content system,
// store locator and upload URL), for tests and local runs. Not the real service.
// This file: the API gateway routes (/mobile/v2/...). Every one needs the cap_authorization token.
package stub;

import static stub.Http.arr;
import static stub.Http.arrAt;
import static stub.Http.blank;
import static stub.Http.digits;
import static stub.Http.fail;
import static stub.Http.itemStatus;
import static stub.Http.num;
import static stub.Http.obj;
import static stub.Http.objAt;
import static stub.Http.ok;
import static stub.Http.status;
import static stub.Http.str;
import static stub.Http.withStatus;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class GatewayRoutes {
    private static final String P = "/mobile/v2/api/";
    private static final Set<String> ROUTES = Set.of(
            "GET " + P + "customer/get", "POST " + P + "customer/add", "POST " + P + "customer/update",
            "POST " + P + "customer/referrals", "POST " + P + "referral/status", "GET " + P + "referral/validate",
            "GET " + P + "points/history", "GET " + P + "customer/transactions/get", "GET " + P + "coupon/isredeemable",
            "POST " + P + "codegen/redeem", "GET " + P + "experiences/categories", "GET " + P + "rewards/get",
            "POST " + P + "rewards/buy", "GET " + P + "vouchers/get", "DELETE /mobile/v2/token/expire",
            "POST " + P + "contact/email", "GET " + P + "push/history", "GET /mobile/v2/id/generate",
            "GET " + P + "image/put");
    private static final Set<String> FRAUD_BLOCKED = Set.of("INTERNAL", "MARKED", "CONFIRMED");

    private final Store s;

    GatewayRoutes(Store s) {
        this.s = s;
    }

    /** Null when the route is unknown. */
    JsonObject handle(Http.Req r) {
        String route = r.method + " " + r.path;
        if (!ROUTES.contains(route)) return null;
        Store.Tok t;
        try {
            t = s.requireToken(r.header("cap_authorization"));
        } catch (Store.TokenFail f) {
            JsonObject st = status(false, 401, f.getMessage());
            JsonObject b = withStatus(st);
            if (route.endsWith("referral/status")) b.add("response", withStatus(st.deepCopy()));
            if (route.endsWith("referral/validate")) b.addProperty("valid", false);
            return b;
        }
        Store.Cust c = s.customers.get(t.mobile);
        switch (route.substring(route.indexOf(' ') + 1).replace(P, "")) {
            case "customer/get": return customerGet(r, c);
            case "customer/add": return customerAdd(r, t, c);
            case "customer/update": return customerUpdate(r, t, c);
            case "customer/referrals": return referralPost(r, c);
            case "referral/status": return referralStatus(c);
            case "referral/validate": return referralValidate(r, t);
            case "points/history": return pointsHistory(c);
            case "customer/transactions/get": return transactions(r, t, c);
            case "coupon/isredeemable": return isRedeemable(r, t, c);
            case "codegen/redeem": return codegen(r, t, c);
            case "experiences/categories": return categories(r, t);
            case "rewards/get": return rewardsGet(t);
            case "rewards/buy": return rewardsBuy(r, t, c);
            case "vouchers/get": return vouchersGet(c);
            case "/mobile/v2/token/expire": return logout(t);
            case "contact/email": return contactEmail(r, t);
            case "push/history": return pushHistory(r, t, c);
            case "/mobile/v2/id/generate": return idGenerate(t);
            case "image/put": return imagePut(r, t);
            default: return null;
        }
    }

    private static JsonObject customersReply(JsonObject customer) {
        JsonObject b = ok("ok");
        JsonArray list = new JsonArray();
        list.add(customer);
        b.add("customers", obj("customer", list));
        return b;
    }

    /** root.customer[0] of a RootCustomer / ReferralRequest body. */
    private static JsonObject firstCustomer(JsonObject body) {
        JsonArray list = arrAt(objAt(body, "root"), "customer");
        return list.size() > 0 && list.get(0).isJsonObject() ? list.get(0).getAsJsonObject() : null;
    }

    /** custom_fields / extended_fields as sent: {field:[{name,value}]}. */
    private static JsonArray fields(JsonObject customer, String key) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arrAt(objAt(customer, key), "field")) if (e.isJsonObject()) out.add(e.deepCopy());
        return out;
    }

    // ---- customer -------------------------------------------------------------------------------

    private JsonObject customerGet(Http.Req r, Store.Cust c) {
        if (c == null) return fail(1404, "customer not found");
        return customersReply(s.customerJson(c, "true".equals(r.q("next_slab")), "true".equals(r.q("expired_points"))));
    }

    private JsonObject customerAdd(Http.Req r, Store.Tok t, Store.Cust c) {
        JsonObject in = firstCustomer(r.json());
        if (in == null) return fail(1422, "customer details missing");
        if (!digits(str(in, "mobile", "")).equals(t.mobile)) return fail(1403, "mobile number does not match the login");
        if (c != null) return fail(1409, "customer already registered");
        String first = str(in, "firstname", "");
        if (blank(first)) return fail(1422, "first name is required");
        JsonArray custom = fields(in, "custom_fields"), ext = fields(in, "extended_fields");
        String city = Store.fieldValue(custom, "city");
        if (blank(city)) city = Store.fieldValue(ext, "city");
        if (blank(city)) return fail(1422, "city is required");
        String ref = str(in, "referral_code", null);
        if (blank(ref)) ref = Store.fieldValue(custom, "referral_code");
        Store.Cust referrer = null;
        if (!blank(ref)) {
            referrer = s.byOwnCode(ref, t.brand);
            if (referrer == null || referrer.mobile.equals(t.mobile)) return fail(1422, "referral code not recognised");
        }
        Store.Cust n = s.register(t.mobile, t.brand, first.trim(), str(in, "lastname", ""), str(in, "email", null),
                custom, ext, referrer, ref);
        return customersReply(s.customerJson(n, false, false));
    }

    private JsonObject customerUpdate(Http.Req r, Store.Tok t, Store.Cust c) {
        JsonObject in = firstCustomer(r.json());
        if (in == null) return fail(1422, "customer details missing");
        if (!digits(str(in, "mobile", "")).equals(t.mobile)) return fail(1403, "mobile number does not match the login");
        if (c == null) return fail(1404, "customer not found");
        if (!blank(str(in, "firstname", null))) c.firstname = str(in, "firstname", "").trim();
        if (in.has("lastname") && !in.get("lastname").isJsonNull()) c.lastname = str(in, "lastname", "");
        if (!blank(str(in, "email", null))) c.email = str(in, "email", null);
        Store.mergeFields(c.custom, fields(in, "custom_fields"));
        Store.mergeFields(c.extended, fields(in, "extended_fields"));
        c.updatedOn = Http.now();
        return customersReply(s.customerJson(c, false, false));
    }

    // ---- referrals ----------------------------------------------------------------------------------

    private JsonObject referralPost(Http.Req r, Store.Cust c) {
        JsonObject in = firstCustomer(r.json());
        if (c == null) return fail(1404, "customer not found");
        JsonObject refs = objAt(in, "referrals");
        JsonElement rtEl = refs == null ? null : refs.get("referral_type");
        JsonObject rt = rtEl == null ? null : rtEl.isJsonArray()
                ? (rtEl.getAsJsonArray().size() > 0 ? rtEl.getAsJsonArray().get(0).getAsJsonObject() : null)
                : rtEl.getAsJsonObject();
        JsonArray list = arrAt(rt, "referral");
        JsonObject item = list.size() > 0 ? list.get(0).getAsJsonObject() : new JsonObject();
        String invitee = digits(str(item, "identifier", str(in, "mobile", "")));
        String name = str(item, "name", "");
        String invitedOn = str(item, "invited_on", Http.now()).replace('T', ' ');
        if (invitedOn.length() > 19) invitedOn = invitedOn.substring(0, 19);
        JsonObject country = s.countryOfBrand(c.brand);

        String reject = null;
        if (invitee.isEmpty()) reject = "invitee number is missing";
        else if (country == null || !country.get("refferalenable").getAsBoolean()) reject = "referrals are not enabled";
        else if (!str(country, "refferaltoken", "").equals(str(refs, "campaign_token", null))) reject = "referral campaign not recognised";
        else if (invitee.equals(c.mobile)) reject = "you cannot invite yourself";
        else if (s.customers.containsKey(invitee)) reject = "this painter is already a member";
        if (reject != null) return referralPostReply(c, item, itemStatus(false, 1422, reject));

        JsonObject existing = null;
        for (JsonObject inv : c.invitees) if (digits(str(inv, "identifier", "")).equals(invitee)) existing = inv;
        String message;
        if (existing != null) {
            existing.addProperty("invited_on", invitedOn);
            message = "reminder sent";
        } else {
            existing = obj("identifier", invitee, "name", name, "invited_on", invitedOn, "isActive", false);
            c.invitees.add(existing);
            message = "invitation sent";
        }
        Map<String, Object> sms = new LinkedHashMap<>();
        sms.put("type", "sms");
        sms.put("from", c.mobile);
        sms.put("to", invitee);
        sms.put("text", c.firstname + " invites you to join the painters' programme. Register with referral code " + c.ownCode + ".");
        sms.put("time", Http.now());
        // The invitation text is only appended to the store's outbox list; this route sends no SMS
        // itself.
        s.outbox.add(sms);
        JsonObject echo = obj("id", str(item, "id", "1"), "identifier", invitee, "name", str(existing, "name", name),
                "invited_on", invitedOn);
        return referralPostReply(c, echo, itemStatus(true, 1000, message));
    }

    private static JsonObject referralPostReply(Store.Cust c, JsonObject referral, JsonObject itemStatus) {
        JsonArray refs = new JsonArray();
        refs.add(referral);
        JsonArray types = new JsonArray();
        types.add(obj("type", "MOBILE", "referral", refs));
        JsonObject cust = obj("mobile", c.mobile, "firstname", c.firstname, "lastname", c.lastname, "email", c.email,
                "external_id", c.externalId, "item_status", itemStatus, "referrals", obj("referral_type", types));
        JsonArray list = new JsonArray();
        list.add(cust);
        JsonObject b = ok("ok");
        b.add("customers", obj("customer", list));
        return b;
    }

    private JsonObject referralStatus(Store.Cust c) {
        if (c == null) {
            JsonObject st = status(false, 1404, "customer not found");
            JsonObject b = withStatus(st);
            b.add("response", withStatus(st.deepCopy()));
            return b;
        }
        JsonArray invitees = new JsonArray();
        for (JsonObject inv : c.invitees) invitees.add(inv.deepCopy());
        JsonArray types = new JsonArray();
        types.add(obj("type", "MOBILE", "invitee", invitees));
        JsonObject cust = obj("firstname", c.firstname, "lastname", c.lastname, "mobile", c.mobile, "email", c.email,
                "external_id", c.externalId, "referral_code", c.ownCode, "item_status", itemStatus(true, 1000, "ok"),
                "invitees", obj("referral_type", types), "referees", obj("referee", arr(c.referees)),
                "incentives", new JsonArray());
        JsonObject b = ok("ok");
        JsonObject resp = ok("ok");
        resp.add("customer", cust);
        b.add("response", resp);
        return b;
    }

    private JsonObject referralValidate(Http.Req r, Store.Tok t) {
        String code = r.q("code");
        Store.Cust ref = blank(code) ? null : s.byOwnCode(code, t.brand);
        boolean valid = ref != null && !ref.mobile.equals(t.mobile);
        JsonObject b = ok(valid ? "referral code is valid" : "referral code not recognised");
        b.addProperty("valid", valid);
        b.add("referrer", valid ? new JsonPrimitive(ref.userId) : JsonNull.INSTANCE);
        b.add("warnings", new JsonArray());
        return b;
    }

    // ---- points ---------------------------------------------------------------------------------------

    private JsonObject pointsHistory(Store.Cust c) {
        if (c == null) return fail(1404, "customer not found");
        JsonObject b = ok("ok");
        b.add("customer", obj("mobile", c.mobile, "firstname", c.firstname, "lastname", c.lastname,
                "loyalty_points", c.points, "lifetime_points", c.lifetime,
                "transactions", obj("transaction", Store.newestFirstArray(c.txns, "billing_time"))));
        b.add("customerburn", obj("redemptions", obj("points", obj("point", Store.newestFirstArray(c.burns, "redeemed_time")))));
        return b;
    }

    private JsonObject transactions(Http.Req r, Store.Tok t, Store.Cust c) {
        if (!digits(r.q("mobile")).equals(t.mobile)) return fail(1403, "mobile number does not match the login");
        if (c == null) return fail(1404, "customer not found");
        long limit = blank(r.q("limit")) ? 10 : Long.parseLong(r.q("limit").trim());
        List<JsonObject> all = Store.newestFirst(c.txns, "billing_time");
        List<JsonObject> page = all.subList(0, (int) Math.min(all.size(), Math.max(0, limit)));
        JsonObject b = ok("ok");
        b.add("customer", obj("user_id", String.valueOf(c.userId), "mobile", c.mobile, "firstname", c.firstname,
                "lastname", c.lastname, "email", c.email, "external_id", c.externalId, "current_slab", c.slab,
                "loyalty_points", c.points, "lifetime_points", c.lifetime, "lifetime_purchases", Math.round(c.purchases),
                "total_available_points", String.valueOf(c.points), "delayed_points", String.valueOf(c.delayed),
                "count", all.size(), "start", "0", "rows", String.valueOf(page.size()),
                "transactions", obj("transaction", arr(page))));
        return b;
    }

    private JsonObject isRedeemable(Http.Req r, Store.Tok t, Store.Cust c) {
        if (!digits(r.q("mobile")).equals(t.mobile)) return fail(1403, "mobile number does not match the login");
        String code = r.q("code") == null ? "" : r.q("code").trim();
        Store.Check k = s.checkCode(code, t.brand, c);
        boolean usedByMe = k.coupon != null && t.mobile.equals(str(k.coupon, "used_by", null));
        JsonObject redeemable = obj("code", code, "is_redeemable", String.valueOf(k.ok()), "mobile", t.mobile,
                "redemptions_left", k.ok() ? 1 : 0, "no_of_redemptions_by_user", usedByMe ? 1 : 0,
                "item_status", itemStatus(k.ok(), k.ok() ? 1000 : k.code, k.message));
        JsonObject b = withStatus(status(k.ok(), k.code, k.message));
        b.add("coupons", obj("redeemable", redeemable));
        b.add("series_info", k.grid == null ? JsonNull.INSTANCE
                : obj("productvariant", str(k.grid, "productvariant", ""), "points", k.points));
        return b;
    }

    private JsonObject codegen(Http.Req r, Store.Tok t, Store.Cust c) {
        JsonObject in = r.json();
        if (!digits(str(in, "mobile", "")).equals(t.mobile) || !t.brand.equals(str(in, "brand", "")))
            return fail(1403, "mobile number or brand does not match the login");
        if (c == null) return fail(1404, "customer not found");
        JsonArray submitted = arrAt(in, "codes");
        if (submitted.size() == 0) return fail(1422, "no codes submitted");
        List<Store.Check> accepted = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        JsonArray statuses = new JsonArray();
        for (JsonElement e : submitted) {
            String code = e.isJsonNull() ? "" : e.getAsString().trim();
            Store.Check k = seen.add(code.toUpperCase(Locale.ROOT)) ? s.checkCode(code, t.brand, c)
                    : new Store.Check().no(1409, "code submitted twice");
            statuses.add(obj("uniqueCode", code, "status", status(k.ok(), k.code, k.message)));
            if (k.ok()) accepted.add(k);
        }
        JsonObject b;
        long awarded = 0;
        if (accepted.isEmpty()) {
            b = fail(1422, "none of the codes could be accepted");
        } else {
            awarded = s.earn(c, accepted, str(in, "tillIun", ""), arrAt(in, "imageIds"));
            b = ok(accepted.size() + " of " + submitted.size() + " codes accepted");
        }
        b.add("data", obj("awardedPoints", String.valueOf(awarded)));
        b.add("codeStatusList", statuses);
        return b;
    }

    // ---- rewards and vouchers -------------------------------------------------------------------------

    private JsonObject categories(Http.Req r, Store.Tok t) {
        boolean mine = t.brand.equals(r.q("brand_identifier"));
        JsonObject b = obj("status", mine ? "success" : "failure",
                "message", mine ? "ok" : "brand does not match the login");
        b.add("categories", mine ? arrAt(s.categories, t.brand).deepCopy() : new JsonArray());
        return b;
    }

    private JsonObject rewardsGet(Store.Tok t) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : arrAt(s.rewards, t.brand)) {
            if (num(e.getAsJsonObject(), "is_visible", 0) == 1) list.add(e.getAsJsonObject().deepCopy());
        }
        list.sort((a, b) -> Long.compare(num(a, "display_order", 0), num(b, "display_order", 0)));
        JsonObject b = ok("ok");
        b.add("exp", obj("response", arr(list)));
        return b;
    }

    private static JsonObject buyFail(int code, String message) {
        JsonObject b = fail(code, message);
        b.add("exp", obj("response", message, "voucher_code", null));
        return b;
    }

    private JsonObject rewardsBuy(Http.Req r, Store.Tok t, Store.Cust c) {
        long id;
        try {
            id = Long.parseLong(r.q("experience_id").trim());
        } catch (RuntimeException e) {
            return buyFail(1422, "experience_id is missing");
        }
        JsonObject in = r.json();
        if (!digits(str(in, "mobile", "")).equals(t.mobile) || !t.brand.equals(str(in, "brand", "")))
            return buyFail(1403, "mobile number or brand does not match the login");
        if (c == null) return buyFail(1404, "customer not found");
        JsonObject rw = s.reward(t.brand, (int) id);
        if (rw == null || num(rw, "is_visible", 0) != 1) return buyFail(1404, "reward not found");
        if (FRAUD_BLOCKED.contains(c.fraudStatus.toUpperCase(Locale.ROOT)))
            return buyFail(1403, "your account is on hold, redemption is not allowed");
        if (c.points < num(rw, "BrandPointRedeemValue", 0)) return buyFail(1402, "insufficient points");
        JsonObject v = s.buy(c, rw);
        JsonArray vs = new JsonArray();
        vs.add(v);
        JsonObject b = ok("voucher issued");
        b.add("exp", obj("voucher_code", str(v, "VoucherCode", ""), "response", "Voucher issued", "voucher", vs));
        return b;
    }

    private JsonObject vouchersGet(Store.Cust c) {
        JsonObject b = c == null ? fail(1404, "customer not found") : ok("ok");
        b.add("exp", obj("voucher", c == null ? new JsonArray() : Store.newestFirstArray(c.vouchers, null)));
        return b;
    }

    // ---- session, contact, inbox, uploads -------------------------------------------------------------

    private JsonObject logout(Store.Tok t) {
        t.revoked = true;
        for (Store.Tok k : s.keys.values()) {
            if (k.mobile.equals(t.mobile) && k.deviceId.equals(t.deviceId)) {
                k.revoked = true;
                Store.Tok paired = k.pair == null ? null : s.tokens.get(k.pair);
                if (paired != null) paired.revoked = true;
            }
        }
        return ok("logged out");
    }

    private JsonObject contactEmail(Http.Req r, Store.Tok t) {
        JsonObject in = r.json();
        if (blank(str(in, "body", null))) return fail(1422, "message is empty");
        JsonObject ci = s.contactInfo(t.brand);
        Map<String, Object> mail = new LinkedHashMap<>();
        mail.put("type", "email");
        mail.put("mobile", t.mobile);
        mail.put("from", str(in, "from", ""));
        mail.put("to", str(ci, "toemail", null));
        mail.put("cc", str(ci, "ccemail", null));
        mail.put("bcc", str(ci, "bccemail", null));
        mail.put("subject", str(in, "subject", ""));
        mail.put("body", str(in, "body", ""));
        mail.put("time", Http.now());
        // As with referral invitations, the message is only appended to the store's outbox; this
        // route sends no email itself.
        s.outbox.add(mail);
        JsonArray email = new JsonArray();
        email.add(obj("item_status", obj("status", true, "message", "queued")));
        JsonObject resp = ok("queued");
        resp.add("email", email);
        JsonObject b = ok("queued");
        b.add("response", resp);
        return b;
    }

    private JsonObject pushHistory(Http.Req r, Store.Tok t, Store.Cust c) {
        long limit = blank(r.q("limit")) ? 50 : Long.parseLong(r.q("limit").trim());
        List<JsonObject> list = c == null || !digits(r.q("identifierValue")).equals(t.mobile)
                ? new ArrayList<>() : Store.newestFirst(c.notes, "sentTime");
        JsonObject b = ok("ok");
        b.add("entity", arr(list.subList(0, (int) Math.min(list.size(), Math.max(0, limit)))));
        return b;
    }

    private JsonObject idGenerate(Store.Tok t) {
        String id = s.newId();
        s.uids.put(id, t.mobile);
        JsonObject b = ok("ok");
        b.addProperty("uniqueid", id);
        return b;
    }

    private JsonObject imagePut(Http.Req r, Store.Tok t) {
        String file = r.q("filename") == null ? "" : r.q("filename").trim();
        int dot = file.lastIndexOf('.');
        String uid = dot < 0 ? file : file.substring(0, dot);
        String ext = dot < 0 ? "" : file.substring(dot + 1).toLowerCase(Locale.ROOT);
        JsonObject b;
        if (!Set.of("png", "jpg", "jpeg").contains(ext)) b = fail(1422, "file must be png, jpg or jpeg");
        else if (!t.mobile.equals(s.uids.get(uid))) b = fail(1404, "unknown image id");
        else {
            String host = r.header("Host");
            b = ok("ok");
            b.addProperty("data", "http://" + (blank(host) ? "127.0.0.1" : host) + "/s3/upload/" + uid + "." + ext);
            return b;
        }
        b.add("data", JsonNull.INSTANCE);
        return b;
    }
}
