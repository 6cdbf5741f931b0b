package standin.backend;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The backend stand-in's rules, over HTTP, grouped: users, records, files, realtime, health codes. */
public class BackendServerTest {
    private static final HttpClient HTTP = HttpClient.newHttpClient();
    private static final AtomicInteger USERS = new AtomicInteger();
    private static BackendServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = BackendServer.start(0);
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    private static HttpResponse<byte[]> send(String method, String path, String token, String type, byte[] body)
            throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(server.baseUrl() + path))
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofByteArray(body));
        if (token != null) b.header("Authorization", token);
        if (type != null) b.header("Content-Type", type);
        return HTTP.send(b.build(), HttpResponse.BodyHandlers.ofByteArray());
    }

    /** Sends JSON; returns the parsed body with the status under "_status". */
    private static JSONObject call(String method, String path, String token, JSONObject body) throws Exception {
        HttpResponse<byte[]> r = send(method, path, token, "application/json",
                body == null ? null : body.toString().getBytes(StandardCharsets.UTF_8));
        String text = new String(r.body(), StandardCharsets.UTF_8);
        return (text.isEmpty() ? new JSONObject() : new JSONObject(text)).put("_status", r.statusCode());
    }

    private static JSONObject json(Object... pairs) throws Exception {
        JSONObject o = new JSONObject();
        for (int i = 0; i < pairs.length; i += 2) o.put((String) pairs[i], pairs[i + 1]);
        return o;
    }

    private static JSONObject register(String email, String password) throws Exception {
        return call("POST", "/api/collections/users/records", null,
                json("email", email, "password", password, "passwordConfirm", password));
    }

    /** A new user, signed in: the auth-with-password answer {token, record}. */
    private static JSONObject newUser() throws Exception {
        String email = "user" + USERS.incrementAndGet() + "@example.org";
        assertEquals(200, register(email, "password1").getInt("_status"));
        return call("POST", "/api/collections/users/auth-with-password", null, json("identity", email, "password", "password1"));
    }

    private static String list(String coll, String token, String filter, String sort) throws Exception {
        return "/api/collections/" + coll + "/records?perPage=500&page=1&skipTotal=1&filter="
                + URLEncoder.encode(filter, StandardCharsets.UTF_8) + (sort == null ? "" : "&sort=" + sort);
    }

    // ---- users ----

    @Test
    public void usersSignUpSignInAndRefreshWithTheRawToken() throws Exception {
        JSONObject auth = newUser();
        assertEquals(200, auth.getInt("_status"));
        String token = auth.getString("token");
        JSONObject payload = new JSONObject(new String(Base64.getUrlDecoder().decode(token.split("\\.")[1]), StandardCharsets.UTF_8));
        assertEquals(auth.getJSONObject("record").getString("id"), payload.getString("id"));
        assertTrue(payload.getLong("exp") > System.currentTimeMillis() / 1000);
        assertTrue(auth.getJSONObject("record").optString("password").isEmpty());
        JSONObject refreshed = call("POST", "/api/collections/users/auth-refresh", token, null);
        assertEquals(200, refreshed.getInt("_status"));
        assertNotNull(refreshed.getString("token"));
    }

    @Test
    public void usersErrors() throws Exception {
        String email = newUser().getJSONObject("record").getString("email");
        JSONObject taken = register(email.toUpperCase(), "password2");
        assertEquals(400, taken.getInt("_status"));
        assertEquals("validation_not_unique", taken.getJSONObject("data").getJSONObject("email").getString("code"));
        JSONObject shortPassword = register("short@example.org", "abc");
        assertEquals(400, shortPassword.getInt("_status"));
        assertTrue(shortPassword.getJSONObject("data").has("password"));
        JSONObject wrong = call("POST", "/api/collections/users/auth-with-password", null, json("identity", email, "password", "nope"));
        assertEquals(400, wrong.getInt("_status"));
        assertEquals(401, call("POST", "/api/collections/users/auth-refresh", null, null).getInt("_status"));
        assertEquals(401, call("GET", "/api/collections/periods/records", null, null).getInt("_status"));
        assertEquals(401, call("GET", "/api/collections/periods/records", "a.b.c", null).getInt("_status"));
    }

    // ---- records ----

    @Test
    public void recordsFilterAndSort() throws Exception {
        JSONObject auth = newUser();
        String token = auth.getString("token"), uid = auth.getJSONObject("record").getString("id");
        for (String start : new String[] {"2024-03-01", "2024-01-05", "2024-02-10"}) {
            assertEquals(200, call("POST", "/api/collections/periods/records", token, json("owner", uid, "start", start)).getInt("_status"));
        }
        call("POST", "/api/collections/periods/records", token, json("owner", uid, "start", "2023-01-01", "couple", "c1"));
        JSONArray items = call("GET", list("periods", token, "owner = \"" + uid + "\" && couple = \"\"", "start"), token, null).getJSONArray("items");
        assertEquals(3, items.length());
        assertEquals("2024-01-05", items.getJSONObject(0).getString("start"));
        assertEquals("2024-03-01", items.getJSONObject(2).getString("start"));
        items = call("GET", list("periods", token, "(couple = \"c1\" || start = \"2024-02-10\") && owner = \"" + uid + "\"", "-start"), token, null).getJSONArray("items");
        assertEquals(2, items.length());
        assertEquals("2024-02-10", items.getJSONObject(0).getString("start"));
    }

    @Test
    public void recordsIdsPatchAndDelete() throws Exception {
        String token = newUser().getString("token");
        String path = "/api/collections/statuses/records";
        JSONObject created = call("POST", path, token, json("id", "abcdefghijklmno", "note", "hi"));
        assertEquals("abcdefghijklmno", created.getString("id"));
        assertEquals("statuses", created.getString("collectionName"));
        JSONObject taken = call("POST", path, token, json("id", "abcdefghijklmno"));
        assertEquals(400, taken.getInt("_status"));
        assertEquals("validation_pk_invalid", taken.getJSONObject("data").getJSONObject("id").getString("code"));
        assertEquals(15, call("POST", path, token, json("note", "x")).getString("id").length());
        JSONObject patched = call("PATCH", path + "/abcdefghijklmno", token, json("note", "bye"));
        assertEquals("bye", patched.getString("note"));
        assertEquals(404, call("GET", path + "/zzzzzzzzzzzzzzz", token, null).getInt("_status"));
        assertEquals(204, call("DELETE", path + "/abcdefghijklmno", token, null).getInt("_status"));
        assertEquals(404, call("GET", path + "/abcdefghijklmno", token, null).getInt("_status"));
    }

    // ---- files ----

    @Test
    public void filesUploadExpandAndFetchWithAFileToken() throws Exception {
        String token = newUser().getString("token");
        byte[] photo = {(byte) 0xff, (byte) 0xd8, 1, 2, 3, 13, 10, 0, (byte) 0xff, (byte) 0xd9};
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.write(("--b0\r\nContent-Disposition: form-data; name=\"couple\"\r\n\r\nc1\r\n--b0\r\n"
                + "Content-Disposition: form-data; name=\"file\"; filename=\"p.jpg\"\r\nContent-Type: image/jpeg\r\n\r\n").getBytes());
        body.write(photo);
        body.write("\r\n--b0--\r\n".getBytes());
        HttpResponse<byte[]> r = send("POST", "/api/collections/chat_photos/records", token, "multipart/form-data; boundary=b0", body.toByteArray());
        JSONObject record = new JSONObject(new String(r.body(), StandardCharsets.UTF_8));
        String file = record.getString("file");
        assertEquals("c1", record.getString("couple"));
        assertTrue(file.endsWith(".jpg"));

        call("POST", "/api/collections/messages/records", token, json("couple", "c1", "type", "PHOTO", "photo", record.getString("id")));
        JSONObject message = call("GET", list("messages", token, "couple = \"c1\"", "-createdAt") + "&expand=photo", token, null)
                .getJSONArray("items").getJSONObject(0);
        assertEquals(file, message.getJSONObject("expand").getJSONObject("photo").getString("file"));

        String url = "/api/files/chat_photos/" + record.getString("id") + "/" + file;
        assertEquals(403, send("GET", url, null, null, null).statusCode());
        assertEquals(403, send("GET", url + "?token=" + token, null, null, null).statusCode());
        String fileToken = call("POST", "/api/files/token", token, null).getString("token");
        HttpResponse<byte[]> fetched = send("GET", url + "?token=" + fileToken, null, null, null);
        assertEquals(200, fetched.statusCode());
        assertArrayEquals(photo, fetched.body());
    }

    // ---- realtime ----

    @Test(timeout = 10_000)
    public void realtimeSendsEventsOfSubscribedTopics() throws Exception {
        String token = newUser().getString("token");
        HttpResponse<java.util.stream.Stream<String>> stream = HTTP.send(
                HttpRequest.newBuilder(URI.create(server.baseUrl() + "/api/realtime")).build(), HttpResponse.BodyHandlers.ofLines());
        assertEquals("text/event-stream", stream.headers().firstValue("Content-Type").orElse(""));
        Iterator<String> lines = stream.body().iterator();
        String event = null;
        while (!(event = lines.next()).startsWith("event:")) { }
        assertEquals("event:PB_CONNECT", event);
        String clientId = new JSONObject(lines.next().substring("data:".length())).getString("clientId");
        String topic = "doodles/*?options=" + URLEncoder.encode("{\"query\":{\"expand\":\"photo\"}}", StandardCharsets.UTF_8);
        JSONObject subscribe = json("clientId", clientId, "subscriptions", new JSONArray().put(topic));
        assertEquals(401, call("POST", "/api/realtime", null, subscribe).getInt("_status"));
        assertEquals(204, call("POST", "/api/realtime", token, subscribe).getInt("_status"));
        call("POST", "/api/collections/periods/records", token, json("start", "2024-01-01"));
        call("POST", "/api/collections/doodles/records", token, json("couple", "c9"));
        while (!(event = lines.next()).startsWith("event:")) { }
        assertEquals("event:" + topic, event);
        JSONObject data = new JSONObject(lines.next().substring("data:".length()));
        assertEquals("create", data.getString("action"));
        assertEquals("c9", data.getJSONObject("record").getString("couple"));
    }

    // ---- health codes ----

    @Test
    public void healthCodeRules() throws Exception {
        JSONObject auth = newUser();
        String token = auth.getString("token"), uid = auth.getJSONObject("record").getString("id");
        String sign = "/api/example/consents/health/sign", ask = "/api/ustwo/consents/health/code";
        assertEquals(204, call("POST", ask, token, null).getInt("_status"));
        String code = server.lastHealthCode();
        assertEquals(6, code.length());
        assertEquals(429, call("POST", ask, token, null).getInt("_status"));
        String wrong = code.equals("000000") ? "111111" : "000000";
        assertEquals("invalid_code", call("POST", sign, token, json("code", wrong, "version", "v1")).getString("code"));
        JSONObject ok = call("POST", sign, token, json("code", code, "version", "v1"));
        assertEquals(200, ok.getInt("_status"));
        JSONArray consents = call("GET", list("consents", token, "owner = \"" + uid + "\"", null), token, null).getJSONArray("items");
        assertEquals("health", consents.getJSONObject(0).getString("kind"));
        assertEquals(204, call("POST", "/api/example/consents/health/withdraw", token, null).getInt("_status"));
        consents = call("GET", list("consents", token, "owner = \"" + uid + "\"", null), token, null).getJSONArray("items");
        assertNotEquals("", consents.getJSONObject(0).getString("withdrawnAt"));

        call("POST", ask, token, null);
        for (int i = 0; i < 5; i++) call("POST", sign, token, json("code", "x", "version", "v1"));
        JSONObject tooMany = call("POST", sign, token, json("code", server.lastHealthCode(), "version", "v1"));
        assertEquals(400, tooMany.getInt("_status"));
        assertEquals("too_many_attempts", tooMany.getString("code"));

        String other = newUser().getString("token");
        server.codeTtlMillis = 0;
        try {
            call("POST", ask, other, null);
            assertEquals("expired", call("POST", sign, other, json("code", server.lastHealthCode(), "version", "v1")).getString("code"));
        } finally {
            server.codeTtlMillis = 10 * 60_000;
        }
    }
}
