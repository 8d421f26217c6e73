/*
 * Static helpers that read and change the stub server's account state, such as profiles, mate
 * wishes, photos, blocks, likes, visits and received forms. Every method locks on the server
 * instance, so it cannot interleave with other code that synchronizes on that same object. Readers
 * hand back copies, so a test keeps a snapshot and not live state, while writers change the
 * server's own collections.
 */
package com.renbetor.stub.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** An account's wishes, photos and blocks set as the app's own calls would, and what the server holds. */
public final class AccountSeed {
    /**
     * Map.copyOf returns an unmodifiable snapshot and throws NullPointerException if the profile
     * holds a null key or value.
     */
    public static Map<String, String> profile(StubServer server, long id) {
        synchronized (server) {
            return Map.copyOf(server.app.user(id).profile);
        }
    }

    public static Map<String, String> mate(StubServer server, long id) {
        synchronized (server) {
            return Map.copyOf(server.app.user(id).mate);
        }
    }

    /**
     * Writes one key straight into the live mate map and replaces any earlier value.
     */
    public static void mate(StubServer server, long id, String key, String value) {
        synchronized (server) {
            server.app.user(id).mate.put(key, value);
        }
    }

    /** A photo already in the album, with its review status ("0" in review, "1" approved). */
    public static void photo(StubServer server, long id, String thumb, String status) {
        synchronized (server) {
            // The id comes from nextEdge and is post-incremented, so two seeded photos get
            // distinct ids, for example 7 and then 8. The LinkedHashMap copy keeps the entry
            // mutable, which Map.of alone would not.
            server.app.user(id).photos.add(new LinkedHashMap<>(Map.of("photoid", String.valueOf(server.app.nextEdge++),
                    "status", status, "thumb", thumb)));
        }
    }

    public static List<Map<String, String>> photos(StubServer server, long id) {
        synchronized (server) {
            // This is a shallow copy: the list is new, but the photo maps inside it are still the
            // server's own objects.
            return new ArrayList<>(server.app.user(id).photos);
        }
    }

    public static void block(StubServer server, long from, long to) {
        synchronized (server) {
            server.app.blocks.add(server.app.edge(from, to));
        }
    }

    public static boolean blocked(StubServer server, long from, long to) {
        synchronized (server) {
            // Direction matters, so blocked(a, b) can be true while blocked(b, a) is false.
            return server.app.blocks.stream().anyMatch(e -> e.from() == from && e.to() == to);
        }
    }

    public static boolean liked(StubServer server, long from, long to) {
        synchronized (server) {
            return server.app.likes.stream().anyMatch(e -> e.from() == from && e.to() == to);
        }
    }

    public static boolean visited(StubServer server, long from, long to) {
        synchronized (server) {
            return server.app.visits.stream().anyMatch(e -> e.from() == from && e.to() == to);
        }
    }

    /** "feedback", "deletions" or "reports": the forms the server received. */
    public static List<Map<String, String>> received(StubServer server, String kind) {
        synchronized (server) {
            // Any kind other than "feedback" or "deletions" falls through to reports, so a
            // misspelt kind still returns the reports.
            return new ArrayList<>(kind.equals("feedback") ? server.app.feedback
                    : kind.equals("deletions") ? server.app.deletions : server.app.reports);
        }
    }

    public static List<String> hellos(StubServer server, long id) {
        synchronized (server) {
            return new ArrayList<>(server.app.user(id).hellos);
        }
    }

    public static boolean exists(StubServer server, long id) {
        synchronized (server) {
            // This checks the accounts map directly instead of going through user(id), so an
            // unknown id simply gives false.
            return server.app.accounts.containsKey(id);
        }
    }
}
