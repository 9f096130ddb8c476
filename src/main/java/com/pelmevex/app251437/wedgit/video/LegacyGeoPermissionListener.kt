/*
 * Passes a permission result to the system WebView geolocation callback, allowing the origin on
 * grant and refusing it on denial; retain is false, and a null callback is skipped.
 */
package com.pelmevex.app251437.wedgit.video

import android.webkit.GeolocationPermissions
import permission.PermissionCallback

/**
 * 系统 WebView 地理位置权限回调
 */
class LegacyGeoPermissionListener(
    private val callback: GeolocationPermissions.Callback?,
    private val origin: String
) : PermissionCallback {

    override fun onPermissionGranted(granted: List<String>, all: Boolean) {
        callback?.invoke(origin, true, false)
    }

    override fun onPermissionDenied(denied: List<String>, quick: Boolean) {
        callback?.invoke(origin, false, false)
    }
}
