/*
 * Adds shared fields and a signature to each GET query or POST form, then checks the response for
 * an application error code. Existing fields go into a map, getCommonParams adds session, channel,
 * language and device fields plus __sig from getsignature, and the request is rebuilt from that
 * map. After the call the whole response body is buffered and a copy read as JSON; a missing or
 * non-200 code is posted as a CodeEvent on the default EventBus, and the response is returned
 * unchanged.
 */
package com.renbetor.app.net.interceptor;

import android.text.TextUtils;

import com.iu.love.local.LeftPreference;
import com.iu.love.local.LocalManageUtil;
import com.iu.love.local.SPUtil;
import com.iu.love.local.utils.MD5;
import com.renbetor.app.AccountManager;
import com.renbetor.app.MyApplication;
import com.renbetor.app.bean.CodeEvent;
import com.renbetor.app.utils.GenderUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSource;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ParamsInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Methods other than GET and POST gain no fields but still get the response check below.
        if ("GET".equals(request.method().toUpperCase())) {
            HttpUrl httpUrl = request.url();
            Set<String> nameSet = httpUrl.queryParameterNames();
            HashMap<String, String> parameterMap = new HashMap<>();
            for (String s : nameSet) {
                parameterMap.put(s, httpUrl.queryParameter(s));
            }
            HashMap<String, String> commonParams = getCommonParams(parameterMap);
            HttpUrl.Builder httpUrlBuilder = httpUrl.newBuilder().query(null);
            for (Map.Entry<String, String> entry : commonParams.entrySet()) {
                httpUrlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
            request = request.newBuilder().url(httpUrlBuilder.build()).build();
        } else if ("POST".equals(request.method().toUpperCase())) {
            HashMap<String, String> parameterMap = new HashMap<>();
            // Only a FormBody contributes fields; for other bodies the map starts empty, so the
            // new form holds just the common fields.
            if (request.body() instanceof FormBody) {
                FormBody formBody = (FormBody) request.body();
                for (int i = 0; i < formBody.size(); i++) {
                    parameterMap.put(formBody.name(i), formBody.value(i));
                }
            }
            HashMap<String, String> commonParams = getCommonParams(parameterMap);
            FormBody.Builder newFormBodyBuilder = new FormBody.Builder();
            for (Map.Entry<String, String> entry : commonParams.entrySet()) {
                newFormBodyBuilder.add(entry.getKey(), entry.getValue());
            }
            request = request.newBuilder().post(newFormBodyBuilder.build()).build();
        }
        // Taken after the rewrite, so for GET it includes the added fields; it travels in each
        // CodeEvent.
        String url = request.url().toString();
        Buffer requestBuffer = new Buffer();
        RequestBody requestBody = request.body();
        if (requestBody != null) {
            requestBody.writeTo(requestBuffer);
        }

        Response response = chain.proceed(request);
        BufferedSource source = response.body().source();
        source.request(Long.MAX_VALUE); // Buffer the entire body.
        // Reads a clone of the buffered bytes, so the returned response body is still unread for
        // its consumer.
        String result = source.getBuffer().clone().readString(StandardCharsets.UTF_8);
        if (!url.endsWith("vip/translate")) {
            // Substring test only: an empty body or one lacking a code key is reported as 404 with
            // empty msg and data.
            if (TextUtils.isEmpty(result) || !result.contains("\"code\":")) {
                EventBus.getDefault().post(new CodeEvent(url, 404, "", ""));
            } else {
                try {
                    JSONObject obj = new JSONObject(result);
                    int code = obj.optInt("code");
                    String msg = obj.optString("msg");
                    String data = obj.optString("data");
                    if (code != 200) {
                        EventBus.getDefault().post(new CodeEvent(url, code, msg, data));
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only logged; no event is posted.
                    e.printStackTrace();
                }
            }
        }
        return response;
    }


    /**
     * Fills the given map in place and returns it; null yields null. __sig goes in last because it
     * signs every field already present.
     */
    private HashMap<String, String> getCommonParams(HashMap<String, String> parameterMap) {
        if (parameterMap == null) {
            return null;
        }
        String token = AccountManager.getInstance().getToken();
        // No token stored means no token key at all, not an empty one.
        if (!TextUtils.isEmpty(token)) {
            parameterMap.put("token", token);
        }
        parameterMap.put("channel", "mitanggoogle");
        parameterMap.put("__lang", getLang());
        parameterMap.put("__source", "android");
        parameterMap.put("__version", GenderUtils.getVersionName());
        parameterMap.put("__ts", String.valueOf(System.currentTimeMillis() / 1000));
        parameterMap.put("__uuid", LeftPreference.getCustomAppProfile("uuid"));
        parameterMap.put("__mac", LeftPreference.getCustomAppProfile("mac"));
        parameterMap.put("__deviceid", LeftPreference.getCustomAppProfile("imei"));
        parameterMap.put("__sig", getSignature(parameterMap));
        return parameterMap;
    }

    public String getLang() {
        int currentLanguage = SPUtil.getInstance(MyApplication.getInstance()).getSelectLanguage();
        // 0 means follow the system locale
        if (currentLanguage == 0) {
            // 0 follows the system: country "CN" becomes 1, anything else 2, and only 2 gives
            // "en".
            currentLanguage = LocalManageUtil.getSystemLocale(MyApplication.getInstance()).getCountry().equals("CN") ? 1 : 2;
        }
        return (currentLanguage != 2) ? "zh-Hans" : "en";
    }

    /**
     * 签名规则
     */
    public static String getSignature(HashMap<String, String> parameter) {
        String currentTimeSeconds = parameter.get("__ts");
        Map<String, Object> parameterCopy = new HashMap<>();
        parameterCopy.putAll(parameter);
        List<Map.Entry<String, Object>> parameterEntrytoList = new ArrayList<>(parameterCopy.entrySet());
        // Natural, case-sensitive String order, so __ keys sort before lowercase ones like
        // channel.
        Collections.sort(parameterEntrytoList, new Comparator<Map.Entry<String, Object>>() {
            public int compare(Map.Entry<String, Object> lhs, Map.Entry<String, Object> rhs) {
                return lhs.getKey().compareTo(rhs.getKey());
            }

        });
        String parameterStr = "";
        for (Map.Entry<String, Object> entry : parameterEntrytoList) {
            try {
                // __ts is left out of the joined string; its value is prefixed instead.
                if (entry.getKey().equals("__ts")) {
                    continue;
                }
                // Appends &key=value with the value URL-encoded and + turned into %20; an entry
                // that fails to encode is skipped.
                parameterStr += "&" + entry.getKey() + "=" + URLEncoder.encode(String.valueOf(entry.getValue()), "utf-8").replaceAll("\\+", "%20");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // Drops the leading &, swaps * for %2A and %7E for ~, and hashes seconds + fixed text +
        // string; e.g. {b=x y, a=1} joins as a=1&b=x%20y. Needs a key besides __ts, or
        // substring(1) fails on an empty string.
        return MD5.md5(currentTimeSeconds + "SIGN_SECRET_PLACEHOLDER" + parameterStr.substring(1).replace("*", "%2A").replace("%7E", "~"));
    }

}
