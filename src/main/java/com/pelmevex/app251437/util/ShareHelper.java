/*
 * Shares a title, link, text and optional bitmap through an ACTION_SEND intent. The intent is
 * either aimed at one app's package or offered through the system chooser. Callers fill the fields
 * by constructor or setters, then call one shareTo method. Every shareTo method funnels into
 * share(), which checks that the target app is installed, saves any bitmap to a temp file and
 * starts the activity. When the app is missing or no activity matches, a short toast is shown
 * instead.
 */
package com.pelmevex.app251437.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Toast;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.api2.AppConfig;

import java.io.File;

/**
 * 分享：标题、链接、内容、图片（网址或截图）。分享到某个平台时把内容交给该平台的应用（系统分享），
 * 没有安装时提示；截图先存为文件再分享。
 */
public class ShareHelper {

    private static final String QQ = "com.tencent.mobileqq";
    private static final String WEIBO = "com.sina.weibo";

    private final Context context;
    /**
     * These defaults apply when the one-argument constructor is used.
     */
    private String tid = "0";
    private String title = "";
    private String link = "";
    private String content = "";
    private String imageUrl = "";
    private int from;
    private Bitmap bitmap;

    public ShareHelper(Context context) {
        this.context = context;
    }

    /** from：分享来源（1 帖子，2 拍拍，3 网页 …） */
    public ShareHelper(Context context, String tid, String title, String link, String content, String imageUrl, int from) {
        this.context = context;
        this.tid = tid;
        this.title = title;
        this.link = link;
        this.content = content;
        this.imageUrl = imageUrl;
        this.from = from;
    }

    public void setTid(String tid) { this.tid = tid; }
    public void setTitle(String title) { this.title = title; }
    public void setLink(String link) { this.link = link; }
    public void setContent(String content) { this.content = content; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
    public void setFrom(int from) { this.from = from; }
    /** 要分享的图片（如网页截图）；有图片时分享图片 */
    public void setBitmap(Bitmap bitmap) { this.bitmap = bitmap; }

    private void share(String packageName) {
        // A null package means the chooser, so the install check applies only when a named app is
        // the target.
        if (packageName != null && !ScreenUtil.isAppInstalled(context, packageName)) {
            Toast.makeText(context, "未安装该应用", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        File image = null;
        if (bitmap != null) {
            // The timestamp in the name gives each share its own file in
            // AppConfig.tempPicturesDir.
            image = new File(AppConfig.tempPicturesDir, "share_" + System.currentTimeMillis() + ".jpg");
            // If saving fails, the share falls back to text only instead of stopping.
            if (!FileUtils.saveBitmap(bitmap, image.getAbsolutePath())) {
                image = null;
            }
        }
        if (image != null) {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(image));
        } else {
            intent.setType("text/plain");
        }
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        // The text is content when it is non-empty, otherwise the title, followed by a space and
        // the link. For example, content "", title "Hi" and link "u" give "Hi u".
        intent.putExtra(Intent.EXTRA_TEXT, (StringUtils.isEmpty(content) ? title : content) + " " + link);
        if (packageName != null) {
            intent.setPackage(packageName);
        }
        // NEW_TASK lets the share start from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // The chooser intent also gets NEW_TASK, because it is the intent that is actually
            // started.
            context.startActivity(packageName == null ? Intent.createChooser(intent, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) : intent);
        } catch (ActivityNotFoundException e) {
            // Also reached when the package is installed but has no activity that handles
            // ACTION_SEND.
            Toast.makeText(context, "未安装该应用", Toast.LENGTH_SHORT).show();
        }
    }

    private String wechat() {
        // The WeChat package name comes from a string resource, unlike the QQ and Weibo constants.
        return context.getString(R.string.wechat_package_name);
    }

    public void shareToWechat() { share(wechat()); }
    /** 朋友圈：同样交给微信 */
    public void shareToWechatMoments() { share(wechat()); }
    public void shareToQq() { share(QQ); }
    /** QQ 空间：交给 QQ */
    public void shareToQzone() { share(QQ); }
    public void shareToWeibo() { share(WEIBO); }
    /** 站内转发：系统分享选择 */
    public void shareToQfWeibo() { share(null); }
}
