package com.pelmevex.app251437.base.retrofit;


/**
 * 接口地址
 */
public class HostManager {
}
