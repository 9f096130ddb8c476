/*
 * Bottom sheet offering to call or copy a phone number detected in text. showPhone stores the
 * number, shows it in the prompt and shows the dialog. Call dismisses this dialog and hands the
 * number to a CallPhoneDialog, created on first use and reused afterwards. Copy puts the number on
 * the clipboard with a toast, and cancel just dismisses. Both copy and cancel set context to null
 * after dismissing.
 */
package com.pelmevex.app251437.wedgit.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.util.ScreenUtil;

public class PhoneIdentifyDialog extends Dialog implements View.OnClickListener {
    private Context context;

    private TextView phoneText;
    private Button callButton;
    private Button copyButton;
    private Button cancelButton;

    /**
     * Set by showPhone and read by onClick, so showPhone has to run before any button is used.
     */
    private String phoneNumber;

    /**
     * Created on the first call tap and kept for later taps.
     */
    private CallPhoneDialog callAction;

    public PhoneIdentifyDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_identify_phone, null);
        setContentView(view);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AnimBottom);
        window.setLayout(ScreenUtil.getScreenWidth(context),
                WindowManager.LayoutParams.WRAP_CONTENT);

        initViews(view);
    }

    private void initViews(View view) {
        phoneText = (TextView) view.findViewById(R.id.tv_phone);
        callButton = (Button) view.findViewById(R.id.btn_call);
        copyButton = (Button) view.findViewById(R.id.btn_copy);
        cancelButton = (Button) view.findViewById(R.id.btn_cancel);

        callButton.setOnClickListener(this);
        copyButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    public void showPhone(String phone){
        phoneNumber = phone;
        phoneText.setText(phone+"可能是一个电话号码，你可以");
        show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_call:
                // This dialog closes before the call dialog shows, so the two never appear
                // together.
                dismiss();
                if (callAction == null){
                    callAction = new CallPhoneDialog(context);
                }
                callAction.showPhone(phoneNumber);
                break;
            case R.id.btn_copy:
                ClipboardManager clipboardManager = (ClipboardManager) context
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                // "label" is only the clip's description; the copied content is the stored number.
                ClipData clip = ClipData.newPlainText("label", phoneNumber);
                clipboardManager.setPrimaryClip(clip);
                Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();

                dismiss();
                // Drops this dialog's reference to the Context after a copy; cancel does the same
                // below.
                context = null;
                break;
            case R.id.btn_cancel:
                dismiss();
                context = null;
                break;
        }
    }
}
