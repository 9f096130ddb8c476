/*
 * Gathers device and network identifiers as plain strings: the platform, the Android ID through
 * ScreenUtil, brand and model, the OS release, a local IPv4 address and the Wi-Fi MAC. System
 * state is read on each call, and where a value cannot be found the result is an empty string
 * rather than null.
 */
package com.pelmevex.app251437.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.pelmevex.app251437.MyApplication;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 设备与网络信息，随请求一起上报
 */
public class NetworkInfo2 {

    public static String getPlatform() {
        return "android";
    }

    public static String getDeviceId() {
        return ScreenUtil.getDeviceId();
    }

    public static String getDeviceName() {
        // Brand and model are joined by a single space.
        return Build.BRAND + " " + Build.MODEL;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /** 本机第一个非回环的 IPv4 地址 */
    public static String getIpAddress() {
        try {
            // Interfaces and addresses are walked in the order the system lists them and the first
            // non-loopback IPv4 address wins, so with several networks up any one of them may be
            // returned. IPv6 addresses are skipped.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when no interface has a suitable address or when enumeration throws.
        return "";
    }

    public static String getMacAddress() {
        try {
            // Going through the application context keeps the Wi-Fi service from holding a
            // short-lived activity; exceptions such as a missing permission fall to the catch
            // below.
            WifiManager wifi = (WifiManager) MyApplication.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
            // A null service, null connection info or null MAC all give an empty string.
            return info == null || info.getMacAddress() == null ? "" : info.getMacAddress();
        } catch (Exception e) {
            return "";
        }
    }
}
