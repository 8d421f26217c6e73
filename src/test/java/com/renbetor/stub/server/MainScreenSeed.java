package com.renbetor.stub.server;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;
import java.util.stream.Collectors;

/** What other users do on the server (like, visit, write, add photos) and the operator's settings. */
public final class MainScreenSeed {
    /** The user acts through the server's own call, signed in on another device. */
    public static Object as(StubServer server, long userid, String path, Map<String, String> fields) {
        synchronized (server) {
            Map<String, String> p = new java.util.HashMap<>(fields);
            p.put("token", (String) server.app.signIn(server.app.user(userid)).get("token"));
            return server.app.call(path, server.app.new Call(p));
        }
    }

    /** Adds photos to the user's album and the operator approves them. */
    public static void photos(StubServer server, long userid, String... urls) {
        as(server, userid, "photo/photo-add", Map.of("thumb", String.join("|", urls)));
        synchronized (server) {
            for (Map<String, String> ph : server.app.user(userid).photos)
                server.app.call("admin/review", server.app.new Call(Map.of("userid", "" + userid,
                        "photoid", ph.get("photoid"), "status", "1")));
        }
    }

    /** The operator's membership state of an account (0 none, 1 certified, 2 VIP until the given day). */
    public static void member(StubServer server, long userid, int state, String end) {
        synchronized (server) {
            server.app.user(userid).set("is_member", "" + state);
            server.app.user(userid).memberEnd = end;
        }
    }

    /** A like or a profile visit between two users, as the server records it. */
    public static void like(StubServer server, long from, long to) {
        synchronized (server) {
            server.app.likes.add(server.app.edge(from, to));
        }
    }

    public static void visit(StubServer server, long from, long to) {
        synchronized (server) {
            server.app.visits.add(server.app.edge(from, to));
        }
    }

    /** Sends a chat message from one user to another through the relay. */
    public static void write(StubServer server, long from, long to, String text) {
        synchronized (server) {
            server.app.call("im/send", server.app.new Call(Map.of("from", server.app.user(from).imName,
                    "to", server.app.user(to).imName, "msgId", "m" + System.nanoTime(), "body", text,
                    "time", "" + System.currentTimeMillis())));
        }
    }

    public static boolean liked(StubServer server, long from, long to) {
        synchronized (server) {
            return server.app.liked(server.app.user(from), server.app.user(to));
        }
    }

    public static Map<String, String> mate(StubServer server, long userid) {
        synchronized (server) {
            return Map.copyOf(server.app.user(userid).mate);
        }
    }

    public static String field(StubServer server, long userid, String key) {
        synchronized (server) {
            return server.app.user(userid).get(key);
        }
    }

    /** The other users the server lists for this one, newest first (as the For you pages run). */
    public static List<Long> listed(StubServer server, long userid) {
        synchronized (server) {
            return server.app.others(server.app.user(userid)).sorted((a, b) -> b.sortId - a.sortId)
                    .map(a -> a.userid).collect(Collectors.toList());
        }
    }

    /** How many other users the photo feed shows this one (those with approved photos). */
    public static long photoUsers(StubServer server, long userid) {
        synchronized (server) {
            return server.app.others(server.app.user(userid)).filter(a -> !server.app.approved(a).isEmpty()).count();
        }
    }

    /** Counts the calls the app makes to a path from now on. */
    public static AtomicInteger count(StubServer server, String path) {
        AtomicInteger n = new AtomicInteger();
        wrap(server, path, old -> c -> {
            n.incrementAndGet();
            return old.apply(c);
        });
        return n;
    }

    /** The server's next answer on the path is a refusal with this code. */
    public static void refuseOnce(StubServer server, String path, int code) {
        boolean[] done = {false};
        wrap(server, path, old -> c -> {
            if (done[0]) return old.apply(c);
            done[0] = true;
            throw new AppCalls.Fail(code, "Out of cards for today");
        });
    }

    private static void wrap(StubServer server, String path,
                             Function<Function<AppCalls.Call, Object>, Function<AppCalls.Call, Object>> f) {
        synchronized (server) {
            server.app.routes.put(path, f.apply(server.app.routes.get(path)));
        }
    }
}
