/*
 * Both calls post a field map built by the caller, and each key becomes one form field. Both
 * return the signed-in user's data inside BaseResponseEntity.
 */
package api;

import com.pelmevex.app251437.entity.BaseResponseEntity;
import com.pelmevex.app251437.entity.UserDataEntity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.POST;

/** Sign-in with account and password, or with a third-party account. */
public interface LoginApi {
    @POST("user/login")
    Call<BaseResponseEntity<UserDataEntity>> post(@FieldMap Map<String, Object> params);

    @POST("user/third-login")
    Call<BaseResponseEntity<UserDataEntity>> postThirdParty(@FieldMap Map<String, Object> params);
}
