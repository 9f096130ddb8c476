/*
 * Payment password dialog at the top of the screen, with its own ten-key pad instead of the system
 * keyboard. Each digit key and the delete icon route through onClick to inputDigit, which rebuilds
 * the text of the PayPwdEditText's inner EditText and then calls refresh. setAmount fills the
 * amount label, and getPayPwdInput lets the caller read or watch the entered password. Every
 * dismiss clears the password first, so a reopened dialog starts empty.
 */
package com.pelmevex.app251437.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.wedgit.PayPwdEditText;

/**
 * 描述：输入支付密码<br>
 */
public class PayPwdDialog extends Dialog implements View.OnClickListener {

    private String inputText = "";
    private RelativeLayout rootLayout;
    private Context context;
    private LinearLayout closeLayout;
    private ImageView deleteIcon;

    /**
     * The ten digit keys, where the array index equals the digit on the key.
     */
    private TextView[] numberKeys;

    private PayPwdEditText payPwdInput;

    private TextView amountText;

    public PayPwdDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
        rootLayout = (RelativeLayout) LayoutInflater.from(context).inflate(
                R.layout.dialog_my_pay, null);
        setContentView(rootLayout);

        Window window = getWindow();
        window.setGravity(Gravity.TOP);
        window.setLayout(ScreenUtil.getScreenWidth(this.context),
                WindowManager.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(false);

        initViews();
    }

    private void initViews() {
        amountText = (TextView)rootLayout.findViewById(R.id.tv_money);
        closeLayout = (LinearLayout) rootLayout.findViewById(R.id.ll_close);
        payPwdInput = (PayPwdEditText) rootLayout.findViewById(R.id.ppe_pwd);
        numberKeys = new TextView[10];
        numberKeys[0] = (TextView) rootLayout.findViewById(R.id.tv_text_0);
        numberKeys[1] = (TextView) rootLayout.findViewById(R.id.tv_text_1);
        numberKeys[2] = (TextView) rootLayout.findViewById(R.id.tv_text_2);
        numberKeys[3] = (TextView) rootLayout.findViewById(R.id.tv_text_3);
        numberKeys[4] = (TextView) rootLayout.findViewById(R.id.tv_text_4);
        numberKeys[5] = (TextView) rootLayout.findViewById(R.id.tv_text_5);
        numberKeys[6] = (TextView) rootLayout.findViewById(R.id.tv_text_6);
        numberKeys[7] = (TextView) rootLayout.findViewById(R.id.tv_text_7);
        numberKeys[8] = (TextView) rootLayout.findViewById(R.id.tv_text_8);
        numberKeys[9] = (TextView) rootLayout.findViewById(R.id.tv_text_9);
        deleteIcon = (ImageView) rootLayout.findViewById(R.id.iv_text_delete);

        payPwdInput.initStyle(R.drawable.edit_num_bg, 6, 0.33f,
                R.color.color_999999, R.color.color_222222,30);

        setListeners();
    }

    private void setListeners() {
        closeLayout.setOnClickListener(this);
        deleteIcon.setOnClickListener(this);
        // This dialog is the click listener for every key; onClick tells the keys apart by view
        // id.
        for (int i = 0; i < numberKeys.length; i++) {
            numberKeys[i].setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        // Each digit key id maps to its digit. The delete icon passes -1, which inputDigit treats
        // as backspace.
        switch (view.getId()){
            case R.id.iv_text_delete:
                inputDigit(-1);
                break;
            case R.id.ll_close:
                dismiss();
                break;
            case R.id.tv_text_0:
                inputDigit(0);
                break;
            case R.id.tv_text_1:
                inputDigit(1);
                break;
            case R.id.tv_text_2:
                inputDigit(2);
                break;
            case R.id.tv_text_3:
                inputDigit(3);
                break;
            case R.id.tv_text_4:
                inputDigit(4);
                break;
            case R.id.tv_text_5:
                inputDigit(5);
                break;
            case R.id.tv_text_6:
                inputDigit(6);
                break;
            case R.id.tv_text_7:
                inputDigit(7);
                break;
            case R.id.tv_text_8:
                inputDigit(8);
                break;
            case R.id.tv_text_9:
                inputDigit(9);
                break;
        }
    }
    // a negative digit deletes the last character
    private void inputDigit(int digit) {
        // The current value is read back from the inner EditText each time, so that view is the
        // only place the password is held.
        String text = payPwdInput.getEditText().getText().toString();
        if (digit < 0) {
            // Delete on empty text does nothing, which keeps the substring end index from reaching
            // -1.
            if (TextUtils.isEmpty(text)) {
                return;
            }
            text = text.substring(0, text.length()-1);
        } else {
            // Appends the digit as a character; for example, "12" plus 3 becomes "123".
            text += String.valueOf(digit);
        }
        // setText changes only the inner EditText; refresh is then called on the PayPwdEditText
        // itself.
        payPwdInput.getEditText().setText(text);
        payPwdInput.refresh();
    }

    public void setAmount(float amount){
        // %.2f rounds to two decimals, so 9.5 becomes "￥9.50".
        amountText.setText(String.format("￥%.2f", amount));
    }


    public PayPwdEditText getPayPwdInput() {
        return payPwdInput;
    }

    @Override
    public void dismiss() {
        clearPwd();
        super.dismiss();
    }

    private void clearPwd(){
        payPwdInput.clearText();
    }
}
