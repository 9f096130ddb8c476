/*
 * Lists the share destinations of the share dialog as a RecyclerView adapter, one row per label in
 * the share string array. bindHolder matches each row's label against string resources to choose
 * the icon, the title and which ShareHelper method the click calls. Every click path sends what=1
 * to the supplied Handler, except when WeChat is found missing. The last row is drawn in a second
 * set of views within the same layout, so each binding shows one view group and hides the other.
 * The ShareHelper is built once in the constructor from the share's tid, title, link, content,
 * image URL and source.
 */
package com.pelmevex.app251437.wedgit.share.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.entity.forum.ForumShareEntity;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.util.ShareHelper;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Arrays;
import java.util.List;

public class ShareTargetAdapter extends RecyclerView.Adapter {
    /**
     * Row labels in resource order; a row's position indexes this list directly.
     */
    private List<String> shareTargets;
    private Context context;
    private LayoutInflater inflater;
    private Handler handler;
    private ShareHelper shareHelper;
    private ForumShareEntity share;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from createHolder, so this cast always holds.
        bindHolder((ShareTargetViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ShareTargetAdapter(Context context, Handler handler, ForumShareEntity share) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Arrays.asList gives a fixed-size list backed by the resource array, so the set of rows
        // cannot change during the adapter's life.
        shareTargets = Arrays.asList(context.getResources().getStringArray(R.array.share));
        shareHelper = new ShareHelper(context, share.getTid(), share.getTitle(), share.getLink(), share.getContent(),
                share.getImageUrl(), share.getFrom());
        this.handler = handler;
        this.share = share;
    }

    public ShareTargetViewHolder createHolder(ViewGroup parent, int viewType) {
        // Same layout as the forum action rows; it holds both the regular view group and the
        // last-row view group.
        View view = inflater.inflate(R.layout.item_share_dialog_detail, parent, false);
        ShareTargetViewHolder holder = new ShareTargetViewHolder(view);
        return holder;
    }

    public void bindHolder(ShareTargetViewHolder holder, int position) {
        String target = shareTargets.get(position);

        // Every position but the last uses container, and the last uses lastContainer. With 6
        // labels, positions 0 to 4 take this branch and position 5 takes the other. Both branches
        // set both visibilities, so a recycled holder never shows both groups.
        if ((position + 1) != getItemCount()) {
            holder.container.setVisibility(View.VISIBLE);
            holder.lastContainer.setVisibility(View.GONE);
            // Labels are matched by text against string resources. A label that matches no branch
            // leaves a recycled holder's icon, title and listener as they were.
            if (target.equals(context.getString(R.string.share_qq))) {

                Uri uri = Uri.parse("res:///2131493521");
                holder.icon.setImageURI(uri);
                holder.title.setText(context.getString(R.string.share_qq));
                holder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareHelper.shareToQq();
                        handler.sendEmptyMessage(1);
                    }
                });

            } else if (target.equals(context.getString(R.string.share_qq_zone))) {

                Uri uri = Uri.parse("res:///2131493522");
                holder.icon.setImageURI(uri);
                holder.title.setText(context.getString(R.string.share_qq_zone));
                holder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareHelper.shareToQzone();
                        handler.sendEmptyMessage(1);
                    }
                });

            } else if (target.equals(context.getString(R.string.share_wechat))) {

                Uri uri = Uri.parse("res:///2131493524");
                holder.icon.setImageURI(uri);
                holder.title.setText(context.getString(R.string.share_wechat));
                holder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The WeChat package name comes from a string resource. When WeChat is not
                        // installed, only a toast shows and the handler gets no message.
                        boolean installed = ScreenUtil.isAppInstalled(context, context.getString(R.string.wechat_package_name));
                        if (!installed) {
                            Toast.makeText(context, "" + context.getString(R.string.remind_install_wechat), Toast.LENGTH_SHORT).show();
                        } else {
                            shareHelper.shareToWechat();
                            handler.sendEmptyMessage(1);
                        }
                    }
                });

            } else if (target.equals(context.getString(R.string.share_wechat_monent))) {

                Uri uri = Uri.parse("res:///2131493525");
                holder.icon.setImageURI(uri);
                holder.title.setText("");
                holder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same install check as the WeChat row, applied before sharing to moments.
                        boolean installed = ScreenUtil.isAppInstalled(context, context.getString(R.string.wechat_package_name));
                        if (!installed) {
                            Toast.makeText(context, "" + context.getString(R.string.remind_install_wechat), Toast.LENGTH_SHORT).show();
                        } else {
                            shareHelper.shareToWechatMoments();
                            handler.sendEmptyMessage(1);
                        }
                    }
                });

            } else if (target.equals(context.getString(R.string.share_sina_weibo))) {

                Uri uri = Uri.parse("res:///2131493523");
                holder.icon.setImageURI(uri);
                holder.title.setText(context.getString(R.string.share_sina_weibo));
                holder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareHelper.shareToWeibo();
                        handler.sendEmptyMessage(1);
                    }
                });

            } else if (target.equals(context.getString(R.string.open_in_browser))) {

                Uri uri = Uri.parse("res:///2131493520");
                holder.icon.setImageURI(uri);
                holder.title.setText("");
                holder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // openInBrowser sends its own what=1, so this listener does not send one.
                        openInBrowser();
                    }
                });

            }

        } else {
            // 最后一项
            holder.lastContainer.setVisibility(View.VISIBLE);
            holder.container.setVisibility(View.GONE);
            // Same label matching as the branch above, but bound to the last-row views.
            if (target.equals(context.getString(R.string.share_qq))) {

                Uri uri = Uri.parse("res:///2131493521");
                holder.lastIcon.setImageURI(uri);
                holder.lastTitle.setText(context.getString(R.string.share_qq));
                holder.lastIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareHelper.shareToQq();
                        handler.sendEmptyMessage(1);
                    }
                });

            } else if (target.equals(context.getString(R.string.share_qq_zone))) {

                Uri uri = Uri.parse("res:///2131493522");
                holder.lastIcon.setImageURI(uri);
                holder.lastTitle.setText(context.getString(R.string.share_qq_zone));
                holder.lastIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareHelper.shareToQzone();
                        handler.sendEmptyMessage(1);
                    }
                });

            } else if (target.equals(context.getString(R.string.share_wechat))) {

                Uri uri = Uri.parse("res:///2131493524");
                holder.lastIcon.setImageURI(uri);
                holder.lastTitle.setText(context.getString(R.string.share_wechat));
                holder.lastIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareHelper.shareToWechat();
                        handler.sendEmptyMessage(1);
                    }
                });

            } else if (target.equals(context.getString(R.string.share_wechat_monent))) {

                Uri uri = Uri.parse("res:///2131493525");
                holder.lastIcon.setImageURI(uri);
                holder.lastTitle.setText("");
                holder.lastIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareHelper.shareToWechatMoments();
                        handler.sendEmptyMessage(1);
                    }
                });
            } else if (target.equals(context.getString(R.string.share_sina_weibo))) {

                Uri uri = Uri.parse("res:///2131493523");
                holder.lastIcon.setImageURI(uri);
                holder.lastTitle.setText(context.getString(R.string.share_sina_weibo));
                holder.lastIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareHelper.shareToWeibo();
                        handler.sendEmptyMessage(1);
                    }
                });

            } else if (target.equals(context.getString(R.string.open_in_browser))) {

                Uri uri = Uri.parse("res:///2131493520");
                holder.lastIcon.setImageURI(uri);
                holder.lastTitle.setText("");
                holder.lastIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openInBrowser();
                    }
                });

            }
        }
    }

    /**
     * Appending an empty string turns a null link into the text "null" instead of throwing. When
     * resolveActivity returns null, no app can view the URI, so the intent is skipped and
     * ActivityNotFoundException is avoided. what=1 is sent either way.
     */
    private void openInBrowser() {
        String url = share.getLink() + "";
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        if (i.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(i);
        }
        handler.sendEmptyMessage(1);
    }

    @Override
    public int getItemCount() {
        // Row count is fixed by the share string array.
        return shareTargets.size();
    }

    /**
     * Looks up both view groups once; bindHolder picks which one to show for each position.
     */
    public class ShareTargetViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView icon;
        TextView title;
        LinearLayout container;

        SimpleDraweeView lastIcon;
        TextView lastTitle;
        LinearLayout lastContainer;

        public ShareTargetViewHolder(View itemView) {
            super(itemView);

            icon = (SimpleDraweeView) itemView.findViewById(R.id.icon_share);
            title = (TextView) itemView.findViewById(R.id.text_title);
            container = (LinearLayout) itemView.findViewById(R.id.ll_item);

            lastIcon = (SimpleDraweeView) itemView.findViewById(R.id.icon_share_last);
            lastTitle = (TextView) itemView.findViewById(R.id.text_title_last);
            lastContainer = (LinearLayout) itemView.findViewById(R.id.ll_item_last);
        }
    }

}
