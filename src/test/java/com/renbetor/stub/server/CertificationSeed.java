package com.renbetor.stub.server;

import java.util.List;
import java.util.Map;

/** What the server holds of certification and orders, and the codes its outbox sent. */
public final class CertificationSeed {
    /** The last code the server's outbox sent to this address (phone or e-mail), as the user reads it. */
    public static String code(StubServer server, String address) {
        return server.app.lastCodes.get(address);
    }

    public static String field(StubServer server, long userid, String key) {
        synchronized (server) {
            return server.app.user(userid).get(key);
        }
    }

    public static String memberEnd(StubServer server, long userid) {
        synchronized (server) {
            return server.app.user(userid).memberEnd;
        }
    }

    /** The submissions of this user (kind, proof) in the order they came. */
    public static List<Map<String, String>> submissions(StubServer server, long userid) {
        synchronized (server) {
            return server.app.submissions.stream().filter(s -> s.get("userid").equals(String.valueOf(userid))).toList();
        }
    }

    public static List<Map<String, String>> orders(StubServer server, long userid) {
        synchronized (server) {
            return server.app.orders.values().stream().filter(o -> o.get("userid").equals(String.valueOf(userid)))
                    .map(Map::copyOf).toList();
        }
    }

    public static boolean stored(StubServer server, String url) {
        synchronized (server) {
            String bare = url.split("\\?")[0];
            return server.objects.keySet().stream().anyMatch(bare::endsWith);
        }
    }

    /** The server loses this user's orders; restore puts them back. */
    public static List<Map<String, String>> hold(StubServer server, long userid) {
        synchronized (server) {
            List<Map<String, String>> held = server.app.orders.values().stream()
                    .filter(o -> o.get("userid").equals(String.valueOf(userid))).toList();
            server.app.orders.values().removeAll(held);
            return held;
        }
    }

    public static void restore(StubServer server, List<Map<String, String>> held) {
        synchronized (server) {
            for (Map<String, String> o : held) server.app.orders.put(o.get("order_num"), o);
        }
    }
}
