/*
 * Gathers fixed arrays of Android dangerous-permission names, so a caller can pass a whole group
 * to PermissionHelper.permission in one call.
 */
package permission;

import android.Manifest;

/** Groups of dangerous permissions asked for together. */
public class Permission {
    /**
     * Each array is one group; storage and location hold two names each, camera and microphone
     * one.
     */
    public static class PermissionGroup {
        public static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        public static final String[] CAMERA = {Manifest.permission.CAMERA};
        public static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        public static final String[] MICROPHONE = {Manifest.permission.RECORD_AUDIO};
    }
}
