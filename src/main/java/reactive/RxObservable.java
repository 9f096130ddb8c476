/*
 * Wraps a Retrofit call in a lazy chain: nothing is sent until subscribe enqueues the call and
 * routes the reply to an ApiSubscriber. fromCall maps an empty body to onFail with the HTTP code,
 * a nonzero ret to onOtherRet, and ret 0 to onSuccess, calling onAfter after each. flatMap starts
 * the next observable from the first one's data and forwards every other outcome. compose hands
 * the whole observable to a transformer.
 */
package reactive;

import com.pelmevex.app251437.entity.BaseResponseEntity;
import com.qianfanyun.base.retrofit.rx.ApiSubscriber;

import functions.RxFunction;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A request result delivered later: an api call's data, chained with compose/flatMap, and handed to
 * an {@link ApiSubscriber} (ret 0 goes to onSuccess with the data, another ret to onOtherRet, a
 * failure or an exception in a step to onFail; onAfter runs last).
 */
public class RxObservable<T> {

    public interface Transformer<T, R> {
        RxObservable<R> apply(RxObservable<T> upstream);
    }

    private interface Source<T> {
        void subscribe(ApiSubscriber<T> subscriber);
    }

    private final Source<T> source;

    private RxObservable(Source<T> source) {
        this.source = source;
    }

    /**
     * A Retrofit Call can be enqueued only once, so an observable built here should be subscribed
     * once.
     */
    public static <T> RxObservable<T> fromCall(final Call<BaseResponseEntity<T>> call) {
        return new RxObservable<>(new Source<T>() {
            @Override
            public void subscribe(final ApiSubscriber<T> subscriber) {
                call.enqueue(new Callback<BaseResponseEntity<T>>() {
                    @Override
                    public void onResponse(Call<BaseResponseEntity<T>> c, Response<BaseResponseEntity<T>> response) {
                        BaseResponseEntity<T> body = response.body();
                        if (body == null) {
                            // Retrofit leaves body null for a non-2xx reply, so such a reply fails
                            // with its HTTP status as the code.
                            subscriber.onFail(new IllegalStateException("empty reply"), response.code());
                        } else if (body.getRet() != 0) {
                            subscriber.onOtherRet(body, body.getRet());
                        } else {
                            subscriber.onSuccess(body.getData());
                        }
                        subscriber.onAfter();
                    }

                    @Override
                    public void onFailure(Call<BaseResponseEntity<T>> c, Throwable t) {
                        // -1 marks a failure with no HTTP status, such as a network error.
                        subscriber.onFail(t, -1);
                        subscriber.onAfter();
                    }
                });
            }
        });
    }

    public <R> RxObservable<R> compose(Transformer<T, R> transformer) {
        return transformer.apply(this);
    }

    public <R> RxObservable<R> flatMap(final RxFunction<T, RxObservable<R>> function) {
        return new RxObservable<>(new Source<R>() {
            @Override
            public void subscribe(final ApiSubscriber<R> subscriber) {
                source.subscribe(new ApiSubscriber<T>() {
                    // Records that the downstream observable took over, so the first call's
                    // onAfter does not end the subscriber before the second request's own onAfter.
                    private boolean chained;

                    @Override
                    public void onSuccess(T value) {
                        try {
                            RxObservable<R> next = function.apply(value);
                            // Set before subscribing to next, because the first call's onAfter
                            // follows this onSuccess and must see it.
                            chained = true;
                            next.subscribe(subscriber);
                        } catch (Exception e) {
                            // chained stays false here, so the subscriber gets onFail and then
                            // onAfter from the first call.
                            subscriber.onFail(e, -1);
                        }
                    }

                    @Override
                    public void onOtherRet(BaseResponseEntity entity, int ret) {
                        subscriber.onOtherRet(entity, ret);
                    }

                    @Override
                    public void onFail(Throwable e, int code) {
                        subscriber.onFail(e, code);
                    }

                    @Override
                    public void onAfter() {
                        if (!chained) {
                            subscriber.onAfter();
                        }
                    }
                });
            }
        });
    }

    public void subscribe(ApiSubscriber<T> subscriber) {
        source.subscribe(subscriber);
    }
}
