package listener;

import android.view.View;

/** Click listener that ignores a click coming less than 800 ms after the last one it passed on. */
public abstract class NoDoubleClickListener implements View.OnClickListener {
    private static final long MIN_INTERVAL = 800;
    private long lastClick;

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - lastClick >= MIN_INTERVAL) {
            lastClick = now;
            onNoDoubleClick(v);
        }
    }

    public abstract void onNoDoubleClick(View v);
}
