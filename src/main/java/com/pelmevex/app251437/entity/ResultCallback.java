package com.pelmevex.app251437.entity;

import com.squareup.okhttp.Request;

/**
 * Callback of one request: hooks before and after it, and its error or parsed reply.
 */
public abstract class ResultCallback<T> {

    public void onBefore(Request request) {
    }

    public void onAfter() {
    }

    public abstract void onError(Request request, Exception e, int id);

    public abstract void onSuccess(T response);
}
