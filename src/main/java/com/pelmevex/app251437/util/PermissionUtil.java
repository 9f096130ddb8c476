/*
 * Checks groups of runtime permissions and, when some are missing, requests only those through the
 * activity or fragment, returning whether the caller may go ahead now. missing() lists the
 * ungranted permissions, the two check() overloads turn a non-empty list into a request tagged
 * with a fixed or caller-given code, and the public methods pair a permission array with its code.
 * Callers read the answer in onRequestPermissionsResult under the same code. showGoSettingDialog
 * is separate: a dialog with Kotlin callbacks for a refused permission.
 */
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

    /**
     * Both location permissions are checked together, and the group counts as granted only when
     * both are.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    private static final String[] CAMERA = {Manifest.permission.CAMERA};
    private static final String[] AUDIO = {Manifest.permission.RECORD_AUDIO};
    /**
     * Video needs camera, microphone and storage write, and only the ones still missing are
     * requested.
     */
    private static final String[] VIDEO = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static String[] missing(Context context, String[] permissions) {
        List<String> list = new ArrayList<>();
        // Below API 23 nothing is added to the list, so every check returns true without
        // prompting.
        if (Build.VERSION.SDK_INT >= 23) {
            for (String p : permissions) {
                if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                    list.add(p);
                }
            }
        }
        // The result is an empty array, never null, so callers can test its length directly.
        return list.toArray(new String[0]);
    }

    private static boolean check(Activity activity, String[] permissions, int requestCode) {
        String[] need = missing(activity, permissions);
        if (need.length == 0) {
            return true;
        }
        // The request is asynchronous: false means the caller should wait for the result callback,
        // not that the permission was denied.
        ActivityCompat.requestPermissions(activity, need, requestCode);
        return false;
    }

    private static boolean check(Context context, Fragment fragment, String[] permissions, int requestCode) {
        String[] need = missing(context, permissions);
        if (need.length == 0) {
            return true;
        }
        // Requesting through the fragment sends the result to the fragment's own
        // onRequestPermissionsResult; the context is only used to test current grants.
        fragment.requestPermissions(need, requestCode);
        return false;
    }

    public static boolean hasLocationPermission(Context context) {
        // Only tests the grants and never shows the system prompt.
        return missing(context, LOCATION).length == 0;
    }

    public static boolean checkLocationPermission(Activity activity) { return check(activity, LOCATION, REQUEST_LOCATION); }
    public static boolean checkLocationPermission(Context context, Fragment fragment) { return check(context, fragment, LOCATION, REQUEST_LOCATION); }
    /**
     * This overload checks location, while the Activity-only overload of the same name below
     * checks the camera.
     */
    public static boolean checkPermission(Context context, Fragment fragment) { return check(context, fragment, LOCATION, REQUEST_LOCATION); }
    /** 扫码等需要相机的操作 */
    public static boolean checkPermission(Activity activity) { return check(activity, CAMERA, REQUEST_CAMERA); }
    public static boolean checkCameraPermission(Activity activity) { return check(activity, CAMERA, REQUEST_CAMERA); }
    public static boolean checkCameraPermission(Context context, Fragment fragment) { return check(context, fragment, CAMERA, REQUEST_CAMERA); }
    public static boolean checkAudioPermission(Context context, Fragment fragment) { return check(context, fragment, AUDIO, REQUEST_AUDIO); }
    public static boolean checkVideoPermission(Activity activity) { return check(activity, VIDEO, REQUEST_VIDEO); }
    /** 定位权限，用调用方的请求码 */
    public static boolean checkPermissionForRequest(Activity activity, int requestCode) { return check(activity, LOCATION, requestCode); }

    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** 是否已有读写存储权限 */
    public static boolean hasStoragePermission(Context context) {
        // True only when both read and write storage are granted.
        return missing(context, STORAGE).length == 0;
    }

    /**
     * 权限被永久拒绝后提示去系统设置开启。type：1 存储，2 相机，3 定位，4 录音；message 非空时用它作提示。
     * 点“去设置”执行 onGoSetting，点“取消”或返回执行 onCancel（均可为 null）。
     */
    public static void showGoSettingDialog(Context context, int type, String message,
                                           final kotlin.jvm.functions.Function0<kotlin.Unit> onGoSetting,
                                           final kotlin.jvm.functions.Function0<kotlin.Unit> onCancel) {
        // type only chooses the permission word used in the default message. For example, type 2
        // with an empty message names the camera, and unknown types use a generic word.
        String name;
        switch (type) {
            case 1: name = "存储"; break;
            case 2: name = "相机"; break;
            case 3: name = "定位"; break;
            case 4: name = "麦克风"; break;
            default: name = "所需";
        }
        // A null or empty message falls back to the built-in text with the chosen word inserted;
        // any other message replaces that text entirely.
        String text = android.text.TextUtils.isEmpty(message)
                ? "缺少" + name + "权限，请到“设置-应用-权限”中开启后再使用该功能" : message;
        new android.app.AlertDialog.Builder(context)
                .setTitle("权限申请")
                .setMessage(text)
                .setCancelable(false)
                .setPositiveButton("去设置", new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        // Either callback may be null, in which case pressing its button just
                        // closes the dialog.
                        if (onGoSetting != null) {
                            onGoSetting.invoke();
                        }
                    }
                })
                .setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        if (onCancel != null) {
                            onCancel.invoke();
                        }
                    }
                })
                .show();
    }

    public static void showGoSettingDialog(Context context, int type, String message,
                                           kotlin.jvm.functions.Function0<kotlin.Unit> onGoSetting) {
        // null is passed for the cancel action, so pressing Cancel only closes the dialog.
        showGoSettingDialog(context, type, message, onGoSetting, null);
    }
}
