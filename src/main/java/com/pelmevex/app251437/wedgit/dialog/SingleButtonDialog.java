/*
 * Inflates R.layout.dialog_custom_one_button in the constructor and keeps the title, content and
 * OK views, so every setter can run before the dialog is shown. The static show(Context) and
 * newInstance(Context) only construct an instance and do not display it; the OK button has no
 * listener and does not dismiss until setOkListener supplies one.
 */
package com.pelmevex.app251437.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelmevex.app251437.R;

/**
 * Builds a one-button dialog with chainable setters; create it with the constructor, show(Context)
 * or newInstance(Context), then call Dialog.show() (or show(title, content, ok)).
 */
public class SingleButtonDialog extends Dialog {

    public SingleButtonDialog(Context context) {
        this(context, R.style.DialogTheme);
    }

    /**
     * Every public way of creating the dialog ends here with R.style.DialogTheme; initView must
     * run in the constructor because each setter dereferences the views it finds.
     */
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

    public static SingleButtonDialog show(Context context) {
        return new SingleButtonDialog(context);
    }

    /**
     * Overloads Dialog.setTitle(CharSequence) rather than overriding it: a String argument selects
     * this method and writes to the layout's title view, not the window title.
     */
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

    public static SingleButtonDialog newInstance(Context context) {
        return new SingleButtonDialog(context);
    }

    public Button getConfirmButton() {
        return okButton;
    }

    /** 设置标题、内容、按钮文字并显示 */
    public void show(String title, String content, String ok) {
        setTitle(title);
        setContent(content);
        setOkText(ok);
        show();
    }
}
