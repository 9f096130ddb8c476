package permission;

import java.util.List;

/** Result of a permission request: the granted ones (all true when every one was granted), or the denied ones (never true when the user chose not to be asked again). */
public interface PermissionCallback {
    void onGranted(List<String> granted, boolean all);

    void onDenied(List<String> denied, boolean never);
}
