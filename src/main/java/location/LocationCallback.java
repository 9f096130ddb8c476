package location;

import com.qianfanyun.base.entity.LocationResultEntity;

/** Result of a location request. */
public interface LocationCallback {
    void locationSuccess(LocationResultEntity result);

    void locationError(String errorMessage);
}
