// Stand-in for the maker's base library (com.qianfanyun.base): the subscriber of a chained request.
package com.qianfanyun.base.retrofit.rx;

import com.pelmevex.app251437.entity.BaseResponseEntity;

public abstract class ApiSubscriber<T> {

    public abstract void onSuccess(T data);

    public void onOtherRet(BaseResponseEntity entity, int ret) {
    }

    public void onFail(Throwable e, int code) {
    }

    public void onAfter() {
    }
}
