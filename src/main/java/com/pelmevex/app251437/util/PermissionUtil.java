package com.pelmevex.app251437.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限：已有权限时返回 true；没有时发起申请（结果回到 onRequestPermissionsResult）并返回 false。
 * 请求码：124 定位，125 相机，126 录音，127 录像，其他由调用方指定。
 */
public class PermissionUtil {

    public static final int REQUEST_LOCATION = 124;
    public static final int REQUEST_CAMERA = 125;
    public static final int REQUEST_AUDIO = 126;
    public static final int REQUEST_VIDEO = 127;

    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    private static final String[] CAMERA = {Manifest.permission.CAMERA};
    private static final String[] AUDIO = {Manifest.permission.RECORD_AUDIO};
    private static final String[] VIDEO = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static String[] missing(Context context, String[] permissions) {
        List<String> list = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= 23) {
            for (String p : permissions) {
                if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                    list.add(p);
                }
            }
        }
        return list.toArray(new String[0]);
    }

    private static boolean check(Activity activity, String[] permissions, int requestCode) {
        String[] need = missing(activity, permissions);
        if (need.length == 0) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, need, requestCode);
        return false;
    }

    private static boolean check(Context context, Fragment fragment, String[] permissions, int requestCode) {
        String[] need = missing(context, permissions);
        if (need.length == 0) {
            return true;
        }
        fragment.requestPermissions(need, requestCode);
        return false;
    }

    public static boolean hasLocationPermission(Context context) {
        return missing(context, LOCATION).length == 0;
    }

    public static boolean checkLocationPermission(Activity activity) { return check(activity, LOCATION, REQUEST_LOCATION); }
    public static boolean checkLocationPermission(Context context, Fragment fragment) { return check(context, fragment, LOCATION, REQUEST_LOCATION); }
    public static boolean checkPermission(Context context, Fragment fragment) { return check(context, fragment, LOCATION, REQUEST_LOCATION); }
    /** 扫码等需要相机的操作 */
    public static boolean checkPermission(Activity activity) { return check(activity, CAMERA, REQUEST_CAMERA); }
    public static boolean checkCameraPermission(Activity activity) { return check(activity, CAMERA, REQUEST_CAMERA); }
    public static boolean checkCameraPermission(Context context, Fragment fragment) { return check(context, fragment, CAMERA, REQUEST_CAMERA); }
    public static boolean checkAudioPermission(Context context, Fragment fragment) { return check(context, fragment, AUDIO, REQUEST_AUDIO); }
    public static boolean checkVideoPermission(Activity activity) { return check(activity, VIDEO, REQUEST_VIDEO); }
    /** 定位权限，用调用方的请求码 */
    public static boolean checkPermissionForRequest(Activity activity, int requestCode) { return check(activity, LOCATION, requestCode); }
}
