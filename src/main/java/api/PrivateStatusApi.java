package api;

import com.pelmevex.app251437.entity.BaseResponseEntity;
import com.qianfanyun.base.entity.my.PrivateStatusEntity;

import retrofit2.Call;
import retrofit2.http.POST;

/** State of the signed-in user's account-removal application. */
public interface PrivateStatusApi {
    @POST("user/cancel-status")
    Call<BaseResponseEntity<PrivateStatusEntity.Data>> execute();
}
