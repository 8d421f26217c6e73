package com.renbetor.stub.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The chat tests' view of the server state: chat names, the relay, reports. */
public final class ChatSeed {
    /** A member until 2099: may chat with anyone. */
    public static void vip(StubServer server, long userid) {
        synchronized (server) {
            server.app.user(userid).set("is_member", "2");
            server.app.user(userid).memberEnd = "2099-01-01";
        }
    }

    public static String imName(StubServer server, long userid) {
        synchronized (server) {
            return server.app.user(userid).imName;
        }
    }

    /** The texts waiting on the relay for this chat name, "from:body" each. */
    public static List<String> waiting(StubServer server, String imName) {
        synchronized (server) {
            List<String> out = new ArrayList<>();
            for (Map<String, String> m : server.app.inbox.getOrDefault(imName, List.of())) out.add(m.get("from") + ":" + m.get("body"));
            return out;
        }
    }

    public static List<Map<String, String>> reports(StubServer server) {
        synchronized (server) {
            return List.copyOf(server.app.reports);
        }
    }
}
