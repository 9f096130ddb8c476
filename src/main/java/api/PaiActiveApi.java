package api;

import com.pelmevex.app251437.entity.BaseResponseEntity;
import com.pelmevex.app251437.entity.infoflowmodule.base.ModuleDataEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.POST;

/** Active users of the moments section, per tab, page by page. */
public interface PaiActiveApi {
    @POST("side/hot-user-list")
    Call<BaseResponseEntity<ModuleDataEntity.DataEntity>> getActiveList(@Field("page") int page, @Field("tab_id") int tabId);
}
