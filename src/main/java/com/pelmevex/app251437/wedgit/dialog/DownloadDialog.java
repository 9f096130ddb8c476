/*
 * Presents an update prompt with one action button and a close icon. The button either hands a
 * local APK file to the package installer or opens a URL, depending on whether showInstall or
 * showDownload last set its label. Both show methods store the path or URL in apkUrl, which
 * onClick reads later. The button's text is the only state that picks the branch. Any click on the
 * button or the close icon dismisses the dialog, and exceptions while starting an activity are
 * only printed.
 */
package com.pelmevex.app251437.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.util.ScreenUtil;

import java.io.File;

public class DownloadDialog extends Dialog implements View.OnClickListener {
    private Context context;

    private ImageView topImage;
    private TextView contentText;
    private Button openButton;
    private ImageView closeIcon;

    /**
     * Path or URL from the latest showInstall or showDownload call. While it is null or empty, the
     * action button only dismisses.
     */
    private String apkUrl;

    public DownloadDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
        View view = LayoutInflater.from(this.context).inflate(
                R.layout.dialog_download, null);
        setContentView(view);

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        // The width is fixed at 310 dp, converted to pixels. The height wraps the content.
        window.setLayout(ScreenUtil.dpToPx(this.context, 310.0F),
                WindowManager.LayoutParams.WRAP_CONTENT);

        initViews(view);
    }

    private void initViews(View view) {
        openButton = (Button) view.findViewById(R.id.btn_open);
        closeIcon = (ImageView) view.findViewById(R.id.iv_close);
        contentText = (TextView) view.findViewById(R.id.tv_content);
        topImage = (ImageView) view.findViewById(R.id.iv_top);

        topImage.setColorFilter(ContextCompat.getColor(context, R.color.color_pai_topic_newtopic));

        openButton.setOnClickListener(this);
        closeIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_open:
                // The branch is chosen by comparing the button text with the exact labels written
                // in showInstall and showDownload. If either label is changed in only one place,
                // the button matches no branch and just dismisses.
                if (openButton.getText().toString().equals("去安装")) {
                    //去安装
                    try {
                        if (!TextUtils.isEmpty(apkUrl)) {
                            Uri uri = Uri.parse("" + apkUrl);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            // setDataAndType replaces the data given to the Intent constructor.
                            // The intent therefore carries a file Uri built from apkUrl with the
                            // APK MIME type, and apkUrl has to be a filesystem path on this
                            // branch.
                            intent.setDataAndType(Uri.fromFile(
                                    new File(apkUrl)),
                                    "application/vnd.android.package-archive");
                            // resolveActivity returns null when no installed app handles the
                            // intent. Nothing starts in that case, and the dialog still closes
                            // below.
                            if (intent.resolveActivity(context.getPackageManager()) != null) {
                                context.startActivity(intent);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (openButton.getText().toString().equals("下载更新")) {
                    //下载更新
                    try {
                        if (!TextUtils.isEmpty(apkUrl)) {
                            Uri uri = Uri.parse("" + apkUrl);
                            // On this branch apkUrl is opened directly as a URI with ACTION_VIEW,
                            // so a web URL goes to whatever app handles it.
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            if (intent.resolveActivity(context.getPackageManager()) != null) {
                                context.startActivity(intent);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Runs after either branch, and also when the text matched neither label.
                dismiss();
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    /**
     * Shows the install variant. Null or empty content keeps the text already in the view, either
     * from the layout or from an earlier call.
     */
    public void showInstall(String content, String url) {
        apkUrl = url;
        if (!TextUtils.isEmpty(content)) {
            contentText.setText(content);
        }
        openButton.setText("去安装");
        setCanceledOnTouchOutside(false);
        show();
    }

    /**
     * Shows the download variant. Content is handled the same way as in showInstall, and only the
     * label, and therefore the onClick branch, differs.
     */
    public void showDownload(String content, String url) {
        apkUrl = url;
        if (!TextUtils.isEmpty(content)) {
            contentText.setText(content);
        }
        openButton.setText("下载更新");
        setCanceledOnTouchOutside(false);
        show();
    }
}
