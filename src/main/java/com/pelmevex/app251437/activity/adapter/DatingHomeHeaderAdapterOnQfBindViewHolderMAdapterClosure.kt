package com.pelmevex.app251437.activity.adapter

import com.pelmevex.app251437.MyApplication

/**
 * Posts the "unlock_img" event on the application bus.
 */
internal object DatingHomeHeaderAdapterOnQfBindViewHolderMAdapterClosure : () -> Unit {
    /**
     * Takes no arguments, so any caller can post the same bus event.
     */
    override fun invoke() {
        MyApplication.getBus().post("unlock_img")
    }
}
