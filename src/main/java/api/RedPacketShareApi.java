/*
 * Declares one Retrofit POST that lists shared red packets for the given mode and page, wrapped in
 * BaseResponseEntity.
 */
package api;

import com.pelmevex.app251437.entity.BaseResponseEntity;
import com.qianfanyun.base.entity.packet.RedPacketShareEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.POST;

/** Shared red packets, by mode, page by page. */
public interface RedPacketShareApi {
    @POST("evnelope/share-list")
    Call<BaseResponseEntity<RedPacketShareEntity.DataBean>> getShareList(@Field("mode") int mode, @Field("page") int page);
}
