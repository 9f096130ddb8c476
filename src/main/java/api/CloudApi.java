/*
 * Declares one Retrofit POST to cloud/game. The two ints go as form fields, and the game list
 * comes back wrapped in BaseResponseEntity.
 */
package api;

import com.pelmevex.app251437.entity.BaseResponseEntity;
import com.pelmevex.app251437.entity.CloudDataEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.POST;

/** The cloud game list. */
public interface CloudApi {
    @POST("cloud/game")
    Call<BaseResponseEntity<CloudDataEntity.DataEntity>> getCloudGameData(@Field("show_type") int showType, @Field("history") int history);
}
