/*
 * Stand-in for the app server's business side: the state (accounts, likes, visits, blocks, chat
 * permissions, reports, feedback, certification submissions, orders, codes sent, chat queues) kept
 * in memory, and one handler per call of the app's ApiServer (paths as in NetApi) plus the chat
 * relay. A handler returns the envelope's data or throws Fail with the code and message to show.
 */
package com.renbetor.stub.server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * A handler is a Function from Call to the envelope's data, registered once by routes() in the
 * constructor and looked up by path in call(). A refusal leaves the handler as a Fail. The
 * handlers share the collections below directly. lastCodes is the only concurrent map; the rest
 * are plain collections.
 */
class AppCalls {
    /**
     * These are the codes that handlers put into Fail. Some list calls also use one for an empty
     * result: visitor-lists throws NO_VISITORS and blocks-lists throws NO_BLOCKS when their page
     * is empty.
     */
    static final int TOKEN_INVALID = 10110, NEED_CERTIFICATION = 10221, NEED_VIP = 10220, NO_BLOCKS = 101,
            NO_VISITORS = 103, BAD_FIELD = 400, BAD_LOGIN = 401, NOT_FOUND = 406, TAKEN = 409, BAD_CODE = 410,
            REFUSED = 422, CAMERA_REVIEW = 30217;
    /** BLOCK_LIMIT: the blacklist pages by 30, as the app counts its pages. */
    static final int LIMIT = 10, BLOCK_LIMIT = 30, CODE_MINUTES = 10;
    /** The support desk's chat name (the app's "admin" conversation); its messages are read through im/fetch. */
    static final String SUPPORT = "admin";
    /** Products the app orders with their store ids: 1 the paid certification (VipRen), 2/3/4 membership. */
    static final Map<String, Product> PRODUCTS = Map.of("1", new Product("certify_member", 0),
            "2", new Product("vip_member_1m", 1), "3", new Product("vip_member_6m", 6), "4", new Product("vip_member_12m", 12));
    /**
     * hi/template uses these suggestions. The zh list is chosen when the __lang field starts with
     * "zh". The user's own hellos are then mixed in, and six entries are shown.
     */
    static final List<String> TEMPLATES_EN = List.of("Hi, nice to meet you!", "Your profile caught my eye.",
            "Hello! How is your day going?", "I think we have a lot in common.", "Would you like to chat?",
            "Hi there, what do you like to do on weekends?", "Your smile is lovely!", "Hey, where are you from?");
    static final List<String> TEMPLATES_ZH = List.of("你好，很高兴认识你！", "你的资料很吸引我。", "你好！今天过得怎么样？",
            "我觉得我们有很多共同点。", "可以聊聊吗？", "周末你喜欢做什么？", "你的笑容很好看！", "嗨，你是哪里人？");

    /**
     * One directed relation from one userid to another: a like, visit, block or greeting. id comes
     * from nextEdge, so a larger id means a later edge, and edges() sorts newest first on it. time
     * is epoch millis, which withTime shows as addtime.
     */
    record Edge(long id, long from, long to, long time) {}

    /**
     * months 0 marks the certification product. Paying for it raises is_member to at least 1 and
     * does not touch memberEnd.
     */
    record Product(String sku, int months) {}

    /**
     * Only the latest code per address is kept, because send() overwrites the map entry. expires
     * is in epoch millis.
     */
    record Code(String code, String purpose, long expires) {}

    /**
     * It is unchecked so it can leave a route lambda, which has no throws clause. data is an empty
     * string unless the three-argument form is used; the CAMERA_REVIEW sign-in passes a map
     * holding the new token there.
     */
    static class Fail extends RuntimeException {
        final int code;
        final Object data;

        Fail(int code, String msg) {
            this(code, msg, "");
        }

        Fail(int code, String msg, Object data) {
            super(msg);
            this.code = code;
            this.data = data;
        }
    }

    /** One request: its fields, the success message to send, and the signed-in account. */
    class Call {
        /**
         * The raw request fields. An absent key reads as "" through str(), and as 0 through num().
         */
        final Map<String, String> p;
        /**
         * It stays empty unless a handler sets it, and handlers set it only after all of their
         * checks have passed.
         */
        String msg = "";

        Call(Map<String, String> p) {
            this.p = p;
        }

        /**
         * Absent and whitespace-only fields both come back as "", and every other value is
         * trimmed.
         */
        String str(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        /**
         * A value of only spaces counts as missing. For example, email " " fails with "Please fill
         * in email", which names the raw key.
         */
        String req(String k) {
            if (str(k).isEmpty()) throw new Fail(BAD_FIELD, "Please fill in " + k);
            return str(k);
        }

        /**
         * A value that is not an optional minus followed by digits reads as 0, so a missing page,
         * touserid or sortId becomes 0.
         */
        long num(String k) {
            return str(k).matches("-?\\d+") ? Long.parseLong(str(k)) : 0;
        }

        /**
         * Each call looks the token up again and passes the account through member(), so an ended
         * membership is expired before any signed-in handler uses it. A missing or unknown token
         * gives TOKEN_INVALID.
         */
        Account me() {
            Account a = byToken.get(str("token"));
            if (a == null) throw new Fail(TOKEN_INVALID, "Please sign in again");
            return member(a);
        }
    }

    /**
     * aesKey is used only in signIn, to encrypt the chat password sent to the app. wechat is
     * returned unchanged by api/wx/config.
     */
    final String aesKey, wechat;
    /**
     * One generator serves verification codes, salts, session tokens, chat passwords and the
     * shuffle of greeting templates.
     */
    final SecureRandom random = new SecureRandom();
    /**
     * This map is filled once by routes(). A path that is not in it makes call() apply a null
     * handler, which throws NullPointerException.
     */
    final Map<String, Function<Call, Object>> routes = new HashMap<>();
    /**
     * Kept in insertion order, so others() streams accounts oldest first before any sorting.
     */
    final Map<Long, Account> accounts = new LinkedHashMap<>();
    /**
     * signIn removes an account's old entries before it adds the new one, so each account has at
     * most one token. reset-password and user/logout remove that token.
     */
    final Map<String, Account> byToken = new HashMap<>();
    /**
     * Keyed by the address as send() received it: a lowercased e-mail, or the phone string exactly
     * as typed.
     */
    final Map<String, Code> codes = new HashMap<>();
    /**
     * Maps an e-mail to the password confirmed by email/verify. detail-by-register needs the same
     * password and then removes the entry.
     */
    final Map<String, String> verified = new HashMap<>();
    /**
     * Edges of accounts that are deleted later are cleared by user/logout. edges() and view() also
     * skip edges whose accounts are gone.
     */
    final List<Edge> likes = new ArrayList<>(), visits = new ArrayList<>(), blocks = new ArrayList<>(),
            greetings = new ArrayList<>();
    /**
     * chatPairs holds "nameA,nameB" strings built by pair(): index/is-chat adds one, and
     * blocks-add and user/logout remove them. devices keeps every idfa sent, duplicates included.
     */
    final List<String> chatPairs = new ArrayList<>(), devices = new ArrayList<>();
    /**
     * These lists are only appended to here. submissions collects the proofs that admin/review
     * later decides on.
     */
    final List<Map<String, String>> reports = new ArrayList<>(), feedback = new ArrayList<>(),
            submissions = new ArrayList<>(), deletions = new ArrayList<>();
    /**
     * Keyed by order number. Each value is a mutable map, so google-v3-check can mark it paid in
     * place.
     */
    final Map<String, Map<String, String>> orders = new LinkedHashMap<>();
    /**
     * Maps a chat name to the messages waiting for it. im/fetch removes the whole list, so each
     * message is delivered once.
     */
    final Map<String, List<Map<String, String>>> inbox = new HashMap<>();
    /**
     * Unlike codes, entries here are only overwritten by a later send() and never removed by a
     * check.
     */
    final Map<String, String> lastCodes = new java.util.concurrent.ConcurrentHashMap<>();
    /**
     * The first account gets userid 10001. nextEdge is shared by edge ids, photo ids and order
     * number suffixes, so none of these values repeat one another.
     */
    long nextId = 10001, nextEdge = 1;

    AppCalls(String aesKey, String wechat) {
        this.aesKey = aesKey;
        this.wechat = wechat;
        routes();
    }

    /**
     * The handler runs on the caller's thread and returns data or throws Fail.
     */
    Object call(String path, Call c) {
        return routes.get(path).apply(c);
    }

    private void routes() {
        routes.put("api/wx/config", c -> wechat);
        // Needs no token, and the same idfa can be recorded any number of times.
        routes.put("index/addIdfa", c -> {
            devices.add(c.req("idfa"));
            return Map.of();
        });
        // An unknown e-mail and a wrong password give the same BAD_LOGIN. When camera_review is 1,
        // signIn still runs, so a fresh token is issued and returned inside the Fail data, and the
        // previous token stops working.
        routes.put("register/user/login-by-email", c -> {
            Account a = byEmail(c.req("email"));
            if (a == null || !a.hash.equals(hash(a.salt, c.req("password"))))
                throw new Fail(BAD_LOGIN, "Wrong e-mail or password");
            // the operator asked for the automatic review: the live camera check, signed with this token
            if (a.num("camera_review") == 1)
                throw new Fail(CAMERA_REVIEW, "Please take the live camera check", Map.of("token", signIn(a).get("token")));
            return signIn(a);
        });
        routes.put("email/verify-code", c -> {
            String email = c.req("email").toLowerCase(), purpose = c.req("purpose");
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail(BAD_FIELD, "Invalid e-mail address");
            if (purpose.equals("register") && byEmail(email) != null)
                throw new Fail(TAKEN, "This e-mail is already registered");
            if (!purpose.equals("register") && byEmail(email) == null)
                throw new Fail(NOT_FOUND, "No account uses this e-mail");
            send(email, purpose);
            c.msg = "The code was sent to " + email;
            return "";
        });
        // checkCode consumes the code before the taken check runs. The password stored here must
        // be sent again, and match, at detail-by-register.
        routes.put("email/verify", c -> {
            String email = c.req("email").toLowerCase();
            checkCode(email, c.req("code"), c.req("purpose"));
            if (byEmail(email) != null) throw new Fail(TAKEN, "This e-mail is already registered");
            verified.put(email, c.req("password"));
            return "";
        });
        // The account is looked up before the code is checked, so an unknown e-mail does not
        // consume a code. The new salt changes the hash, and removing the tokens signs the account
        // out everywhere.
        routes.put("email/reset-password", c -> {
            String email = c.req("email").toLowerCase(), password = c.req("password");
            Account a = byEmail(email);
            if (a == null) throw new Fail(NOT_FOUND, "No account uses this e-mail");
            checkCode(email, c.req("code"), c.req("purpose"));
            a.salt = hex(bytes(16));
            a.hash = hash(a.salt, password);
            byToken.values().removeIf(x -> x == a);
            c.msg = "Your password was changed";
            return "";
        });
        // The password must equal both the one confirmed by email/verify and password2. Removing
        // the verified entry means the same confirmation cannot be used twice. A face sent at
        // sign-up goes into review like one changed later.
        routes.put("register/my/detail-by-register", c -> {
            String email = c.req("email").toLowerCase(), password = c.req("password");
            if (!password.equals(verified.get(email)) || !password.equals(c.str("password2")))
                throw new Fail(BAD_FIELD, "Please verify your e-mail first");
            Account a = register(email, password, c.p);
            if (!a.get("face").isEmpty()) submissions.add(submission(a, "face", a.get("face")));
            verified.remove(email);
            return signIn(a);
        });
        // Viewing one's own account keeps e-mail, phone and identity in the result.
        routes.put("index/notify", c -> view(c.me(), c.me()));
        // end_time and edit_time both carry memberEnd, which is "" when there is no running
        // membership.
        routes.put("my/user_index", c -> {
            Map<String, Object> v = view(c.me(), c.me());
            v.put("end_time", c.me().memberEnd);
            v.put("edit_time", c.me().memberEnd);
            return v;
        });
        // Both feeds use cursor paging by sortId. The member feed keeps only is_member 2.
        routes.put("indexv2/shouyeV2", c -> sorted(c, a -> true));
        routes.put("indexV2/member", c -> sorted(c, a -> a.num("is_member") == 2));
        // Already liked accounts are left out. The rest are ordered members first (is_member 2,
        // then 1, then 0), then newest sortId, and cut to LIMIT with no paging.
        routes.put("indexv2/recommendV2", c -> {
            Account me = c.me();
            List<Map<String, Object>> list = others(me).filter(a -> !liked(me, a))
                    .sorted(Comparator.comparing((Account a) -> -a.num("is_member")).thenComparing(a -> -a.sortId))
                    .limit(LIMIT).map(a -> view(a, me)).collect(Collectors.toList());
            return Map.of("lists", list);
        });
        // uid matches either the exact userid or a part of the username, ignoring case. age and
        // height come as ranges such as "20-30", read by range(). For example, with age "20-30",
        // an account whose age is "" fails, because in() needs digits. video "2" keeps is_video of
        // 2 or more, and identity "2" keeps is_auth 2.
        routes.put("search/search", c -> {
            String uid = c.str("uid").toLowerCase(), country = c.str("country"), address = c.str("address");
            long income = c.num("income");
            int[] age = range(c.str("age")), height = range(c.str("height"));
            return sorted(c, a -> (uid.isEmpty() || String.valueOf(a.userid).equals(uid)
                    || a.get("username").toLowerCase().contains(uid))
                    && in(age, a.get("age")) && in(height, a.get("height"))
                    && (country.isEmpty() || country.equals(a.get("country")))
                    && (address.isEmpty() || address.equals(a.get("address")))
                    && (income == 0 || (a.get("income").matches("\\d+") && Long.parseLong(a.get("income")) >= income))
                    && (!c.str("video").equals("2") || a.num("is_video") >= 2)
                    && (!c.str("identity").equals("2") || a.num("is_auth") == 2));
        });
        // Only accounts with at least one approved photo are listed, and only their approved
        // thumbs are shown. Pages are numbered. touserid is the userid of the page's last entry,
        // or the request's own value when the page is empty.
        routes.put("photo/get-photo", c -> {
            Account me = c.me();
            List<Account> all = others(me).filter(a -> !approved(a).isEmpty())
                    .sorted(Comparator.comparing(a -> -a.sortId)).collect(Collectors.toList());
            List<Map<String, Object>> list = page(all, (int) c.num("page")).stream().map(a -> {
                Map<String, Object> v = view(a, me);
                v.put("photo", approved(a).stream().map(ph -> ph.get("thumb")).collect(Collectors.toList()));
                return v;
            }).collect(Collectors.toList());
            Map<String, Object> d = lists(list, all.size(), c.num("page"));
            d.put("touserid", list.isEmpty() ? c.str("touserid") : String.valueOf(list.get(list.size() - 1).get("userid")));
            return d;
        });
        // Each viewer keeps one visit edge per viewed account. A repeat view replaces it, so the
        // time and the place in the newest-first order are updated. Viewing oneself records
        // nothing.
        routes.put("user/touser_index", c -> {
            Account me = c.me(), a = user(c.num("touserid"));
            if (a != me) {
                visits.removeIf(e -> e.from == me.userid && e.to == a.userid);
                visits.add(edge(me.userid, a.userid));
            }
            return detail(a, me);
        });
        routes.put("user/information", c -> detail(c.me(), c.me()));
        routes.put("user/im-name", c -> view(byImName(c.req("im_name")), c.me()));
        // When the request has a face field, only the face changes: is_face goes back to 0 and the
        // photo is queued for review. Otherwise set() skips null fields and numeric fields that
        // are not numbers. age is then recomputed from the stored birthday and becomes "" if it
        // cannot be read.
        routes.put("my/user_register_edit", c -> {
            Account me = c.me();
            if (c.p.containsKey("face")) {
                me.set("face", c.req("face"));
                me.set("is_face", "0");
                submissions.add(submission(me, "face", c.req("face")));
                return "";
            }
            for (String k : List.of("username", "birthday", "height", "weight", "constell", "income", "country",
                    "address", "household", "marital", "job", "faith", "is_smoke", "is_drink", "is_child"))
                me.set(k, c.p.get(k));
            me.set("age", age(me.get("birthday")));
            c.msg = "Saved";
            return Map.of();
        });
        routes.put("my/description", c -> {
            c.me().set("description", c.req("description"));
            c.msg = "Saved";
            return "";
        });
        // One handler serves both paths. Only MATE keys that are present in the request are
        // written, trimmed, so omitted wishes keep their old values.
        Function<Call, Object> mate = c -> {
            for (String k : Account.MATE) if (c.p.get(k) != null) c.me().mate.put(k, c.str(k));
            c.msg = "Saved";
            return Map.of();
        };
        routes.put("user/add-mate", mate);
        routes.put("my/mate-edit", mate);
        // A repeat like adds no second edge. The message reports a match when the other account
        // already likes the caller.
        routes.put("user/love", c -> {
            Account me = c.me(), a = user(c.num("touserid"));
            if (a == me) throw new Fail(BAD_FIELD, "You cannot like yourself");
            if (blocked(me, a)) throw new Fail(REFUSED, "This user is not available");
            if (!liked(me, a)) likes.add(edge(me.userid, a.userid));
            c.msg = liked(a, me) ? "It's a match! You like each other" : "Liked";
            return "";
        });
        routes.put("hi/my-love-list", c -> likeList(c, true));
        routes.put("hi/love-me-list", c -> likeList(c, false));
        // Counts the accounts, across all users, that share at least one mutual like. For example,
        // A and B liking each other plus C liking A gives "2". The caller is needed only for the
        // token check.
        routes.put("user/love-count", c -> {
            c.me();
            return String.valueOf(accounts.values().stream()
                    .filter(a -> accounts.values().stream().anyMatch(b -> liked(a, b) && liked(b, a))).count());
        });
        // Lists visits to the caller where neither side has blocked the other, newest first, in
        // pages of LIMIT. Any empty page, including one past the end, throws NO_VISITORS instead
        // of returning an empty list.
        routes.put("user/visitor-lists", c -> {
            Account me = c.me();
            List<Edge> all = edges(visits, e -> e.to == me.userid && open(e));
            List<Map<String, Object>> list = page(all, (int) c.num("page")).stream()
                    .map(e -> withTime(view(accounts.get(e.from), me), e)).collect(Collectors.toList());
            if (list.isEmpty()) throw new Fail(NO_VISITORS, "No visitors yet");
            return Map.of("lists", list, "page", Map.of("page", Math.max(1, c.num("page")), "pageCount", LIMIT,
                    "count", all.size()));
        });
        // A pair is allowed once and stays allowed until blocks-add or user/logout removes it. A
        // block refuses even an allowed pair. To be allowed, the caller needs is_member 2 or a
        // mutual like; otherwise is_member 0 gets NEED_CERTIFICATION and 1 gets NEED_VIP.
        routes.put("index/is-chat", c -> {
            Account me = c.me(), a = byImName(c.req("im_name"));
            String pair = pair(me, a);
            if (blocked(me, a)) throw new Fail(REFUSED, "You cannot chat with this user");
            if (!chatPairs.contains(pair)) {
                if (me.num("is_member") != 2 && !(liked(me, a) && liked(a, me))) {
                    if (me.num("is_member") == 0) throw new Fail(NEED_CERTIFICATION, "Get certified to start chatting");
                    throw new Fail(NEED_VIP, "Become a VIP member to chat with anyone, or match first");
                }
                chatPairs.add(pair);
            }
            return Map.of();
        });
        // The owner's list includes photos that are still in review.
        routes.put("photo/photo-lists", c -> Map.of("num", c.me().photos.size(), "lists", c.me().photos));
        // Thumbs are separated by "|". The limit of 9 counts pending photos too: with 7 stored,
        // "a|b|c" makes 10 and is refused, and none of the three is added. New photos start with
        // status "0"; only status "1" from admin/review makes them public.
        routes.put("photo/photo-add", c -> {
            Account me = c.me();
            String[] thumbs = c.req("thumb").split("\\|");
            if (me.photos.size() + thumbs.length > 9) throw new Fail(BAD_FIELD, "An album holds at most 9 photos");
            for (String t : thumbs) {
                me.photos.add(new LinkedHashMap<>(Map.of("photoid", String.valueOf(nextEdge++), "status", "0", "thumb", t)));
                submissions.add(submission(me, "photo", t));
            }
            c.msg = "Saved; the photos are in review";
            return "";
        });
        routes.put("photo/photo-del", c -> {
            if (!c.me().photos.removeIf(ph -> ph.get("photoid").equals(c.str("photoid"))))
                throw new Fail(NOT_FOUND, "Photo not found");
            return "";
        });
        // A repeat block adds no second edge. Removing the chat pair means index/is-chat must
        // allow it again after an unblock.
        routes.put("blocks/blocks-add", c -> {
            Account me = c.me(), a = byImName(c.req("im_name"));
            if (a == me) throw new Fail(BAD_FIELD, "You cannot block yourself");
            if (edges(blocks, e -> e.from == me.userid && e.to == a.userid).isEmpty()) blocks.add(edge(me.userid, a.userid));
            chatPairs.remove(pair(me, a));
            c.msg = "Blocked";
            return "";
        });
        // blackid is the block edge's id, as returned by blocks-lists, and only the caller's own
        // blocks match it.
        routes.put("blocks/blocks-del", c -> {
            Account me = c.me();
            if (!blocks.removeIf(e -> e.id == c.num("blackid") && e.from == me.userid))
                throw new Fail(NOT_FOUND, "Not in your blacklist");
            return "";
        });
        // Pages are BLOCK_LIMIT long, newest first. An empty page throws NO_BLOCKS.
        routes.put("blocks/blocks-lists", c -> {
            Account me = c.me();
            List<Edge> all = edges(blocks, e -> e.from == me.userid);
            List<Map<String, Object>> list = page(all, (int) c.num("page"), BLOCK_LIMIT).stream().map(e -> {
                Map<String, Object> v = withTime(view(accounts.get(e.to), me), e);
                v.put("blackid", e.id);
                return v;
            }).collect(Collectors.toList());
            if (list.isEmpty()) throw new Fail(NO_BLOCKS, "No more data");
            return Map.of("page", Math.max(1, c.num("page")), "num", all.size(), "lists", list);
        });
        // The reported user must exist, and type is required.
        routes.put("content/tip", c -> {
            Account me = c.me(), a = user(c.num("touserid"));
            reports.add(Map.of("from", String.valueOf(me.userid), "to", String.valueOf(a.userid), "type", c.req("type"),
                    "content", c.str("content"), "thumb", c.str("thumb")));
            c.msg = "Thank you, we will look into it";
            return "";
        });
        routes.put("contentv2/report", c -> {
            feedback.add(Map.of("from", String.valueOf(c.me().userid), "type", c.str("type"),
                    "content", c.req("content"), "contact", c.str("contact"), "thumb", c.str("thumb")));
            c.msg = "Thank you for your feedback";
            return "";
        });
        // The list is copied because List.of lists are immutable and shuffle would throw on them.
        // At most six suggestions come back, none of them checked.
        routes.put("hi/template", c -> {
            List<String> pool = new ArrayList<>(c.str("__lang").startsWith("zh") ? TEMPLATES_ZH : TEMPLATES_EN);
            pool.addAll(c.me().hellos);
            Collections.shuffle(pool, random);
            return Map.of("lists", pool.stream().limit(6).map(n -> Map.of("name", n, "checked", false))
                    .collect(Collectors.toList()));
        });
        routes.put("hi/add-hello", c -> {
            c.me().hellos.add(c.req("content"));
            c.msg = "Saved";
            return "";
        });
        // the members offered for a greeting: the other sex, not blocked, not yet greeted by this account
        routes.put("hi/hello-lists", c -> {
            Account me = c.me();
            // Returns the nine newest such accounts. target holds their chat names, which the app
            // sends back to hi/say-hello.
            List<Account> list = others(me).filter(a -> !greeted(me, a))
                    .sorted(Comparator.comparing(a -> -a.sortId)).limit(9).collect(Collectors.toList());
            return Map.of("sex", me.num("sex"), "target", list.stream().map(a -> a.imName).collect(Collectors.toList()),
                    "lists", list.stream().map(a -> Map.of("user_id", String.valueOf(a.userid), "face", a.get("face"),
                            "sex", a.get("sex"))).collect(Collectors.toList()));
        });
        // the greeting goes to each target's chat through the relay, from the sender's chat name
        routes.put("hi/say-hello", c -> {
            // target is a JSON array of chat names. Blocked and already greeted names are skipped
            // without an error, but an unknown name throws NOT_FOUND after the earlier names have
            // been greeted.
            Account me = c.me();
            String content = c.req("content");
            for (String target : StubServer.GSON.fromJson(c.req("target"), String[].class)) {
                Account a = byImName(target);
                if (blocked(me, a) || greeted(me, a)) continue;
                greetings.add(edge(me.userid, a.userid));
                relay(me.imName, a.imName, hex(bytes(8)), content, String.valueOf(System.currentTimeMillis()));
            }
            c.msg = "Greeting sent";
            return "";
        });
        // Removes the caller's account for good: the reason is recorded, and the account, its
        // token, its edges in both directions and every chat pair that contains its chat name are
        // removed.
        routes.put("user/logout", c -> {
            Account me = c.me();
            deletions.add(Map.of("userid", String.valueOf(me.userid), "reason", c.str("reason")));
            accounts.remove(me.userid);
            byToken.values().removeIf(a -> a == me);
            for (List<Edge> l : List.of(likes, visits, blocks, greetings)) l.removeIf(e -> e.from == me.userid || e.to == me.userid);
            chatPairs.removeIf(pr -> List.of(pr.split(",")).contains(me.imName));
            return "";
        });
        // Needs sign-in. The number may start with "+" followed by 6 to 15 digits. The code is
        // stored under the number exactly as typed.
        routes.put("sms/verify-code", c -> {
            c.me();
            if (!c.req("mobile").matches("\\+?\\d{6,15}")) throw new Fail(BAD_FIELD, "Invalid phone number");
            send(c.req("mobile"), c.req("purpose"));
            c.msg = "The code was sent";
            return "";
        });
        // The code is consumed before the check that the number is already bound to another
        // account. A bound number sets is_auth straight to 2, with no review.
        routes.put("user/add-mobile", c -> {
            Account me = c.me();
            checkCode(c.req("mobile"), c.req("code"), c.req("purpose"));
            if (accounts.values().stream().anyMatch(a -> a != me && a.get("mobile").equals(c.str("mobile"))))
                throw new Fail(TAKEN, "This phone number is bound to another account");
            me.set("mobile", c.str("mobile"));
            me.set("is_auth", "2");
            return "";
        });
        // The three identity paths differ only in proof. auth-add sends none, shiming sends a
        // thumb, and haiwai-video reuses the stored name and card with a video url.
        routes.put("my/auth-add", c -> identity(c, c.req("real_name"), c.req("card_num"), ""));
        routes.put("my/shiming", c -> identity(c, c.req("real_name"), c.req("card_num"), c.req("thumb")));
        routes.put("my/haiwai-video", c -> identity(c, c.me().get("real_name"), c.me().get("card_num"), c.req("url")));
        // Clearing camera_review means the next sign-in no longer asks for the live camera check.
        routes.put("index/faceverify", c -> {
            Account me = c.me();
            me.set("faceverify", "1");
            me.set("camera_review", "0");
            submissions.add(submission(me, "faceverify", c.req("url")));
            c.msg = "Submitted for review";
            return "";
        });
        // is_video 1 marks the video as pending; the search video filter wants 2 or more.
        routes.put("my/video", c -> {
            Account me = c.me();
            me.set("video_url", c.req("url"));
            me.set("is_video", "1");
            submissions.add(submission(me, "video", c.req("url")));
            c.msg = "Submitted for review";
            return "";
        });
        routes.put("vip/config", c -> Map.of("product_id", "1"));
        // The order number is the yyyyMMddHHmmss time followed by the shared counter, so two
        // orders in the same second still get different numbers.
        routes.put("order/add-order", c -> {
            Account me = c.me();
            if (!PRODUCTS.containsKey(c.req("product_id"))) throw new Fail(BAD_FIELD, "Unknown product");
            String num = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (nextEdge++);
            orders.put(num, new LinkedHashMap<>(Map.of("order_num", num, "userid", String.valueOf(me.userid),
                    "product_id", c.str("product_id"), "type", c.str("type"), "pay_type", c.str("pay_type"),
                    "status", "unpaid")));
            return Map.of("order_num", num);
        });
        // A repeat check on a paid order succeeds again with the same purchase token and is
        // refused with any other. For an unpaid order, purchase_state must be 1, skus must contain
        // the product's sku, and no order may already hold the token.
        routes.put("order/google-v3-check", c -> {
            Account me = c.me();
            Map<String, String> o = orders.get(c.req("order_num"));
            if (o == null || !o.get("userid").equals(String.valueOf(me.userid)))
                throw new Fail(NOT_FOUND, "Order not found");
            String token = c.req("purchase_token");
            if (o.get("status").equals("paid")) {
                if (token.equals(o.get("purchase_token"))) return "";
                throw new Fail(REFUSED, "This order is already paid");
            }
            Product product = PRODUCTS.get(o.get("product_id"));
            if (c.num("purchase_state") != 1 || !c.str("skus").contains(product.sku())
                    || orders.values().stream().anyMatch(x -> token.equals(x.get("purchase_token"))))
                throw new Fail(REFUSED, "The purchase was not completed");
            o.put("status", "paid");
            o.put("purchase_token", token);
            o.put("store_order_id", c.str("order_id"));
            // Certification keeps a VIP at 2 through max(1, is_member). For membership, a running
            // VIP's end date is extended and anyone else's starts from now. For example, a VIP
            // whose end is day D buying product 3 ends at D plus 6 months.
            int months = product.months();
            if (months == 0) {
                me.set("is_member", String.valueOf(Math.max(1, me.num("is_member"))));
            } else {
                Calendar end = Calendar.getInstance();
                if (me.num("is_member") == 2) end.setTime(parseDay(me.memberEnd));
                end.add(Calendar.MONTH, months);
                me.memberEnd = new SimpleDateFormat("yyyy-MM-dd").format(end.getTime());
                me.set("is_member", "2");
            }
            c.msg = "Payment confirmed";
            return "";
        });
        // operator's review of a submission: field is_face, is_auth, is_video or faceverify, or a photo by photoid;
        // camera_review 1 asks for the live camera check at the next sign-in
        routes.put("admin/review", c -> {
            Account a = user(c.num("userid"));
            if (c.p.containsKey("photoid")) {
                a.photos.stream().filter(ph -> ph.get("photoid").equals(c.str("photoid"))).findFirst()
                        .orElseThrow(() -> new Fail(NOT_FOUND, "Photo not found")).put("status", c.req("status"));
            } else if (List.of("is_face", "is_auth", "is_video", "faceverify", "camera_review").contains(c.req("field"))) {
                a.set(c.str("field"), c.req("value"));
            } else throw new Fail(BAD_FIELD, "Unknown field");
            return "";
        });
        // The chat name and the plain chat password must match an account. signIn gives the app
        // that password only in encrypted form.
        routes.put("im/login", c -> {
            Account a = accounts.values().stream().filter(x -> x.imName.equals(c.str("username"))).findFirst().orElse(null);
            if (a == null || !a.imPwd.equals(c.str("password"))) throw new Fail(BAD_LOGIN, "Wrong chat name or password");
            return "";
        });
        // SUPPORT is not looked up as an account, so messages to or from it are never refused. Any
        // other unknown name throws NOT_FOUND. The block check applies only between two accounts.
        routes.put("im/send", c -> {
            String from = c.req("from"), to = c.req("to");
            Account a = from.equals(SUPPORT) ? null : byImName(from), b = to.equals(SUPPORT) ? null : byImName(to);
            if (a != null && b != null && blocked(a, b)) throw new Fail(REFUSED, "You cannot chat with this user");
            relay(from, to, c.req("msgId"), c.str("body"), c.str("time"));
            return "";
        });
        routes.put("im/fetch", c -> {
            List<Map<String, String>> l = inbox.remove(c.req("user"));
            return l == null ? List.of() : l;
        });
    }

    /** A text put on the relay for the receiver's next fetch. */
    void relay(String from, String to, String msgId, String body, String time) {
        // Messages pile up per receiver until its next im/fetch. time and msgId are stored as the
        // sender gave them.
        inbox.computeIfAbsent(to, k -> new ArrayList<>()).add(Map.of("from", from, "to", to, "msgId", msgId,
                "body", body, "time", time));
    }

    // ---- accounts and sign-in

    Account register(String email, String password, Map<String, String> fields) {
        // nextId is read for userid before nextId++ runs. The first account therefore gets userid
        // 10001, sortId 1 and chat name "u10001". Fields that are not copied keep the defaults set
        // by Account.
        if (byEmail(email) != null) throw new Fail(TAKEN, "This e-mail is already registered");
        Account a = new Account(nextId, (int) (nextId++ - 10000));
        a.email = email;
        a.salt = hex(bytes(16));
        a.hash = hash(a.salt, password);
        a.imName = "u" + a.userid;
        a.imPwd = hex(bytes(8));
        for (String k : List.of("username", "face", "sex", "address", "country", "birthday", "height", "job", "income",
                "marry_time")) a.set(k, fields.get(k));
        a.set("email", email);
        a.set("age", age(a.get("birthday")));
        accounts.put(a.userid, a);
        return a;
    }

    Map<String, Object> signIn(Account a) {
        // Dropping the account's old tokens first means a new sign-in signs out any earlier
        // session.
        byToken.values().removeIf(x -> x == a);
        a.token = hex(bytes(16));
        byToken.put(a.token, a);
        Map<String, Object> v = view(member(a), a);
        v.put("token", a.token);
        v.put("im_pwd", StubServer.aes(a.imPwd, aesKey));
        return v;
    }

    Account byEmail(String email) {
        // The comparison ignores case and trims the argument, but not the stored e-mail.
        return accounts.values().stream().filter(a -> a.email.equalsIgnoreCase(email.trim())).findFirst().orElse(null);
    }

    Account byImName(String imName) {
        return accounts.values().stream().filter(a -> a.imName.equals(imName)).findFirst()
                .orElseThrow(() -> new Fail(NOT_FOUND, "User not found"));
    }

    Account user(long id) {
        Account a = accounts.get(id);
        if (a == null) throw new Fail(NOT_FOUND, "User not found");
        return a;
    }

    /** A membership past its end date falls back to the certified state. */
    Account member(Account a) {
        // A membership lasts through its whole end day: the day parses to midnight, and one day
        // later it expires. An unreadable memberEnd parses as now, so that membership does not
        // expire here.
        if (a.num("is_member") == 2 && parseDay(a.memberEnd).getTime() + 86400000L < System.currentTimeMillis()) {
            a.set("is_member", "1");
            a.memberEnd = "";
        }
        return a;
    }

    // ---- codes sent by e-mail and SMS

    void send(String address, String purpose) {
        // Six digits with leading zeros, so 42 becomes "000042". A new send replaces the address's
        // earlier code, which then no longer works.
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(address, new Code(code, purpose, System.currentTimeMillis() + CODE_MINUTES * 60000L));
        lastCodes.put(address, code);
        System.out.println("OUTBOX to=" + address + " code=" + code + " purpose=" + purpose);
    }

    /**
     * The code is removed only on success, so a wrong attempt leaves it usable until it expires or
     * a new one is sent.
     */
    void checkCode(String address, String code, String purpose) {
        Code c = codes.get(address);
        if (c == null || !c.code.equals(code) || !c.purpose.equals(purpose) || c.expires < System.currentTimeMillis())
            throw new Fail(BAD_CODE, "Wrong or expired code");
        codes.remove(address);
    }

    // ---- relations

    Edge edge(long from, long to) {
        return new Edge(nextEdge++, from, to, System.currentTimeMillis());
    }

    boolean liked(Account from, Account to) {
        return likes.stream().anyMatch(e -> e.from == from.userid && e.to == to.userid);
    }

    boolean greeted(Account from, Account to) {
        return greetings.stream().anyMatch(e -> e.from == from.userid && e.to == to.userid);
    }

    /**
     * Either direction counts, so a block hides both users from each other.
     */
    boolean blocked(Account a, Account b) {
        return blocks.stream().anyMatch(e -> e.from == a.userid && e.to == b.userid || e.from == b.userid && e.to == a.userid);
    }

    /** A like or visit between users who have not blocked each other. */
    boolean open(Edge e) {
        // Callers run it inside edges() after the filter that drops edges whose accounts are gone,
        // so both lookups find an account.
        return !blocked(accounts.get(e.from), accounts.get(e.to));
    }

    String pair(Account a, Account b) {
        // The names are ordered so that both directions give the same key. For example, u10002
        // with u10001 gives "u10001,u10002".
        return a.imName.compareTo(b.imName) < 0 ? a.imName + "," + b.imName : b.imName + "," + a.imName;
    }

    /** The other accounts one may be shown: not blocked either way, of the other sex where both are known. */
    Stream<Account> others(Account me) {
        // member() runs on each account, so an expired membership shows as 1 in every list. A sex
        // of 0 counts as unknown and matches anyone.
        return accounts.values().stream().map(this::member).filter(a -> a != me && !blocked(me, a)
                && (me.num("sex") == 0 || a.num("sex") == 0 || me.num("sex") != a.num("sex")));
    }

    /** The matching edges between existing accounts, newest first. */
    List<Edge> edges(List<Edge> l, Predicate<Edge> p) {
        return l.stream().filter(e -> accounts.containsKey(e.from) && accounts.containsKey(e.to)).filter(p)
                .sorted(Comparator.comparing(e -> -e.id)).collect(Collectors.toList());
    }

    // ---- lists

    /** Cursor paging by sortId, newest accounts first: items after the given sortId (0 = first page). */
    Map<String, Object> sorted(Call c, Predicate<Account> filter) {
        // The cursor is the last sortId the app holds. For sortIds 15 down to 1, cursor 0 gives 15
        // to 6, and cursor 6 then gives 5 to 1. total counts every match regardless of the cursor,
        // and page is always reported as 1.
        Account me = c.me();
        long cursor = c.num("sortId");
        List<Account> all = others(me).filter(filter).collect(Collectors.toList());
        List<Map<String, Object>> list = all.stream().filter(a -> cursor == 0 || a.sortId < cursor)
                .sorted(Comparator.comparing(a -> -a.sortId)).limit(LIMIT).map(a -> view(a, me))
                .collect(Collectors.toList());
        Map<String, Object> d = lists(list, all.size(), 0);
        d.put("type", c.num("type"));
        return d;
    }

    /**
     * likenum counts the listed accounts whose age and height fit the caller's partner wishes. A
     * wish that range() cannot read lets every account through.
     */
    Map<String, Object> likeList(Call c, boolean mine) {
        Account me = c.me();
        List<Edge> all = edges(likes, e -> (mine ? e.from : e.to) == me.userid && open(e));
        List<Map<String, Object>> list = page(all, (int) c.num("page")).stream()
                .map(e -> withTime(view(accounts.get(mine ? e.to : e.from), me), e)).collect(Collectors.toList());
        Map<String, Object> d = lists(list, all.size(), c.num("page"));
        int[] age = range(me.mate.getOrDefault("age", "")), height = range(me.mate.getOrDefault("hight", ""));
        d.put("likenum", all.stream().map(e -> accounts.get(mine ? e.to : e.from))
                .filter(a -> in(age, a.get("age")) && in(height, a.get("height"))).count());
        d.put("is_vip", me.num("is_member") == 2 ? 1 : 0);
        return d;
    }

    <T> List<T> page(List<T> all, int page) {
        return page(all, page, LIMIT);
    }

    <T> List<T> page(List<T> all, int page, int limit) {
        // Pages start at 1, and 0 or a negative page counts as 1. For example, page 3 with limit
        // 10 starts at 20: 25 items give 20 to 24, and 20 items give an empty list.
        int from = (Math.max(1, page) - 1) * limit;
        return from >= all.size() ? List.of() : all.subList(from, Math.min(all.size(), from + limit));
    }

    /**
     * limit is always reported as LIMIT.
     */
    Map<String, Object> lists(List<Map<String, Object>> list, int total, long page) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("total", total);
        d.put("page", Math.max(1, page));
        d.put("limit", LIMIT);
        d.put("num", list.size());
        d.put("lists", list);
        return d;
    }

    Map<String, Object> withTime(Map<String, Object> v, Edge e) {
        v.put("addtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(e.time)));
        return v;
    }

    // ---- what the app is shown of an account

    /** An account as UserInfo reads it; e-mail, phone and identity stay with their owner. */
    Map<String, Object> view(Account a, Account me) {
        // The profile is copied so that removing the private keys leaves the account untouched.
        // likers counts only existing accounts, and hot needs 3 of them.
        Map<String, Object> v = new LinkedHashMap<>(a.profile);
        if (a != me) for (String k : List.of("email", "mobile", "real_name", "card_num")) v.remove(k);
        long likers = likes.stream().filter(e -> e.to == a.userid && accounts.containsKey(e.from)).count();
        v.put("userid", a.userid);
        v.put("sortId", a.sortId);
        v.put("im_name", a.imName);
        v.put("like", liked(me, a) ? 1 : 0);
        v.put("hot", likers >= 3 ? 1 : 0);
        v.put("score", likers);
        v.put("photonum", approved(a).size());
        v.put("addtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(a.created)));
        return v;
    }

    /** RecommendDetail: profile, partner wishes, identity (number masked), photos and states. */
    Map<String, Object> detail(Account a, Account me) {
        // Long card numbers keep their first and last two characters, so a 9-character number
        // shows two characters, five stars and two characters. Numbers of 4 characters or fewer
        // are shown as they are. The owner also sees photos that are still in review.
        Map<String, Object> basic = view(a, me), auth = new LinkedHashMap<>();
        String card = a.get("card_num");
        auth.put("name", a.get("real_name"));
        auth.put("auth_num", card.length() > 4 ? card.substring(0, 2) + "*".repeat(card.length() - 4)
                + card.substring(card.length() - 2) : card);
        auth.put("status", a.num("is_auth"));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("is_love", liked(me, a) ? 1 : 0);
        d.put("hot", basic.get("hot"));
        d.put("basic", basic);
        d.put("selection", a.mate);
        d.put("auth", auth);
        d.put("photo", a == me ? a.photos : approved(a));
        d.put("video_url", a.get("video_url"));
        d.put("user", Map.of("is_member", a.get("is_member"), "is_auth", a.get("is_auth"), "is_face", a.get("is_face"),
                "is_video", a.get("is_video"), "is_academic", a.get("is_academic"), "faceverify", a.get("faceverify")));
        return d;
    }

    List<Map<String, String>> approved(Account a) {
        return a.photos.stream().filter(ph -> ph.get("status").equals("1")).collect(Collectors.toList());
    }

    /**
     * is_auth 1 marks the identity as pending; admin/review or add-mobile sets it to 2.
     */
    Object identity(Call c, String name, String card, String proof) {
        Account me = c.me();
        me.set("real_name", name);
        me.set("card_num", card);
        me.set("is_auth", "1");
        submissions.add(submission(me, "identity", proof));
        c.msg = "Submitted for review";
        return "";
    }

    Map<String, String> submission(Account a, String kind, String proof) {
        return Map.of("userid", String.valueOf(a.userid), "kind", kind, "proof", proof);
    }

    // ---- small helpers

    static int[] range(String s) {
        // Reads the first two digit runs with non-digits between them, so "18-30" gives [18, 30].
        // A single number such as "18" gives null, which means no filter.
        Matcher m = Pattern.compile("(\\d+)\\D+(\\d+)").matcher(s);
        return m.find() ? new int[]{Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2))} : null;
    }

    /**
     * A null range lets everything through. A value without digits, such as an empty age, fails
     * any range.
     */
    static boolean in(int[] range, String value) {
        if (range == null) return true;
        if (!value.matches("\\d+")) return false;
        int v = Integer.parseInt(value);
        return v >= range[0] && v <= range[1];
    }

    static String age(String birthday) {
        // The year difference is lowered by one when this year's month*100+day is still below the
        // birthday's. For example, month 6 day 15 gives 615; on month 3 day 2, 302 < 615, so one
        // is taken off.
        Matcher m = Pattern.compile("(\\d{4})\\D(\\d{1,2})\\D(\\d{1,2})").matcher(birthday == null ? "" : birthday);
        if (!m.find()) return "";
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - Integer.parseInt(m.group(1));
        int md = Integer.parseInt(m.group(2)) * 100 + Integer.parseInt(m.group(3));
        if ((now.get(Calendar.MONTH) + 1) * 100 + now.get(Calendar.DAY_OF_MONTH) < md) age--;
        return String.valueOf(age);
    }

    /**
     * An empty or unreadable day gives the current time, not an error.
     */
    static Date parseDay(String day) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(day);
        } catch (Exception e) {
            return new Date();
        }
    }

    byte[] bytes(int n) {
        byte[] b = new byte[n];
        random.nextBytes(b);
        return b;
    }

    /**
     * The salt's hex string and the password are joined before hashing. The result is 64 lowercase
     * hex characters.
     */
    static String hash(String salt, String password) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            return hex(md.digest((salt + password).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Two lowercase hex digits per byte, so 16 bytes give 32 characters.
     */
    static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }
}
