/*
 * A test screen that joins a ChatExpressionView to an EditText, launched through start from any
 * Context.
 */
package com.pelmevex.app251437.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.base.BaseActivity;
import com.qianfanyun.base.wedgit.expression.ChatExpressionView;

public class TestActivity extends BaseActivity {
    public ChatExpressionView expressionView;
    public EditText editText;

    public static void start(Context context) {
        Intent intent = new Intent(context, TestActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_test);
        expressionView = (ChatExpressionView) findViewById(R.id.chat_expression);
        editText = (EditText) findViewById(R.id.edittext);
        // Runs only after both views are found, and passes the activity's fragment manager to the
        // expression view.
        expressionView.setupWithEditText(getSupportFragmentManager(), editText);
    }

    @Override
    public void initWindow() {

    }
}
