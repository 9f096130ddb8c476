/*
 * Builds and starts intents for a local video, the contact picker and the web view screen. It can
 * also start an intent on top of its parent task stack, and opens the main tab screen when that
 * intent is null. openWebUrl builds its intent with buildWebIntent, and startWebPage passes the
 * result of ScreenUtil.buildIntent to startIntentWithBackStack.
 */
package com.pelmevex.app251437.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.TaskStackBuilder;

import com.pelmevex.app251437.MainTabActivity;
import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.My.SelectContactsActivity;
import com.pelmevex.app251437.activity.WebviewActivity;

/**
 * Intent Helper
 */
public class IntentHelper {

    /**
     * 打开本地视频
     * @param ctx
     * @param localPath
     */
    public static void openVideo(Context ctx, String localPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse("file://"+localPath), "video/*");
        // Without a matching viewer app the call does nothing, so no ActivityNotFoundException is
        // raised.
        if (intent.resolveActivity(ctx.getPackageManager()) != null) {
            ctx.startActivity(intent);
        }
    }

    //选择联系人
    public static void openContactSelectorDefault(Context context, String from) {
        openContactSelector(context, from, 0);
    }

    public static void openContactSelector(Context context, String from, int default_cursor_index) {
        Intent intent = new Intent(context, SelectContactsActivity.class);
        intent.putExtra("tag", from);
        intent.putExtra("cursor_index", default_cursor_index);
        context.startActivity(intent);
        // The slide-in animation is applied to whichever activity MyApplication tracks as current.
        // If none is tracked, the default transition is used.
        if (MyApplication.getInstance().getCurrentActivity() != null) {
            MyApplication.getInstance().getCurrentActivity().overridePendingTransition(R.anim.slide_in_bottom, 0);
        }
    }

    /**
     * 打开webview
     *
     * @param context
     * @param url
     * @param extras  可选参数
     */
    public static void openWebUrl(Context context, String url, Bundle extras) {
        if (StringUtils.isEmpty(url)) {
            return;
        }
        Intent i = buildWebIntent(context, url, extras);
        // NEW_TASK allows starting from a non-Activity context. The empty check above guarantees
        // that i is not null here.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    public static Intent buildWebIntent(Context context, String url, Bundle extras) {
        if (StringUtils.isEmpty(url)) {
            return null;
        }
        Intent i = new Intent(context, WebviewActivity.class);
        i.putExtra("url", "" + url);
        if (extras != null) {
            // Extras are merged after the url, so a "url" key inside extras replaces the url that
            // was passed in.
            i.putExtras(extras);
        }
        return i;
    }

    public static void startWebPage(Context context, String url, Bundle extras) {
        Intent pending = ScreenUtil.buildIntent(context, url, extras);
        startIntentWithBackStack(context, pending);
    }

    /**
     * 给Intent创建一个TaskStack并启动新Activity；Intent为空时打开主页
     * @param context
     * @param pending
     */
    public static void startIntentWithBackStack(Context context, Intent pending) {
        if (pending != null) {
            pending.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            // Adds the parent activities declared for the target ahead of it, so Back walks up
            // through them.
            stackBuilder.addNextIntentWithParentStack(pending);
            stackBuilder.startActivities();
        } else {
            // A null intent opens MainTabActivity as a new task instead.
            Intent main = new Intent(context, MainTabActivity.class);
            main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(main);
        }

    }

}
