/*
 * Handles a clicked push notification: the notification body arrives in onMessage and is forwarded
 * through a Handler. It is parsed into a UMessage and passed to
 * MyApplication.dealWithUmengMessage. If the body is not valid JSON, the main tab screen opens
 * instead, and the activity finishes in every case.
 */
package com.pelmevex.app251437.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.pelmevex.app251437.MainTabActivity;
import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.umeng.message.UmengNotifyClickActivity;
import com.umeng.message.common.UmLog;
import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Desc:友盟类
 */

public class MiPushActivity extends UmengNotifyClickActivity{
    private static String TAG = MiPushActivity.class.getName();
    /**
     * Created when the activity is constructed, so messages are handled on the main thread's
     * looper whatever thread onMessage runs on.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            String body = (String) msg.obj;
            try {
                UMessage message = new UMessage(new JSONObject(body));
                MyApplication.dealWithUmengMessage(MiPushActivity.this,message,true);
            } catch (JSONException e) {
                e.printStackTrace();
                UmLog.d(TAG, e.toString());
               startActivity(new Intent(MiPushActivity.this,MainTabActivity.class));
            } finally {
                // finally ensures the activity closes after both a successful dispatch and a parse
                // failure.
                finish();
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mipush);
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        String body = intent.getStringExtra("body");
        UmLog.i(TAG, body);
        Message msg = Message.obtain();
        msg.obj = body;
        // Hands the body to the handler instead of parsing it here.
        handler.sendMessage(msg);
    }
}
