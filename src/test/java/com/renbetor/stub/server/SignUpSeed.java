package com.renbetor.stub.server;

import java.util.Map;

/** What the server holds after a sign-up: an account's profile by e-mail, a stored upload's size. */
public final class SignUpSeed {
    public static Map<String, String> profile(StubServer server, String email) {
        synchronized (server) {
            Account a = server.app.byEmail(email);
            return a == null ? null : Map.copyOf(a.profile);
        }
    }

    /** Bytes stored at an upload-store path such as "/bucket/key", or -1. */
    public static int stored(StubServer server, String path) {
        synchronized (server) {
            byte[] b = server.objects.get(path);
            return b == null ? -1 : b.length;
        }
    }
}
