/*
 * Shows a list of user rows (avatar, name, VIP mark, level, sign message) followed by one footer
 * row that reflects paging state. The host feeds pages in through appendData, which also moves the
 * footer to "no more" when a page comes back empty. Because the footer is always the last
 * position, user rows occupy positions 0 to size-1. Tapping a row opens that user's home screen,
 * and the retry footer signals the host through its handler. Footer state sits in one field that
 * setFooterState changes and redraws.
 */
package com.pelmevex.app251437.activity.Pai.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.My.PersonHomeActivity;
import com.pelmevex.app251437.api.ApiRequest2;
import com.pelmevex.app251437.entity.SimpleReplyEntity;
import com.pelmevex.app251437.entity.pai.PaiParticipateActivityEntity;
import com.pelmevex.app251437.util.ImageUtils2;
import com.pelmevex.app251437.wedgit.UserLevelLayout;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PaiParticipateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   private Context context;
   private List<PaiParticipateActivityEntity.DataEntity> dataItems;
   // 5 loading, 6 load more, 7 no more data, 8 load failed (retry)
   private int footerState = 5;
   private Handler handler;
   private Random random;
   private ApiRequest2<SimpleReplyEntity> replyCache;
   private int source;
   private ProgressDialog progressDialog;

   /**
    * The progress dialog is built up front in spinner style (style 0) with a following message,
    * but nothing shown here displays it.
    */
   public PaiParticipateAdapter(Context context, Handler handler, int source) {
      this.context = context;
      this.handler = handler;
      this.source = source;
      this.random = new Random();
      this.dataItems = new ArrayList();
      this.replyCache = new ApiRequest2();
      this.progressDialog = new ProgressDialog(context);
      this.progressDialog.setProgressStyle(0);
      this.progressDialog.setMessage(context.getString(R.string.pai_user_following));
   }

   /**
    * A null or empty list means the last page was reached: nothing is added and the footer moves
    * to state 7. An empty adapter gets a full refresh. Otherwise the rows are appended and an
    * insert is announced at the old size, which is the index where the footer stood.
    */
   public void appendData(List<PaiParticipateActivityEntity.DataEntity> list) {
      if(list != null && list.size() > 0) {
         int oldSize = this.dataItems.size();
         if(oldSize == 0) {
            this.dataItems.addAll(list);
            this.notifyDataSetChanged();
         } else {
            this.dataItems.addAll(this.dataItems.size(), list);
            this.notifyItemInserted(oldSize);
         }
      } else {
         this.setFooterState(7);
      }

   }

   /**
    * Each known state shows exactly one of the four footer views and hides the other three. A
    * state outside 5 to 8 leaves the views as they were.
    */
   private void bindFooter(RecyclerView.ViewHolder holder) {
      FooterViewHolder footerHolder = (FooterViewHolder)holder;
      switch(this.footerState) {
      case 5:
         footerHolder.proFooter.setVisibility(View.VISIBLE);
         footerHolder.tvFooterLoadMore.setVisibility(View.GONE);
         footerHolder.tvFooterNomore.setVisibility(View.GONE);
         footerHolder.tvFooterAgain.setVisibility(View.GONE);
         break;
      case 6:
         footerHolder.proFooter.setVisibility(View.GONE);
         footerHolder.tvFooterLoadMore.setVisibility(View.VISIBLE);
         footerHolder.tvFooterNomore.setVisibility(View.GONE);
         footerHolder.tvFooterAgain.setVisibility(View.GONE);
         break;
      case 7:
         footerHolder.proFooter.setVisibility(View.GONE);
         footerHolder.tvFooterLoadMore.setVisibility(View.GONE);
         footerHolder.tvFooterNomore.setVisibility(View.VISIBLE);
         footerHolder.tvFooterAgain.setVisibility(View.GONE);
         break;
      case 8:
         footerHolder.proFooter.setVisibility(View.GONE);
         footerHolder.tvFooterLoadMore.setVisibility(View.GONE);
         footerHolder.tvFooterNomore.setVisibility(View.GONE);
         footerHolder.tvFooterAgain.setVisibility(View.VISIBLE);
         footerHolder.tvFooterAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // asks the host to load the data again
               PaiParticipateAdapter.this.handler.sendEmptyMessage(1204);
            }
         });
      // State 8 falls through into this empty default, which has no effect.
      default:
      }
   }

   /**
    * The click listener captures position as it is at bind time and sends it as active_position.
    */
   private void bindItem(RecyclerView.ViewHolder holder, final int position) {
      final ItemViewHolder itemHolder = (ItemViewHolder)holder;
      final PaiParticipateActivityEntity.DataEntity entity = this.dataItems.get(position);
      itemHolder.name.setText(entity.getUser_name());
      ImageUtils2.loadUri(itemHolder.simpleDraweeViewHead, Uri.parse(entity.getUser_icon()));
      // Only a VIP value of exactly 1 shows the mark. INVISIBLE, unlike GONE, keeps the icon's
      // space in the row.
      if(entity.getUser_vip() == 1) {
         itemHolder.iconVip.setVisibility(View.VISIBLE);
      } else {
         itemHolder.iconVip.setVisibility(View.INVISIBLE);
      }

      itemHolder.userLevelLayout.setLevel(entity.getU_level(), entity.getLv_name(), entity.getUser_gender(), entity.getIs_join_meet(), entity.getGroup_name(), entity.getGroup_color());
      // A null or empty sign message shows a fixed placeholder text instead.
      if(TextUtils.isEmpty(entity.getUser_sign_message())) {
         itemHolder.number.setText("这人很懒，什么都没有留下...");
      } else {
         itemHolder.number.setText(entity.getUser_sign_message());
      }

      itemHolder.rootView.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            Intent intent = new Intent(PaiParticipateAdapter.this.context, PersonHomeActivity.class);
            // The numeric user id is turned into a string by joining it to "", so an id of 42 is
            // sent as "42".
            intent.putExtra("uid", "" + entity.getUser_id());
            intent.putExtra("active_position", position);
            intent.putExtra("enter_from_zan_active", true);
            PaiParticipateAdapter.this.context.startActivity(intent);
         }
      });
   }

   /**
    * The footer row and its state stay as they were, so the count drops to 1.
    */
   public void clearData() {
      this.dataItems.clear();
      this.notifyDataSetChanged();
   }

   public int getFooterState() {
      return this.footerState;
   }

   @Override
   public int getItemCount() {
      // One extra row holds the footer. With 10 users the count is 11 and position 10 is the
      // footer; with no users the footer alone remains.
      return this.dataItems.size() + 1;
   }

   // the last position is the footer (type 1), all others are items (type 0)
   @Override
   public int getItemViewType(int position) {
      return position + 1 == this.getItemCount()?1:0;
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // View type 0 inflates a user row, and any other type inflates a footer row.
      return viewType == 0?new ItemViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_pai_participate, parent, false)):new FooterViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_footer, parent, false));
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // Dispatch goes by holder class; every non-item holder is treated as a footer.
      if(holder instanceof ItemViewHolder) {
         this.bindItem(holder, position);
      } else {
         this.bindFooter(holder);
      }

   }

   public void setFooterState(int state) {
      this.footerState = state;
      // Only the last position is redrawn, which is always the footer.
      this.notifyItemChanged(this.getItemCount() - 1);
   }

   /**
    * The position indexes the data list and is not range-checked, so an index outside it throws
    * from get.
    */
   public void updateFollowState(int position, int followed) {
      this.dataItems.get(position).setIs_followed(followed);
      this.notifyItemChanged(position);
   }

   class FooterViewHolder extends RecyclerView.ViewHolder {
      @BindView(R.id.ll_footer)
      LinearLayout llFooter;
      @BindView(R.id.pro_footer)
      ProgressBar proFooter;
      @BindView(R.id.tv_footer_again)
      TextView tvFooterAgain;
      @BindView(R.id.tv_footer_loadmore)
      TextView tvFooterLoadMore;
      @BindView(R.id.tv_footer_nomore)
      TextView tvFooterNomore;

      public FooterViewHolder(View view) {
         super(view);
         ButterKnife.bind(this, view);
      }
   }

   class ItemViewHolder extends RecyclerView.ViewHolder {
      @BindView(R.id.icon_vip_nearby)
      ImageView iconVip;
      @BindView(R.id.name_nearby)
      TextView name;
      @BindView(R.id.sign_message)
      TextView number;
      /**
       * Holds the whole row so bindItem can attach the click listener to it.
       */
      View rootView;
      @BindView(R.id.simpleDraweeView_head_nearby)
      SimpleDraweeView simpleDraweeViewHead;
      @BindView(R.id.sex_nearby)
      UserLevelLayout userLevelLayout;

      public ItemViewHolder(View view) {
         super(view);
         ButterKnife.bind(this, view);
         this.rootView = view;
      }
   }
}
