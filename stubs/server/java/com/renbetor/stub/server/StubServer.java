/*
 * Stand-in for the app's backend, its upload store and its chat relay, on one local HTTP port.
 * App calls (GET query or POST form, as ParamsInterceptor sends them) answer the envelope
 * {"code":200,"msg":...,"data":...}; AppCalls holds the state and the rules. The upload store
 * serves the Alibaba OSS SDK: an STS token at /oss/token, objects PUT and GET at /<bucket>/<key>.
 * Codes "sent" by e-mail or SMS are printed as OUTBOX lines. Settings (system properties):
 * stub.aesKey, the key the chat password is encrypted with for the app (default: the app's key),
 * stub.wechat, the support contact answered to api/wx/config.
 */
package com.renbetor.stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class StubServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final HttpServer http;
    final AppCalls app = new AppCalls(System.getProperty("stub.aesKey", "<AES_KEY>"),
            System.getProperty("stub.wechat", "service-desk"));
    final Map<String, byte[]> objects = new HashMap<>();
    final Map<String, String> types = new HashMap<>();
    final List<String> stsKeys = new ArrayList<>();

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
    }

    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void stop() {
        http.stop(0);
    }

    /** The last code sent to an e-mail address or phone number. */
    public String lastCode(String address) {
        return app.lastCodes.get(address);
    }

    /** Port as the first argument (default 8090); a second one names a JSON file of accounts to create. */
    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        if (args.length > 1) {
            List<Map<String, String>> seed = GSON.fromJson(Files.readString(Paths.get(args[1])),
                    new TypeToken<List<Map<String, String>>>() {}.getType());
            for (Map<String, String> f : seed) s.app.register(f.get("email"), f.get("password"), f);
        }
        System.out.println("StubServer listening on http://127.0.0.1:" + s.http.getAddress().getPort());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath(), method = ex.getRequestMethod(), rel = path.substring(1);
            byte[] body = ex.getRequestBody().readAllBytes();
            if (rel.equals("oss/token")) {
                send(ex, 200, "application/json", GSON.toJson(sts()).getBytes(StandardCharsets.UTF_8));
            } else if (app.routes.containsKey(rel)) {
                Map<String, String> p = form(ex.getRequestURI().getRawQuery());
                if (method.equals("POST")) p.putAll(form(new String(body, StandardCharsets.UTF_8)));
                Map<String, Object> env = new LinkedHashMap<>();
                AppCalls.Call call = app.new Call(p);
                try {
                    Object data = app.call(rel, call);
                    env.put("code", 200);
                    env.put("msg", call.msg);
                    env.put("data", data);
                } catch (AppCalls.Fail f) {
                    env.put("code", f.code);
                    env.put("msg", f.getMessage());
                    env.put("data", "");
                }
                System.out.println(method + " /" + rel + " -> " + env.get("code"));
                send(ex, 200, "application/json;charset=utf-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
            } else if (method.equals("PUT")) {
                putObject(ex, path, body);
            } else if (method.equals("GET") && objects.containsKey(path)) {
                send(ex, 200, types.get(path), objects.get(path));
            } else {
                send(ex, 404, "application/xml", "<Error><Code>NoSuchKey</Code></Error>".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Temporary upload credentials as OSSAuthCredentialsProvider reads them, valid one hour. */
    private Map<String, Object> sts() {
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        String ak = "STS." + AppCalls.hex(app.bytes(8));
        stsKeys.add(ak);
        return Map.of("StatusCode", 200, "AccessKeyId", ak, "AccessKeySecret", AppCalls.hex(app.bytes(16)),
                "SecurityToken", AppCalls.hex(app.bytes(24)), "Expiration", iso.format(new Date(System.currentTimeMillis() + 3600000)));
    }

    /** Stores an object signed with an issued key ("OSS <AccessKeyId>:<signature>"), answering its ETag and CRC-64. */
    private void putObject(HttpExchange ex, String path, byte[] body) throws IOException {
        String auth = String.valueOf(ex.getRequestHeaders().getFirst("Authorization"));
        int colon = auth.indexOf(':');
        if (!auth.startsWith("OSS ") || colon < 0 || !stsKeys.contains(auth.substring(4, colon))) {
            send(ex, 403, "application/xml", "<Error><Code>AccessDenied</Code></Error>".getBytes(StandardCharsets.UTF_8));
            return;
        }
        objects.put(path, body);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        types.put(path, type == null ? "application/octet-stream" : type);
        try {
            ex.getResponseHeaders().add("ETag", "\"" + AppCalls.hex(MessageDigest.getInstance("MD5").digest(body)).toUpperCase() + "\"");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        ex.getResponseHeaders().add("x-oss-hash-crc64ecma", Long.toUnsignedString(crc64(body)));
        ex.getResponseHeaders().add("x-oss-request-id", AppCalls.hex(app.bytes(12)).toUpperCase());
        System.out.println("PUT " + path + " (" + body.length + " bytes)");
        send(ex, 200, null, new byte[0]);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        if (type != null) ex.getResponseHeaders().add("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> form(String s) {
        Map<String, String> m = new HashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8),
                    URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    /** CRC-64/ECMA-182 in the reflected form OSS reports (as in XZ). */
    static long crc64(byte[] data) {
        long crc = -1;
        for (byte b : data) {
            crc ^= b & 0xff;
            for (int i = 0; i < 8; i++) crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xC96C5795D7870F42L : crc >>> 1;
        }
        return ~crc;
    }

    /** AES/ECB/PKCS5Padding, key = the key string's UTF-8 bytes zero-padded or cut to 16, Base64 out. */
    static String aes(String plain, String key) {
        try {
            byte[] k = java.util.Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16);
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(k, "AES"));
            return Base64.getEncoder().encodeToString(c.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
