/*
 * Listens to the device orientation sensor and sets the activity's requested orientation from the
 * reported angle while enabled. enable and disable switch the listener on and off, and enable does
 * nothing when the sensor cannot report orientation.
 */
package player;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

/** While enabled, turns a video screen to landscape or portrait as the device is turned. */
public class PlayHelper {
    private final OrientationEventListener listener;

    public PlayHelper(final Activity activity) {
        listener = new OrientationEventListener(activity) {
            @Override
            public void onOrientationChanged(int degrees) {
                if (degrees == ORIENTATION_UNKNOWN) {
                    return;
                }
                // Angles between the bands, such as 45 or 200, change nothing, so the screen keeps
                // its last orientation. For example, 90 gives reverse landscape, 270 landscape,
                // and 10 or 350 portrait.
                if (degrees > 60 && degrees < 120) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                } else if (degrees > 240 && degrees < 300) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else if (degrees < 30 || degrees > 330) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        };
    }

    public void enable() {
        if (listener.canDetectOrientation()) {
            listener.enable();
        }
    }

    public void disable() {
        listener.disable();
    }
}
