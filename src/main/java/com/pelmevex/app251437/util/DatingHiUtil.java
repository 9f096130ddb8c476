/*
 * Fetches greeting options for a user through PostApi and reports them to a Kotlin-style
 * two-argument callback. The API response is copied into a generic BaseResponseEntity, so callers
 * get ret, text and data in one wrapper, with ret also passed as the second argument.
 */
package com.pelmevex.app251437.util;

import com.pelmevex.app251437.api.PostApi;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.entity.BaseResponseEntity;
import com.pelmevex.app251437.entity.pai.PaiHiEntity;
import com.squareup.okhttp.Request;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * 打招呼：取对某人可用的招呼语列表。回调 (结果, code)：code 0 为请求成功且 ret 为 0，
 * 其他为服务端的 ret（请求失败为 -1，此时结果为 null）。
 */
public class DatingHiUtil {

    /**
     * Eager singleton; the private constructor keeps it the only instance.
     */
    public static final DatingHiUtil INSTANCE = new DatingHiUtil();

    private DatingHiUtil() {
    }

    public void getHiList(int uid, final Function2<BaseResponseEntity<List<PaiHiEntity.PaiHiData>>, Integer, Unit> callback) {
        new PostApi<PaiHiEntity>().loadHiList(uid, new ApiCallback<PaiHiEntity>() {
            @Override
            public void onSuccess(PaiHiEntity response) {
                // With a null callback the result goes nowhere, on success and on error alike.
                if (callback == null) {
                    return;
                }
                if (response == null) {
                    // A null body is reported like a request failure: a null result and -1.
                    callback.invoke(null, -1);
                    return;
                }
                BaseResponseEntity<List<PaiHiEntity.PaiHiData>> result = new BaseResponseEntity<>();
                result.setRet(response.getRet());
                result.setText(response.getText());
                result.setData(response.getData());
                // The Unit value returned by invoke is ignored.
                callback.invoke(result, response.getRet());
            }

            @Override
            public void onError(Request request, Exception e, int id) {
                if (callback != null) {
                    callback.invoke(null, -1);
                }
            }
        });
    }

    /** 同 getHiList（Kotlin 调用方用的静态名字） */
    public static void getHiData(int uid, Function2<BaseResponseEntity<List<PaiHiEntity.PaiHiData>>, Integer, Unit> callback) {
        // Static entry point that only forwards to the singleton.
        INSTANCE.getHiList(uid, callback);
    }
}
