/*
 * Holds one list row and caches its child views by id, so each view is looked up once; every
 * setter returns the holder so calls can be chained. Beyond text, image and visibility helpers, it
 * binds feed posts: the nine-image grid tagged with its entity, a like icon, up to three reply
 * lines that open a reply dialog, and a six-line collapsible body whose expanded state is kept per
 * position in a caller-owned SparseBooleanArray. It also drives a footer row, showing the child
 * that matches a status and sending FOOTER_LOADING to a caller's Handler on retry.
 */
package com.pelmevex.app251437.base.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.entity.infoflowmodule.InfoFlowPaiEntity;
import com.pelmevex.app251437.entity.pai.TopicEntity;
import com.pelmevex.app251437.util.SpannableLinkHelper;
import com.pelmevex.app251437.wedgit.PaiReplyView;
import com.pelmevex.app251437.wedgit.UserLevelLayout;

import java.util.List;
import com.pelmevex.app251437.wedgit.YcNineImageLayout.YcNineGridView;

/**
 * 通用的 ViewHolder：按 id 缓存子视图，提供常用的设置方法；也用作列表底部的"加载更多"行
 * （item_footer 布局：pro_footer、tv_footer_loadmore、tv_footer_nomore、tv_footer_again）。
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    /** 底部行的状态：加载中、可加载更多、没有更多、加载失败（点击重试） */
    public static final int FOOTER_LOADING = 1103;
    public static final int FOOTER_LOAD_MORE = 1104;
    public static final int FOOTER_NO_MORE = 1105;
    public static final int FOOTER_FAILED = 1106;

    /**
     * Cache of child views by id, filled by getView(int) on first lookup.
     */
    private final SparseArray<View> views = new SparseArray<>();
    /**
     * Bound to the main looper, so messages sent through getHandler are handled on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** 整行视图 */
    public final View footerView;

    public BaseViewHolder(View itemView) {
        super(itemView);
        // Same object as itemView, kept as a public field for footer callers.
        footerView = itemView;
    }

    /** 整行视图 */
    public View getView() {
        return itemView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = views.get(id);
        // A lookup that found nothing stores null, which reads back as a miss, so it is tried
        // again next time.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }

    /** 九宫格图片：id 处的 YcNineGridView 记下动态（作 tag）并显示其图片 */
    public void bindImageLayout(int position, int id, InfoFlowPaiEntity entity) {
        YcNineGridView grid = findImageLayout(id);
        if (grid != null && entity != null) {
            grid.setTag(entity);
            grid.setData(entity, false, entity.getIs_ad());
        }
    }

    /** id 处的九宫格，tag 设为 entity（滚动停止后按 tag 重新加载图片） */
    public YcNineGridView getImageLayout(int id, InfoFlowPaiEntity entity) {
        YcNineGridView grid = findImageLayout(id);
        if (grid != null) {
            grid.setTag(entity);
        }
        return grid;
    }

    public YcNineGridView findImageLayout(int id) {
        View view = getView(id);
        // Returns null rather than failing when the id is missing or holds another view type, so
        // both callers above then skip the grid.
        return view instanceof YcNineGridView ? (YcNineGridView) view : null;
    }

    public Handler getHandler() {
        return handler;
    }

    public BaseViewHolder setText(int id, String text) {
        ((TextView) getView(id)).setText(text);
        return this;
    }

    public BaseViewHolder setImageUrl(Context context, int id, String url) {
        return setImageUrl(id, url);
    }

    public BaseViewHolder setImageUrl(int id, String url) {
        ((SimpleDraweeView) getView(id)).setImageURI(Uri.parse("" + url));
        return this;
    }

    public BaseViewHolder setVisible(int id, boolean visible) {
        // INVISIBLE keeps the view's space in the layout; setGone removes it.
        getView(id).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    public BaseViewHolder setGone(int id) {
        getView(id).setVisibility(View.GONE);
        return this;
    }

    public BaseViewHolder setOnClickListener(int id, View.OnClickListener listener) {
        getView(id).setOnClickListener(listener);
        return this;
    }

    public BaseViewHolder setOnLongClickListener(int id, View.OnLongClickListener listener) {
        View view = getView(id);
        if (view != null) {
            view.setOnLongClickListener(listener);
        }
        return this;
    }

    /** 等级标签（id 为 user_level 的 UserLevelLayout，没有时不做事） */
    public BaseViewHolder setUserLevel(int gender, int level, String levelName, int isJoin, String groupName, String groupColor) {
        View view = getView(R.id.user_level);
        if (view instanceof UserLevelLayout) {
            ((UserLevelLayout) view).setLevel(level, levelName, gender, isJoin, groupName, groupColor);
        }
        return this;
    }

    /** 点赞图标：已赞时着主题红色并置为选中 */
    public BaseViewHolder setLikeState(Context context, int id, int liked) {
        View view = getView(id);
        if (view instanceof ImageView) {
            ImageView iv = (ImageView) view;
            // Only the value 1 counts as liked; 0 or any other value clears both the tint and the
            // selection.
            iv.setSelected(liked == 1);
            if (liked == 1) {
                iv.setColorFilter(ContextCompat.getColor(context, R.color.color_pai_zan_tint));
            } else {
                iv.clearColorFilter();
            }
        }
        return this;
    }

    /**
     * 评论：tv_pinglun 显示评论数（0 时显示“评论”）；ll_pinglun 里列出前 3 条回复，点一条回复它。
     */
    public BaseViewHolder setReplies(final Context context, int replyNum, final InfoFlowPaiEntity entity,
                                     final FragmentManager fragmentManager, final RecyclerView.Adapter adapter) {
        // A count of 0 or below shows the word label instead of a number; a count of 12 shows
        // "12".
        View count = getView(R.id.tv_pinglun);
        if (count instanceof TextView) {
            ((TextView) count).setText(replyNum > 0 ? String.valueOf(replyNum) : "评论");
        }
        View box = getView(R.id.ll_pinglun);
        if (box instanceof LinearLayout) {
            LinearLayout list = (LinearLayout) box;
            // The holder is reused for other posts, so old reply lines are removed before new ones
            // are added.
            list.removeAllViews();
            List<InfoFlowPaiEntity.Reply> replies = entity == null ? null : entity.getReplies();
            if (replies == null || replies.isEmpty()) {
                list.setVisibility(View.GONE);
            } else {
                list.setVisibility(View.VISIBLE);
                // At most three lines: with five replies, only indices 0, 1 and 2 are shown.
                for (int i = 0; i < replies.size() && i < 3; i++) {
                    // Copied into a final local so each line's click listener keeps its own index.
                    final int index = i;
                    InfoFlowPaiEntity.Reply r = replies.get(i);
                    final TextView tv = new TextView(context);
                    String name = r.getNickname() == null ? "" : r.getNickname();
                    // With nickname A, reply target B and content C the line reads "A 回复 B：C";
                    // without a target it is "A：C".
                    String to = TextUtils.isEmpty(r.getReply_nickname()) ? "" : " 回复 " + r.getReply_nickname();
                    tv.setText(name + to + "：" + (r.getContent() == null ? "" : r.getContent()));
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (fragmentManager != null) {
                                // Each click builds a new PaiReplyView, passing the reply's index
                                // and this line's window token.
                                new PaiReplyView().showReply(fragmentManager, entity, index, tv.getWindowToken(), adapter);
                            }
                        }
                    });
                    list.addView(tv);
                }
            }
        }
        return this;
    }

    /**
     * 正文：话题、@、表情、网址可点；未展开时最多 6 行，点“全文”区域（containerId）展开，状态按位置记在 states。
     */
    public BaseViewHolder setExpandableContent(Context context, final SparseBooleanArray states, final int position,
                                               int containerId, int textId, String content,
                                               List<TopicEntity.DataEntity> tags, int userId, int moduleFrom) {
        View view = getView(textId);
        if (!(view instanceof TextView)) {
            return this;
        }
        final TextView tv = (TextView) view;
        tv.setText(SpannableLinkHelper.linkifyTopicText(context, true, tv, content == null ? "" : content, tags));
        // Positions absent from states, or a null states, start collapsed.
        boolean expanded = states != null && states.get(position, false);
        tv.setMaxLines(expanded ? Integer.MAX_VALUE : 6);
        View container = getView(containerId);
        // The container must be a separate view; if it is missing or is the text view itself, no
        // toggle is attached.
        if (container != null && container != tv) {
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The state is read again at click time; with a null states each click
                    // computes true, so the text only ever expands.
                    boolean now = !(states != null && states.get(position, false));
                    if (states != null) {
                        states.put(position, now);
                    }
                    tv.setMaxLines(now ? Integer.MAX_VALUE : 6);
                }
            });
        }
        return this;
    }

    private void show(int id, boolean visible) {
        View view = getView(id);
        if (view != null) {
            // Hidden views are GONE, so they take no space.
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** 按状态显示底部行；失败时点击"重试"向 handler 发出 FOOTER_LOADING */
    public void bindFooter(int status, final Handler target) {
        // Any status other than the four constants hides all four views.
        show(R.id.pro_footer, status == FOOTER_LOADING);
        show(R.id.tv_footer_loadmore, status == FOOTER_LOAD_MORE);
        show(R.id.tv_footer_nomore, status == FOOTER_NO_MORE);
        show(R.id.tv_footer_again, status == FOOTER_FAILED);
        View again = getView(R.id.tv_footer_again);
        if (again != null) {
            // The listener is attached whatever the status, but the button is visible only for
            // FOOTER_FAILED.
            again.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (target != null) {
                        // The target receives a message whose what is FOOTER_LOADING; how it
                        // reacts is up to its owner.
                        target.sendEmptyMessage(FOOTER_LOADING);
                    }
                }
            });
        }
    }
}
