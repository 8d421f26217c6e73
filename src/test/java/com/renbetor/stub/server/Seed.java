package com.renbetor.stub.server;

import java.util.List;
import java.util.Map;

/** Accounts for the app's tests, made as the server's own sign-up makes them; returns the new user id. */
public final class Seed {
    public static long account(StubServer server, String email, String password, Map<String, String> fields) {
        synchronized (server) {
            return server.app.register(email, password, fields).userid;
        }
    }

    /** Signs the account in elsewhere (another device), which ends its earlier session. */
    public static void signInElsewhere(StubServer server, String email) {
        synchronized (server) {
            server.app.signIn(server.app.byEmail(email));
        }
    }

    /** An operator's review decision on an account's certification field. */
    public static void review(StubServer server, long userid, String field, String value) {
        synchronized (server) {
            server.app.user(userid).set(field, value);
        }
    }

    public static List<String> devices(StubServer server) {
        synchronized (server) {
            return List.copyOf(server.app.devices);
        }
    }
}
