/*
 * Builds the action rows of a forum-thread share dialog as a RecyclerView adapter, binding each
 * row's icon, title and click behaviour. The constructor fixes an ordered list of integer action
 * codes, and bindHolder switches on each row's code to set that row up. Most clicks report back to
 * the owning screen by sending Message codes through the supplied Handler. Collect and delete go
 * through ThreadApi requests whose callbacks update the shared ForumShareEntity, redraw the rows
 * and message the handler. The view-all and sort flags live in this adapter; row clicks flip them,
 * and outside code can set them through setters that do not redraw.
 */
package com.pelmevex.app251437.wedgit.share.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.LoginActivity;
import com.pelmevex.app251437.activity.ReportActivity;
import com.pelmevex.app251437.api.ThreadApi;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.api2.ApiUrls;
import com.pelmevex.app251437.entity.SimpleReplyEntity;
import com.pelmevex.app251437.entity.forum.ForumShareEntity;
import com.pelmevex.app251437.util.DebugLog;
import com.pelmevex.app251437.util.IntentHelper;
import com.pelmevex.app251437.util.StringUtils;
import com.pelmevex.app251437.util.UserManager;
import com.pelmevex.app251437.wedgit.ConfirmDialog2;
import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

public class ForumShareAdapter extends RecyclerView.Adapter {
    private Context context;
    private Handler handler;
    private LayoutInflater inflater;
    /**
     * Ordered action codes, one per row. A row's position indexes this list, so codes 7 and 8,
     * when present, come before 0 to 6 and shift the positions of those rows.
     */
    private List<Integer> actions;
    /**
     * Collect value the next collect click will request. It is rewritten each time the collect row
     * is bound, from the share's current isCollect.
     */
    private int targetCollect = 0;
    /**
     * Current view-all state. The row with code 1 shows it, and that row's click flips it.
     */
    private boolean viewAll = false;
    /**
     * Current sort state. The row with code 4 shows it, and that row's click flips it.
     */
    private boolean sortAscending = false;
    private ForumShareEntity share;
    /**
     * One client shared by the collect and delete requests.
     */
    private ThreadApi<SimpleReplyEntity> requestClient;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from createHolder, so this cast to ActionViewHolder always holds.
        bindHolder((ActionViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * share's can_del and author id are read only here. Later changes to them do not add or remove
     * the delete row.
     */
    public ForumShareAdapter(Context context, Handler handler, ForumShareEntity share) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.handler = handler;
        this.share = share;
        this.requestClient = new ThreadApi<SimpleReplyEntity>();

        // Row order is code 7 only for admins, then code 8 only when can_del is 1 and the current
        // uid equals the author id, then the fixed codes 0 to 6. That gives 7 to 9 rows at
        // construction.
        actions = new ArrayList<>();
        if (MyApplication.getInstance().getIsAdmin()) {
            actions.add(7);
        }
        if (share.getCan_del() == 1 && UserManager.getInstance().getUid2() == share.getAuthorId()) {
            actions.add(8);
        }
        actions.add(0);
        actions.add(1);
        actions.add(2);
        actions.add(3);
        actions.add(4);
        actions.add(5);
        actions.add(6);
    }

    public ActionViewHolder createHolder(ViewGroup parent, int viewType) {
        // All rows share one layout and viewType is ignored, so a row's content depends only on
        // bindHolder.
        View view = inflater.inflate(R.layout.item_share_dialog_detail, parent, false);
        ActionViewHolder holder = new ActionViewHolder(view);
        return holder;
    }

    public void bindHolder(ActionViewHolder holder, int position) {
        // The divider shows only on the last row, and not when that row is also the first. With 9
        // actions, position 8 shows it and positions 0 to 7 hide it. Setting it both ways keeps a
        // recycled holder from carrying a stale divider.
        if (position!=0 && position+1 == actions.size()){
            DebugLog.logWarning("onBindViewHolder", "position: "+position +"; setVisible");
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            holder.divider.setVisibility(View.GONE);
            DebugLog.logWarning("onBindViewHolder", "position: "+position +"; setGone");
        }

        // Each case sets the icon and title and replaces the icon's click listener, so a recycled
        // holder always carries the listener of its current action.
        switch (actions.get(position)) {
            case 0: // 收藏 / 取消收藏
                // isCollect 1 offers uncollect and sets targetCollect to 0; isCollect 0 offers
                // collect and sets it to 1. Any other value leaves the previous title and
                // targetCollect untouched.
                int isCollect = share.getIsCollect();
                if (isCollect == 1) {
                    targetCollect = 0;
                    Uri uri = Uri.parse("res://" + context.getPackageName() + "/0");
                    holder.icon.setImageURI(uri);
                    holder.title.setText(context.getString(R.string.forum_uncollect));
                } else if (isCollect == 0) {
                    targetCollect = 1;
                    Uri uri = Uri.parse("res://" + context.getPackageName() + "/0");
                    holder.icon.setImageURI(uri);
                    holder.title.setText(context.getString(R.string.forum_collect));
                }
                holder.title.setTextColor(context.getResources().getColor(R.color.color_666666));

                holder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener reads targetCollect at click time, not at bind time, so it
                        // uses the value from the latest binding of this row.
                        if (UserManager.getInstance().isLoggedIn()) {
                            try {
                                // An empty, null or non-numeric tid makes Integer.valueOf throw
                                // NumberFormatException. That is caught below and shown as a
                                // toast, and no request is made.
                                int tid = Integer.valueOf(share.getTid());
                                toggleCollect(tid, targetCollect);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                                Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            // A user who is not logged in is sent to the login screen instead of
                            // collecting.
                            Intent intent = new Intent(context, LoginActivity.class);
                            context.startActivity(intent);
                        }
                    }
                });

                break;
            case 1: // 查看全部 / 只看作者
                if (viewAll) {
                    Uri uri = Uri.parse("res://" + context.getPackageName() + "/0");
                    holder.icon.setImageURI(uri);
                    holder.title.setText(context.getString(R.string.forum_view_all));
                } else {
                    Uri uri = Uri.parse("res://" + context.getPackageName() + "/0");
                    holder.icon.setImageURI(uri);
                    holder.title.setText(context.getString(R.string.forum_view_author));
                }
                holder.title.setTextColor(context.getResources().getColor(R.color.color_666666));

                holder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flips viewAll and sends what=3 with arg1 set to the new state: 1 after
                        // switching to view-all, 0 after switching back.
                        Message message = new Message();
                        if (viewAll) {
                            message.arg1 = 0;
                            viewAll = false;
                        } else {
                            viewAll = true;
                            message.arg1 = 1;
                        }
                        // Redraws adapter position 1 so that row's title reflects the new flag.
                        notifyItemChanged(1);
                        message.what = 3;
                        handler.sendMessage(message);
                    }
                });
                break;

            case 2: // 跳页
                // This is the only case that sets the container's visibility.
                holder.container.setVisibility(View.VISIBLE);

                Uri uri = Uri.parse("res://" + context.getPackageName() + "/0");
                holder.icon.setImageURI(uri);
                holder.title.setText(context.getString(R.string.forum_to_page));
                holder.title.setTextColor(context.getResources().getColor(R.color.color_666666));

                holder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Jump-page only messages the handler with what=5; the adapter does
                        // nothing else for it.
                        handler.sendEmptyMessage(5);
                    }
                });
                break;

            case 3: // 举报
                uri = Uri.parse("res://" + context.getPackageName() + "/0");
                holder.icon.setImageURI(uri);
                holder.title.setText(context.getString(R.string.forum_report));
                holder.title.setTextColor(context.getResources().getColor(R.color.color_666666));

                holder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // what=1 is sent before the login check, so it goes out whether or not the
                        // report screen opens.
                        handler.sendEmptyMessage(1);
                        if (!UserManager.getInstance().isLoggedIn()) {
                            Intent intent = new Intent(context, LoginActivity.class);
                            context.startActivity(intent);
                        } else {
                            if (StringUtils.isEmpty(share.getTid())) {
                                Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
                            } else {
                                try {
                                    // The report screen receives the author id, the numeric tid as
                                    // belong_id, and fixed belong_type and type values of 1. A tid
                                    // that Integer.valueOf rejects is caught below.
                                    Intent intent = new Intent(context, ReportActivity.class);
                                    intent.putExtra("user_id", share.getAuthorId());
                                    intent.putExtra("belong_type", 1);
                                    intent.putExtra("type", 1);
                                    intent.putExtra("belong_id", Integer.valueOf(share.getTid()));

                                    context.startActivity(intent);
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                    Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                });
                break;

            case 4: // 排序
                if (sortAscending) {
                    uri = Uri.parse("res://" + context.getPackageName() + "/0");
                    holder.icon.setImageURI(uri);
                    holder.title.setText(context.getString(R.string.forum_sort_asc));
                } else {
                    uri = Uri.parse("res://" + context.getPackageName() + "/0");
                    holder.icon.setImageURI(uri);
                    holder.title.setText(context.getString(R.string.forum_sort_desc));
                }
                holder.title.setTextColor(context.getResources().getColor(R.color.color_666666));

                holder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same pattern as view-all: flips sortAscending and sends what=4, with
                        // arg1 1 when now ascending and 0 when now descending. It then redraws
                        // position 4.
                        Message message = new Message();
                        message.what = 4;
                        if (sortAscending) {
                            message.arg1 = 0;
                            sortAscending = false;
                        } else {
                            message.arg1 = 1;
                            sortAscending = true;
                        }
                        notifyItemChanged(4);
                        handler.sendMessage(message);
                    }
                });
                break;

            case 5: // 刷新
                uri = Uri.parse("res://" + context.getPackageName() + "/0");
                holder.icon.setImageURI(uri);
                holder.title.setText(context.getString(R.string.forum_refresh));
                holder.title.setTextColor(context.getResources().getColor(R.color.color_666666));
                holder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Refresh only messages the handler with what=2.
                        handler.sendEmptyMessage(2);
                    }
                });
                break;

            case 6: // 复制链接
                uri = Uri.parse("res://" + context.getPackageName() + "/0");
                holder.icon.setImageURI(uri);
                holder.title.setText(context.getString(R.string.forum_copy_url));
                holder.title.setTextColor(context.getResources().getColor(R.color.color_666666));
                holder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Copies the share's link to the clipboard, or ApiUrls.THREAD_URL followed
                        // by the tid when the link is empty, then sends what=1 and shows a toast.
                        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        String url = share.getLink();
                        ClipData clip = ClipData.newPlainText("label", ""+(StringUtils.isEmpty(url)? ApiUrls.THREAD_URL+share.getTid() : url) );
                        clipboard.setPrimaryClip(clip);
                        handler.sendEmptyMessage(1);
                        Toast.makeText(context, "拷贝链接成功", Toast.LENGTH_SHORT).show();
                    }
                });
                break;

            case 7: // 管理
                uri = Uri.parse("res://" + context.getPackageName() + "/0");
                holder.icon.setImageURI(uri);
                holder.title.setText(context.getString(R.string.forum_manager));
                holder.title.setTextColor(context.getResources().getColor(R.color.color_666666));
                holder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The page URL is ApiUrls.adminThreadUrl, then the tid, then &uid= and the
                        // author id. It opens through IntentHelper.openWebUrl, and no login check
                        // is made on this path.
                        String url = ApiUrls.adminThreadUrl + share.getTid()+ "&uid=" + share.getAuthorId();
                        DebugLog.logDebugMessage("admin_thread====>"+url);
                        IntentHelper.openWebUrl(context, url, null);
                    }
                });
                break;

            case 8: // 删除帖子
                Uri uri1 = Uri.parse("res://" + context.getPackageName() + "/0");
                holder.icon.setImageURI(uri1);
                holder.title.setText(context.getString(R.string.forum_delete));
                // Delete is the only row drawn in the red_error color.
                holder.title.setTextColor(context.getResources().getColor(R.color.red_error));

                holder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends what=1, then asks for confirmation. Only the OK button starts
                        // deleteThread, and both buttons dismiss the dialog first.
                        handler.sendEmptyMessage(1);

                        final ConfirmDialog2 confirmDialog = new ConfirmDialog2(context);
                        confirmDialog.showInfo("", "", "");
                        confirmDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                confirmDialog.dismiss();
                                deleteThread();
                            }
                        });
                        confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                confirmDialog.dismiss();
                            }
                        });
                    }
                });
                break;
        }
    }

    /**
     * Sends the tid, and the fid as a string, through requestClient.loadThreadByForum. A reply
     * with ret 0 shows a toast and sends what=7; any other ret toasts the reply's text. Errors
     * reach only the base callback.
     */
    private void deleteThread() {
        requestClient.loadThreadByForum(share.getTid(), "" + share.getFid(), new ApiCallback<SimpleReplyEntity>() {
            @Override
            public void onSuccess(SimpleReplyEntity response) {
                handleReply((SimpleReplyEntity) response);
            }

            @Override
            public void onError(Request request, Exception e, int id) {
                super.onError(request, e, id);
            }

            void handleReply(SimpleReplyEntity response) {
                // Runs the base callback's success handling before ret is read.
                super.onSuccess(response);
                int ret = response.getRet();
                switch (ret) {
                    case 0:
                        Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
                        handler.sendEmptyMessage(7);
                        break;
                    default:
                        Toast.makeText(context, "" + response.getText(), Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        });
    }

    /**
     * Requests collect state value for thread tid, and onBefore sends what=1 as the request
     * starts. On ret 0 the share's isCollect is updated and every row redraws, which recomputes
     * targetCollect. For example, isCollect 1 binds target 0; a successful request sets isCollect
     * to 0, and the redraw binds target 1. A nonzero ret changes nothing.
     */
    private void toggleCollect(final int tid, final int value) {
        requestClient.setThreadCollect(tid, value, new ApiCallback<SimpleReplyEntity>() {
            @Override
            public void onSuccess(SimpleReplyEntity response) {
                handleReply((SimpleReplyEntity) response);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            void handleReply(SimpleReplyEntity response) {
                super.onSuccess(response);
                int ret = response.getRet();
                if (ret == 0) {
                    share.setIsCollect(value);
                    ForumShareAdapter.this.notifyDataSetChanged();
                    String msg = "";
                    if (value == 1) {
                        msg = "收藏帖子成功";
                    } else if (value == 0) {
                        msg = "取消收藏帖子成功";
                    }
                    // Reports the new collect value to the handler as what=6, with arg1 equal to
                    // value.
                    Message message = new Message();
                    message.arg1 = value;
                    message.what = 6;
                    handler.sendMessage(message);
                    Toast.makeText(context, "" + msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // Row count is the size of the action list, which changes after construction only through
        // addCopyLink and removeCopyLink.
        return actions.size();
    }

    /**
     * Holds the row views, looked up once per holder. Only the row with code 2 touches container.
     */
    public class ActionViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView icon;
        TextView title;
        LinearLayout container;
        View divider;

        public ActionViewHolder(View itemView) {
            super(itemView);
            divider = itemView.findViewById(R.id.dialog_divier);
            icon = (SimpleDraweeView) itemView.findViewById(R.id.icon_share);
            title = (TextView) itemView.findViewById(R.id.text_title);
            container = (LinearLayout) itemView.findViewById(R.id.ll_item);
        }
    }

    /**
     * Neither setter redraws. Call notifyStateChanged or refreshActions afterwards so the view-all
     * and sort rows show the new state.
     */
    public void setViewAll(boolean viewAll) {
        this.viewAll = viewAll;
    }

    public void setSortAscending(boolean sortAscending) {
        this.sortAscending = sortAscending;
    }

    /**
     * 添加复制链接按钮
     */
    public void addCopyLink() {
        // Appends 6 after every other code, and skips it when already present so the row never
        // appears twice.
        if (!actions.contains(6)) {
            actions.add(6);
            notifyDataSetChanged();
        }
    }

    public void removeCopyLink() {
        // Scans the whole list so i ends at the last index holding 6, or stays -1 when 6 is
        // absent. actions.remove(i) takes an int, so it removes by index, not by value. The list
        // is redrawn even when nothing was removed.
        int i = -1;
        for (int j = 0; j < actions.size(); j++) {
            int action = actions.get(j);
            if (action == 6) {
                i = j;
            }
        }
        if (i > 0) {
            actions.remove(i);
        }
        notifyDataSetChanged();
    }

    /**
     * 刷新actions, 重新渲染页面
     */
    public void refreshActions() {
        notifyDataSetChanged();
    }

    /** 看全部/排序状态变化后重画。 */
    public void notifyStateChanged() {
        notifyDataSetChanged();
    }
}
