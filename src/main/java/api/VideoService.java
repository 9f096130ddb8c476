/*
 * Declares three Retrofit POST calls on a video. videoId is an int for praise and view, but a
 * String for detail.
 */
package api;

import com.pelmevex.app251437.entity.BaseResponseEntity;
import com.pelmevex.app251437.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.entity.PraiseResult;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.POST;

/** Paid content videos: detail with its comments, praise and view count. */
public interface VideoService {
    /**
     * The int type goes with the video id, and the reply is the praise result.
     */
    @POST("video/praise")
    Call<BaseResponseEntity<PraiseResult>> praise(@Field("type") int type, @Field("video_id") int videoId);

    /**
     * Returns Void data, so only ret shows whether the view was recorded.
     */
    @POST("video/view")
    Call<BaseResponseEntity<Void>> reportView(@Field("video_id") int videoId);

    /**
     * The cursors string selects the next page of comments inside the detail feed.
     */
    @POST("video/detail")
    Call<BaseResponseEntity<ModuleDataEntity.DataEntity>> getVideoDetail(@Field("video_id") String videoId, @Field("cursors") String cursors);
}
