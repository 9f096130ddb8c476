/*
 * Passes a permission request result to the browser kit's geolocation callback: the origin is
 * allowed on grant and refused on denial, and the choice is not retained.
 */
package com.pelmevex.app251437.wedgit.video

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback
import permission.PermissionCallback

/**
 * 地理位置权限回调
 */
class GeoPermissionListener(
    private val callback: GeolocationPermissionsCallback?,
    private val origin: String
) : PermissionCallback {

    override fun onPermissionGranted(granted: List<String>, all: Boolean) {
        callback?.invoke(origin, true, false)
    }

    override fun onPermissionDenied(denied: List<String>, quick: Boolean) {
        callback?.invoke(origin, false, false)
    }
}
