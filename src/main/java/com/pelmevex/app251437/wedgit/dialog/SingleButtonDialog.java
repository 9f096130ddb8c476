package com.pelmevex.app251437.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelmevex.app251437.R;

/**
 * Builds a one-button dialog with chainable setters; the constructors are private, so create it
 * through show(Context).
 */
public class SingleButtonDialog extends Dialog {

    private SingleButtonDialog(Context context) {
        // This constructor calls initView and so does the one it delegates to, so the layout is
        // set and looked up twice.
        this(context, R.style.DialogTheme);
        initView();
    }

    private SingleButtonDialog(Context context, int theme) {
        super(context, theme);
        initView();
    }

    private TextView contentText;
    private Button okButton;
    private TextView titleText;

    private void initView() {
        setContentView(R.layout.dialog_custom_one_button);
        contentText = (TextView) findViewById(R.id.content);
        okButton = (Button) findViewById(R.id.ok);
        titleText = (TextView) findViewById(R.id.title);
    }

    /**
     * Despite its name, this only creates the dialog; the caller must still call Dialog.show().
     */
    public static SingleButtonDialog show(Context context) {
        return new SingleButtonDialog(context);
    }

    public SingleButtonDialog setTitle(String title) {
        titleText.setText(title);
        return this;
    }

    public SingleButtonDialog setContent(String content) {
        contentText.setText(content);
        return this;
    }

    public SingleButtonDialog setContentColor(int color) {
        contentText.setTextColor(color);
        return this;
    }

    public SingleButtonDialog setOkText(String text) {
        okButton.setText(text);
        return this;
    }

    public SingleButtonDialog setOkTextColor(int color) {
        okButton.setTextColor(color);
        return this;
    }

    public SingleButtonDialog setOkListener(View.OnClickListener listener) {
        okButton.setOnClickListener(listener);
        return this;
    }
}
