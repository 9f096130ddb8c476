/*
 * Builds a share-poster dialog from the stored ShareEntity: an optional cover image, then the
 * title, summary and link in shrinking text sizes, then a share button. setData() must run before
 * show(), which returns without showing anything when the activity or share entity is null. The
 * button sends the title and link as plain text through the system chooser, then dismisses the
 * dialog.
 */
package com.pelmevex.app251437.wedgit.postview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.util.ScreenUtil;
import com.qianfanyun.base.entity.webview.ShareEntity;

/**
 * 分享海报：封面图、标题、摘要与链接排成一张卡片，下面“分享”按钮用系统分享发出标题与链接。
 */
public class NewSharePosterView {

    private Object posterData;
    private ShareEntity shareEntity;
    private String posterConfig;

    /**
     * @param posterData   详情页给出的海报数据（可为空）
     * @param shareEntity  分享内容（标题、摘要、图片、链接）
     * @param posterConfig 服务端的海报配置（JSON 文本）
     */
    public void setData(Object posterData, ShareEntity shareEntity, String posterConfig) {
        this.posterData = posterData;
        this.shareEntity = shareEntity;
        this.posterConfig = posterConfig;
    }

    public void show(final Activity activity) {
        if (activity == null || shareEntity == null) {
            return;
        }
        final Dialog dialog = new Dialog(activity, R.style.DialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = ScreenUtil.dp2px(activity, 16);
        LinearLayout card = new LinearLayout(activity);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setBackgroundColor(Color.WHITE);
        card.setPadding(pad, pad, pad, pad);
        // The card is four fifths of the screen width, and the cover's height is 3/4 of the card's
        // inner width; with a width of 864 and a pad of 48 that gives (864 - 96) * 3 / 4 = 576.
        int width = ScreenUtil.getScreenWidth(activity) * 4 / 5;
        // The cover is added only for a non-null, non-empty image URL.
        if (shareEntity.imageUrl != null && !shareEntity.imageUrl.isEmpty()) {
            SimpleDraweeView cover = new SimpleDraweeView(activity);
            cover.setImageURI(Uri.parse(shareEntity.imageUrl));
            card.addView(cover, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (width - 2 * pad) * 3 / 4));
        }
        card.addView(text(activity, shareEntity.title, 17, Color.BLACK));
        card.addView(text(activity, shareEntity.content, 14, Color.DKGRAY));
        card.addView(text(activity, shareEntity.link, 12, Color.GRAY));
        Button share = new Button(activity);
        share.setText("分享");
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // A null title or link contributes nothing: title "A" with link "L" gives "A L",
                // and a null title gives just "L".
                intent.putExtra(Intent.EXTRA_TEXT, (shareEntity.title == null ? "" : shareEntity.title + " ")
                        + (shareEntity.link == null ? "" : shareEntity.link));
                activity.startActivity(Intent.createChooser(intent, "分享到"));
                dialog.dismiss();
            }
        });
        card.addView(share);
        dialog.setContentView(card, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.show();
    }

    /**
     * Null text is shown as empty, and each line gets 6dp of top padding to separate it from the
     * line above.
     */
    private static TextView text(Activity activity, String s, int sp, int color) {
        TextView tv = new TextView(activity);
        tv.setText(s == null ? "" : s);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(color);
        tv.setPadding(0, ScreenUtil.dp2px(activity, 6), 0, 0);
        return tv;
    }
}
