package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/** A dialog built from a layout, whose views are set up by a ViewInitializer when it is created. */
public class CustomDialog extends Dialog {

    public interface ViewInitializer {
        void initViews(View v, CustomDialog dialog);
    }

    public CustomDialog(Context context, int layoutRes, ViewInitializer initializer) {
        super(context);
        View view = LayoutInflater.from(context).inflate(layoutRes, null);
        setContentView(view);
        if (initializer != null) {
            initializer.initViews(view, this);
        }
    }
}
