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

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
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
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class StubServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** One answer: status, content type (may be null), extra headers and body. */
    record Reply(int status, String type, Map<String, String> headers, byte[] body) {
        Reply(int status, String type, String body) {
            this(status, type, Map.of(), body.getBytes(StandardCharsets.UTF_8));
        }
    }

    final ServerSocket socket;
    final ExecutorService workers = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r);
        t.setDaemon(true);
        return t;
    });
    final AppCalls app = new AppCalls(System.getProperty("stub.aesKey", "<AES_KEY>"),
            System.getProperty("stub.wechat", "service-desk"));
    final Map<String, byte[]> objects = new HashMap<>();
    final Map<String, String> types = new HashMap<>();
    final List<String> stsKeys = new ArrayList<>();

    private StubServer(int port) throws IOException {
        socket = new ServerSocket();
        socket.setReuseAddress(true);
        socket.bind(new InetSocketAddress("127.0.0.1", port));
    }

    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer(port);
            new Thread(s::serve, "stub-server").start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void stop() {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
        workers.shutdownNow();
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
            synchronized (s) {
                for (Map<String, String> f : seed) s.app.register(f.get("email"), f.get("password"), f);
            }
        }
        System.out.println("StubServer listening on http://127.0.0.1:" + s.socket.getLocalPort());
    }

    private void serve() {
        while (!socket.isClosed()) {
            try {
                Socket c = socket.accept();
                workers.execute(() -> exchange(c));
            } catch (IOException | RuntimeException e) {
                // closed by stop()
            }
        }
    }

    /**
     * One HTTP/1.1 exchange per connection, by hand rather than com.sun.net.httpserver, whose header
     * names lose their case: the OSS SDK looks up ETag and x-oss-hash-crc64ecma case-sensitively.
     */
    private void exchange(Socket c) {
        try (c) {
            InputStream in = new BufferedInputStream(c.getInputStream());
            String[] start = line(in).split(" ");
            Map<String, String> headers = new HashMap<>();
            for (String h = line(in); !h.isEmpty(); h = line(in)) {
                int i = h.indexOf(':');
                if (i > 0) headers.put(h.substring(0, i).trim().toLowerCase(), h.substring(i + 1).trim());
            }
            byte[] body = in.readNBytes(Integer.parseInt(headers.getOrDefault("content-length", "0")));
            Reply r;
            try {
                URI uri = new URI(start[1]);
                synchronized (this) {
                    r = handle(start[0], uri.getPath(), uri.getRawQuery(), headers, body);
                }
            } catch (Exception e) {
                e.printStackTrace();
                r = new Reply(500, "text/plain", String.valueOf(e));
            }
            StringBuilder head = new StringBuilder("HTTP/1.1 " + r.status + (r.status == 200 ? " OK" : " Error") + "\r\n");
            if (r.type != null) head.append("Content-Type: ").append(r.type).append("\r\n");
            r.headers.forEach((k, v) -> head.append(k).append(": ").append(v).append("\r\n"));
            head.append("Content-Length: ").append(r.body.length).append("\r\nConnection: close\r\n\r\n");
            OutputStream out = c.getOutputStream();
            out.write(head.toString().getBytes(StandardCharsets.UTF_8));
            out.write(r.body);
            out.flush();
        } catch (IOException | RuntimeException e) {
            // the client went away
        }
    }

    private static String line(InputStream in) throws IOException {
        StringBuilder s = new StringBuilder();
        for (int b = in.read(); b != -1 && b != '\n'; b = in.read()) if (b != '\r') s.append((char) b);
        return s.toString();
    }

    private Reply handle(String method, String path, String query, Map<String, String> headers, byte[] body) {
        String rel = path.substring(1);
        if (rel.equals("oss/token")) return new Reply(200, "application/json", GSON.toJson(sts()));
        if (app.routes.containsKey(rel)) {
            Map<String, String> p = form(query);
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
                env.put("data", f.data);
            }
            System.out.println(method + " /" + rel + " -> " + env.get("code"));
            return new Reply(200, "application/json;charset=utf-8", GSON.toJson(env));
        }
        if (method.equals("PUT")) return putObject(path, headers, body);
        if (method.equals("GET") && objects.containsKey(path))
            return new Reply(200, types.get(path), Map.of(), objects.get(path));
        return new Reply(404, "application/xml", "<Error><Code>NoSuchKey</Code></Error>");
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
    private Reply putObject(String path, Map<String, String> headers, byte[] body) {
        String auth = String.valueOf(headers.get("authorization"));
        int colon = auth.indexOf(':');
        if (!auth.startsWith("OSS ") || colon < 0 || !stsKeys.contains(auth.substring(4, colon)))
            return new Reply(403, "application/xml", "<Error><Code>AccessDenied</Code></Error>");
        objects.put(path, body);
        types.put(path, headers.getOrDefault("content-type", "application/octet-stream"));
        String md5;
        try {
            md5 = AppCalls.hex(MessageDigest.getInstance("MD5").digest(body)).toUpperCase();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        System.out.println("PUT " + path + " (" + body.length + " bytes)");
        return new Reply(200, null, Map.of("ETag", "\"" + md5 + "\"", "x-oss-hash-crc64ecma",
                Long.toUnsignedString(crc64(body)), "x-oss-request-id", AppCalls.hex(app.bytes(12)).toUpperCase()), new byte[0]);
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
