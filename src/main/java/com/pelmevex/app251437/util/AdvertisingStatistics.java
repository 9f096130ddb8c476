/*
 * Sends one ad statistics report for the given entityType, appId and onlyId through a single
 * SystemApi instance created when the class loads.
 */
package com.pelmevex.app251437.util;

import com.pelmevex.app251437.api.SystemApi;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.entity.BaseResultEntity;

//广告统计数据
public class AdvertisingStatistics {

    private static SystemApi<BaseResultEntity> statisticsRequest;
    static {
        statisticsRequest = new SystemApi<>();
    }

    /**
     *  广告统计数据
     */
    public static void reportStatistics(int entityType, int appId, int onlyId) {
        statisticsRequest.reportAction(entityType, appId, onlyId, new ApiCallback<BaseResultEntity>() {
            @Override
            public void onSuccess(BaseResultEntity result) {
                handleResult((BaseResultEntity) result);
            }

            public void handleResult(BaseResultEntity entity) {
                super.onSuccess(entity);
                // A non-zero ret is only logged as a warning with the server text; nothing is
                // retried or returned to the caller.
                if (entity.getRet() != 0) {
                    DebugLog.logWarning("AdvertisingStatisticsUtils", "result===>" + entity.getText());
                }
            }
        });
    }

}
