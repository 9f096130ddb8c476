/*
 * Wraps one api request as a retrofit Call so callers can use enqueue, cancel and clone on it.
 * enqueue sends the url and params through the inherited BaseApi request, then parses the body
 * string with HttpClient.parse into the stored type and reports onResponse, or reports onFailure
 * on an error or a parse exception. The canceled flag is checked only when the reply comes back,
 * so cancel stops the callback, not the request itself.
 */
package http;

import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.base.BaseApi;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One api request in retrofit's Call form: enqueue posts the data through the app's signed form
 * post and hands the parsed reply, or the failure, to the callback.
 */
public class ApiCall<R> extends BaseApi<String> implements Call<R> {

    private final String url;
    private final JSONObject params;
    private final Type type;
    /**
     * Set by enqueue and read by isExecuted; cancel sets canceled.
     */
    private boolean executed;
    private boolean canceled;

    public ApiCall(String url, JSONObject params, Type type) {
        this.url = url;
        this.params = params;
        this.type = type;
    }

    @Override
    public void enqueue(final Callback<R> callback) {
        executed = true;
        request(url, params, new ApiCallback<String>() {
            @Override
            public void onSuccess(String body) {
                // A cancel made while the request was in flight drops the reply here, so neither
                // callback method runs.
                if (canceled) {
                    return;
                }
                R result;
                try {
                    result = HttpClient.parse(body, type);
                } catch (Exception e) {
                    callback.onFailure(ApiCall.this, e);
                    return;
                }
                callback.onResponse(ApiCall.this, Response.success(result));
            }

            @Override
            public void onError(com.squareup.okhttp.Request request, Exception e, int id) {
                if (!canceled) {
                    callback.onFailure(ApiCall.this, e);
                }
            }
        });
    }

    @Override
    public Response<R> execute() throws IOException {
        // Only the asynchronous path exists, so synchronous callers always get this exception.
        throw new IOException("api calls run asynchronously: use enqueue");
    }

    @Override
    public boolean isExecuted() {
        return executed;
    }

    @Override
    public void cancel() {
        canceled = true;
    }

    @Override
    public boolean isCanceled() {
        return canceled;
    }

    @Override
    public Call<R> clone() {
        // Same url, params and type, but a fresh object that is neither executed nor canceled.
        return new ApiCall<>(url, params, type);
    }

    @Override
    public Request request() {
        // Holds only the url; the params travel in the form post, not in this Request.
        return new Request.Builder().url(url).build();
    }

    @Override
    public Timeout timeout() {
        return Timeout.NONE;
    }
}
