// Stand-in for the maker's base library (com.qianfanyun.base): thread switching of a chained request.
package com.qianfanyun.base.retrofit.rx;

import reactive.RxObservable;

public class RxSchedulers {

    /** The app's http path already works off the main thread and answers on it, so the chain is kept as is. */
    public static <T> RxObservable.Transformer<T, T> ioToMain() {
        return new RxObservable.Transformer<T, T>() {
            @Override
            public RxObservable<T> apply(RxObservable<T> upstream) {
                return upstream;
            }
        };
    }
}
