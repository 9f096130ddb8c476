package api;

import com.pelmevex.app251437.entity.BaseResponseEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.POST;

/** Forum actions: liking a post. */
public interface ForumApi {
    @POST("forum/like")
    Call<BaseResponseEntity<Void>> like(@Field("tid") String targetId, @Field("reset") int reset, @Field("position") int position);
}
