// A stand-in for the app's backend servers (loyalty auth server, API gateway, content system,
// store locator and upload URL), for tests and local runs. Not the real service.
// This file: the HTTP server on 127.0.0.1, routing, replies, and the test hooks.
// State lives in memory and is seeded from stubs/seed.json (or the file named by -Dstub.seed).
package stub;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {
    private final HttpServer server;
    private final ExecutorService pool;
    private final Store store;
    private final AuthRoutes auth;
    private final GatewayRoutes gateway;
    private final ContentRoutes contentRoutes;
    private final boolean log;
    /** Requests whose path starts with this answer 503, as while that server is down; null while all are up. */
    private String down;

    private StubServer(int port, boolean log) throws IOException {
        this.log = log;
        String seed = System.getProperty("stub.seed");
        Path seedPath = seed != null && !seed.isBlank() ? Paths.get(seed) : Paths.get("stubs", "seed.json");
        store = new Store(seedPath);
        auth = new AuthRoutes(store);
        gateway = new GatewayRoutes(store);
        contentRoutes = new ContentRoutes(store);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::handle);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.start();
    }

    /** Starts on 127.0.0.1; port 0 picks a free port. */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port, false);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        StubServer s = new StubServer(port, true);
        System.out.println("stand-in server on " + s.baseUrl());
    }

    // ---- HTTP -----------------------------------------------------------------------------------------

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        String body;
        try {
            Http.Req r = new Http.Req(ex);
            if (log) System.out.println(r.method + " " + ex.getRequestURI());
            JsonObject reply;
            synchronized (store) {
                reply = route(r);
            }
            if (reply == null) {
                code = 404;
                reply = Http.fail(404, "no such route: " + r.method + " " + r.path);
            }
            body = Http.GSON.toJson(reply);
        } catch (Http.Fail f) {
            code = f.http;
            body = Http.GSON.toJson(Http.fail(f.http, f.getMessage()));
        } catch (NumberFormatException e) {
            code = 400;
            body = Http.GSON.toJson(Http.fail(400, "malformed number: " + e.getMessage()));
        } catch (RuntimeException e) {
            code = 500;
            body = Http.GSON.toJson(Http.fail(500, "stand-in server error: " + e));
            e.printStackTrace();
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject route(Http.Req r) {
        String p = r.path;
        if (down != null && p.startsWith(down)) throw new Http.Fail(503, "service unavailable");
        if (p.startsWith("/auth/v1/")) return auth.handle(r);
        if (p.startsWith("/mobile/v2/")) return gateway.handle(r);
        if (p.startsWith("/contentsystem/") || p.startsWith("/store-locator/") || p.startsWith("/s3/upload/"))
            return contentRoutes.handle(r);
        return null;
    }

    // ---- test hooks (plain Java) -----------------------------------------------------------------------

    /** The last OTP generated for the mobile (digits, country code included), or null. */
    public String lastOtp(String mobile) {
        synchronized (store) {
            return store.lastOtp.get(Http.digits(mobile));
        }
    }

    /** Every access token of the mobile goes past its TTL: the next call gets "token expired". */
    public void expireTokens(String mobile) {
        synchronized (store) {
            for (Store.Tok t : store.tokens.values()) {
                if (t.mobile.equals(Http.digits(mobile))) t.expiresAt = System.currentTimeMillis() - 1000;
            }
        }
    }

    /** Every later request whose path starts with this (e.g. "/auth/v1/") gets 503; null brings all back. */
    public void down(String path) {
        synchronized (store) {
            down = path;
        }
    }

    /** Sets external_id on a customer awaiting approval. */
    public void approve(String mobile) {
        synchronized (store) {
            Store.Cust c = store.customers.get(Http.digits(mobile));
            if (c != null && c.externalId == null) c.externalId = "EXT" + c.userId;
        }
    }

    /** Stored contact e-mails and referral SMS records, oldest first (copies). */
    public List<Map<String, Object>> outbox() {
        synchronized (store) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> m : store.outbox) list.add(new LinkedHashMap<>(m));
            return list;
        }
    }

    /** The stored customer as the Customer JSON (with next slab and expired points), or null. */
    public JsonObject customer(String mobile) {
        synchronized (store) {
            Store.Cust c = store.customers.get(Http.digits(mobile));
            return c == null ? null : store.customerJson(c, true, true);
        }
    }

    /** Issues an access token and a refresh key as a successful OTP would; returns the access token. */
    public String issueToken(String mobile, String brand, String deviceId) {
        synchronized (store) {
            return store.issue(Http.digits(mobile), brand, deviceId).value;
        }
    }

    /** The refresh key paired with an access token, or null. */
    public String refreshKey(String token) {
        synchronized (store) {
            Store.Tok t = token == null ? null : store.tokens.get(token);
            return t == null ? null : t.pair;
        }
    }

    /** The bytes stored by an upload PUT under that file name, or null. */
    public byte[] upload(String fileName) {
        synchronized (store) {
            byte[] b = store.uploads.get(fileName);
            return b == null ? null : b.clone();
        }
    }
}
