/*
 * One shared instance holds the Retrofit that init builds, so init must run before getService
 * creates any service. request tells the callback it has started, on the main thread. It then
 * works out from the callback's class which type data is read as, reads and parses the body on an
 * io thread, and hands the result to deliver on the main thread. Transport and parse errors skip
 * deliver and go straight to onFailed.
 */
package com.yy.common.net;

import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yy.common.net.life.RXLifecycleOwner;
import com.yy.common.net.observer.NetConsumer;

import java.io.InterruptedIOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Builds the Retrofit services and runs their calls: the answer {code, msg, data} is read off the
 * main thread, data becomes the callback's type, and the callback hears on the main thread:
 * code 200 gives onSuccess(data) then onSuccessStr(msg), any other code onFailed(code, msg).
 */
public class RetrofitManager {
    private static final RetrofitManager INSTANCE = new RetrofitManager();
    private static final Gson GSON = new Gson();
    private Retrofit retrofit;

    public static RetrofitManager getInstance() {
        return INSTANCE;
    }

    public void init(RequiresInfo info) {
        String baseUrl = info.getBaseUrl();
        // Retrofit's baseUrl rejects a base whose path does not end in '/', so the slash is added
        // here.
        if (!baseUrl.endsWith("/")) baseUrl += "/";
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(info.getInterceptor())
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
        // No converter factory is added; each body is turned into a string by request and parsed
        // by parse.
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static <S> S getService(Class<S> service) {
        return INSTANCE.retrofit.create(service);
    }

    public static <T> void request(Observable<?> call, RXLifecycleOwner owner, NetConsumer<T> consumer) {
        // When already on the main thread this runs directly, so onStart comes before the call is
        // made; otherwise it is posted there.
        if (Looper.myLooper() == Looper.getMainLooper()) consumer.onStart();
        else AndroidSchedulers.mainThread().scheduleDirect(consumer::onStart);
        Type type = dataType(consumer.getClass());
        Disposable disposable = call
                .map(body -> parse(body instanceof ResponseBody ? ((ResponseBody) body).string() : String.valueOf(body), type))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> deliver(result, consumer), e -> {
                    // InterruptedIOException covers read and connect timeouts. Every other error,
                    // including a body that is not a JSON object, reports "404".
                    if (e instanceof InterruptedIOException) consumer.onFailed("403", e.getMessage());
                    else consumer.onFailed("404", e.getMessage());
                });
        // Without an owner the disposable is not kept, and the call runs to its end.
        if (owner != null) owner.add(disposable);
    }

    /** One parsed answer. */
    private static class Result {
        String code;
        String msg;
        Object data;
    }

    private static Result parse(String body, Type type) {
        Result result = new Result();
        JsonObject envelope = JsonParser.parseString(body).getAsJsonObject();
        // A numeric code reads as its text, so 200 and "200" both count as success; a missing code
        // becomes "404".
        result.code = envelope.has("code") ? envelope.get("code").getAsString() : "404";
        result.msg = envelope.has("msg") && !envelope.get("msg").isJsonNull() ? envelope.get("msg").getAsString() : "";
        JsonElement data = envelope.get("data");
        // Data is read only on success. A null or absent data leaves it null, so onSuccess gets
        // null.
        if (!"200".equals(result.code) || data == null || data.isJsonNull()) return result;
        if (type == String.class) result.data = data.isJsonPrimitive() ? data.getAsString() : data.toString();
        else if (!(data.isJsonPrimitive() && data.getAsJsonPrimitive().isString() && data.getAsString().isEmpty()))
            result.data = GSON.fromJson(data, type);
        return result;
    }

    @SuppressWarnings("unchecked")
    private static <T> void deliver(Result result, NetConsumer<T> consumer) {
        if ("200".equals(result.code)) {
            consumer.onSuccess((T) result.data);
            consumer.onSuccessStr(result.msg);
        } else {
            consumer.onFailed(result.code, result.msg);
        }
    }

    /** The type argument the callback's class gives NetConsumer, e.g. UserInfo for NetCallBack<UserInfo>. */
    private static Type dataType(Class<?> cls) {
        // Walks up the superclasses to the first concrete type argument. A class extending a
        // generic subclass that passes T on is resolved one level higher, and a raw subclass falls
        // back to String.
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            Type sup = c.getGenericSuperclass();
            if (sup instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) sup).getActualTypeArguments()[0];
                if (!(arg instanceof java.lang.reflect.TypeVariable)) return arg;
            }
        }
        return String.class;
    }
}
