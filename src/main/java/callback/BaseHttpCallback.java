package callback;

import com.pelmevex.app251437.entity.BaseResponseEntity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Api callback: a reply with ret 0 goes to onSuc, any other ret to onOtherRet, a failed request or
 * an empty reply to onFail (with the http code, or -1 when none came back); onAfter runs last.
 */
public abstract class BaseHttpCallback<T> implements Callback<T> {

    public abstract void onSuc(T response);

    public abstract void onFail(Call<T> call, Throwable t, int httpCode);

    public abstract void onOtherRet(T response, int ret);

    public void onAfter() {
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        try {
            T body = response.body();
            if (body == null) {
                onFail(call, new IllegalStateException("empty reply"), response.code());
            } else if (body instanceof BaseResponseEntity && ((BaseResponseEntity<?>) body).getRet() != 0) {
                onOtherRet(body, ((BaseResponseEntity<?>) body).getRet());
            } else {
                onSuc(body);
            }
        } finally {
            onAfter();
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        try {
            onFail(call, t, -1);
        } finally {
            onAfter();
        }
    }
}
