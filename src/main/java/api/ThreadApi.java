/*
 * Declares one Retrofit POST. It sends the thumbs-up type, the target user and item ids, optional
 * content and a position, and returns a ThumbsUpEntity.
 */
package api;

import com.pelmevex.app251437.entity.BaseResponseEntity;
import com.qianfanyun.base.entity.forum.ThumbsUpEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.POST;

/** Thumbs-up on a post or moment. */
public interface ThreadApi {
    @POST("forum/ping-thread")
    Call<BaseResponseEntity<ThumbsUpEntity>> thumbsUp(@Field("type") int type, @Field("touid") String toUid, @Field("tid") String targetId,
                                                      @Field("content") String content, @Field("position") int position);
}
