/*
 * Asks the user to confirm a phone call: showPhone stores and displays a number and shows the
 * dialog, then onClick either just dismisses or, for OK, checks the CALL_PHONE runtime permission
 * and starts a direct call to that number. The dialog is centered, its width comes from
 * ScreenUtil.dp2px(context, 270) and its height wraps the content. The context passed in is kept
 * for the permission check, the call intent and the toast, and is set to null at the end of the
 * cancel path and of the OK path when a number is set.
 */
package com.pelmevex.app251437.wedgit.dialog;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.util.ScreenUtil;

public class CallPhoneDialog extends Dialog implements View.OnClickListener {

    private Button cancelButton;
    private Button okButton;
    private TextView phoneText;
    private Context context;
    private String phoneNumber;

    public CallPhoneDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;

        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_call_phone, null);
        setContentView(contentView);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the height follows the inflated layout.
        dialogWindow.setLayout(ScreenUtil.dp2px(context, 270), -2);

        initView(contentView);
    }

    private void initView(View view) {
        phoneText = (TextView) view.findViewById(R.id.tv_phone);
        cancelButton = (Button) view.findViewById(R.id.btn_cancel);
        okButton = (Button) view.findViewById(R.id.btn_ok);

        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    /**
     * A null or empty number is ignored: nothing is stored and the dialog stays hidden, so
     * phoneNumber keeps any earlier value.
     */
    public void showPhone(String phone) {
        if (!TextUtils.isEmpty(phone)) {
            phoneNumber = phone;
            phoneText.setText(phone);
            show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                context = null;
                break;
            case R.id.btn_ok:
                dismiss();
                if (!TextUtils.isEmpty(phoneNumber)) {
                    // ACTION_CALL dials without a further confirmation step and needs CALL_PHONE
                    // granted at runtime; without it only a short toast appears.
                    int hasPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE);
                    if (hasPermission == PackageManager.PERMISSION_GRANTED) {
                        Intent phoneIntent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + phoneNumber));
                        context.startActivity(phoneIntent);
                    } else {
                        Toast.makeText(context, "没有拨打电话权限", Toast.LENGTH_SHORT).show();
                    }
                    context = null;
                }
                break;
        }
    }
}
