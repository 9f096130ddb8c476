/*
 * Feeds a RecyclerView of share targets for a web page. The label list starts as the R.array.share
 * string array. Each bind matches a label against string resources to pick an icon, a title and a
 * click action, and the final position is drawn in a second layout held in the same item view.
 * setShareData copies the page's data into the ShareHelper used by the shareTo… actions and keeps
 * the entity for the browser action, so it must run before that item is tapped. After an action,
 * message 1 goes to the caller's handler; the other public methods reshape the label list and
 * redraw.
 */
package com.pelmevex.app251437.wedgit.share.dialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.entity.webview.WebviewShareEntity;
import com.pelmevex.app251437.util.ShareHelper;
import com.pelmevex.app251437.util.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WebviewShareAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * The labels shown, one per row in order; it must stay resizable because the list-shaping
     * methods clear, add and remove entries.
     */
    private List<String> items;
    /**
     * Null until setShareData is called; read only by the browser actions.
     */
    private WebviewShareEntity shareEntity;
    private ShareHelper helper;
    /**
     * The caller's handler; a finished action sends it the empty message 1.
     */
    private Handler handler;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates ShareViewHolder instances.
        bindItem((ShareViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createShareViewHolder(parent, viewType);
    }

    /**
     * One ShareHelper is created per adapter, and every row's share action uses it.
     */
    public WebviewShareAdapter(Context context, Handler handler) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = new ArrayList<>();
        // Arrays.asList gives a fixed-size view of the array, so its entries are copied into the
        // ArrayList above to allow later clear, add and remove.
        String[] array = context.getResources().getStringArray(R.array.share);
        items.addAll(Arrays.asList(array));
        this.helper = new ShareHelper(context);
        this.handler = handler;
    }

    public ShareViewHolder createShareViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; this one layout
        // holds both the regular and the last-item views.
        View view = inflater.inflate(R.layout.item_share_dialog_detail, parent, false);
        ShareViewHolder holder = new ShareViewHolder(view);
        return holder;
    }

    /**
     * Matches the label at this position against the string resources in turn; a label that
     * matches none of them gets only the visibility change.
     */
    public void bindItem(final ShareViewHolder holder, final int position) {
        String itemStr = items.get(position);

        // The last entry is shown in its own layout
        if (position + 1 != getItemCount()) {
            // Both layouts are switched on every bind because holders are recycled across
            // positions; with 6 labels, positions 0 to 4 reach here and position 5 takes the else
            // branch.
            holder.itemLayout.setVisibility(View.VISIBLE);
            holder.lastItemLayout.setVisibility(View.GONE);

            if (itemStr.equals(context.getString(R.string.share_qq))) {
                // Each target loads its icon from a fixed resource URI through the
                // SimpleDraweeView.
                Uri uri = Uri.parse("res:///2131493521");
                holder.icon.setImageURI(uri);

                holder.title.setText(context.getString(R.string.share_qq));

                // The listener is set on the icon only, and set anew on each bind, so a recycled
                // holder acts for its current label.
                holder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        helper.shareToQq();
                        // Message 1 goes to the caller's handler after the share call returns.
                        handler.sendEmptyMessage(1);
                    }
                });

            } else if (itemStr.equals(context.getString(R.string.share_qq_zone))) {
                Uri uri = Uri.parse("res:///2131493522");
                holder.icon.setImageURI(uri);

                holder.title.setText(context.getString(R.string.share_qq_zone));

                holder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        helper.shareToQzone();
                        handler.sendEmptyMessage(1);
                    }
                });

            } else if (itemStr.equals(context.getString(R.string.share_wechat))) {
                Uri uri = Uri.parse("res:///2131493524");
                holder.icon.setImageURI(uri);

                holder.title.setText(context.getString(R.string.share_wechat));

                holder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        helper.shareToWechat();
                        handler.sendEmptyMessage(1);
                    }
                });

            } else if (itemStr.equals(context.getString(R.string.share_wechat_monent))) {
                Uri uri = Uri.parse("res:///2131493525");
                holder.icon.setImageURI(uri);

                // This title is a literal rather than the resource string the label was matched
                // against.
                holder.title.setText("朋友圈");

                holder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        helper.shareToWechatMoments();
                        handler.sendEmptyMessage(1);
                    }
                });

            } else if (itemStr.equals(context.getString(R.string.share_sina_weibo))) {
                Uri uri = Uri.parse("res:///2131493523");
                holder.icon.setImageURI(uri);

                holder.title.setText(context.getString(R.string.share_sina_weibo));

                holder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        helper.shareToWeibo();
                        handler.sendEmptyMessage(1);
                    }
                });

            } else if (itemStr.equals(context.getString(R.string.open_in_browser))) {
                Uri uri = Uri.parse("res:///2131493520");
                holder.icon.setImageURI(uri);

                holder.title.setText("浏览器");

                holder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Picks the address by the entity's from value: 0 uses getLink, 3 uses
                        // getWebviewUrl, and any other value leaves url empty. setShareData must
                        // have run first, since shareEntity is read here.
                        int from = shareEntity.getFrom();
                        String url = "";
                        switch (from) {
                            case 0:
                                url += shareEntity.getLink();
                                break;
                            case 3:
                                url += shareEntity.getWebviewUrl();
                                break;
                        }
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        // The view intent is started only when some activity resolves it; message
                        // 1 is sent either way.
                        if (intent.resolveActivity(context.getPackageManager()) != null) {
                            context.startActivity(intent);
                        }
                        handler.sendEmptyMessage(1);
                    }
                });

            }
        } else {
            // The last row swaps which layout is shown and fills the last-item views with the same
            // per-label choices.
            holder.lastItemLayout.setVisibility(View.VISIBLE);
            holder.itemLayout.setVisibility(View.GONE);

            if (itemStr.equals(context.getString(R.string.share_qq))) {
                Uri uri = Uri.parse("res:///2131493521");
                holder.lastIcon.setImageURI(uri);

                holder.lastTitle.setText(context.getString(R.string.share_qq));

                holder.lastIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        helper.shareToQq();
                        handler.sendEmptyMessage(1);
                    }
                });

            } else if (itemStr.equals(context.getString(R.string.share_qq_zone))) {
                Uri uri = Uri.parse("res:///2131493522");
                holder.lastIcon.setImageURI(uri);

                holder.lastTitle.setText(context.getString(R.string.share_qq_zone));

                holder.lastIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        helper.shareToQzone();
                        handler.sendEmptyMessage(1);
                    }
                });

            } else if (itemStr.equals(context.getString(R.string.share_wechat))) {
                Uri uri = Uri.parse("res:///2131493524");
                holder.lastIcon.setImageURI(uri);

                holder.lastTitle.setText(context.getString(R.string.share_wechat));

                holder.lastIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        helper.shareToWechat();
                        handler.sendEmptyMessage(1);
                    }
                });

            } else if (itemStr.equals(context.getString(R.string.share_wechat_monent))) {
                Uri uri = Uri.parse("res:///2131493525");
                holder.lastIcon.setImageURI(uri);

                holder.lastTitle.setText("朋友圈");

                holder.lastIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        helper.shareToWechatMoments();
                        handler.sendEmptyMessage(1);
                    }
                });

            } else if (itemStr.equals(context.getString(R.string.share_sina_weibo))) {
                Uri uri = Uri.parse("res:///2131493523");
                holder.lastIcon.setImageURI(uri);

                holder.lastTitle.setText(context.getString(R.string.share_sina_weibo));

                holder.lastIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        helper.shareToWeibo();
                        handler.sendEmptyMessage(1);
                    }
                });

            } else if (itemStr.equals(context.getString(R.string.open_in_browser))) {
                Uri uri = Uri.parse("res:///2131493520");
                holder.lastIcon.setImageURI(uri);

                holder.lastTitle.setText("浏览器");

                holder.lastIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int from = shareEntity.getFrom();
                        String url = "";
                        switch (from) {
                            case 0:
                                url += shareEntity.getLink();
                                break;
                            case 3:
                                url += shareEntity.getWebviewUrl();
                                break;
                        }
                        // Unlike the regular row, an empty address here shows a toast and returns
                        // without sending message 1.
                        if (TextUtils.isEmpty(url)) {
                            Toast.makeText(context, "链接不能为空哦,请稍后重试……", Toast.LENGTH_SHORT).show();
                        } else if (Uri.parse(url) == null) {
                            Toast.makeText(context, "链接异常,请稍后重试……", Toast.LENGTH_SHORT).show();
                        } else {
                            // A missing handler activity is caught and reported with a toast;
                            // message 1 is still sent afterwards.
                            try {
                                if (!TextUtils.isEmpty(url)) {
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse(url));
                                    context.startActivity(intent);
                                }
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(context, "链接异常,请稍后重试……", Toast.LENGTH_SHORT).show();
                            }
                            handler.sendEmptyMessage(1);
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds both view sets of one row, looked up once here so that binding does not search the
     * view tree each time.
     */
    public class ShareViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView icon;
        TextView title;
        LinearLayout itemLayout;

        SimpleDraweeView lastIcon;
        TextView lastTitle;
        LinearLayout lastItemLayout;

        public ShareViewHolder(View itemView) {
            super(itemView);
            icon = (SimpleDraweeView) itemView.findViewById(R.id.icon_share);
            title = (TextView) itemView.findViewById(R.id.text_title);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.ll_item);
            lastIcon = (SimpleDraweeView) itemView.findViewById(R.id.icon_share_last);
            lastTitle = (TextView) itemView.findViewById(R.id.text_title_last);
            lastItemLayout = (LinearLayout) itemView.findViewById(R.id.ll_item_last);
        }
    }

    /**
     * Copies the entity's fields into the helper, turning empty values into "", and keeps the
     * entity for the browser actions; the list is redrawn at the end.
     */
    public void setShareData(WebviewShareEntity shareEntity, Bitmap bitmap) {
        this.shareEntity = shareEntity;
        if (StringUtils.isEmpty(shareEntity.getTid())) {
            helper.setTid("");
        } else {
            helper.setTid("" + shareEntity.getTid());
        }

        // Title and content stand in for each other. With an empty title and content "abc", both
        // title and content become "abc"; if both are empty, both are set to "".
        if (StringUtils.isEmpty(shareEntity.getTitle())) {
            if (StringUtils.isEmpty(shareEntity.getContent())) {
                helper.setTitle("");
            } else {
                helper.setTitle("" + shareEntity.getContent());
            }
        } else {
            helper.setTitle("" + shareEntity.getTitle());
        }

        if (StringUtils.isEmpty(shareEntity.getImageUrl())) {
            helper.setImageUrl("");
        } else {
            helper.setImageUrl("" + shareEntity.getImageUrl());
        }

        if (StringUtils.isEmpty(shareEntity.getLink())) {
            helper.setLink("");
        } else {
            helper.setLink("" + shareEntity.getLink());
        }

        if (StringUtils.isEmpty(shareEntity.getContent())) {
            if (StringUtils.isEmpty(shareEntity.getTitle())) {
                helper.setContent("");
            } else {
                helper.setContent("" + shareEntity.getTitle());
            }
        } else {
            helper.setContent("" + shareEntity.getContent());
        }

        helper.setFrom(shareEntity.getFrom());

        helper.setBitmap(bitmap);
        notifyDataSetChanged();
    }

    /**
     * Leaves only the browser label if it was in the list; otherwise the list ends up empty.
     */
    public void keepOnlyBrowser() {
        boolean isRtn = items.contains(context.getString(R.string.open_in_browser));
        items.clear();
        if (isRtn) {
            items.add(context.getString(R.string.open_in_browser));
        }
        notifyDataSetChanged();
    }

    public void restoreAllItems() {
        // Remembered before clearing, because afterwards the list no longer shows whether the
        // browser label was there.
        boolean isRtn = items.contains(context.getString(R.string.open_in_browser));
        items.clear();
        String[] array = context.getResources().getStringArray(R.array.share);
        items.addAll(Arrays.asList(array));
        // When the browser label was absent, the reloaded array's final entry is dropped, so
        // restoring keeps that choice.
        if (!isRtn) {
            items.remove(items.size() - 1);
        }
        notifyDataSetChanged();
    }

    public void removeLastItem() {
        // Does nothing on an empty list, so no index -1 is removed and no redraw happens.
        if (items.size() > 0) {
            int lastIndex = items.size() - 1;
            items.remove(lastIndex);
            notifyDataSetChanged();
        }
    }

    public void addBrowserItem() {
        // Adds the browser label at the end only when it is missing, so repeated calls never
        // duplicate it.
        if (!items.contains(context.getString(R.string.open_in_browser))) {
            items.add(context.getString(R.string.open_in_browser));
            notifyDataSetChanged();
        }
    }

    /**
     * Returns a new list on each call, so changes to items never alter it.
     */
    private List<String> allItems() {
        return new ArrayList<>(Arrays.asList(context.getResources().getStringArray(R.array.share)));
    }

    /** 去掉分享目标，只留最后一项（浏览器打开） */
    public void clearItems() {
        List<String> all = allItems();
        items.clear();
        if (!all.isEmpty()) {
            // Keeps the array's final entry; an empty array leaves the list empty.
            items.add(all.get(all.size() - 1));
        }
        notifyDataSetChanged();
    }

    /** 恢复全部项 */
    public void resetItems() {
        items.clear();
        items.addAll(allItems());
        notifyDataSetChanged();
    }

    /** 去掉最后一项（浏览器打开） */
    public void refreshItems() {
        List<String> all = allItems();
        // Removes the last row only when it equals the array's final entry, so a second call
        // removes nothing more; the list is redrawn in any case.
        if (!items.isEmpty() && !all.isEmpty() && items.get(items.size() - 1).equals(all.get(all.size() - 1))) {
            items.remove(items.size() - 1);
        }
        notifyDataSetChanged();
    }

    /** 清空 */
    public void updateItems() {
        // With no labels, getItemCount returns 0 and nothing is bound.
        items.clear();
        notifyDataSetChanged();
    }
}
