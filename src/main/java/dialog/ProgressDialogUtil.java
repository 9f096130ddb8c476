package dialog;

import android.app.ProgressDialog;
import android.content.Context;

/** Makes the app's waiting dialog: a spinner with a message, not cancelled by touching outside. */
public class ProgressDialogUtil {
    public static ProgressDialog create(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

}
