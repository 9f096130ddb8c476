/*
 * Feeds a RecyclerView with the users who liked the current user, followed by one footer row that
 * shows the paging state. The item count is the data size plus one, and getItemViewType makes the
 * last position the footer; onCreateViewHolder and onBindViewHolder then branch on that type. The
 * footer's look comes from the footerState field, which setFooterState changes before redrawing
 * only the footer. The footer's reload text hands control back to the owner through the Handler
 * given to the constructor.
 */
package com.pelmevex.app251437.activity.My.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.My.PersonHomeActivity;
import com.pelmevex.app251437.entity.my.MyLikeEntity;
import com.pelmevex.app251437.util.DebugLog;
import com.pelmevex.app251437.util.ImageUtils2;
import com.pelmevex.app251437.wedgit.UserLevelLayout;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 我收到的喜欢的数据提供者
 */

public class MyLikeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private static final String TAG = MyLikeAdapter.class.getSimpleName();
    /**
     * bindFooter reads this value. Only 1103, 1104, 1105 and 1106 change the footer; any other
     * value leaves its views as they were.
     */
    private int footerState = 1103;//默认 为显示加载中的状态
    private Context context;
    private List<MyLikeEntity.MyLikeData> dataList;
    private Handler handler;
    private LayoutInflater inflater;


    public MyLikeAdapter(Context context, List<MyLikeEntity.MyLikeData> dataList, Handler handler) {
        this.context = context;
        // The caller's list is kept by reference, not copied. The item count and binding follow
        // whatever that list holds at the time, so after changing it the caller must notify the
        // adapter.
        this.dataList = dataList;
        // Used only by the footer's reload click, which sends it a message.
        this.handler = handler;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the footer. With three liked users getItemCount is 4, so
        // positions 0 to 2 get 1204 and position 3 gets 1203. With an empty list, position 0 is
        // the footer alone.
        if (position < getItemCount() - 1) {
            //喜欢的条目
            return 1204;
        } else {
            //footer
            return 1203;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case 1203: {
                View footerView = inflater.inflate(R.layout.item_footer, parent, false);
                holder = new FooterViewHolder(footerView);
                break;
            }
            case 1204: {
                View itemView = inflater.inflate(R.layout.item_my_like, parent, false);
                holder = new LikeViewHolder(itemView);
                break;
            }

            // getItemViewType returns only 1203 or 1204, so this branch is reached only if a type
            // is added there without a case here.
            default: {
                DebugLog.logWarning(TAG, "onCreateViewHolder,no such type");
                holder = null;
                break;
            }
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LikeViewHolder) {
            LikeViewHolder likeViewHolder = (LikeViewHolder) holder;
            // Position is below dataList.size() here, because only positions before the last get
            // the item type.
            final MyLikeEntity.MyLikeData item = dataList.get(position);

            //头像
            ImageUtils2.loadImage(context, likeViewHolder.avatar, item.getAvatar());
            //名字
            likeViewHolder.nameText.setText(item.getUser_name());
            //年龄
            likeViewHolder.ageText.setText(item.getAge());
            //身高
            likeViewHolder.heightText.setText(item.getHeight());
            //距离
            likeViewHolder.distanceText.setText(item.getDistance());
            //喜欢数
            likeViewHolder.heartText.setText(item.getLike_person_num());
            //会员图标
            likeViewHolder.userLevelLayout.setLevel(item.getU_level(), item.getU_level_name(), item.getU_level_gender());

            // divider2 is tied to distance and divider1 to height. Each is hidden when its text is
            // empty and shown otherwise. Both branches are needed because holders are reused and
            // could keep the visibility of an earlier row.
            if (TextUtils.isEmpty(item.getDistance())){
                likeViewHolder.divider2.setVisibility(View.GONE);
            }else{
                likeViewHolder.divider2.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(item.getHeight())){
                likeViewHolder.divider1.setVisibility(View.GONE);
            }else{
                likeViewHolder.divider1.setVisibility(View.VISIBLE);
            }

            // A new listener is set on every bind and captures this position's final item, so a
            // recycled row opens the user it now shows. The user id goes through String.valueOf to
            // become the uid extra, and any exception from starting the activity is caught and
            // printed.
            likeViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳到个人主页
                    try {
                        Intent intent = new Intent(context, PersonHomeActivity.class);
                        intent.putExtra("uid", String.valueOf(item.getUser_id()));
                        intent.putExtra("enter_type", "enter_jiayou");
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

        } else if (holder instanceof FooterViewHolder) {
            bindFooter(holder);
        }

    }

    @Override
    public int getItemCount() {
        //返回数据加一个为了显示footer
        return dataList.size() + 1;
    }

    /**
     * Called only for a footer holder, so the cast holds. Each case sets all four views, because
     * the footer holder is reused across state changes and must not keep views from the previous
     * state. 1103 shows the progress bar, 1104 the load-more text, 1105 the no-more text and 1106
     * the reload text.
     */
    private void bindFooter(RecyclerView.ViewHolder holder) {
        FooterViewHolder footerHolder = (FooterViewHolder) holder;
        switch (footerState) {
            case 1103:
                footerHolder.progressBar.setVisibility(View.VISIBLE);
                footerHolder.loadMoreText.setVisibility(View.GONE);
                footerHolder.noMoreText.setVisibility(View.GONE);
                footerHolder.reloadText.setVisibility(View.GONE);
                break;
            case 1104:
                footerHolder.progressBar.setVisibility(View.GONE);
                footerHolder.loadMoreText.setVisibility(View.VISIBLE);
                footerHolder.noMoreText.setVisibility(View.GONE);
                footerHolder.reloadText.setVisibility(View.GONE);
                break;
            case 1105:
                footerHolder.loadMoreText.setVisibility(View.GONE);
                footerHolder.progressBar.setVisibility(View.GONE);
                footerHolder.noMoreText.setVisibility(View.VISIBLE);
                footerHolder.reloadText.setVisibility(View.GONE);
                break;
            case 1106:
                footerHolder.loadMoreText.setVisibility(View.GONE);
                footerHolder.progressBar.setVisibility(View.GONE);
                footerHolder.noMoreText.setVisibility(View.GONE);
                footerHolder.reloadText.setVisibility(View.VISIBLE);
                // The listener is attached only in state 1106. It stays on the view afterwards,
                // but the text is hidden in the other states.
                footerHolder.reloadText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //发送消息1103,重新加载一次数据
                        handler.sendEmptyMessage(1103);
                    }
                });
                break;

            default:
                break;
        }
    }

    /**
     * notifyItemChanged on the last position makes only the footer rebind through bindFooter. For
     * example, with 10 items it refreshes position 10.
     */
    public void setFooterState(int footerState) {
        this.footerState = footerState;
        notifyItemChanged(getItemCount() - 1);
    }




    /**
     * Holds the views of one liked-user row, found once by id in the constructor so that binding
     * needs no further lookups.
     */
    class LikeViewHolder extends RecyclerView.ViewHolder {

        View rootView;
        SimpleDraweeView avatar;
        TextView nameText;
        TextView ageText;
        TextView heightText;
        TextView distanceText;
        TextView heartText;
        UserLevelLayout userLevelLayout;
        View divider2, divider1;

        public LikeViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            avatar = ((SimpleDraweeView) itemView.findViewById(R.id.smv_head));
            nameText = ((TextView) itemView.findViewById(R.id.tv_name));
            ageText = ((TextView) itemView.findViewById(R.id.tv_age));
            heightText = ((TextView) itemView.findViewById(R.id.tv_height));
            distanceText = ((TextView) itemView.findViewById(R.id.tv_distance));
            heartText = ((TextView) itemView.findViewById(R.id.tv_heart));
            userLevelLayout = (UserLevelLayout) itemView.findViewById(R.id.userLayout);
            divider2 = itemView.findViewById(R.id.line2);
            divider1 = itemView.findViewById(R.id.line1);
        }
    }

    /**
     * Holds the footer views that bindFooter shows and hides by state.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {

        ProgressBar progressBar;
        TextView noMoreText;
        TextView reloadText;
        TextView loadMoreText;
        LinearLayout footerLayout;

        public FooterViewHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.pro_footer);
            noMoreText = (TextView) itemView.findViewById(R.id.tv_footer_nomore);
            reloadText = (TextView) itemView.findViewById(R.id.tv_footer_again);
            loadMoreText = (TextView) itemView.findViewById(R.id.tv_footer_loadmore);
            footerLayout = (LinearLayout) itemView.findViewById(R.id.ll_footer);
        }
    }

}
