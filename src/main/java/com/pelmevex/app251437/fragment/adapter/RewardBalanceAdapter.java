/*
 * Lists reward-balance entries in a RecyclerView, followed by exactly one footer row. Every
 * position except the last gets view type 1204, a reward card, and the last gets 1203, the footer.
 * A card shows the avatar, name, date, description, amount and a VIP icon. A tap routes on
 * sourcetype to a post, a pai detail page or a web link, and shows a toast for any other value.
 * The footer's views follow footerState, set through setFooterState. Its retry view sends 1103 to
 * the handler supplied by the caller. appendRewards and replaceRewards change the list and refresh
 * everything.
 */
package com.pelmevex.app251437.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.Forum.PostActivity;
import com.pelmevex.app251437.activity.Pai.PaiDetailActivity;
import com.pelmevex.app251437.entity.my.MyRewardBalanceEntity;
import com.pelmevex.app251437.util.DebugLog;
import com.pelmevex.app251437.util.ImageUtils2;
import com.pelmevex.app251437.util.IntentHelper;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class RewardBalanceAdapter extends RecyclerView.Adapter {
  private static final String TAG = RewardBalanceAdapter.class.getSimpleName();

  Context context;
  // footer states: 1103 loading, 1104 can load more, 1105 no more, 1106 retry
  private int footerState = 1103;
  List<MyRewardBalanceEntity.MyRewardBalanceData> rewardList;
  /**
   * Receives the retry request as an empty message whose what is 1103.
   */
  Handler handler;
  private LayoutInflater inflater;

  private int mode;

  public RewardBalanceAdapter(Context context, Handler handler, int mode) {
    this.context = context;
    this.rewardList = new ArrayList<>();
    this.handler = handler;
    this.mode = mode;

    inflater = LayoutInflater.from(context);
  }

  /**
   * RecycleView的数据数
   */
  @Override public int getItemCount() {
    // The +1 is the footer row, present even with no rewards.
    return rewardList.size() + 1;
  }

  /**
   * 返回当前item的type
   */
  @Override public int getItemViewType(int position) {
    // For example, 2 rewards give a count of 3, so positions 0 and 1 are 1204 and position 2 is
    // 1203. With no rewards, position 0 is the footer.
    return position < getItemCount() - 1 ? 1204 : 1203;
  }

  /**
   * 对RecyclerView的onCreateViewHolder方法进行了重载
   */
  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder holder;
    switch (viewType) {
      case 1204:
        {
          View view = inflater.inflate(R.layout.item_reward_balance, parent, false);
          holder = new RewardHolder(view);
          break;
        }
      case 1203:
        {
          View view = inflater.inflate(R.layout.item_footer, parent, false);
          holder = new FooterHolder(view);
          break;
        }
      default: {
        // getItemViewType returns only 1204 or 1203, so this warning marks a type the adapter
        // never reports, and the holder is null.
        DebugLog.logWarning(TAG, "onCreateViewHolder,no such type");
        holder = null;
      }
    }

    return holder;
  }

  /**
   * 对RecyclerView的onBindViewHolder方法进行了重载，并根据上面方法返回的type，调用不同的绑定方法
   */
  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    if (holder instanceof RewardHolder) {
      // Reward positions end at rewardList.size() - 1 because the footer holds the next position.
      final MyRewardBalanceEntity.MyRewardBalanceData reward = rewardList.get(position);
      RewardHolder rewardHolder = (RewardHolder) holder;

      ImageUtils2.loadImage(context, rewardHolder.avatar, reward.getAvatar());
      rewardHolder.nameText.setText(reward.getUsername());
      rewardHolder.timeText.setText(reward.getDate());

      rewardHolder.contentText.setText(reward.getDesc());
      rewardHolder.amountText.setText(reward.getAmount());

      // Visibility is set in both branches, so a recycled card does not keep the icon from another
      // reward.
      if (reward.getVip() == 1) {
        rewardHolder.vipIcon.setVisibility(View.VISIBLE);
      } else {
        rewardHolder.vipIcon.setVisibility(View.GONE);
      }

      rewardHolder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          // Types 1 and 2 both pass sourceid as a String, under the key "tid" for a post and "id"
          // for a pai detail. Type 3 opens sourcelink instead.
          switch (reward.getSourcetype()) {
            case 1: {
              Intent intent = new Intent(context, PostActivity.class);
              intent.putExtra("tid", String.valueOf(reward.getSourceid()));
              context.startActivity(intent);
              break;
            }
            case 2: {
              Intent intent = new Intent(context, PaiDetailActivity.class);
              intent.putExtra("id", String.valueOf(reward.getSourceid()));
              context.startActivity(intent);
              break;
            }
            case 3: {
              IntentHelper.openWebUrl(context, reward.getSourcelink(), null);
              break;
            }
            default: {
              // The toast text includes the unknown sourcetype value.
              Toast.makeText(context, "跳转类型错误" + reward.getSourcetype(), Toast.LENGTH_SHORT).show();
            }
          }
        }
      });
    } else if (holder instanceof FooterHolder) {
      bindFooter(holder);
    }
  }

  /**
   * 绑定footer 视图
   */
  private void bindFooter(RecyclerView.ViewHolder holder) {
    FooterHolder footerHolder = (FooterHolder) holder;
    // Each known state sets all four footer views, so a rebound footer drops its previous look. In
    // state 1105 the no-more view keeps the text from its layout, and an unknown state changes
    // nothing.
    switch (footerState) {
      case 1103: {
        footerHolder.progressBar.setVisibility(View.VISIBLE);
        footerHolder.loadMoreText.setVisibility(View.GONE);
        footerHolder.noMoreText.setVisibility(View.GONE);
        footerHolder.retryText.setVisibility(View.GONE);
        break;
      }
      case 1104: {
        footerHolder.progressBar.setVisibility(View.GONE);
        footerHolder.loadMoreText.setVisibility(View.VISIBLE);
        footerHolder.noMoreText.setVisibility(View.GONE);
        footerHolder.retryText.setVisibility(View.GONE);
        break;
      }
      case 1105: {
        footerHolder.loadMoreText.setVisibility(View.GONE);
        footerHolder.progressBar.setVisibility(View.GONE);
        footerHolder.noMoreText.setVisibility(View.VISIBLE);
        footerHolder.retryText.setVisibility(View.GONE);
        break;
      }
      case 1106: {
        footerHolder.loadMoreText.setVisibility(View.GONE);
        footerHolder.progressBar.setVisibility(View.GONE);
        footerHolder.noMoreText.setVisibility(View.GONE);
        footerHolder.retryText.setVisibility(View.VISIBLE);
        // The listener is attached only in the retry state. Other states hide the retry view, so
        // it cannot be tapped there.
        footerHolder.retryText.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
            handler.sendEmptyMessage(1103);
          }
        });

        break;
      }
      default: {

      }
    }
  }

  public void setFooterState(int state) {
    this.footerState = state;
    // getItemCount() - 1 is the footer position, so only the footer is rebound to the new state.
    notifyItemChanged(getItemCount() - 1);
  }

  /**
   * Adds the new rewards after the existing ones and refreshes the whole list. A null argument
   * fails at addAll.
   */
  public void appendRewards(List<MyRewardBalanceEntity.MyRewardBalanceData> list) {
    rewardList.addAll(list);
    notifyDataSetChanged();
  }

  /**
   * Clears before copying, so the adapter shows only the new page. The full refresh also rebinds
   * the footer.
   */
  public void replaceRewards(List<MyRewardBalanceEntity.MyRewardBalanceData> list) {
    rewardList.clear();
    rewardList.addAll(list);
    notifyDataSetChanged();
  }

  /**
   * Caches each reward card's child views, plus its own reference to the root view used for the
   * tap.
   */
  class RewardHolder extends RecyclerView.ViewHolder {
    View itemView;
    SimpleDraweeView avatar;
    ImageView vipIcon;
    TextView nameText;
    TextView timeText;

    TextView contentText;
    TextView amountText;

    RewardHolder(View itemView) {
      super(itemView);

      // The root view is kept so onBindViewHolder can set the card-wide click listener.
      this.itemView = itemView;
      avatar = (SimpleDraweeView) itemView.findViewById(R.id.sdv_header);
      vipIcon = (ImageView) itemView.findViewById(R.id.imv_vip);
      nameText = (TextView) itemView.findViewById(R.id.tv_name);
      timeText = (TextView) itemView.findViewById(R.id.tv_time);

      contentText = (TextView) itemView.findViewById(R.id.tv_content);
      amountText = (TextView) itemView.findViewById(R.id.tv_money);
    }
  }

  /**
   * Footer Holder
   * <p>
   * 上拉加载时的Holder 类
   */
  class FooterHolder extends RecyclerView.ViewHolder {
    ProgressBar progressBar;
    TextView retryText, loadMoreText, noMoreText;
    LinearLayout footerLayout;

    public FooterHolder(View view) {
      super(view);
      progressBar = (ProgressBar) view.findViewById(R.id.pro_footer);
      noMoreText = (TextView) view.findViewById(R.id.tv_footer_nomore);
      retryText = (TextView) view.findViewById(R.id.tv_footer_again);
      loadMoreText = (TextView) view.findViewById(R.id.tv_footer_loadmore);
      footerLayout = (LinearLayout) view.findViewById(R.id.ll_footer);
    }
  }
}
