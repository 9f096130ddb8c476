/*
 * Shows a dialog with a title, body text and one button, all filled in by showContent, which also
 * shows it. The button does nothing until setOkClickListener attaches a listener, so closing the
 * dialog is left to the caller.
 */
package com.pelmevex.app251437.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelmevex.app251437.R;

/**
 * 免责声明的dialog
 */
public class DisclaimerDialog extends Dialog {

    private TextView titleText;

    private TextView contentText;

    private Button okButton;

    public DisclaimerDialog(Context context) {
        this(context, R.style.DialogTheme);
    }

    /**
     * Views are looked up once, right after setContentView, so they exist before showContent runs.
     * setCancelable(false) stops the back key and outside taps from closing the dialog.
     */
    private DisclaimerDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_disclaimer);

        titleText = (TextView) findViewById(R.id.tv_title);
        contentText = (TextView) findViewById(R.id.tv_content);
        okButton = (Button) findViewById(R.id.btn_ok);

        setCancelable(false);
    }

    public void showContent(String title, String content, String btnText){
        titleText.setText(title);
        contentText.setText(content);
        okButton.setText(btnText);
        show();
    }
    public void setOkClickListener(View.OnClickListener clickListener){
        okButton.setOnClickListener(clickListener);
    }
}
