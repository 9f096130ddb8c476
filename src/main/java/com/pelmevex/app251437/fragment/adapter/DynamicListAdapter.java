/*
 * Backs a list of a user's activity entries with one row per entry plus a trailing footer row
 * whose look follows footerState and footerMessage. getView binds each entry's text, date, read
 * count, like state and first image or video cover from the shared dynamics list, and routes row
 * taps to a detail screen chosen by the entry's source. A like tap updates the entry in place
 * before the network call. sendTiePing or sendLocalPing then reverts that change when the server
 * answers with a non-zero ret. The owner switches footer states through setFooterState and hears
 * about retry taps through OnRetryListener.
 */
package com.pelmevex.app251437.fragment.adapter;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.Forum.PostActivity;
import com.pelmevex.app251437.activity.LoginActivity;
import com.pelmevex.app251437.activity.Pai.PaiDetailActivity;
import com.pelmevex.app251437.api.ThreadApi;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.entity.SimpleReplyEntity;
import com.pelmevex.app251437.entity.my.ResultUserDynamicEntity;
import com.pelmevex.app251437.util.DebugLog;
import com.pelmevex.app251437.util.DrawableUtils;
import com.pelmevex.app251437.util.SpannableLinkHelper;
import com.pelmevex.app251437.util.StringUtils;
import com.pelmevex.app251437.util.UserManager;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class DynamicListAdapter extends BaseAdapter {

    /**
     * View type ids returned by getItemViewType; the footer is the only row that gets TYPE_FOOTER.
     */
    private static int TYPE_ITEM = 0;
    private static int TYPE_FOOTER = 1;

    /**
     * Footer states held in footerState: loading shows the progress bar, normal shows the end text
     * or footerMessage, and retry shows the tappable retry text.
     */
    private static final int ST_LOADING = 1;
    private static final int ST_NORMAL = 2;
    private static final int ST_RETRY = 3;
    /**
     * Starts as loading, so the footer shows a spinner until setFooterState changes it.
     */
    private int footerState = ST_LOADING;
    /**
     * Read only in the normal state: when non-empty it replaces the end-of-list text with the
     * message panel.
     */
    private String footerMessage;

    /**
     * Held by reference, not copied, so changes the owner makes through getDynamics appear after
     * notifyDataSetChanged.
     */
    private List<ResultUserDynamicEntity.UserDynamicEntity> dynamics;
    private LayoutInflater inflater;
    private Context context;
    private OnRetryListener retryListener;
    /**
     * Created on the first like request and then reused by both request methods.
     */
    private ThreadApi<SimpleReplyEntity> apiClient;


    public DynamicListAdapter(Context context, List<ResultUserDynamicEntity.UserDynamicEntity> dynamics) {
        this.dynamics = dynamics;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // One extra row for the footer, so an empty list still shows a single footer row.
        return dynamics.size() + 1/*footer*/;
    }

    @Override
    public Object getItem(int position) {
        // The last position is the footer and has no entity behind it.
        if (position + 1 == getCount()) {
            return null;
        } else {
            return dynamics.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Reports four view types; getItemViewType only returns 0 and 1, which both fall in the
        // required range of 0 to count minus 1.
        return 2 + 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position + 1 == getCount()) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);

        //footer不会有数据
        ResultUserDynamicEntity.UserDynamicEntity dynamic = null;
        // Stays null for the footer, whose position equals dynamics.size(); the same bounds check
        // covers an empty list.
        if(dynamics.size() > 0 && dynamics.size() > position){
            dynamic = dynamics.get(position);
        }
        ItemHolder itemHolder = null;
        FooterHolder footerHolder = null;
        // A recycled view only comes from a row of the same view type, so its tag can be cast to
        // the matching holder.
        View view = convertView;
        if (view == null) {
            if (type == TYPE_ITEM) {
                itemHolder = new ItemHolder();
                view = inflater.inflate(R.layout.item_first, parent, false);
                itemHolder.dayText = (TextView) view.findViewById(R.id.tv_day);
                itemHolder.monthText = (TextView) view.findViewById(R.id.tv_month);
                itemHolder.contentText = (TextView) view.findViewById(R.id.tv_content);
                itemHolder.hitsText = (TextView) view.findViewById(R.id.tv_read_num);
                itemHolder.likeNameText = (TextView) view.findViewById(R.id.tv_like_name);
                itemHolder.likeIcon = (ImageView) view.findViewById(R.id.iv_like);
                itemHolder.imageContainer = (FrameLayout) view.findViewById(R.id.fl_image);
                itemHolder.numberLayout = (LinearLayout) view.findViewById(R.id.ll_num);
                itemHolder.image = (SimpleDraweeView) view.findViewById(R.id.iv_image);
                itemHolder.numberText = (TextView) view.findViewById(R.id.tv_number);
                itemHolder.firstLayout = (LinearLayout) view.findViewById(R.id.ll_first);
                itemHolder.secondLayout = (LinearLayout) view.findViewById(R.id.ll_second);
                itemHolder.likeLayout = (LinearLayout) view.findViewById(R.id.ll_zan_operation);
                itemHolder.oldYearLayout = (LinearLayout) view.findViewById(R.id.ll_old_year);
                itemHolder.oldYearText = (TextView) view.findViewById(R.id.tv_old_year);
                // The holder is kept as the view's tag so later binds of a recycled view skip the
                // findViewById lookups.
                view.setTag(itemHolder);
            } else if (type == TYPE_FOOTER) {
                footerHolder = new FooterHolder();
                view = inflater.inflate(R.layout.item_footer, parent, false);
                footerHolder.noMoreText = (TextView) view.findViewById(R.id.tv_footer_nomore);
                footerHolder.retryText = (TextView) view.findViewById(R.id.tv_footer_again);
                footerHolder.progressBar = (ProgressBar) view.findViewById(R.id.pro_footer);
                footerHolder.permissionLayout = (RelativeLayout) view.findViewById(R.id.ll_permission_msg);
                footerHolder.permissionText = (TextView) view.findViewById(R.id.tv_msg);
                view.setTag(footerHolder);
            }
        } else {
            if (type == TYPE_FOOTER) {
                footerHolder = (FooterHolder) view.getTag();
            } else {
                itemHolder = (ItemHolder) view.getTag();
            }
        }

        if (type == TYPE_FOOTER) {
            // Each branch sets all four footer parts, so a recycled footer never keeps visibility
            // from another state; a footerState outside these three leaves the views as they were
            // last bound.
            switch (footerState) {
                case ST_NORMAL:
                    footerHolder.progressBar.setVisibility(View.GONE);
                    footerHolder.retryText.setVisibility(View.GONE);
                    footerHolder.permissionLayout.setVisibility(View.GONE);
                    // An empty message shows the end-of-list text; otherwise the message is shown
                    // in the permission panel instead.
                    if (StringUtils.isEmpty(footerMessage)) {
                        footerHolder.noMoreText.setVisibility(View.VISIBLE);
                    } else {
                        footerHolder.noMoreText.setVisibility(View.GONE);
                        footerHolder.permissionLayout.setVisibility(View.VISIBLE);
                        footerHolder.permissionText.setText(footerMessage);
                    }
                    break;
                case ST_RETRY:
                    footerHolder.progressBar.setVisibility(View.GONE);
                    footerHolder.retryText.setVisibility(View.VISIBLE);
                    footerHolder.noMoreText.setVisibility(View.GONE);
                    footerHolder.permissionLayout.setVisibility(View.GONE);
                    break;
                case ST_LOADING:
                    footerHolder.progressBar.setVisibility(View.VISIBLE);
                    footerHolder.retryText.setVisibility(View.GONE);
                    footerHolder.noMoreText.setVisibility(View.GONE);
                    footerHolder.permissionLayout.setVisibility(View.GONE);
                    break;
            }
            // Re-attached on every bind; retryListener is read at tap time, so a listener set
            // later still applies.
            footerHolder.retryText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (retryListener != null) {
                        retryListener.onRetry();
                    }
                }
            });
        }else if(type == TYPE_ITEM){

            String content = "";
            // Any source other than 1 takes the subject.
            if(dynamic.getSource() == 1){//source 为 1 是发帖直播，为 0 是帖子
                content = dynamic.getContent();
            }else{
                content = dynamic.getSubject();
            }
            // Turns a null or empty value into an empty string so the link helper always gets
            // text.
            if (StringUtils.isEmpty(content)) {
                content = "";
            }
            // A non-empty show_year shows a year header above this row.
            if(!StringUtils.isEmpty(dynamic.getShow_year())){
                itemHolder.oldYearLayout.setVisibility(View.VISIBLE);
                itemHolder.oldYearText.setText(dynamic.getShow_year());
            } else {
                itemHolder.oldYearLayout.setVisibility(View.GONE);
            }
            itemHolder.contentText.setText(SpannableLinkHelper.linkifyReplyText(context, itemHolder.contentText, content+"", content+"", true, null, 0, 0, true));
            itemHolder.hitsText.setText(dynamic.getHits());
            // Day and month are shown only when both are present; otherwise the second layout
            // takes the place of the date block.
            if(!StringUtils.isEmpty(dynamic.getDate_day()) && !StringUtils.isEmpty(dynamic.getDate_month())){
                itemHolder.firstLayout.setVisibility(View.VISIBLE);
                itemHolder.secondLayout.setVisibility(View.GONE);
                itemHolder.dayText.setText(dynamic.getDate_day());
                itemHolder.monthText.setText(dynamic.getDate_month());
            }else{
                itemHolder.firstLayout.setVisibility(View.GONE);
                itemHolder.secondLayout.setVisibility(View.VISIBLE);
            }
            //点赞数量和 点赞 按钮
            if(dynamic.getPingcount() == 0){
                itemHolder.likeNameText.setText("点赞");
            }else{
                itemHolder.likeNameText.setText(String.valueOf(dynamic.getPingcount()));
            }
            // Liked rows get the pressed icon and text in the like tint; the rest get the normal
            // icon and color_BBBBBB text.
            if(dynamic.getIs_liked() == 1){//已经点过赞
                itemHolder.likeIcon.setImageDrawable(DrawableUtils.tintDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_like_small_pressed), ContextCompat.getColor(context, R.color.color_pai_zan_tint)));
                itemHolder.likeNameText.setTextColor(context.getResources().getColor(R.color.color_pai_zan_tint));
            }else{
                itemHolder.likeIcon.setImageResource(R.mipmap.icon_like_small_normal);
                itemHolder.likeNameText.setTextColor(context.getResources().getColor(R.color.color_BBBBBB));
            }
            // Final copies so the click listener can reach this row's entity and holder.
            final ResultUserDynamicEntity.UserDynamicEntity entityRef = dynamic;
            final ItemHolder holder = itemHolder;
            itemHolder.likeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    /**
                     判断是否登录
                     */
                    if (!UserManager.getInstance().isLoggedIn()) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                        return;
                    }
                    // Only an unliked entry reacts; once is_liked is 1, taps on this row do
                    // nothing, so the count cannot be raised twice.
                    if (entityRef.getIs_liked() == 0) {
                        /**
                         先将点赞的 按钮设置为不可点击，避免快速点击多次点赞
                         */
                        holder.likeLayout.setClickable(false);
                        /**点赞的动画**/
                        AnimatorSet likeAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.btn_like_click);
                        likeAnimator.setTarget(holder.likeIcon);
                        likeAnimator.start();
                        likeAnimator.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // Runs when the animation ends. The entry is changed in the list
                                // before the server answers: it becomes liked and its count goes
                                // up by one, e.g. 5 to 6. A non-zero ret in the request callback
                                // takes it back to 5.
                                super.onAnimationEnd(animation);
                                //点赞数加一
                                dynamics.get(position).setIs_liked(1);
                                int pingCount = dynamics.get(position).getPingcount();
                                dynamics.get(position).setPingcount(pingCount + 1);
                                // Rebinding redraws the row with the liked icon and the new count.
                                notifyDataSetChanged();
                                //动画结束后，设置为可点击
                                holder.likeLayout.setClickable(true);
                                //发起点赞请求
                                if (entityRef.getSource() == 0) {//source 为 1 是发帖直播，为 0 是帖子
                                    // Source 0 sends the author id, thread id and subject; every
                                    // other source goes to sendLocalPing with only the id.
                                    sendTiePing(String.valueOf(entityRef.getAuthorid()), String.valueOf(entityRef.getTid()), entityRef.getSubject(), position);
                                } else {
                                    sendLocalPing(String.valueOf(entityRef.getTid()), position);
                                }
                            }
                        });
                    }
                }
            });
            //视频帖和照片帖的处理
            if(dynamic.getVideo() != null && dynamic.getVideo().size() > 0 && !StringUtils.isEmpty(dynamic.getVideo().get(0).getUrl())){//视频帖
                //显示容器
                itemHolder.imageContainer.setVisibility(View.VISIBLE);
                //不显示照片个数
                itemHolder.numberLayout.setVisibility(View.GONE);
                // A video takes precedence over photos: the first attachment, if it has a URL,
                // becomes the cover, and the photo count stays hidden.
                if(dynamic.getAttaches() != null && dynamic.getAttaches().size() > 0 && !StringUtils.isEmpty(dynamic.getAttaches().get(0).getUrl())){//有默认图片
                    itemHolder.image.setImageURI(Uri.parse(dynamic.getAttaches().get(0).getUrl()));
                }
                //没有默认图片
            } else if(dynamic.getAttaches() != null && dynamic.getAttaches().size() > 0 && !StringUtils.isEmpty(dynamic.getAttaches().get(0).getUrl())){//照片帖
                //显示容器
                itemHolder.imageContainer.setVisibility(View.VISIBLE);
                //显示照片个数
                itemHolder.numberLayout.setVisibility(View.VISIBLE);
                //设置图片
                itemHolder.image.setImageURI(Uri.parse(dynamic.getAttaches().get(0).getUrl()));
                //设置显示数字
                itemHolder.numberText.setText(dynamic.getAttaches().get(0).getNum());
            } else {//无图帖
                // Shown when there is neither a video URL nor a first-attachment URL, so the image
                // area is hidden.
                itemHolder.imageContainer.setVisibility(View.GONE);
            }

        }

        // Set on every row, including the footer; the footer's position equals dynamics.size(), so
        // the bounds check below skips it.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(position >= 0){
                    if(dynamics.size() > 0 && dynamics.size() > position){
                        ResultUserDynamicEntity.UserDynamicEntity dynamic = dynamics.get(position);
                        // Source 1 opens the live detail screen with extra id, and source 0 opens
                        // the thread with extra tid; other values open nothing.
                        int source = dynamic.getSource();
                        Intent intent = null;
                        if(source == 1){//直播
                            intent = new Intent(context, PaiDetailActivity.class);
                            intent.putExtra("id", dynamic.getTid()+"");
                        }else if(source == 0){//帖子
                            intent = new Intent(context, PostActivity.class);
                            intent.putExtra("tid", dynamic.getTid()+"");
                        }
                        if(intent != null){
                            context.startActivity(intent);
                        }
                    }
                }
            }
        });
        return view;
    }

    /**
     * 给帖子点赞
     */
    private void sendTiePing(String touid, String tid, String tcontent, final int position){
        if(apiClient == null){
            apiClient = new ThreadApi<SimpleReplyEntity>();
        }
        // Only onSuccess is handled here; the ret code inside decides whether the like already
        // shown stays.
        apiClient.replyToUser(""+ touid, ""+tid, tcontent, 2, new ApiCallback<SimpleReplyEntity>() {
            @Override
            public void onSuccess(SimpleReplyEntity simpleReplyEntity) {
                super.onSuccess(simpleReplyEntity);
                try {
                    // ret 0 keeps the like already shown in the list.
                    if(simpleReplyEntity.getRet() == 0){//成功
                        String fuid = UserManager.getInstance().getUid2() + "";
                        String fuserName = UserManager.getInstance().getUsername2() + "";
                        String fuseravatar = UserManager.getInstance().getFaceUrl() + "";
                    }else{//取消点赞
                        // Any other ret undoes the update made in getView, using the position
                        // captured when the row was bound.
                        dynamics.get(position).setIs_liked(0);
                        int pingCount = dynamics.get(position).getPingcount();
                        dynamics.get(position).setPingcount(pingCount-1);
                        notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    // An error while reading the response or updating the list is logged and
                    // swallowed.
                    e.printStackTrace();
                    DebugLog.logWarning("requestTiePing", "点赞：" + e.toString());
                }
            }
        });
    }

    /**
     * 给直播点赞
     */
    private void sendLocalPing(String tid, final int position){
        if(apiClient == null){
            apiClient = new ThreadApi<SimpleReplyEntity>();
        }
        // Same flow as sendTiePing, but the request goes through loadSideItem and is keyed only by
        // tid.
        apiClient.loadSideItem(""+tid, 2, new ApiCallback<SimpleReplyEntity>() {
            @Override
            public void onSuccess(SimpleReplyEntity simpleReplyEntity) {
                super.onSuccess(simpleReplyEntity);
                try {
                    if(simpleReplyEntity.getRet() == 0){//成功
                        String fuid = UserManager.getInstance().getUid2() + "";
                        String fuserName = UserManager.getInstance().getUsername2() + "";
                        String fuseravatar = UserManager.getInstance().getFaceUrl() + "";
                    }else{//取消点赞
                        // A non-zero ret reverts the like flag and lowers the count by one, e.g. 6
                        // back to 5.
                        dynamics.get(position).setIs_liked(0);
                        int pingCount = dynamics.get(position).getPingcount();
                        dynamics.get(position).setPingcount(pingCount-1);
                        notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    DebugLog.logWarning("requestLocalPing", "点赞：" + e.toString());
                }
            }
        });
    }

    public void setRetryListener(OnRetryListener retryListener) {
        this.retryListener = retryListener;
    }

    public List<ResultUserDynamicEntity.UserDynamicEntity> getDynamics() {
        return dynamics;
    }

    /**
     * Expects 1, 2 or 3 (loading, normal, retry) and redraws at once.
     */
    public void setFooterState(int footerState) {
        this.footerState = footerState;
        notifyDataSetChanged();
    }

    /**
     * Does not redraw by itself; set it before setFooterState, or before another
     * notifyDataSetChanged, for it to appear.
     */
    public void setFooterMessage(String footerMessage) {
        this.footerMessage = footerMessage;
    }

    /**
     * Views of the footer row, looked up once and kept as the view tag.
     */
    public static class FooterHolder {
        TextView noMoreText;
        TextView retryText;
        ProgressBar progressBar;
        RelativeLayout permissionLayout;
        TextView permissionText;
    }

    public static class ItemHolder {
        private TextView dayText;
        private TextView monthText;
        private TextView contentText;
        private TextView hitsText;
        private TextView likeNameText;
        private ImageView likeIcon;
        private FrameLayout imageContainer;
        private LinearLayout numberLayout;
        private SimpleDraweeView image;
        private TextView numberText;
        private LinearLayout firstLayout;
        private LinearLayout secondLayout;
        private LinearLayout likeLayout;
        private LinearLayout oldYearLayout;
        private TextView oldYearText;
    }

    /**
     * Called when the footer's retry text is tapped.
     */
    public interface OnRetryListener {
        void onRetry();
    }
}
