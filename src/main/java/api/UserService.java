/*
 * Declares one Retrofit POST that sends a new display name and returns an untyped data object.
 */
package api;

import com.pelmevex.app251437.entity.BaseResponseEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.POST;

/** Changes of the signed-in user's profile. */
public interface UserService {
    @POST("user/change-show-name")
    Call<BaseResponseEntity<Object>> updateNickname(@Field("name") String nickname);
}
