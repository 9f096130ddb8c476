/*
 * Handles connectivity broadcasts. When the mobile or Wi-Fi network reports connected and
 * MyApplication.isEaseLogin() is false, it posts a new NoticeModel on the application bus for
 * subscribers to act on.
 */
package com.pelmevex.app251437.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.model.NoticeModel;

public class NetWorkChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            //检查网络状态
            NetworkInfo mobNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifiNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

            // Both NetworkInfo objects must be present. If the system returns null for either
            // type, nothing is posted, even when the other network is connected.
            if (mobNetInfo != null && wifiNetInfo != null) {
                if (mobNetInfo.isConnected() || wifiNetInfo.isConnected()) {
                    //判断是否需要为链接环信
                    boolean isNeed = !MyApplication.getInstance().isEaseLogin();
                    if (isNeed)
                        MyApplication.getBus().post(new NoticeModel());

                }
            }
        } catch (Exception e) {
            // Any exception, such as a null ConnectivityManager, is printed and swallowed, so it
            // does not propagate out of onReceive.
            e.printStackTrace();
        }
    }
}
