/*
 * Starts a server on a free port before each test and stops it after, then drives its endpoints
 * over real HTTP the way the app does: form-encoded POSTs answered by a JSON envelope whose code
 * field carries the outcome. Each test first signs accounts up through the e-mail code flow,
 * reading each mailed code straight from the server with lastCode. It then checks one area:
 * session tokens, paged and filtered lists, likes and visits, album review, codes and password
 * reset, purchase checks, the upload store, greetings and the chat relay.
 */
package com.renbetor.stub.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.StringJoiner;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** The stand-in server's rules, called over HTTP as the app calls them. */
public class StubServerTest {
    private final HttpClient client = HttpClient.newHttpClient();
    private StubServer server;

    @Before
    public void setUp() {
        // Port 0 lets the system choose a free port; http() reads the bound one from
        // server.socket, so no port number is fixed in the tests.
        server = StubServer.start(0);
    }

    @After
    public void tearDown() {
        // Each test stops the server it started, and setUp starts another for the next test.
        server.stop();
    }

    private HttpResponse<byte[]> http(String method, String path, byte[] body, String... headers) throws Exception {
        // path has no leading slash and may carry a query, as in "sample-bucket/a.jpg?Expires=1";
        // the body is sent as raw bytes for any method, GET included.
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + server.socket.getLocalPort() + "/" + path))
                .method(method, HttpRequest.BodyPublishers.ofByteArray(body));
        // HttpRequest.Builder.headers rejects an empty array as well as an odd one, so it is
        // called only when name, value pairs were passed.
        if (headers.length > 0) b.headers(headers);
        // The body comes back as bytes, so callers can read the status code and headers, or decode
        // JSON or file contents themselves.
        return client.send(b.build(), HttpResponse.BodyHandlers.ofByteArray());
    }

    /** POSTs a form of key, value pairs and returns the envelope. */
    private JsonObject call(String path, Object... kv) throws Exception {
        StringJoiner form = new StringJoiner("&");
        for (int i = 0; i < kv.length; i += 2)
            form.add(kv[i] + "=" + URLEncoder.encode(String.valueOf(kv[i + 1]), StandardCharsets.UTF_8));
        byte[] body = http("POST", path, form.toString().getBytes(StandardCharsets.UTF_8),
                "Content-Type", "application/x-www-form-urlencoded").body();
        // The HTTP status is ignored; outcomes are read from the envelope's code, with any payload
        // under data.
        return new Gson().fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
    }

    private static int code(JsonObject o) {
        return o.get("code").getAsInt();
    }

    /** Signs up through the app's own calls and returns the registered user (with its token). */
    private JsonObject signUp(String email, int sex, String birthday) throws Exception {
        // The three calls must run in this order: a code is issued for the register purpose, then
        // verified together with the password, and only then can the account be completed with its
        // profile.
        call("email/verify-code", "email", email, "purpose", "register");
        // lastCode reads the code the server generated for this e-mail, so it must follow
        // verify-code.
        call("email/verify", "email", email, "code", server.lastCode(email), "password", "secret123", "purpose", "register");
        // Every account gets the password secret123, and the e-mail doubles as username and as
        // part of the face URL; later tests read the username back from lists.
        JsonObject r = call("register/my/detail-by-register", "email", email, "password", "secret123",
                "password2", "secret123", "face", "http://f/" + email, "sex", sex, "username", email,
                "birthday", birthday, "height", 170, "income", "100000");
        assertEquals(200, code(r));
        // data holds the new user's token, userid, im_name and im_pwd, which the tests read later.
        return r.getAsJsonObject("data");
    }

    private static String token(JsonObject user) {
        return user.get("token").getAsString();
    }

    @Test
    public void tokenIsCheckedOnEveryCallAndEndsWithTheAccount() throws Exception {
        JsonObject me = signUp("me@x.io", 1, "1990-01-01");
        // No token and an unknown token both answer 10110, the code for a missing or ended
        // session.
        assertEquals(10110, code(call("my/user_index")));
        assertEquals(10110, code(call("my/user_index", "token", "unknown")));
        assertEquals(200, code(call("my/user_index", "token", token(me))));
        // A second sign-in with the same e-mail issues a new token and ends the sign-up session,
        // so the first token now gets 10110.
        JsonObject again = call("register/user/login-by-email", "email", "me@x.io", "password", "secret123").getAsJsonObject("data");
        assertEquals(10110, code(call("my/user_index", "token", token(me))));
        assertEquals(200, code(call("user/logout", "token", token(again), "reason", "bye")));
        assertEquals(10110, code(call("my/user_index", "token", token(again))));
        // After logout with a reason, the same e-mail and password get 401, so this logout ends
        // the account and not only its session.
        assertEquals(401, code(call("register/user/login-by-email", "email", "me@x.io", "password", "secret123")));
    }

    @Test
    public void listsArePagedFilteredAndHideBlockedUsers() throws Exception {
        String t = token(signUp("me@x.io", 1, "1990-01-01"));
        for (int i = 0; i < 12; i++) signUp("w" + i + "@x.io", 2, (i < 6 ? "1995" : "1975") + "-02-02");
        signUp("m@x.io", 1, "1990-01-01");
        // sortId 0 asks for the first page; the home list shows only the other sex, ten to a page,
        // latest sign-up first, so w11 leads.
        JsonObject first = call("indexv2/shouyeV2", "token", t, "sortId", 0, "type", 1).getAsJsonObject("data");
        assertEquals(10, first.getAsJsonArray("lists").size());
        assertEquals("w11@x.io", first.getAsJsonArray("lists").get(0).getAsJsonObject().get("username").getAsString());
        // The last entry's sortId is the cursor for the next page, which holds the two women left
        // of twelve.
        long cursor = first.getAsJsonArray("lists").get(9).getAsJsonObject().get("sortId").getAsLong();
        JsonObject next = call("indexv2/shouyeV2", "token", t, "sortId", cursor, "type", 1).getAsJsonObject("data");
        assertEquals(2, next.getAsJsonArray("lists").size());
        JsonObject young = call("search/search", "token", t, "age", "20-40", "sortId", 0).getAsJsonObject("data");
        // Only the six 1995 birthdays are expected in the 20-40 age range.
        assertEquals(6, young.getAsJsonArray("lists").size());
        call("blocks/blocks-add", "token", t, "im_name", first.getAsJsonArray("lists").get(0).getAsJsonObject().get("im_name").getAsString());
        // Blocking w11, the first entry, drops the home-list total from 12 to 11.
        assertEquals(11, call("indexv2/shouyeV2", "token", t, "sortId", 0).getAsJsonObject("data").get("total").getAsInt());
        JsonObject blocks = call("blocks/blocks-lists", "token", t, "page", 1).getAsJsonObject("data");
        assertEquals(1, blocks.getAsJsonArray("lists").size());
        // A page past the end (page 2 of a one-entry list) answers code 101 instead of an empty
        // list.
        assertEquals(101, code(call("blocks/blocks-lists", "token", t, "page", 2)));
    }

    @Test
    public void likesAndVisitsReachTheOtherUserAndChatNeedsAMatch() throws Exception {
        JsonObject me = signUp("me@x.io", 1, "1990-01-01"), her = signUp("her@x.io", 2, "1992-01-01");
        String t = token(me), t2 = token(her);
        // Opening her profile records me as her visitor.
        call("user/touser_index", "token", t, "touserid", her.get("userid").getAsLong());
        // Nobody viewed me, and an empty visitor list answers 103 rather than an empty array; hers
        // holds the one visit.
        assertEquals(103, code(call("user/visitor-lists", "token", t, "page", 1)));
        assertEquals(1, call("user/visitor-lists", "token", t2, "page", 1).getAsJsonObject("data").getAsJsonArray("lists").size());
        call("user/love", "token", t, "touserid", her.get("userid").getAsLong());
        // A one-sided like does not open chat: her is-chat towards me answers 10221.
        assertEquals(10221, code(call("index/is-chat", "token", t2, "im_name", me.get("im_name").getAsString())));
        JsonObject loveMe = call("hi/love-me-list", "token", t2, "page", 1).getAsJsonObject("data");
        assertEquals(1, loveMe.get("total").getAsInt());
        // Once she likes me back, the like is mutual and is-chat answers 200.
        call("user/love", "token", t2, "touserid", me.get("userid").getAsLong());
        assertEquals(200, code(call("index/is-chat", "token", t2, "im_name", me.get("im_name").getAsString())));
    }

    @Test
    public void albumPhotosReachFindOnlyAfterReview() throws Exception {
        JsonObject me = signUp("me@x.io", 1, "1990-01-01"), her = signUp("her@x.io", 2, "1992-01-01");
        // One call adds several photos, the URLs separated by '|'; album entry 1 is the second
        // URL.
        call("photo/photo-add", "token", token(her), "thumb", "http://p/1|http://p/2");
        JsonObject album = call("photo/photo-lists", "token", token(her)).getAsJsonObject("data");
        // New photos start at status "0" and are not shown to others, so my find list has total 0.
        assertEquals("0", album.getAsJsonArray("lists").get(0).getAsJsonObject().get("status").getAsString());
        assertEquals(0, call("photo/get-photo", "token", token(me), "page", 1).getAsJsonObject("data").get("total").getAsInt());
        // admin/review takes no token; status 1 approves only the second photo, which is then the
        // one find shows.
        call("admin/review", "userid", her.get("userid").getAsLong(),
                "photoid", album.getAsJsonArray("lists").get(1).getAsJsonObject().get("photoid").getAsString(), "status", 1);
        JsonObject find = call("photo/get-photo", "token", token(me), "page", 1).getAsJsonObject("data");
        assertEquals("http://p/2", find.getAsJsonArray("lists").get(0).getAsJsonObject().getAsJsonArray("photo").get(0).getAsString());
    }

    @Test
    public void codesAndPasswordsAreChecked() throws Exception {
        signUp("me@x.io", 1, "1990-01-01");
        // An e-mail that already has an account is refused a register code with 409.
        assertEquals(409, code(call("email/verify-code", "email", "me@x.io", "purpose", "register")));
        // A register call for an e-mail that never verified a code, here with a one-letter
        // password, is refused with 400.
        assertEquals(400, code(call("register/my/detail-by-register", "email", "new@x.io", "password", "p", "password2", "p")));
        call("email/verify-code", "email", "me@x.io", "purpose", "reset-password-by-mail");
        String code = server.lastCode("me@x.io");
        // A wrong code and the right code under another purpose both give 410; a fresh code is
        // requested before the reset that succeeds.
        assertEquals(410, code(call("email/reset-password", "email", "me@x.io", "code", "x" + code,
                "purpose", "reset-password-by-mail", "password", "newpass99")));
        assertEquals(410, code(call("email/reset-password", "email", "me@x.io", "code", code,
                "purpose", "register", "password", "newpass99")));
        call("email/verify-code", "email", "me@x.io", "purpose", "reset-password-by-mail");
        code = server.lastCode("me@x.io");
        assertEquals(200, code(call("email/reset-password", "email", "me@x.io", "code", code,
                "purpose", "reset-password-by-mail", "password", "newpass99")));
        // A code that has already reset the password gives 410 when used again.
        assertEquals(410, code(call("email/reset-password", "email", "me@x.io", "code", code,
                "purpose", "reset-password-by-mail", "password", "other999")));
        assertEquals(401, code(call("register/user/login-by-email", "email", "me@x.io", "password", "secret123")));
        // The old password no longer signs in, and the e-mail matches regardless of case.
        assertEquals(200, code(call("register/user/login-by-email", "email", "ME@x.io", "password", "newpass99")));
    }

    @Test
    public void onlyACheckedPurchasePaysAnOrderAndGrantsItsProduct() throws Exception {
        String t = token(signUp("me@x.io", 1, "1990-01-01"));
        // The returned order number is what each check below refers to; this order's own sku is
        // certify_member.
        String order = call("order/add-order", "token", t, "product_id", "1", "type", "0", "pay_type", "google")
                .getAsJsonObject("data").get("order_num").getAsString();
        assertEquals(0, call("index/notify", "token", t).getAsJsonObject("data").get("is_member").getAsInt());
        // Each check up to the paid one fails: no purchase_token gives 400, purchase_state 2 gives
        // 422, an unknown order 406, and another product's sku 422; is_member stays 0 throughout.
        assertEquals(400, code(call("order/google-v3-check", "token", t, "order_num", order, "purchase_state", 1)));
        assertEquals(422, code(call("order/google-v3-check", "token", t, "order_num", order, "purchase_token", "pt1", "purchase_state", 2, "skus", "[certify_member]")));
        assertEquals(406, code(call("order/google-v3-check", "token", t, "order_num", "nope", "purchase_token", "pt1", "purchase_state", 1)));
        assertEquals(422, code(call("order/google-v3-check", "token", t, "order_num", order, "purchase_token", "pt1", "purchase_state", 1, "skus", "[vip_member_1m]")));
        assertEquals(0, call("index/notify", "token", t).getAsJsonObject("data").get("is_member").getAsInt());
        // Only a token, state 1, the known order and its own sku together pay the order, after
        // which is_member becomes 1.
        assertEquals(200, code(call("order/google-v3-check", "token", t, "order_num", order, "purchase_token", "pt1", "purchase_state", 1, "skus", "[certify_member]")));
        assertEquals(1, call("index/notify", "token", t).getAsJsonObject("data").get("is_member").getAsInt());
        String vip = call("order/add-order", "token", t, "product_id", "2", "type", "1", "pay_type", "google")
                .getAsJsonObject("data").get("order_num").getAsString();
        // With the already used token pt1 and no type the VIP order gives 422; with the new token
        // pt2 and type 1 it is paid.
        assertEquals(422, code(call("order/google-v3-check", "token", t, "order_num", vip, "purchase_token", "pt1", "purchase_state", 1, "skus", "[vip_member_1m]")));
        assertEquals(200, code(call("order/google-v3-check", "token", t, "order_num", vip, "purchase_token", "pt2", "purchase_state", 1, "skus", "[vip_member_1m]", "type", 1)));
        JsonObject user = call("my/user_index", "token", t).getAsJsonObject("data");
        // A paid VIP order raises is_member to 2 and sets a non-empty end_time.
        assertEquals(2, user.get("is_member").getAsInt());
        assertNotEquals("", user.get("end_time").getAsString());
    }

    @Test
    public void uploadStoreNeedsAnIssuedKeyAndAnswersTheCrc64() throws Exception {
        byte[] body = "123456789".getBytes(StandardCharsets.UTF_8);
        // A key id the server never issued is refused with HTTP 403.
        assertEquals(403, http("PUT", "sample-bucket/a.jpg", body, "Authorization", "OSS fake:sig").statusCode());
        // GET oss/token issues the key; only its AccessKeyId has to match, and the literal sig
        // after the colon is accepted.
        JsonObject sts = new Gson().fromJson(new String(http("GET", "oss/token", new byte[0]).body(), StandardCharsets.UTF_8), JsonObject.class);
        HttpResponse<byte[]> put = http("PUT", "sample-bucket/a.jpg", body,
                "Authorization", "OSS " + sts.get("AccessKeyId").getAsString() + ":sig");
        // The header carries the CRC-64 (ECMA-182) of the stored bytes as an unsigned decimal, too
        // large for a long; "123456789" is the customary check input for that checksum.
        assertEquals("11051210869376104954", put.headers().firstValue("x-oss-hash-crc64ecma").get());
        // Reading back with an Expires query needs no Authorization header and returns the bytes
        // unchanged.
        assertEquals("123456789", new String(http("GET", "sample-bucket/a.jpg?Expires=1", new byte[0]).body(), StandardCharsets.UTF_8));
    }

    @Test
    public void helloListsOfferTheOtherSexNotBlockedNorGreetedAndGreetingsGoThroughTheRelayOnce() throws Exception {
        JsonObject me = signUp("me@x.io", 1, "1990-01-01"), ann = signUp("ann@x.io", 2, "1992-01-01"),
                bea = signUp("bea@x.io", 2, "1993-01-01");
        signUp("max@x.io", 1, "1991-01-01");
        String t = token(me), annName = ann.get("im_name").getAsString();
        // Bea blocks me, so she must not be offered although she is a woman; max is left out by
        // sex.
        call("blocks/blocks-add", "token", token(bea), "im_name", me.get("im_name").getAsString());
        JsonObject hi = call("hi/hello-lists", "token", t).getAsJsonObject("data");
        // sex reports 1, the caller's own sex, and target is a JSON array of the offered im names,
        // here only ann's.
        assertEquals(1, hi.get("sex").getAsInt());
        assertEquals("[\"" + annName + "\"]", hi.get("target").toString());
        assertEquals(ann.get("userid").getAsString(), hi.getAsJsonArray("lists").get(0).getAsJsonObject().get("user_id").getAsString());
        // The target array goes back as its JSON text; saying hello twice still delivers a single
        // greeting.
        for (int i = 0; i < 2; i++) call("hi/say-hello", "token", t, "target", hi.get("target").toString(), "content", "Hello!");
        // im/fetch returns ann's pending relay messages, each with from and body.
        JsonArray got = call("im/fetch", "user", annName).getAsJsonArray("data");
        assertEquals(1, got.size());
        assertEquals(me.get("im_name").getAsString() + ":Hello!", got.get(0).getAsJsonObject().get("from").getAsString()
                + ":" + got.get(0).getAsJsonObject().get("body").getAsString());
        // Once greeted, ann drops off the caller's hello list, leaving it empty.
        assertTrue(call("hi/hello-lists", "token", t).getAsJsonObject("data").getAsJsonArray("lists").isEmpty());
    }

    @Test
    public void chatRelayTakesTheDecryptedPasswordAndDeliversOnce() throws Exception {
        JsonObject me = signUp("me@x.io", 1, "1990-01-01"), her = signUp("her@x.io", 2, "1992-01-01");
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // im_pwd is AES/ECB/PKCS5 ciphertext in Base64; the key string's UTF-8 bytes are cut or
        // zero-padded to 16 for AES-128.
        c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(java.util.Arrays.copyOf("<AES_KEY>".getBytes(StandardCharsets.UTF_8), 16), "AES"));
        String pwd = new String(c.doFinal(java.util.Base64.getDecoder().decode(me.get("im_pwd").getAsString())), StandardCharsets.UTF_8);
        String name = me.get("im_name").getAsString(), herName = her.get("im_name").getAsString();
        // The relay login wants the decrypted password: the Base64 ciphertext from the sign-up
        // data gives 401.
        assertEquals(401, code(call("im/login", "username", name, "password", me.get("im_pwd").getAsString())));
        assertEquals(200, code(call("im/login", "username", name, "password", pwd)));
        call("im/send", "from", name, "to", herName, "msgId", "m1", "body", "hi", "time", 1);
        assertEquals("hi", call("im/fetch", "user", herName).getAsJsonArray("data").get(0).getAsJsonObject().get("body").getAsString());
        // A second fetch is empty, so fetching removes what it delivers.
        assertTrue(call("im/fetch", "user", herName).getAsJsonArray("data").isEmpty());
    }
}
