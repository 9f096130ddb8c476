/*
 * Centered dialog, 300 dp wide, offering to open the system settings screen. The open button
 * dismisses the dialog and then starts the settings activity; the close icon only dismisses.
 */
package com.pelmevex.app251437.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.util.ScreenUtil;

public class NotificationCloseDialog extends Dialog implements View.OnClickListener {
    private Context context;

    private Button openButton;
    private ImageView closeIcon;

    public NotificationCloseDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
        View view = LayoutInflater.from(this.context).inflate(
                R.layout.dialog_notification_close, null);
        setContentView(view);

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(ScreenUtil.dpToPx(this.context, 300.0F),
                WindowManager.LayoutParams.WRAP_CONTENT);

        initViews(view);
    }

    private void initViews(View view) {
        openButton = (Button) view.findViewById(R.id.btn_open);
        closeIcon = (ImageView) view.findViewById(R.id.iv_close);
        openButton.setOnClickListener(this);
        closeIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_open:
                // Dismissing first means the dialog is already gone when the user comes back from
                // settings.
                dismiss();

                openNotificationSettings();
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    /**
     * Both API-level branches start the general Settings.ACTION_SETTINGS screen, using the Context
     * passed to the constructor. The method is protected, so subclasses can override it.
     */
    protected void openNotificationSettings() {
        if (Build.VERSION.SDK_INT >= 21) {
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            context.startActivity(intent);
        } else {

            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            context.startActivity(intent);
        }
    }
}
