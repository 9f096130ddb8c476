package api;

import com.pelmevex.app251437.entity.BaseResponseEntity;

import retrofit2.Call;
import retrofit2.http.POST;

/** Applies for removal of the signed-in user's account. */
public interface LogoutApi {
    @POST("user/cancel-account")
    Call<BaseResponseEntity<String>> logout();
}
