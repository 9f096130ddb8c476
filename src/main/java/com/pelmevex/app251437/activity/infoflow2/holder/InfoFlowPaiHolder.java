/*
 * Binds one post row of the feed. This covers the author header, the admin menu, the like and
 * reply summaries, the expandable text, the address, the ad and vip marks, and the video or image
 * block. bindPaiItem drives the whole bind and calls the public set... helpers in a fixed order.
 * The like, reply and admin handlers are given the post, its row position and the outer adapters.
 * Ad posts report a statistic and jump to their configured target, while other posts open
 * PaiDetailActivity with the post id as a string. The caller owns the SparseBooleanArray that
 * keeps each position's expanded or collapsed text state.
 */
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
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;
import android.widget.ImageView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelmevex.app251437.activity.LoginActivity;
import com.pelmevex.app251437.activity.Pai.PaiLikeListActivity;
import com.pelmevex.app251437.entity.pai.TopicEntity;
import com.pelmevex.app251437.util.DrawableUtils;
import com.pelmevex.app251437.util.ImageUtils2;
import com.pelmevex.app251437.util.SpannableLinkHelper;
import com.pelmevex.app251437.util.UserManager;
import com.pelmevex.app251437.video.VideoClickListener;
import com.pelmevex.app251437.wedgit.PaiReplyView;
import com.pelmevex.app251437.wedgit.UserLevelLayout;
import java.util.List;

public class InfoFlowPaiHolder extends BaseViewHolder {


  public InfoFlowPaiHolder(View itemView) {
    super(itemView);
  }


  /**
   * setExpandableText must run before the text is read back into setTextViewContent and the
   * long-click listener, because both copy the text as it stands at that moment.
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


    setExpandableText(context, expandStateArray, position, R.id.expand_text_view, R.id.expandable_text, pai.getContent(), pai.getTags(), pai.getUser_id(), pai.getModule_from());
    // Text taps follow the same routing as the row click below: ads report the statistic and jump
    // to to_type, to_id and to_url, while other posts open the detail screen.
    setOnClickListener(R.id.expandable_text, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (pai.getIs_ad() == 1) {
          AdvertisingStatistics.reportStatistics(pai.getId(), 2, 21);
          ScreenUtil.jumpByType(context, pai.getTo_type(), "" + pai.getTo_id(), "",
            pai.getTo_url(), 0, "");
        } else {
          Intent intent1 = new Intent(context, PaiDetailActivity.class);
          intent1.putExtra("id", "" + pai.getId());
          context.startActivity(intent1);
        }

      }
    });

    // Stores on the post the text the expandable view holds right after setExpandableText.
    pai.setTextViewContent(((ExpandableTextview) getView(R.id.expand_text_view)).getText().toString());
    // The long-press listener copies the string at bind time, so it sees new content only after a
    // rebind.
    setOnLongClickListener(R.id.expandable_text, new DialogLongClickListener(context, ((TextView) getView(R.id.expandable_text)).getText()
      .toString()));

    setOnClickListener(R.id.tv_share, new ShareClickListener(context, pai));
    setOnClickListener(R.id.ll_zan_operation, new LikeClickListener(context, pai, recyclerAdapter, this));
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
      // The video branch uses the first attachment as its cover, so a post with a video is
      // expected to carry at least one attachment.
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
          ScreenUtil.jumpByType(context, pai.getTo_type(), "" + pai.getTo_id(),
            "", pai.getTo_url(), 0, "");

        } else {
          Intent intent1 = new Intent(context, PaiDetailActivity.class);
          intent1.putExtra("id", "" + pai.getId());
          context.startActivity(intent1);
        }
      }
    });
  }


  // ---- binding helpers of this row (layout item_info_flow_pai); views the row lacks are skipped ----

  /** The whole row, for the item click. */
  public View getConvertView() {
    return itemView;
  }

  /** Gender, level, group badge of the author (wedgit.UserLevelLayout level_view). */
  public void setUserTags(int gender, int level, String levelName, int isJoinMeet, String groupName, String groupColor) {
    View view = getView(R.id.level_view);
    if (view instanceof UserLevelLayout) {
      ((UserLevelLayout) view).setLevel(level, levelName, gender, isJoinMeet, groupName, groupColor);
    }
  }

  /** The like icon: tinted "pressed" when liked, plain otherwise. */
  public void setLikeIcon(Context context, int id, int isLiked) {
    View view = getView(id);
    if (!(view instanceof ImageView)) {
      return;
    }
    ImageView icon = (ImageView) view;
    if (isLiked == 1) {
      icon.setImageDrawable(DrawableUtils.tintDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_like_small_pressed),
        ContextCompat.getColor(context, R.color.color_pai_zan_tint)));
    } else {
      icon.setImageResource(R.mipmap.icon_pai_zan);
    }
  }

  /**
   * View ids of the liker avatars in display order; their count, eight, caps how many likers are
   * shown.
   */
  private static final int[] LIKE_HEAD_IDS = {R.id.sdv_head_one, R.id.sdv_head_two, R.id.sdv_head_three, R.id.sdv_head_four,
    R.id.sdv_head_five, R.id.sdv_head_six, R.id.sdv_head_seven, R.id.sdv_head_eight};

  /** The likers' row: up to eight avatars and "n赞"; tapping it opens the like list of the post. */
  public void setLikes(final Context context, int likeNum, final int id, List<InfoFlowPaiEntity.Like> likes) {
    View zanLayout = getView(R.id.ll_zan);
    // A null list counts as no likers.
    int size = likes == null ? 0 : likes.size();
    // Every slot is visited so that slots left from an earlier post are hidden. For example, three
    // likers show heads one to three and hide four to eight.
    for (int i = 0; i < LIKE_HEAD_IDS.length; i++) {
      View head = getView(LIKE_HEAD_IDS[i]);
      if (head == null) {
        continue;
      }
      if (i < size) {
        head.setVisibility(View.VISIBLE);
        if (head instanceof SimpleDraweeView) {
          ImageUtils2.loadUri((SimpleDraweeView) head, Uri.parse(likes.get(i).getAvatar() + ""));
        }
      } else {
        head.setVisibility(View.GONE);
      }
    }
    View num = getView(R.id.tv_zan_num);
    if (num instanceof TextView) {
      ((TextView) num).setText(likeNum + "赞");
    }
    // The row is hidden when there are no liker avatars, even if likeNum is above 0; the count
    // text is still updated.
    if (zanLayout != null) {
      zanLayout.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
      zanLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Intent intent = new Intent(context, PaiLikeListActivity.class);
          // The post id travels as a string under "side_id".
          intent.putExtra("side_id", id + "");
          context.startActivity(intent);
        }
      });
    }
  }

  /**
   * Four reply slots. This count decides how many recent replies are shown and when the "view all"
   * link appears.
   */
  private static final int[] REPLY_IDS = {R.id.tv_pinglun_name_one, R.id.tv_pinglun_name_two, R.id.tv_pinglun_name_three,
    R.id.tv_pinglun_name_four};

  /**
   * The last (at most four) replies under the post, each opening the reply box aimed at it, and
   * "查看全部(n)" when the post has more than four.
   */
  public void setReplies(final Context context, int replyNum, final InfoFlowPaiEntity pai, final FragmentManager fragmentManager,
                         final DelegateAdapter.Adapter recyclerAdapter) {
    List<InfoFlowPaiEntity.Reply> replies = pai.getReplies();
    int size = replies == null ? 0 : replies.size();
    // Shows the tail of the list. With 6 replies, first = 2 and shown = 4, so the slots hold
    // replies 2 to 5. With 3 replies, first = 0 and shown = 3, and the fourth slot is hidden.
    int first = Math.max(0, size - REPLY_IDS.length);
    int shown = size - first;
    View divider = getView(R.id.divier);
    View replyLayout = getView(R.id.ll_pinglun);
    if (divider != null) {
      divider.setVisibility(shown > 0 ? View.VISIBLE : View.GONE);
    }
    if (replyLayout != null) {
      replyLayout.setVisibility(shown > 0 ? View.VISIBLE : View.GONE);
    }
    for (int i = 0; i < REPLY_IDS.length; i++) {
      View view = getView(REPLY_IDS[i]);
      if (!(view instanceof TextView)) {
        continue;
      }
      final TextView textView = (TextView) view;
      if (i >= shown) {
        textView.setVisibility(View.GONE);
        continue;
      }
      // replyIndex is the index in the full list; it is passed on so the reply box targets that
      // reply.
      final int replyIndex = first + i;
      InfoFlowPaiEntity.Reply reply = replies.get(replyIndex);
      textView.setVisibility(View.VISIBLE);
      // Replies without a reply_nickname are drawn with the author only; the others name both the
      // author and the user being replied to.
      if (StringUtils.isEmpty(reply.getReply_nickname())) {
        SpannableLinkHelper.setNamedText(context, textView, reply.getNickname(), reply.getContent(), reply.getUser_id(), true);
      } else {
        SpannableLinkHelper.setReplyToText(context, textView, reply.getNickname(), reply.getReply_nickname(), reply.getContent(),
          reply.getUser_id(), reply.getReply_user_id(), true);
      }
      textView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // A user who is not logged in is sent to login. A logged-in user still needs
          // checkPermission to pass before the reply box opens.
          if (UserManager.getInstance().isLoggedIn()) {
            if (ScreenUtil.checkPermission(context, 3)) {
              new PaiReplyView().showReply(fragmentManager, pai, replyIndex, textView.getWindowToken(), recyclerAdapter);
            }
          } else {
            context.startActivity(new Intent(context, LoginActivity.class));
          }
        }
      });
    }
    View divider2 = getView(R.id.divier2);
    View replyNumText = getView(R.id.tv_pinglun_num);
    // The link depends on replyNum from the server, not on the list size. For example, replyNum 9
    // with four listed replies shows "查看全部(9)".
    boolean more = replyNum > REPLY_IDS.length;
    if (divider2 != null) {
      divider2.setVisibility(more ? View.VISIBLE : View.GONE);
    }
    if (replyNumText instanceof TextView) {
      replyNumText.setVisibility(more ? View.VISIBLE : View.GONE);
      ((TextView) replyNumText).setText("查看全部(" + replyNum + ")");
      replyNumText.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Intent intent = new Intent(context, PaiDetailActivity.class);
          intent.putExtra("id", "" + pai.getId());
          context.startActivity(intent);
        }
      });
    }
  }

  /**
   * The post text in the ExpandableTextview layoutId (its inner TextView textId), topics and
   * links made clickable; the expanded state of each position is kept in expandStateArray.
   */
  public void setExpandableText(Context context, SparseBooleanArray expandStateArray, int position, int layoutId, int textId,
                                String content, List<TopicEntity.DataEntity> tags, int userId, int moduleFrom) {
    ExpandableTextview expandTextView = getView(layoutId);
    TextView textView = getView(textId);
    if (expandTextView == null) {
      return;
    }
    // Empty content hides the whole block. Otherwise the text, this position and the shared state
    // array go in together, so the view restores its expanded state for this position.
    if (StringUtils.isEmpty(content)) {
      expandTextView.setVisibility(View.GONE);
    } else {
      expandTextView.setVisibility(View.VISIBLE);
      expandTextView.setText(SpannableLinkHelper.linkifyReplyText(context, textView, "" + content, "" + content, true, tags,
        moduleFrom, userId, true), expandStateArray, position);
    }
  }

  /** The video block (rl_video): sized from the source's aspect, cover image, tap plays it. */
  public void setVideo(Context context, String url, String coverUrl, int width, int height) {
    View videoLayout = getView(R.id.rl_video);
    // Size changes only for positive dimensions, which also keeps the ratio from dividing by zero.
    if (videoLayout != null && width > 0 && height > 0) {
      ViewGroup.LayoutParams lp = videoLayout.getLayoutParams();
      if (lp != null) {
        // Landscape sources (width > height) take the long width dimension and others the small
        // one; the height keeps the source aspect. Example: a 1280×720 video with a 300px width
        // gives 300 × 720/1280 = 168px.
        lp.width = (int) ScreenUtil.getDimension(width > height ? R.dimen.list_video_long_width : R.dimen.list_video_small_width);
        lp.height = (int) (lp.width * ((float) height / width));
        videoLayout.setLayoutParams(lp);
      }
    }
    View cover = getView(R.id.sdv_cover);
    if (cover instanceof SimpleDraweeView) {
      cover.setVisibility(View.VISIBLE);
      ImageUtils2.loadUri((SimpleDraweeView) cover, Uri.parse("" + coverUrl));
    }
    View play = getView(R.id.imv_play);
    if (play != null) {
      play.setVisibility(View.VISIBLE);
    }
    // The tap target is the cover when present, otherwise the whole video block; the listener
    // receives the URL, the cover and the source size.
    View target = cover != null ? cover : videoLayout;
    if (target != null) {
      target.setOnClickListener(new VideoClickListener(context, url, coverUrl, width, height));
    }
  }

  /** The picture grid (YcNineGridView at id) of the post. */
  public void setImages(int position, int id, InfoFlowPaiEntity pai) {
    bindImageLayout(position, id, pai);
  }
}
