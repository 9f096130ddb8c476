/*
 * Gives the API base URL from SettingsManager: HOST is read once when the class loads, while
 * getHost reads it on every call.
 */
package com.pelmevex.app251437.base.retrofit;

import com.pelmevex.app251437.util.SettingsManager;

/**
 * 接口所在的主机地址（即设置里的接口地址）
 */
public class HostManager {

    public static final String HOST = SettingsManager.getInstance().getBaseUrl();

    /** 当前的接口地址（设置改过后即时生效；HOST 是启动时的值） */
    public static String getHost() {
        return SettingsManager.getInstance().getBaseUrl();
    }
}
