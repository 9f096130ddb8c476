/*
 * Declares one Retrofit POST for a tag's content. Both tag_id and type are sent as Strings, and
 * the result has the common feed shape.
 */
package api;

import com.pelmevex.app251437.entity.BaseResponseEntity;
import com.pelmevex.app251437.entity.infoflowmodule.base.ModuleDataEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.POST;

/** Content listed under one tag, page by page. */
public interface TagService {
    @POST("tag/detail")
    Call<BaseResponseEntity<ModuleDataEntity.DataEntity>> getTagDetail(@Field("tag_id") String tagId, @Field("page") int page, @Field("type") String type);
}
