package com.pelmevex.app251437.wedgit;


/**
 * 倒计时基类
 */
public abstract class CountDownTimerBase {
}
