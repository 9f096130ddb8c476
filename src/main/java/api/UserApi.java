/*
 * Declares one Retrofit POST that follows or unfollows the user whose id is sent as fid.
 */
package api;

import com.pelmevex.app251437.entity.BaseResponseEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.POST;

/** Following another user (type 1 follows, 0 unfollows). */
public interface UserApi {
    @POST("user/follow")
    Call<BaseResponseEntity<String>> followUser(@Field("fid") String userId, @Field("type") int type);
}
