/*
 * Shows a themed dialog with a note field capped at 30 characters and OK and Cancel buttons, which
 * callers reach through the getters to attach their own listeners. showInfo fills the field, shows
 * both buttons and opens the soft keyboard shortly after the dialog appears; showOneBtn fills the
 * field, relabels OK and hides Cancel.
 */
package com.pelmevex.app251437.newforum.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.pelmevex.app251437.R;
import com.wangjing.utilslibrary.HandlerUtil;

public class AddPicNoteDialog extends Dialog {

    private TextView mOkButton;
    private TextView mCancelButton;
    private EditText et_note;

    public AddPicNoteDialog(Context context) {
        this(context, R.style.DialogTheme);
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_addpic_note);
        et_note = findViewById(R.id.et_note);
        // setFilters replaces any filters set in the layout, so this 30-character limit is the one
        // in force, and it also trims pasted text.
        InputFilter[] filters = {new InputFilter.LengthFilter(30)};
        et_note.setFilters(filters);
        mOkButton = findViewById(R.id.ok);
        mCancelButton = findViewById(R.id.cancel);
    }

    public TextView getCancelButton() {
        return mCancelButton;
    }

    public EditText getEdit() {
        return et_note;
    }


    public TextView getOkButton() {
        return mOkButton;
    }

    /**
     * Values are pixels or LayoutParams constants such as MATCH_PARENT; onWindowAttributesChanged
     * applies the edited params to the dialog window.
     */
    public void setWidthAndHeight(int width, int height) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = width;
        params.height = height;
        onWindowAttributesChanged(params);
    }

    public void showInfo(String info) {
        et_note.setText(info);
        mOkButton.setVisibility(View.VISIBLE);
        mCancelButton.setVisibility(View.VISIBLE);
        show();
        // Waiting 200 ms lets the dialog window attach and gain focus first, since a showSoftInput
        // request made before that can be ignored.
        HandlerUtil.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyboard();
            }
        }, 200);
    }

    /***
     * 弹出输入法
     */
    public void showKeyboard() {
        if (et_note != null) {
            //设置可获得焦点
            et_note.setFocusable(true);
            et_note.setFocusableInTouchMode(true);
            //请求获得焦点
            et_note.requestFocus();
            //调用系统输入法
            InputMethodManager inputManager = (InputMethodManager) et_note.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(et_note, 0);
        }
    }

    public void showOneBtn(String info, String btnText) {
        et_note.setText(info);
        // Scrolling movement lets text longer than the field be scrolled inside it.
        et_note.setMovementMethod(ScrollingMovementMethod.getInstance());
        mOkButton.setText(btnText);
        mOkButton.setVisibility(View.VISIBLE);
        mCancelButton.setVisibility(View.GONE);
        show();
    }
    /**
     * Every construction path ends in init, so the views exist before any getter or show method
     * runs.
     */
    public AddPicNoteDialog(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

}
