/*
 * hideSoftInput and addSoftInputListener work independently. The listener watches the content
 * view's global layout passes and derives the keyboard height from how far the visible window
 * frame falls short of the root view.
 */
package keyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

/** Soft keyboard helpers: hiding it, and reporting its height whenever it changes (0 when hidden). */
public class SoftInputUtils {

    public interface SoftInputListener {
        void onSoftInputChanged(int height);
    }

    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With nothing focused, the decor view's window token is used so the keyboard can
            // still be hidden.
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void addSoftInputListener(Activity activity, final SoftInputListener listener) {
        final View content = activity.findViewById(android.R.id.content);
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // -1 differs from any computed height, so the first layout pass always reports, even a
            // height of 0.
            private int last = -1;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                content.getWindowVisibleDisplayFrame(visible);
                // A root view 2000 px tall with the visible bottom at 1200 gives 800; a frame
                // reaching past the root is clamped to 0.
                int height = Math.max(0, content.getRootView().getHeight() - visible.bottom);
                // Layout passes that leave the height unchanged are not reported.
                if (height != last) {
                    last = height;
                    listener.onSoftInputChanged(height);
                }
            }
        });
    }
}
