// Stand-in for the maker's base library (com.qianfanyun.base): thread choice of a chained request.
package com.qianfanyun.base.retrofit.rx;

import reactive.RxObservable;

public class RxThreads {

    public static <T> RxObservable.Transformer<T, T> io() {
        return RxSchedulers.ioToMain();
    }
}
