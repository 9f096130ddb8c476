package permission;

import java.util.List;

/**
 * Result of a permission request: the granted ones (all true when every one was granted), or the
 * denied ones (never true when the user chose not to be asked again). Implementers override either
 * onGranted/onDenied or onPermissionGranted/onPermissionDenied.
 */
public interface PermissionCallback {
    default void onGranted(List<String> granted, boolean all) {
        onPermissionGranted(granted, all);
    }

    default void onDenied(List<String> denied, boolean never) {
        onPermissionDenied(denied, never);
    }

    default void onPermissionGranted(List<String> granted, boolean all) {
    }

    default void onPermissionDenied(List<String> denied, boolean never) {
    }
}
