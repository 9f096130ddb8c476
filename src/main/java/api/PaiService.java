/*
 * Declares Retrofit POST calls for moments. The detail, reply-list and hot-list calls all return
 * the shared ModuleDataEntity.DataEntity feed shape, likePai returns nothing but the wrapper, and
 * reply returns the created reply.
 */
package api;

import com.pelmevex.app251437.entity.BaseResponseEntity;
import com.pelmevex.app251437.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.entity.pai.newpai.PaiReplyCallBackEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.POST;

/** Moments (pai) and videos: detail, replies, likes and the hot video list. */
public interface PaiService {
    /**
     * Here the moment id is sent as an int, while getReplyList and likePai send side_id as a
     * String.
     */
    @POST("side/view")
    Call<BaseResponseEntity<ModuleDataEntity.DataEntity>> getPaiDetail(@Field("side_id") int paiId, @Field("reply_id") int replyId);

    /**
     * Paging sends both a page number and the cursors string, together with an int sort order.
     */
    @POST("side/reply-list")
    Call<BaseResponseEntity<ModuleDataEntity.DataEntity>> getReplyList(@Field("side_id") String paiId, @Field("page") int page,
                                                                  @Field("cursors") String cursors, @Field("order") int order);

    /**
     * Returns Void data, so only ret shows whether the like took effect.
     */
    @POST("side/like")
    Call<BaseResponseEntity<Void>> likePai(@Field("side_id") String paiId, @Field("reply_id") int replyId, @Field("position") int position);

    @POST("side/hot-list")
    Call<BaseResponseEntity<ModuleDataEntity.DataEntity>> getHotVideoList(@Field("page") int page, @Field("date_type") int dateType);

    /**
     * Anonymity is sent as an int flag, is_anonymous, beside the content text and an int type.
     */
    @POST("side/reply")
    Call<BaseResponseEntity<PaiReplyCallBackEntity>> reply(@Field("side_id") int sideId, @Field("reply_id") int replyId,
                                                           @Field("content") String content, @Field("is_anonymous") int anonymous,
                                                           @Field("type") int type);
}
