package api;

import com.pelmevex.app251437.entity.BaseResponseEntity;
import com.pelmevex.app251437.entity.infoflowmodule.base.ModuleDataEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.POST;

/** Forum: the posts of a forum (by type and sort, page by page) and liking a post. */
public interface ForumApi {
    @POST("forum/like")
    Call<BaseResponseEntity<Void>> like(@Field("tid") String targetId, @Field("reset") int reset, @Field("position") int position);

    @POST("forum/get-threads")
    Call<BaseResponseEntity<ModuleDataEntity.DataEntity>> getForumThreads(@Field("page") int page, @Field("typeid") int typeId, @Field("fid") String fid,
                                                                        @Field("digest") int digest, @Field("sortid") int sortId, @Field("cursor") String cursor);
}
