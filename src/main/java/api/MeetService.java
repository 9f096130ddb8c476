/*
 * Declares three Retrofit POST calls. The two list calls share MeetListEntity as their result.
 */
package api;

import com.pelmevex.app251437.entity.BaseResponseEntity;
import com.pelmevex.app251437.entity.MeetListEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.POST;

/** Dating (meet): lists, gift ranking and the meeting records. */
public interface MeetService {
    @POST("meet/list")
    Call<BaseResponseEntity<MeetListEntity>> getMeetList(@Field("type") int type, @Field("page") int page);

    /**
     * Same result type as getMeetList, but scoped to the given uid.
     */
    @POST("meet/rank-list")
    Call<BaseResponseEntity<MeetListEntity>> getRankList(@Field("type") int type, @Field("uid") int uid, @Field("page") int page);

    /**
     * Returns Void data, so only the wrapper's ret and text tell the outcome.
     */
    @POST("meet/delete-record")
    Call<BaseResponseEntity<Void>> deleteMeetRecord(@Field("uid") int uid);
}
