/*
 * Abstract CountDownTimer that passes its duration and tick interval in milliseconds to the
 * platform timer.
 */
package com.pelmevex.app251437.wedgit;

import android.os.CountDownTimer;

/**
 * 倒计时基类：子类实现 onTick 与 onFinish
 */
public abstract class CountDownTimerBase extends CountDownTimer {

    public CountDownTimerBase(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
