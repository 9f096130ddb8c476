package api;

import com.pelmevex.app251437.entity.BaseResponseEntity;
import com.pelmevex.app251437.entity.ZhiBuResponseEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.POST;

/** Party branch (zhibu) list, searched by keyword and paged. */
public interface ZhiBuApi {
    @POST("zhibu/list")
    Call<BaseResponseEntity<ZhiBuResponseEntity>> getZhiBuList(@Field("keyword") String keyword, @Field("page") int page, @Field("page_size") int pageSize);
}
