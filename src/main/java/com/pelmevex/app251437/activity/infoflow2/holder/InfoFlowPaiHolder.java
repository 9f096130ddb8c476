package com.pelmevex.app251437.activity.infoflow2.holder;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.Pai.PaiDetailActivity;
import com.pelmevex.app251437.activity.infoflow2.InfoFlowAdapter2;
import com.pelmevex.app251437.base.adapter.BaseViewHolder;
import com.pelmevex.app251437.entity.infoflowmodule.InfoFlowPaiEntity;
import com.pelmevex.app251437.fragment.pai.listener.DialogLongClickListener;
import com.pelmevex.app251437.fragment.pai.listener.LikeClickListener;
import com.pelmevex.app251437.fragment.pai.listener.PersonHomeClickListener;
import com.pelmevex.app251437.fragment.pai.listener.ReplyClickListener;
import com.pelmevex.app251437.fragment.pai.listener.ShareClickListener;
import com.pelmevex.app251437.util.AdvertisingStatistics;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.util.StringUtils;
import com.pelmevex.app251437.wedgit.dialog.PaiItemAdminDialog;
import com.wangjing.expandablelayout.ExpandableTextview;

/**
 * Binds a pai feed item: author, text, likes, replies, media and ad handling.
 */
public class InfoFlowPaiHolder extends BaseViewHolder {


  public InfoFlowPaiHolder(View itemView) {
    super(itemView);
  }


  /**
   * expandStateArray keeps each position's expanded state across recycling.
   */
  public void bindPaiItem(final Context context, final InfoFlowPaiEntity pai, final int position, final FragmentManager fragmentManager, final InfoFlowAdapter2 adapter, final DelegateAdapter.Adapter recyclerAdapter, SparseBooleanArray expandStateArray) {

    // 绑定帖子的头像，名字，时间，等级
    setImageUrl(context, R.id.sdv_avatar, pai.getAvatar());
    setOnClickListener(R.id.sdv_avatar, new PersonHomeClickListener(context, pai.getUser_id()));
    setText(R.id.tv_name, pai.getNickname());
    setText(R.id.tv_time, pai.getCreated_at());

    setUserTags(pai.getGender(), pai.getU_level(), pai.getLv_name(), pai.getIs_join_meet(), pai.getGroup_name(), pai.getGroup_color());

    setOnClickListener(R.id.ll_below, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        PaiItemAdminDialog dialog = new PaiItemAdminDialog(context, pai.getId(), pai.getUser_id(), pai.getNickname(), pai.getContent()
          , position, adapter, recyclerAdapter);
        dialog.show();
      }
    });

    setLikeIcon(context, R.id.img_zan, pai.getIs_liked());
    setLikes(context, pai.getLike_num(), pai.getId(), pai.getLikes());
    setReplies(context, pai.getReply_num(), pai, fragmentManager, recyclerAdapter);


    // setExpandableText must run before the text is read back below, or the stored content would
    // be stale.
    setExpandableText(context, expandStateArray, position, R.id.expand_text_view, R.id.expandable_text, pai.getContent(), pai.getTags(), pai.getUser_id(), pai.getModule_from());
    setOnClickListener(R.id.expandable_text, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Ad taps report a statistic and open the ad target; other taps open the pai detail page.
        if (pai.getIs_ad() == 1) {
          AdvertisingStatistics.reportStatistics(pai.getId(), 2, 21);
          ScreenUtil.openByType(context, pai.getTo_type(), "" + pai.getTo_id(), "",
            pai.getTo_url(), 0, "");
        } else {
          Intent intent1 = new Intent(context, PaiDetailActivity.class);
          intent1.putExtra("id", "" + pai.getId());
          context.startActivity(intent1);
        }

      }
    });

    // Stores the text as displayed so later actions use the rendered content.
    pai.setTextViewContent(((ExpandableTextview) getView(R.id.expand_text_view)).getText().toString());
    setOnLongClickListener(R.id.expandable_text, new DialogLongClickListener(context, ((TextView) getView(R.id.expandable_text)).getText()
      .toString()));

    setOnClickListener(R.id.tv_share, new ShareClickListener(context, pai));
    setOnClickListener(R.id.ll_zan_operation, new LikeClickListener(context, pai, recyclerAdapter, this));
    // The window token is read at bind time and may be null if the view is not yet attached.
    setOnClickListener(R.id.tv_pinglun, new ReplyClickListener(pai, context, getView(R.id.tv_pinglun).getWindowToken(), fragmentManager, recyclerAdapter));

    // 绑定地址
    if (TextUtils.isEmpty(pai.getAddress())) {
      setGone(R.id.address_Layout);
    } else {
      setVisible(R.id.address_Layout, true);
      setText(R.id.tv_address, pai.getAddress());
    }
    //判断是否为广告
    if (pai.getIs_ad() == 1) {
      //广告帖子不显示分享和赞布局
      setGone(R.id.share_layout);
      setGone(R.id.ll_below);
      //判断是否显示广告标记
      if (pai.getShow_ad() > 0) {
        setVisible(R.id.imv_tuiguang, true);
      } else {
        setGone(R.id.imv_tuiguang);
      }

    } else {
      setVisible(R.id.share_layout, true);
      setVisible(R.id.ll_below, true);
      setGone(R.id.imv_tuiguang);
    }
    // 判断是否为vip
    if (pai.getVip() == 0) {
      setGone(R.id.imv_vip);
    } else {
      setVisible(R.id.imv_vip, true);
    }
    // 判断与显示帖子的多媒体内容
    if (pai.getVideo() != null && !StringUtils.isEmpty(pai.getVideo().getUrl())) {
      getView(R.id.imageLayout).setVisibility(View.GONE);
      getView(R.id.rl_video).setVisibility(View.VISIBLE);
      setVideo(context, pai.getVideo().getUrl(), pai.getAttaches().get(0).getUrl(),
        pai.getVideo().getWidth(), pai.getVideo().getHeight());
    } else if (pai.getAttaches().size() > 0) {
      getView(R.id.imageLayout).setVisibility(View.VISIBLE);
      getView(R.id.rl_video).setVisibility(View.GONE);
      setImages(position, R.id.imageLayout, pai);
    } else {
      getView(R.id.imageLayout).setVisibility(View.GONE);
      getView(R.id.rl_video).setVisibility(View.GONE);
    }


    //点击整个item
    getConvertView().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (pai.getIs_ad() == 1) {
          AdvertisingStatistics.reportStatistics(pai.getId(), 2, 21);
          ScreenUtil.openByType(context, pai.getTo_type(), "" + pai.getTo_id(),
            "", pai.getTo_url(), 0, "");

        } else {
          Intent intent1 = new Intent(context, PaiDetailActivity.class);
          intent1.putExtra("id", "" + pai.getId());
          context.startActivity(intent1);
        }
      }
    });
  }


}
