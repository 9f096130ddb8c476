package com.pelmevex.app251437.profile;


/**
 * 提现完成事件
 */
public class ProfileStub {
}
