package com.pelmevex.app251437.profile;

/**
 * 事件：钱包有变动，需要刷新
 */
public class ProfileStub {
}
