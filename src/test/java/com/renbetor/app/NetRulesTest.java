/*
 * Checks the network rules the app starts from, without a server. ParamsInterceptor is run inside
 * an OkHttp client whose last interceptor records the outgoing request and returns a fixed body.
 * The test then checks the added common fields, the signature over them, and the CodeEvent posted
 * for an error code or an unreadable answer. RetrofitManager.request is fed ready-made observables
 * to show how NetCallBack reports data, messages and failures on the main looper. AccountManager
 * is checked to keep the profile and token across a dropped cache and to forget them after clear.
 * events and sent are filled during a test and read afterward.
 */
package com.renbetor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.iu.love.local.LeftPreference;
import com.iu.love.local.LocalManageUtil;
import com.iu.love.local.app.IUserChecker;
import com.iu.love.local.utils.MD5;
import com.renbetor.app.bean.CodeEvent;
import com.renbetor.app.bean.UserInfo;
import com.renbetor.app.net.NetCallBack;
import com.renbetor.app.net.interceptor.ParamsInterceptor;
import com.yy.common.net.RetrofitManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import io.reactivex.Observable;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/** The rules the start rests on: the request envelope and its signature, the callbacks, the account store. */
@RunWith(RobolectricTestRunner.class)
public class NetRulesTest {
    /**
     * CodeEvents received over the default EventBus while this test is registered, in posting
     * order.
     */
    private final List<CodeEvent> events = new ArrayList<>();
    /**
     * The last request as it left ParamsInterceptor, with the common fields and signature added.
     */
    private Request sent;

    @Subscribe
    public void onCode(CodeEvent event) {
        events.add(event);
    }

    @After
    public void tearDown() {
        // Unregisters only if the test registered, and clears the account so no token carries into
        // the next test.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        AccountManager.getInstance().clear();
    }

    /** Sends a request through ParamsInterceptor to an answer given here; returns the answer's text. */
    private String call(Request request, String answer) throws IOException {
        // ParamsInterceptor runs first, so the lambda sees the rewritten request; the lambda never
        // calls proceed, so nothing goes over the network.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new ParamsInterceptor()).addInterceptor(chain -> {
            sent = chain.request();
            return new Response.Builder().request(sent).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(MediaType.parse("application/json"), answer)).build();
        }).build();
        // The response body is read inside try-with-resources, so the response is closed even when
        // an assertion fails later.
        try (Response response = client.newCall(request).execute()) {
            return response.body().string();
        }
    }

    @Test
    public void formPostCarriesTheCommonFieldsAndTheirSignatureAndBadCodesArePosted() throws IOException {
        EventBus.getDefault().register(this);
        UserInfo me = new UserInfo();
        me.token = "tok";
        AccountManager.getInstance().updateUserInfo(me);
        // Language 2 is expected to be sent as "en" in __lang.
        LocalManageUtil.saveSelectLanguage(MyApplication.getInstance(), 2);
        LeftPreference.addCustomAppProfile("imei", "dev-1");
        String answer = "{\"code\":10110,\"msg\":\"Please sign in again\",\"data\":\"\"}";
        // The space and the asterisk in "a b*" exercise the two encoding rules the signature check
        // depends on.
        Request post = new Request.Builder().url("http://127.0.0.1/user/x")
                .post(new FormBody.Builder().add("name", "a b*").build()).build();
        assertEquals(answer, call(post, answer));

        Buffer body = new Buffer();
        sent.body().writeTo(body);
        Map<String, String> form = new TreeMap<>();
        // Parses the url-encoded body back into a TreeMap, whose sorted keys give the order the
        // signature is built in.
        for (String pair : body.readUtf8().split("&")) {
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
        }
        assertEquals("tok", form.get("token"));
        assertEquals("en", form.get("__lang"));
        assertEquals("android", form.get("__source"));
        assertEquals("dev-1", form.get("__deviceid"));
        assertEquals("a b*", form.get("name"));
        // __sig and __ts are taken out, since the signature covers every other field but not
        // itself, and the timestamp goes in front of the secret.
        String sig = form.remove("__sig");
        String ts = form.remove("__ts");
        StringBuilder signed = new StringBuilder();
        for (Map.Entry<String, String> e : form.entrySet()) {
            // URLEncoder writes a space as "+" and leaves "*" as it is, so "a b*" becomes "a+b*",
            // then "a%20b*" here, and "a%20b%2A" after the replace below.
            signed.append('&').append(e.getKey()).append('=')
                    .append(java.net.URLEncoder.encode(e.getValue(), "UTF-8").replace("+", "%20"));
        }
        // The first character of the joined string is a leading "&" and is dropped before hashing.
        assertEquals(MD5.md5(ts + "SIGN_SECRET_PLACEHOLDER" + signed.substring(1).replace("*", "%2A")), sig);

        // Code 10110 in an otherwise valid answer is posted once as a CodeEvent carrying the
        // server's message, while the answer text still comes back to the caller.
        assertEquals(1, events.size());
        assertEquals(10110, events.get(0).getCode());
        assertEquals("Please sign in again", events.get(0).getMsg());
        // A GET carries the signature in its query and keeps its own parameters, and an answer
        // that is not JSON is posted as code 404.
        call(new Request.Builder().url("http://127.0.0.1/q?page=1").build(), "<html>gateway</html>");
        assertTrue(sent.url().queryParameter("__sig") != null && "1".equals(sent.url().queryParameter("page")));
        assertEquals(404, events.get(1).getCode());
    }

    @Test
    public void callbacksGetTheirTypedDataOrTheCodeOnTheMainThread() {
        EventBus.getDefault().register(this);
        List<String> heard = new ArrayList<>();
        NetCallBack<UserInfo> callback = new NetCallBack<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                // The super calls are kept, so the base callback's own handling runs as well as
                // the recording.
                super.onSuccess(data);
                // Records whether the data arrived on the main looper, which the assertion
                // requires to be true.
                heard.add("ok " + data.username + " " + (Looper.myLooper() == Looper.getMainLooper()));
            }

            @Override
            public void onSuccessStr(String msg) {
                heard.add("msg " + msg);
            }

            @Override
            public void onFailed(String code, String msg) {
                super.onFailed(code, msg);
                heard.add("failed " + code + " " + msg);
            }
        };
        // A code 200 answer with a msg is expected to call both onSuccess with the typed data and
        // onSuccessStr with the message.
        RetrofitManager.request(Observable.just(body("{\"code\":200,\"msg\":\"Welcome\",\"data\":{\"username\":\"Ann\"}}")), null, callback);
        RetrofitManager.request(Observable.just(body("{\"code\":401,\"msg\":\"Wrong e-mail or password\"}")), null, callback);
        // A transport error reaches onFailed as code "404" with the exception's message.
        RetrofitManager.request(Observable.error(new IOException("refused")), null, callback);
        // Delivery is asynchronous, so the loop idles the main looper and sleeps for up to about
        // two seconds until all four callbacks are heard.
        for (int i = 0; i < 100 && heard.size() < 4; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                break;
            }
        }
        assertTrue(heard.toString(), heard.containsAll(List.of("ok Ann true", "msg Welcome",
                "failed 401 Wrong e-mail or password", "failed 404 refused")));
        // The first event posted in this test is the 404 from the transport error.
        assertEquals(404, events.get(0).getCode());
    }

    private static ResponseBody body(String json) {
        return ResponseBody.create(MediaType.parse("application/json"), json);
    }

    @Test
    public void accountStoreKeepsTheProfileAndSignStateUntilCleared() throws ReflectiveOperationException {
        UserInfo me = new UserInfo();
        me.token = "t1";
        me.userid = 42;
        me.username = "Ann";
        me.is_member = 2;
        me.is_face = "1";
        AccountManager.getInstance().updateUserInfo(me);
        // The sign state is stored apart from the profile and decides which checker method
        // checkAccount calls.
        AccountManager.setSignState(true);
        List<String> checked = new ArrayList<>();
        IUserChecker checker = new IUserChecker() {
            @Override
            public void onSignIn() {
                checked.add("in");
            }

            @Override
            public void onNotSignIn() {
                checked.add("out");
            }
        };
        AccountManager.checkAccount(checker);
        // a new process reads the stored profile back
        java.lang.reflect.Field cache = AccountManager.class.getDeclaredField("userInfo");
        cache.setAccessible(true);
        cache.set(AccountManager.getInstance(), null);
        UserInfo stored = AccountManager.getInstance().getUserInfo();
        // Every field set above, and the token, must survive the reload.
        assertEquals(List.of(42L, "Ann", 2, "1", "t1"), List.of(stored.userid, stored.username, stored.is_member, stored.is_face,
                AccountManager.getInstance().getToken()));
        AccountManager.getInstance().clear();
        // After clear, getUserInfo still returns an object, with userid 0.
        assertEquals(0, AccountManager.getInstance().getUserInfo().userid);
        // The token may come back as either null or empty after clear, and both are accepted.
        assertTrue(AccountManager.getInstance().getToken() == null || AccountManager.getInstance().getToken().isEmpty());
        AccountManager.setSignState(false);
        AccountManager.checkAccount(checker);
        // The first check ran while signed in and the second after the state was set to false, in
        // that order.
        assertEquals(List.of("in", "out"), checked);
    }
}
