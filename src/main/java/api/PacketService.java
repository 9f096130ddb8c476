/*
 * Declares one Retrofit POST returning the red packet configuration for the given type, wrapped in
 * BaseResponseEntity.
 */
package api;

import com.pelmevex.app251437.entity.BaseResponseEntity;
import com.qianfanyun.base.entity.packet.PackageConfigEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.POST;

/** Red packet settings for a target type. */
public interface PacketService {
    @POST("evnelope/config")
    Call<BaseResponseEntity<PackageConfigEntity>> getPackageConfig(@Field("type") int type);
}
