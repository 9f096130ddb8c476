/*
 * Feeds a RecyclerView with user cards followed by one footer row that shows the loading state.
 * The adapter reports data.size()+1 positions: every position before the last is a user card bound
 * from the shared data list, and the last is the footer. Taps are reported through the Handler
 * passed to the constructor: greeting a user sends what 0 with the user id, and the retry footer
 * sends 1103. setFooterState and clearData change the state and refresh only the affected rows.
 */
package com.pelmevex.app251437.fragment.pai.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.My.PersonHomeActivity;
import com.pelmevex.app251437.entity.pai.PaiFriendRecommendEntity;
import com.pelmevex.app251437.util.UserManager;
import com.pelmevex.app251437.util.DebugLog;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class PaiFriendGoddessAdapter extends RecyclerView.Adapter
{
    // TAG
    private static final String TAG = PaiFriendGoddessAdapter.class.getSimpleName();

    // 视图类型
    private static final int TYPE_ITEM = 1;
    /**
     * The two type values only need to differ, because getItemViewType returns one of them and
     * onCreateViewHolder switches on it.
     */
    private static final int TYPE_FOOTER = 3;

    // footer视图状态：1103 加载中，1104 加载更多，1105 没有更多，1106 重新加载
    private int footerState = 1103;
    // 上下文环境
    private Context context;
    // LayoutInflater
    private LayoutInflater inflater;
    // 消息Handler
    Handler handler;
    // 数据集合
    private List<PaiFriendRecommendEntity.PaiFriendRecommendData> data;

    public PaiFriendGoddessAdapter(Context context, List<PaiFriendRecommendEntity.PaiFriendRecommendData> data, Handler
            handler)
    {
        this.context = context;
        // The list is kept by reference, so clearData empties the caller's list too, and the
        // caller's own changes appear after a notify call.
        this.data = data;
        this.handler = handler;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position)
    {
        // The last position is always the footer. For example, with 3 users getItemCount is 4,
        // positions 0 to 2 are TYPE_ITEM and 3 is TYPE_FOOTER; with an empty list, position 0 is
        // the footer.
        return position < getItemCount() - 1 ? TYPE_ITEM : TYPE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        RecyclerView.ViewHolder result = null;
        View view;
        switch(viewType)
        {
            case TYPE_ITEM:
                view = inflater.inflate(R.layout.item_pai_friend_recommend, parent, false);
                result = new PaiFriendViewHolder(view);
                break;
            case TYPE_FOOTER:
                view = inflater.inflate(R.layout.item_footer, parent, false);
                result = new FooterViewHolder(view);
                break;
            // Cannot be reached with types from getItemViewType; an unknown type is only logged
            // and result stays null.
            default:
                DebugLog.logWarning(TAG, "onCreateViewHolder,no such type");
                break;
        }
        return result;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        if(holder instanceof PaiFriendViewHolder)
        {
            PaiFriendViewHolder paiFriendViewHolder = (PaiFriendViewHolder) holder;
            // position is below data.size() here, because only positions before the footer get a
            // PaiFriendViewHolder.
            final PaiFriendRecommendEntity.PaiFriendRecommendData item = data.get(position);

            paiFriendViewHolder.avatar.setImageURI(item.getAvatar());

            // The voice icon shows only when have_audio equals exactly 1.
            if(item.getHave_audio() == 1)
            {
                paiFriendViewHolder.voiceIcon.setVisibility(View.VISIBLE);
            }
            else
            {
                paiFriendViewHolder.voiceIcon.setVisibility(View.GONE);
            }
            // INVISIBLE keeps the separator's space when height is empty. The age check below sets
            // lineView again afterwards, so its outcome is the one that stays.
            if(TextUtils.isEmpty(item.getHeight()))
            {
                paiFriendViewHolder.lineView.setVisibility(View.INVISIBLE);
            }
            else
            {
                paiFriendViewHolder.lineView.setVisibility(View.VISIBLE);
            }
            // The play icon shows only for avatar type 2.
            if(item.getAvatar_type() == 2)
            {
                paiFriendViewHolder.playIcon.setVisibility(View.VISIBLE);
            }
            else
            {
                paiFriendViewHolder.playIcon.setVisibility(View.GONE);
            }

            paiFriendViewHolder.nameText.setText(item.getUser_name());
            paiFriendViewHolder.locationText.setText(item.getDistance());
            // An age of exactly "0岁" hides both the age text and the separator; any other value,
            // including null, shows them.
            if("0岁".equals(item.getAge()))
            {
                paiFriendViewHolder.ageText.setVisibility(View.GONE);
                paiFriendViewHolder.lineView.setVisibility(View.GONE);
            }
            else
            {
                paiFriendViewHolder.ageText.setVisibility(View.VISIBLE);
                paiFriendViewHolder.lineView.setVisibility(View.VISIBLE);

                paiFriendViewHolder.ageText.setText(item.getAge());
            }
            paiFriendViewHolder.heightText.setText(item.getHeight());
            paiFriendViewHolder.likeNumText.setText(item.getLike_times_total());

            // Listeners are set again on every bind, so a recycled holder acts on the item it
            // currently shows, captured through the final item variable.
            paiFriendViewHolder.hiIcon.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // When the stored uid equals this card's user id, only a toast appears and no
                    // message reaches the handler.
                    if(UserManager.getInstance().getUid2() == item.getUser_id())
                        Toast.makeText(context, "不能向自己打招呼哦", Toast.LENGTH_SHORT).show();
                    else
                    {
                        // The handler receives what 0 with the target user id in arg1.
                        Message msg=new Message();
                        msg.arg1=item.getUser_id();
                        msg.what=0;
                        handler.sendMessage(msg);
                    }
                }
            });

            paiFriendViewHolder.rootView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Any exception from opening the profile screen is printed and swallowed, so a
                    // tap does not crash the list.
                    try
                    {
                        Intent intent = new Intent(context, PersonHomeActivity.class);
                        // The id is sent as text, so user id 42 becomes "42"; enter_type carries a
                        // fixed value.
                        intent.putExtra("uid", String.valueOf(item.getUser_id()));
                        intent.putExtra("enter_type", "enter_jiayou");
                        context.startActivity(intent);
                    }
                    catch(Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            });
        }
        else if(holder instanceof FooterViewHolder)
        {
            // The footer is rebound whenever setFooterState notifies its position.
            bindFooter(holder);
        }
    }

    /**
     * 配置修改脚部
     *
     * @param holder ViewHolder
     */
    private void bindFooter(RecyclerView.ViewHolder holder)
    {
        FooterViewHolder fHolder = (FooterViewHolder) holder;
        // Each case shows exactly one of the four footer views and hides the other three. A state
        // outside 1103 to 1106 leaves the views as they were.
        switch(footerState)
        {
            case 1103:
                fHolder.proFooter.setVisibility(View.VISIBLE);
                fHolder.tvFooterLoadmore.setVisibility(View.GONE);
                fHolder.tvFooterNomore.setVisibility(View.GONE);
                fHolder.tvFooterAgain.setVisibility(View.GONE);
                break;
            case 1104:
                fHolder.proFooter.setVisibility(View.GONE);
                fHolder.tvFooterLoadmore.setVisibility(View.VISIBLE);
                fHolder.tvFooterNomore.setVisibility(View.GONE);
                fHolder.tvFooterAgain.setVisibility(View.GONE);
                break;
            case 1105:
                fHolder.tvFooterLoadmore.setVisibility(View.GONE);
                fHolder.proFooter.setVisibility(View.GONE);
                fHolder.tvFooterNomore.setVisibility(View.VISIBLE);
                fHolder.tvFooterAgain.setVisibility(View.GONE);
                break;
            case 1106:
                fHolder.tvFooterLoadmore.setVisibility(View.GONE);
                fHolder.proFooter.setVisibility(View.GONE);
                fHolder.tvFooterNomore.setVisibility(View.GONE);
                fHolder.tvFooterAgain.setVisibility(View.VISIBLE);
                // A retry tap sends 1103 to the handler without changing footerState; the state
                // changes only when setFooterState is called.
                fHolder.tvFooterAgain.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // 点击重新加载
                        handler.sendEmptyMessage(1103);
                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount()
    {
        // The extra 1 is the footer row, which exists even when data is empty.
        return data.size() + 1;
    }

    class PaiFriendViewHolder extends RecyclerView.ViewHolder
    {
        View rootView;

        SimpleDraweeView avatar;
        ImageView hiIcon;
        ImageView voiceIcon;
        TextView rankText;
        TextView likeNumText;
        TextView nameText;
        TextView locationText;
        TextView ageText;
        TextView heightText;
        View lineView;
        ImageView playIcon;

        public PaiFriendViewHolder(View itemView)
        {
            super(itemView);
            // rootView is the whole card; its click opens the profile screen.
            rootView=itemView;
            avatar = (SimpleDraweeView) itemView.findViewById(R.id.smw_image);
            hiIcon = (ImageView) itemView.findViewById(R.id.smv_hi);
            voiceIcon = (ImageView) itemView.findViewById(R.id.iv_voice);
            rankText = (TextView) itemView.findViewById(R.id.tv_rank);
            likeNumText = (TextView) itemView.findViewById(R.id.tv_pai_like_num);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            locationText = (TextView) itemView.findViewById(R.id.tv_location);
            ageText = (TextView) itemView.findViewById(R.id.tv_age);
            heightText = (TextView) itemView.findViewById(R.id.tv_height);
            // lineView is kept as a plain View because only its visibility is changed.
            lineView = itemView.findViewById(R.id.line);
            playIcon = (ImageView) itemView.findViewById(R.id.imv_play);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.ll_footer)
        LinearLayout llFooter;
        @BindView(R.id.tv_footer_loadmore)
        TextView tvFooterLoadmore;
        @BindView(R.id.pro_footer)
        ProgressBar proFooter;
        @BindView(R.id.tv_footer_nomore)
        TextView tvFooterNomore;
        @BindView(R.id.tv_footer_again)
        TextView tvFooterAgain;

        public FooterViewHolder(View itemView)
        {
            super(itemView);
            // Fills the annotated fields through the matching binding class, which throws if a
            // footer id is missing from the inflated layout.
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * 清空数据
     */
    public void clearData()
    {
        // Empties the list shared with the caller, leaving only the footer row.
        data.clear();
        notifyDataSetChanged();
    }

    /**
     * 改变footer视图状态
     *
     * @param state 状态
     */
    public void setFooterState(int state)
    {
        this.footerState = state;
        // Redraws only the footer row. For example, with 5 users it notifies position 5, which
        // calls bindFooter with the new state.
        notifyItemChanged(getItemCount() - 1);
    }
}
