package com.pelmevex.app251437.api;


/**
 * 用户接口
 */
public class UserApi {
}
