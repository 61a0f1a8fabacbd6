// A stand-in for the app's backend servers (loyalty auth server, API gateway, content system,
// store locator and upload URL), for tests and local runs. Not the real service.
// This file: the content system (/contentsystem/<folder>/<resource>), the store locator
// (/store-locator/...) and the upload URL (/s3/upload/<file>). None of them checks a token.
package stub;

import static stub.Http.arr;
import static stub.Http.blank;
import static stub.Http.fail;
import static stub.Http.obj;
import static stub.Http.ok;
import static stub.Http.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class ContentRoutes {
    private final Store s;

    ContentRoutes(Store s) {
        this.s = s;
    }

    /** Null when the route is unknown. */
    JsonObject handle(Http.Req r) {
        if (r.path.startsWith("/contentsystem/") && "GET".equals(r.method)) return cms(r);
        if (r.path.equals("/store-locator/v1/brand/nearbystores") && "GET".equals(r.method)) return stores(r);
        if (r.path.startsWith("/s3/upload/") && "PUT".equals(r.method)) return upload(r);
        return null;
    }

    private static JsonObject envelope(int status, JsonArray data) {
        return obj("status", status, "data", data);
    }

    private JsonObject cms(Http.Req r) {
        List<String> seg = new ArrayList<>();
        for (String p : r.path.substring("/contentsystem/".length()).split("/")) if (!p.isEmpty()) seg.add(p);
        if (seg.size() != 2) return null;
        String folder = seg.get(0), resource = seg.get(1);
        if (folder.equals(Store.FOLDER_COUNTRIES) && resource.equals("countries")) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : s.countries) list.add(e.getAsJsonObject().deepCopy());
            list.sort(Comparator.comparingLong(o -> Http.num(o, "displayorder", 0)));
            return envelope(200, arr(list));
        }
        String lang = blank(r.q("lang")) ? "en" : r.q("lang").trim();
        JsonArray data = s.content(folder, resource, lang);
        if (data == null || data.size() == 0) return envelope(404, new JsonArray());
        data = data.deepCopy();
        if (resource.equals("productcatalog") && "true".equals(r.q("active"))) {
            JsonArray active = new JsonArray();
            for (JsonElement e : data) {
                JsonObject p = e.getAsJsonObject();
                if (!p.has("active") || p.get("active").getAsBoolean()) active.add(p);
            }
            data = active;
        }
        return envelope(200, data);
    }

    private JsonObject stores(Http.Req r) {
        double lat, lng, radius;
        int size;
        try {
            lat = Double.parseDouble(r.q("latitude").trim());
            lng = Double.parseDouble(r.q("longitude").trim());
            radius = blank(r.q("distance")) ? 10000 : Double.parseDouble(r.q("distance").trim());
            size = blank(r.q("size")) ? 1000 : Integer.parseInt(r.q("size").trim());
        } catch (RuntimeException e) {
            JsonObject b = fail(1422, "latitude and longitude must be numbers");
            b.add("storesWithDistance", new JsonArray());
            return b;
        }
        String brand = r.q("brand") == null ? "" : r.q("brand");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : s.stores) {
            JsonObject st = e.getAsJsonObject();
            if (!brand.equals(str(st, "brand", ""))) continue;
            double la = st.get("latitude").getAsDouble(), lo = st.get("longitude").getAsDouble();
            double metres = haversine(lat, lng, la, lo);
            if (metres > radius) continue;
            found.add(obj("storeCode", str(st, "storeCode", ""), "storeName", str(st, "storeName", ""),
                    "storeDescription", str(st, "storeDescription", ""), "orgId", str(st, "orgId", ""),
                    "latitude", la, "longitude", lo, "distance", Math.round(metres / 10.0) / 100.0));
        }
        found.sort(Comparator.comparingDouble(o -> o.get("distance").getAsDouble()));
        JsonObject b = ok("ok");
        b.add("storesWithDistance", arr(found.subList(0, Math.min(found.size(), Math.max(0, size)))));
        return b;
    }

    /** Great-circle distance in metres. */
    static double haversine(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6_371_000 * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    private JsonObject upload(Http.Req r) {
        String file = r.path.substring("/s3/upload/".length());
        if (!file.matches("[A-Za-z0-9._-]+")) throw new Http.Fail(400, "bad file name");
        if (r.body.length == 0) throw new Http.Fail(400, "empty body");
        s.uploads.put(file, r.body);
        JsonObject b = ok("stored");
        b.addProperty("key", file);
        b.addProperty("size", r.body.length);
        return b;
    }
}
