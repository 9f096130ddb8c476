// Stand-in for the maker's base library (com.qianfanyun.base): content analytics; no analytics SDK is linked, so events go to the log.
package com.qianfanyun.base.util;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.qianfanyun.base.entity.umeng.event.UmengContentDetailEntity;

public class UmengAnalyticsUtil {
    public static void reportContentDetail(Context context, UmengContentDetailEntity entity) {
        Log.d("UmengAnalyticsUtil", JSON.toJSONString(entity));
    }
}
