/*
 * Adapter over ResultCallback: onError and onSuccess do nothing, and onBefore and onAfter defer to
 * the parent, so subclasses override only the callbacks they need.
 */
package com.pelmevex.app251437.api2;

import com.pelmevex.app251437.entity.ResultCallback;
import com.squareup.okhttp.Request;

public abstract class ApiCallback<T> extends ResultCallback<T> {

    @Override
    public void onBefore(Request request) {
        super.onBefore(request);
    }

    @Override
    public void onAfter() {
        super.onAfter();
    }

    @Override
    public void onError(Request request, Exception e, int id) {}

    @Override
    public void onSuccess(T response) {}

}
