/*
 * Checks runtime permissions against the activity and reports the outcome through a
 * PermissionCallback. request first filters out the permissions already held. If none are missing,
 * it calls onGranted with every requested name and all set to true. On a FragmentActivity it adds
 * a headless RequestFragment that asks in onStart, turns the system answer into onGranted or
 * onDenied, and then removes itself. On a plain Activity it asks directly with request code 0 and
 * reports nothing itself.
 */
package permission;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Asks for runtime permissions: with(activity).permission(...).request(callback). Permissions
 * already held are granted at once; the rest are asked through a hidden fragment that receives the
 * answer.
 */
public class PermissionHelper {
    private final Activity activity;
    /**
     * Accumulates across repeated permission calls; a duplicate name is kept and checked twice.
     */
    private final List<String> permissions = new ArrayList<>();

    private PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    public static PermissionHelper with(Activity activity) {
        return new PermissionHelper(activity);
    }

    public PermissionHelper permission(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public void request(PermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            // Every requested name is reported, not only the checked ones, and no dialog is shown.
            callback.onGranted(new ArrayList<>(permissions), true);
        } else if (activity instanceof FragmentActivity) {
            RequestFragment fragment = new RequestFragment();
            // Only the missing names are asked, so the fragment's granted list leaves out those
            // already held.
            fragment.permissions = missing.toArray(new String[0]);
            fragment.callback = callback;
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(fragment, "permission_request").commitAllowingStateLoss();
        } else {
            // No callback runs on this path; the answer reaches the activity's own
            // onRequestPermissionsResult with request code 0.
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), 0);
        }
    }

    /** Opens this app's page in the system settings, where denied permissions can be turned on. */
    public static void startPermissionActivity(Activity activity, String... permissions) {
        // The permissions argument is not used; the intent always opens the whole app details
        // page.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }

    public static class RequestFragment extends Fragment {
        String[] permissions;
        PermissionCallback callback;

        @Override
        public void onStart() {
            super.onStart();
            if (permissions != null) {
                // The null check keeps a later onStart from asking again after the answer has
                // cleared the array.
                requestPermissions(permissions, 1);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            boolean never = false;
            for (int i = 0; i < names.length; i++) {
                if (results[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(names[i]);
                } else {
                    denied.add(names[i]);
                    // never turns true if any denied permission needs no rationale, which the
                    // platform reports after the user chose not to be asked again.
                    never |= !shouldShowRequestPermissionRationale(names[i]);
                }
            }
            permissions = null;
            if (denied.isEmpty()) {
                callback.onGranted(granted, true);
            } else {
                callback.onDenied(denied, never);
            }
            // The check covers a fragment already detached when the answer arrives.
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
