package com.yy.common.net.observer;

/**
 * Receives one request's outcome on the main thread. T, taken from the subclass's type argument,
 * is the type the envelope's data is read as.
 */
public abstract class NetConsumer<T> {

    public void onStart() {
    }

    public abstract void onSuccess(T t);

    /**
     * The envelope's msg of a successful answer, after onSuccess.
     */
    public void onSuccessStr(String msg) {
    }

    /**
     * code is the envelope's code, "403" on a timeout or "404" when the server cannot be reached.
     */
    public abstract void onFailed(String code, String msg);
}
