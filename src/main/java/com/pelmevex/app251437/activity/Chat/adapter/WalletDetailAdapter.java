/*
 * Feeds a RecyclerView with wallet detail entries followed by one footer row that shows the paging
 * state. getItemCount is the data size plus one, and getItemViewType gives the last position the
 * footer type. onCreateViewHolder and onBindViewHolder therefore split the work between bindItem
 * and bindFooter. The owner appends pages with addData, empties the list with clearData and
 * reports paging state through setFooterState. A retry tap in the footer reaches the owner as a
 * message on the supplied Handler.
 */
package com.pelmevex.app251437.activity.Chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.Forum.PostActivity;
import com.pelmevex.app251437.activity.LoginActivity;
import com.pelmevex.app251437.activity.My.PersonHomeActivity;
import com.pelmevex.app251437.activity.Pai.PaiDetailActivity;
import com.pelmevex.app251437.entity.chat.WalletEntity;
import com.pelmevex.app251437.util.DebugLog;
import com.pelmevex.app251437.util.ImageUtils2;
import com.pelmevex.app251437.util.UserManager;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.List;

public class WalletDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    /**
     * The list passed to the constructor, held by reference, so addData and clearData also change
     * the caller's list.
     */
    List<WalletEntity.WalletDetailData.WalletMessageData> data;
    /**
     * Static and reassigned in each constructor, so every instance shares the last value set.
     */
    private static String TAG;
    // 1103: loading, 1104: load more, 1105: no more, 1106: retry
    private int footerState = 1103;
    /**
     * Receives an empty message with code 1103 when the footer's retry text is tapped.
     */
    Handler handler;

    public WalletDetailAdapter(Context context, List<WalletEntity.WalletDetailData.WalletMessageData> list, Handler handler) {
        this.context = context;
        this.data = list;
        this.handler = handler;
        TAG = getClass().getName();
    }

    /**
     * Only the last position is the footer, so with no data position 0 is the footer alone.
     * Example: 3 entries give type 1204 for positions 0 to 2 and 1203 for position 3.
     */
    @Override
    public int getItemViewType(int position) {

        // 1204: content item, 1203: footer
        if (position < getItemCount() - 1)
            return 1204;
        return 1203;
    }

    /**
     * getItemViewType returns only 1204 or 1203, so the two cases cover every row it produces.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case 1204:
                View v = LayoutInflater.from(context).inflate(R.layout.item_wallet_detail, parent, false);
                viewHolder = new MyViewHolder(v);
                break;
            case 1203:
                View view_foot = LayoutInflater.from(context).inflate(R.layout.item_footer, parent, false);
                viewHolder = new FooterViewHolder(view_foot);
                break;
            default:
                DebugLog.logWarning(TAG, "onCreateViewHolder,no such type");
                break;
        }


        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof MyViewHolder) {
            bindItem((MyViewHolder) holder, position);
        } else if (holder instanceof FooterViewHolder) {
            bindFooter((FooterViewHolder) holder);
        }

    }

    @Override
    public int getItemCount() {
        // The extra one is the footer row.
        return data.size() + 1;
    }

    /**
     * An empty page switches the footer to the no-more state instead of adding rows. If no rows
     * were shown yet, the whole list is refreshed; otherwise the new rows are appended at p, the
     * old size and the footer's old position. Example: 10 rows plus a page of 5 put the new rows
     * at 10 to 14 and move the footer to 15.
     */
    public void addData(List<WalletEntity.WalletDetailData.WalletMessageData> list) {

        if (list.size() > 0) {
            int p = data.size();

            if (p == 0) {
                data.addAll(list);
                notifyDataSetChanged();
            } else {
                data.addAll(p, list);
                notifyItemInserted(p);
            }
        } else {
            //没有新数据
            setFooterState(1105);
        }
    }


    /**
     * Only the footer position is refreshed, which makes onBindViewHolder call bindFooter with the
     * new state.
     */
    public void setFooterState(int footerState) {
        this.footerState = footerState;
        notifyItemChanged(getItemCount() - 1);

    }

    /**
     * footerState is left unchanged, so the remaining footer row is rebound in its current state.
     */
    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }
    /**
     * ButterKnife.bind in the constructor sets the fields before bindItem reads them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.chat_message_header)
        SimpleDraweeView header;
        @BindView(R.id.message_at_name)
        TextView name;
        @BindView(R.id.message_at_replay)
        TextView replay;
        @BindView(R.id.message_like_time)
        TextView time;
        @BindView(R.id.message_like_txt)
        TextView txt;
        @BindView(R.id.message_like_img)
        SimpleDraweeView img;
        @BindView(R.id.container)
        RelativeLayout container;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Fills one entry row. The avatar loads when user_icon is non-null; name, time and HTML-parsed
     * content are set when non-empty, with a warning logged for each missing value. Empty content
     * gets a fixed placeholder text. The right side shows a thumbnail when img is non-empty,
     * otherwise img_text, and neither when both are empty.
     */
    private void bindItem(MyViewHolder holder, final int position) {
        if (data.get(position).getUser_icon() != null) {
            ImageUtils2.loadImage(context, holder.header, data.get(position).getUser_icon() + "");
        } else {
            DebugLog.logWarning(TAG, "没有头像");
        }
        if (!data.get(position).getUser_name().equals("")) {
            holder.name.setText(data.get(position).getUser_name());
        } else {
            DebugLog.logWarning(TAG, "没有获取到昵称");
        }
        if (!data.get(position).getCreated_at().equals("")) {
            holder.time.setText(data.get(position).getCreated_at());
        } else {
            DebugLog.logWarning(TAG, "没有获取到创建时间");
        }
        if (!data.get(position).getContent().equals("")) {
            holder.replay.setText(Html.fromHtml(data.get(position).getContent()));
        } else {
            holder.replay.setText("回复内容为空");
            DebugLog.logWarning(TAG, "没有获取到回复内容");
        }
        if (!data.get(position).getImg().equals("")) {
            holder.img.setVisibility(View.VISIBLE);
            holder.txt.setVisibility(View.GONE);
            // The thumbnail is decoded at 200 by 200, and passing the view's current controller as
            // the old one lets Fresco reuse it when the row is rebound.
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(getUriWithPath(data.get(position).getImg()))
                    .setResizeOptions(new ResizeOptions(200, 200)).build();
            PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder().setOldController
                    (holder.img.getController()).setImageRequest
                    (request).build();
            holder.img.setController(controller);
        } else if (!data.get(position).getImg_text().equals("")) {
            holder.img.setVisibility(View.GONE);
            holder.txt.setVisibility(View.VISIBLE);
            holder.txt.setText(data.get(position).getImg_text());
        } else {
            DebugLog.logWarning(TAG, "没有获取到图片和文字");
            holder.img.setVisibility(View.GONE);
            holder.txt.setVisibility(View.GONE);
        }
        // The listeners capture position from this bind call. The avatar tap opens the profile
        // only for a logged-in user and sends anyone else to LoginActivity.
        holder.header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (UserManager.getInstance().isLoggedIn()) {
                        Intent intent = new Intent(context, PersonHomeActivity.class);
                        intent.putExtra("uid", "" + data.get(position).getUser_id());
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // from_type picks the destination: 0 opens PaiDetailActivity with "id", 1 opens
        // PostActivity with "tid", and 2 opens a profile. For 2 the uid is from_id, or user_id
        // when from_id is 0.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                switch (data.get(position).getFrom_type()) {
                    case 0:
                        intent = new Intent(context, PaiDetailActivity.class);
                        intent.putExtra("id", "" + data.get(position).getFrom_id());
                        break;
                    case 1:
                        intent = new Intent(context, PostActivity.class);
                        intent.putExtra("tid", "" + data.get(position).getFrom_id());
                        break;
                    case 2:
                        intent = new Intent(context, PersonHomeActivity.class);
                        if (data.get(position).getFrom_id() != 0) {
                            intent.putExtra("uid", "" + data.get(position).getFrom_id());
                        } else {
                            intent.putExtra("uid", "" + data.get(position).getUser_id());
                        }
                        break;
                }
                context.startActivity(intent);
            }
        });
    }

    /**
     * ButterKnife.bind in the constructor sets the fields before bindFooter reads them.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pro_footer)
        ProgressBar proFooter;
        @BindView(R.id.tv_footer_nomore)
        TextView tvFooterNomore;
        @BindView(R.id.tv_footer_again)
        TextView tvFooterAgain;
        @BindView(R.id.ll_footer)
        LinearLayout llFooter;
        @BindView(R.id.tv_footer_loadmore)
        TextView tvFooterLoadmore;

        public FooterViewHolder(View footview) {
            super(footview);
            ButterKnife.bind(this, footview);
        }

    }

    /**
     * Each of the four known states shows exactly one of the spinner, load-more, no-more and retry
     * views; any other value leaves the views as they were.
     */
    private void bindFooter(FooterViewHolder holder) {

        switch (footerState) {

            case 1103:
                holder.proFooter.setVisibility(View.VISIBLE);
                holder.tvFooterLoadmore.setVisibility(View.GONE);
                holder.tvFooterNomore.setVisibility(View.GONE);
                holder.tvFooterAgain.setVisibility(View.GONE);
                break;
            case 1104:
                holder.proFooter.setVisibility(View.GONE);
                holder.tvFooterLoadmore.setVisibility(View.VISIBLE);
                holder.tvFooterNomore.setVisibility(View.GONE);
                holder.tvFooterAgain.setVisibility(View.GONE);
                break;
            case 1105:
                holder.tvFooterLoadmore.setVisibility(View.GONE);
                holder.proFooter.setVisibility(View.GONE);
                holder.tvFooterNomore.setVisibility(View.VISIBLE);
                holder.tvFooterAgain.setVisibility(View.GONE);
                break;
            case 1106:
                holder.tvFooterLoadmore.setVisibility(View.GONE);
                holder.proFooter.setVisibility(View.GONE);
                holder.tvFooterNomore.setVisibility(View.GONE);
                holder.tvFooterAgain.setVisibility(View.VISIBLE);
                // The listener is attached only in the retry state.
                holder.tvFooterAgain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击重试时手动发送消息
                        handler.sendEmptyMessage(1103);
                    }
                });
                break;
            default:
                break;
        }

    }


    private Uri getUriWithPath(String url) {
        String path = "";
        if (url.contains("file://")) {
            path = url.replace("file://", "");
        } else {
            path = url;
        }
        DebugLog.logWarning("AutoSudoLinearLayout", "getUriWithPath===>" + path);
        if (path.startsWith("/storage/")) {
            return Uri.parse("file://" + context.getPackageName() + "/" + ImageUtils2.escapeHash(path));
        } else if (path.contains(".gif")) {
            return Uri.parse(path + "/format/jpg");
        }
        return Uri.parse("" + path);
    }
}
