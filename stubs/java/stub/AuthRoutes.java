// A stand-in for the app's backend servers (loyalty auth server, API gateway, content system,
// store locator and upload URL), for tests and local runs. Not the real service.
// This file: the auth server routes (/auth/v1/...): login session, OTP, token refresh.
package stub;

import static stub.Http.fail;
import static stub.Http.obj;
import static stub.Http.ok;
import static stub.Http.str;

import com.google.gson.JsonObject;

import java.util.Objects;
import java.util.regex.Pattern;

final class AuthRoutes {
    private final Store s;

    AuthRoutes(Store s) {
        this.s = s;
    }

    /** Null when the route is unknown. */
    JsonObject handle(Http.Req r) {
        if (!"POST".equals(r.method)) return null;
        switch (r.path) {
            case "/auth/v1/token/generate": return login(r.json());
            case "/auth/v1/otp/generate": return otpGenerate(r.json());
            case "/auth/v1/otp/validate": return otpValidate(r.json());
            case "/auth/v1/token/regenerate": return regenerate(r.json());
            default: return null;
        }
    }

    private JsonObject login(JsonObject in) {
        String mobile = str(in, "mobile", ""), brand = str(in, "brand", "");
        JsonObject country = s.countryOfBrand(brand);
        if (country == null) return fail(1422, "unknown brand");
        String cc = str(country, "countrycode", "");
        if (!mobile.matches("\\d+") || !mobile.startsWith(cc) || mobile.length() == cc.length()
                || !Pattern.compile(str(country, "phoneregex", ".*")).matcher(mobile.substring(cc.length())).find()) {
            return fail(1422, "invalid mobile number");
        }
        Store.Session se = new Store.Session();
        se.id = s.newId();
        se.mobile = mobile;
        se.brand = brand;
        se.deviceId = str(in, "deviceId", "");
        se.created = System.currentTimeMillis();
        // a new login replaces the caller's earlier sessions: their OTPs can no longer be used
        for (Store.Session old : s.sessions.values()) {
            if (old.mobile.equals(mobile) && old.brand.equals(brand) && old.deviceId.equals(se.deviceId)) old.closed = true;
        }
        s.sessions.put(se.id, se);
        JsonObject b = ok("session created");
        b.add("user", user(se));
        return b;
    }

    private JsonObject user(Store.Session se) {
        return obj("sessionId", se.id, "appRegistered", s.customers.containsKey(se.mobile));
    }

    /** The session named in the body, if it is open, not too old and bound to the same caller. */
    private Store.Session usable(JsonObject in) {
        Store.Session se = s.sessions.get(str(in, "sessionId", ""));
        if (se == null || se.closed) return null;
        if (System.currentTimeMillis() > se.created + s.cfg("session_ttl_minutes", 15) * 60_000L) return null;
        if (!se.mobile.equals(str(in, "mobile", "")) || !se.brand.equals(str(in, "brand", ""))
                || !se.deviceId.equals(str(in, "deviceId", ""))) return null;
        return se;
    }

    private JsonObject otpGenerate(JsonObject in) {
        Store.Session se = usable(in);
        if (se == null) return fail(1505, "login session not usable, please start again");
        if (se.sends >= s.cfg("otp_max_sends", 5)) return fail(1505, "too many OTP requests, please start again");
        se.otp = s.newOtp();
        se.otpExpires = System.currentTimeMillis() + s.cfg("otp_ttl_minutes", 5) * 60_000L;
        se.attempts = 0;
        se.sends++;
        s.lastOtp.put(se.mobile, se.otp);
        // The code is only printed to standard output and kept in the store's lastOtp map, keyed
        // by mobile number; nothing is delivered to the phone, though the reply still says the OTP
        // was sent.
        System.out.println("stand-in OTP for " + se.mobile + ": " + se.otp);
        return ok("OTP sent");
    }

    private JsonObject otpValidate(JsonObject in) {
        Store.Session se = usable(in);
        if (se == null || se.otp == null) return fail(1505, "login session not usable, please start again");
        if (System.currentTimeMillis() > se.otpExpires) {
            se.otp = null;
            return fail(1505, "OTP timed out, please request a new one");
        }
        if (!se.otp.equals(str(in, "otp", ""))) {
            long left = s.cfg("otp_attempts", 3) - ++se.attempts;
            if (left <= 0) {
                se.otp = null;
                return fail(1505, "too many wrong attempts, please request a new OTP");
            }
            return fail(1504, "wrong OTP, " + left + (left == 1 ? " try" : " tries") + " left");
        }
        se.otp = null;
        se.closed = true;
        Store.Tok t = s.issue(se.mobile, se.brand, se.deviceId);
        JsonObject b = ok("OTP verified");
        b.add("user", user(se));
        b.add("auth", obj("token", t.value, "key", t.pair));
        return b;
    }

    private JsonObject regenerate(JsonObject in) {
        Store.Tok key = s.keys.get(str(in, "key", ""));
        if (key == null || key.revoked || System.currentTimeMillis() > key.expiresAt
                || !Objects.equals(key.mobile, str(in, "mobile", "")) || !Objects.equals(key.brand, str(in, "brand", ""))
                || !Objects.equals(key.deviceId, str(in, "deviceId", ""))) {
            return fail(401, "refresh key not valid");
        }
        Store.Tok t = s.newToken(key);
        JsonObject b = ok("token issued");
        b.add("auth", obj("token", t.value, "key", key.value));
        return b;
    }
}
