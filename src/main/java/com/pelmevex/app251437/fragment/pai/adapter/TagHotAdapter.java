/*
 * Shows a list of post entries in a RecyclerView, with one load-more footer row after the last
 * entry. An entry with no text content is drawn as a cover card with avatar, nickname and like
 * button. An entry with text content uses a content layout whose holder also carries the card
 * views, so both binding branches run for it. A like tap animates the icon and updates the entity
 * and its count locally, then sends a request through PostApi, and flips the like flag back if the
 * reply's ret is not 0. The host drives paging through setFooterState, insertItems and clearItems,
 * gets message 1 on its Handler when the retry text is tapped, and sees the footer stretched
 * across all columns under a StaggeredGridLayoutManager.
 */
package com.pelmevex.app251437.fragment.pai.adapter;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.LoginActivity;
import com.pelmevex.app251437.activity.My.PersonHomeActivity;
import com.pelmevex.app251437.activity.Pai.PaiDetailActivity;
import com.pelmevex.app251437.api.PostApi;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.entity.SimpleReplyEntity;
import com.pelmevex.app251437.entity.pai.Pai_Tag_HotFragmentEntity;
import com.pelmevex.app251437.util.DrawableUtils;
import com.pelmevex.app251437.util.ImageUtils2;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.util.SpannableLinkHelper;
import com.pelmevex.app251437.util.UserManager;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.okhttp.Request;

import java.util.List;
import java.util.Random;

public class TagHotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    private List<Pai_Tag_HotFragmentEntity.DataEntity> items;
    private Handler handler;
    /**
     * Footer mode read when the footer is bound: 1 shows the progress bar, 2 the no-more text and
     * 3 the retry text. Starting at 1 means the footer first shows loading.
     */
    private int footerState = 1;
    /**
     * Every like request this adapter sends goes through this one instance, created in the
     * constructor.
     */
    private PostApi<SimpleReplyEntity> requestHelper;
    /**
     * Placeholder colours for covers. Binding picks one at random with nextInt(7), so only indexes
     * 0 to 6 are ever used.
     */
    private static final int[] colorIds = {R.color.color_1,R.color.color_2,R.color.color_3,R.color.color_4
            ,R.color.color_5,R.color.color_6,R.color.color_7,R.color.color_8};


    public TagHotAdapter(Context context, List<Pai_Tag_HotFragmentEntity.DataEntity> items, Handler handler){
        inflater = LayoutInflater.from(context);
        this.context = context;
        // The field holds the caller's list itself, so clearItems and insertItems change that list
        // too.
        this.items = items;
        this.handler = handler;
        requestHelper = new PostApi<>();
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer, so an empty list still shows the footer alone.
        return items.size() + 1;
    }

    public void clearItems(){
        items.clear();
        // The footer row remains after clearing, since getItemCount never drops below 1.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer. Example with 3 items: getItemCount is 4, so
        // position 3 is type 1, and positions 0 to 2 are type 0 or 2 depending on whether their
        // content is empty.
        if(position + 1 == getItemCount()){
            return 1;
        }else {
            if(TextUtils.isEmpty(items.get(position).getContent())){
                return 0;
            }else{
                return 2;
            }
        }
    }

    public void insertItems(List<Pai_Tag_HotFragmentEntity.DataEntity> newRows, int position) {
        // newRows go into the list at index position - 1, while the RecyclerView is told of a
        // single insertion at position.
        items.addAll(position-1, newRows);
        notifyItemInserted(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Type 0 uses the cover card layout and type 2 the text content layout. Any other type, in
        // practice 1, gets the footer.
        if (viewType == 0) {
            //内容
            View view = inflater.inflate(R.layout.item_home_fragment_topic, parent, false);
            holder = new TopicItemHolder(view);
        }else if(viewType == 2){
            holder = new ContentHolder(inflater.inflate(R.layout.item_home_fragment_topic_content, parent, false));
        }else {
            //加载更多item
            View view = inflater.inflate(R.layout.item_footer, parent, false);
            holder = new FooterHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // ContentHolder extends TopicItemHolder, so a content row is bound here and then again by
        // the TopicItemHolder branch below, which reads the card view fields.
        if(holder instanceof ContentHolder){
            ContentHolder contentHolder = (ContentHolder)holder;
            final Pai_Tag_HotFragmentEntity.DataEntity entity = items.get(position);

            contentHolder.contentText.setText(SpannableLinkHelper.linkifyTopicAndEmoji(context,contentHolder.contentText,items.get(position).getContent()));
            boolean showAll = false;
            // This call runs after the one above, so its result is the text the row shows; showAll
            // is false and no extra span arguments are passed.
            contentHolder.contentText.setText(SpannableLinkHelper.linkifyReplyText(context, contentHolder.contentText, "" + items.get(position).getContent(),
                    "" + items.get(position).getContent(), showAll, null,
                    0, 0, false));

            // Tapping anywhere on a content row opens the same detail screen as tapping the cover
            // image.
            contentHolder.contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openTopicDetail(entity.getId(),position);
                }
            });
        }
        if (holder instanceof TopicItemHolder) {//item_home_fragment
            final TopicItemHolder topicHolder = (TopicItemHolder) holder;
            final Pai_Tag_HotFragmentEntity.DataEntity entity = items.get(position);
            final Pai_Tag_HotFragmentEntity.DataEntity.CoverEntity cover = items.get(position).getCover();
            GenericDraweeHierarchy hierarchy = topicHolder.coverImage.getHierarchy();
            Random random = new Random();
            // The colour is picked again on every bind, so a recycled row can change placeholder
            // colour.
            int index = random.nextInt(7);
            hierarchy.setPlaceholderImage(colorIds[index]);

            // The cover height is floored at 130 before the ratio is taken. Example: a 300 by 100
            // cover uses height 130, which gives a ratio of about 2.31 before clamping.
            int height = cover.getHeight() < 130 ? 130 : cover.getHeight();
            float ratio = cover.getWidth() * 1.0f / height;
            // Upper bound for the ratio, taken from half the screen width less 35dp, divided by
            // 116dp. On a 1080-pixel screen where dp2px gives 105 and 348, this is about 487 /
            // 348, roughly 1.40, so the 2.31 example is cut to 1.40.
            float maxratio = (ScreenUtil.getScreenWidth(context)-ScreenUtil.dp2px(context,35.0f))/2 * 1.0f / ScreenUtil.dp2px(context, 116.0f);
            ratio = (ratio > maxratio ? maxratio : ratio);
            // Lower bound: a 100 by 400 cover has a ratio of 0.25 and is raised to 0.33, so a card
            // is never taller than about three times its width.
            ratio = (ratio < (0.33f) ? 0.33f : ratio);
            topicHolder.coverImage.setAspectRatio(ratio);
            topicHolder.coverImage.setImageURI(Uri.parse(entity.getCover().getUrl() + ""));

            // Tapping the avatar opens the person's home screen, with the user id passed as a
            // string extra named uid.
            ImageUtils2.loadUri(topicHolder.avatarImage, Uri.parse(entity.getAvatar() + ""));
            topicHolder.avatarImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, PersonHomeActivity.class);
                    intent.putExtra("uid", entity.getUser_id() + "");
                    context.startActivity(intent);
                }
            });
            topicHolder.nicknameText.setText(entity.getNickname() + "");
            topicHolder.likeCountText.setText(entity.getLike_num() + "");
            // Only 0 shows the plain white icon. Any other value shows the pressed icon tinted
            // with the like colour.
            if(entity.getIs_liked() == 0){
                topicHolder.likeIcon.setImageResource(R.mipmap.icon_home_like_white);
            }else{
                topicHolder.likeIcon.setImageDrawable(DrawableUtils.tintDrawable(
                        ContextCompat.getDrawable(context, R.mipmap.icon_like_small_pressed),
                        ContextCompat.getColor(context,R.color.color_pai_zan_tint)));
            }

            // INVISIBLE keeps the icon's space in the layout, unlike GONE.
            if(entity.getIs_join_meet() == 1){
                topicHolder.friendIcon.setVisibility(View.VISIBLE);
            }else{
                topicHolder.friendIcon.setVisibility(View.INVISIBLE);
            }

            // Side type 2 shows the cover's attach time on the video label. Other types hide the
            // label but keep its space.
            if(entity.getSide_type() == 2){
                topicHolder.videoText.setVisibility(View.VISIBLE);
                topicHolder.videoText.setText(entity.getCover().getAttach_time());
            }else{
                topicHolder.videoText.setVisibility(View.INVISIBLE);
            }

            topicHolder.likeLayout.setVisibility(View.VISIBLE);
            topicHolder.likeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clickability is switched off at the first tap. It comes back in the
                    // request's onAfter, or at once in the logged-out branch.
                    topicHolder.likeLayout.setClickable(false);
                    if(UserManager.getInstance().isLoggedIn()) {

                        // When isFastClick returns true, this tap does nothing more.
                        if(!ScreenUtil.isFastClick()) {
                            topicHolder.likeLayout.setEnabled(false);
                            // The like state is captured before the animation, so the end callback
                            // toggles from the value at tap time.
                            final int isLiked = entity.getIs_liked();

                            AnimatorInflater inflater = new AnimatorInflater();
                            AnimatorSet btnLikeClickAnimator = (AnimatorSet)AnimatorInflater.loadAnimator(context,R.animator.btn_like_click);
                            btnLikeClickAnimator.setTarget(topicHolder.likeIcon);
                            btnLikeClickAnimator.start();
                            btnLikeClickAnimator.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    final String likeNum = entity.getLike_num();
                                    try {
                                        // A count containing "w" is left as it is because parseInt
                                        // cannot read it. A parse failure on any other text is
                                        // caught, and the icon and flag are still toggled below.
                                        if (!entity.getLike_num().contains("w")) {
                                            int like_num = Integer.parseInt(entity.getLike_num());
                                            // Example: "12" becomes 13 when isLiked is 0 and 11
                                            // when it is 1. Any other isLiked value writes 12 back
                                            // unchanged.
                                            if(isLiked == 1) {
                                                like_num = like_num - 1;
                                            }else if(isLiked == 0){
                                                like_num = like_num + 1;
                                            }
                                            entity.setLike_num(like_num + "");
                                            topicHolder.likeCountText.setText(like_num + "");
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (isLiked == 1) {
                                        topicHolder.likeIcon.setImageResource(R.mipmap.icon_home_like_white);
                                        entity.setIs_liked(0);
                                    } else if(isLiked == 0){
                                        topicHolder.likeIcon.setImageDrawable(DrawableUtils.tintDrawable(
                                                ContextCompat.getDrawable(context, R.mipmap.icon_like_small_pressed),
                                                ContextCompat.getColor(context, R.color.color_pai_zan_tint)));
                                        entity.setIs_liked(1);
                                    }
                                    // The request is sent only after the animation ends. It
                                    // carries the count text from before the change, so a rejected
                                    // like can put that text back.
                                    sendLikeRequest(entity.getId(), topicHolder.likeLayout, topicHolder.likeCountText, likeNum,position);
                                }

                                @Override
                                public void onAnimationStart(Animator animation) {
                                    super.onAnimationStart(animation);
                                    topicHolder.likeLayout.setEnabled(false);
                                }
                            });
                            topicHolder.likeLayout.setEnabled(true);
                        }

                    }else{
                        // A logged-out tap opens the login screen and restores clickability at
                        // once, since no request will run.
                        context.startActivity(new Intent(context,LoginActivity.class));
                        topicHolder.likeLayout.setClickable(true);
                    }
                }
            });

            topicHolder.coverImage.setClickable(true);
            topicHolder.coverImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openTopicDetail(entity.getId(),position);
                }
            });

        }else if(holder instanceof FooterHolder){
            FooterHolder footerHolder = (FooterHolder)holder;
            switch(this.footerState){
                case 1://正在加载
                    footerHolder.progressBar.setVisibility(View.VISIBLE);
                    footerHolder.againText.setVisibility(View.GONE);
                    footerHolder.noMoreText.setVisibility(View.GONE);
                    break;
                case 2://没有更多
                    footerHolder.progressBar.setVisibility(View.GONE);
                    footerHolder.againText.setVisibility(View.GONE);
                    footerHolder.noMoreText.setVisibility(View.VISIBLE);
                    break;
                case 3://其他问题（网络问题等）
                    footerHolder.progressBar.setVisibility(View.GONE);
                    footerHolder.againText.setVisibility(View.VISIBLE);
                    footerHolder.noMoreText.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
            footerHolder.againText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The retry tap only posts an empty message with what = 1 to the host's
                    // Handler; this adapter does not reload anything itself.
                    handler.sendEmptyMessage(1);//点击重新加载
                }
            });
        }
    }

    /**
     * The id goes in as a string extra named id, and the adapter position as an int extra named
     * position.
     */
    private void openTopicDetail(int videoId, int position) {
        Intent intent = new Intent(context, PaiDetailActivity.class);
        intent.putExtra("id", videoId + "");
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    public void setFooterState(int state){
        this.footerState = state;
        // Only the footer at the last position is rebound, so the entries are not redrawn when the
        // state changes.
        int position = getItemCount() - 1;
        notifyItemChanged(position);
    }


    //设置点赞数据
    private void sendLikeRequest(int id, final LinearLayout likeLayout, final TextView likeCountText, final String oldLikeNum,final int position) {
        // The id is sent as a string together with the fixed value 2. onBefore disables the like
        // area while the request runs, and onAfter enables it and makes it clickable again.
        requestHelper.loadSidePosition(id + "", 2, new ApiCallback<SimpleReplyEntity>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                likeLayout.setEnabled(false);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                likeLayout.setEnabled(true);
                likeLayout.setClickable(true);
            }

            /**
             * Call after success
             *
             * @param response The Call response entity
             */
            @Override
            public void onSuccess(SimpleReplyEntity response) {
                onLikeSuccess((SimpleReplyEntity)response);
            }

            public void onLikeSuccess(SimpleReplyEntity response){
                super.onSuccess(response);
                // A ret other than 0 puts the old count text back and flips the like flag of the
                // entity found at position in items.
                if(response.getRet() != 0){
                    //like or unlike failure, should roll back
                    likeCountText.setText(oldLikeNum);
                    if(items.get(position).getIs_liked() == 1) {
                        items.get(position).setIs_liked(0);
                    } else {
                        items.get(position).setIs_liked(1);
                    }
                }
            }
        });
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Only holders laid out by a StaggeredGridLayoutManager carry its LayoutParams, so under
        // other layout managers the span is left alone.
        if (isStaggeredItem(holder)) {
            applyFullSpan(holder, holder.getLayoutPosition());
        }
    }

    private boolean isStaggeredItem(RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        return lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams;
    }

    // the footer spans all columns of the staggered grid
    protected void applyFullSpan(RecyclerView.ViewHolder holder, int position) {
        // The type is checked against the holder's layout position at attach time; only the last
        // position, the footer, matches.
        if (getItemViewType(position) == 1) {
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            lp.setFullSpan(true);
        }
    }

    /**
     * Looks up the card's child views once per inflated row, so binding only sets values on them.
     */
    static class TopicItemHolder extends RecyclerView.ViewHolder{
        SimpleDraweeView coverImage;
        SimpleDraweeView avatarImage;
        TextView nicknameText;
        LinearLayout likeLayout;
        ImageView likeIcon;
        ImageView friendIcon;
        TextView videoText;
        TextView likeCountText;

        public TopicItemHolder(View itemView) {
            super(itemView);
            coverImage = (SimpleDraweeView)itemView.findViewById(R.id.simpleDraweeView);
            avatarImage = (SimpleDraweeView)itemView.findViewById(R.id.sdv_head);
            nicknameText = (TextView)itemView.findViewById(R.id.tv_name);
            likeLayout = (LinearLayout)itemView.findViewById(R.id.ll_zan);
            likeIcon = (ImageView)itemView.findViewById(R.id.imv_zan);
            friendIcon = (ImageView)itemView.findViewById(R.id.iv_friend);
            videoText = (TextView)itemView.findViewById(R.id.tv_video);
            likeCountText = (TextView)itemView.findViewById(R.id.tv_zan_num);
        }
    }

    /**
     * Inherits every card lookup, so the content layout's views fill the TopicItemHolder fields
     * too. contentView is the whole row and serves as the click target.
     */
    static class ContentHolder extends TopicItemHolder{
        TextView contentText;
        View contentView;

        public ContentHolder(View itemView) {
            super(itemView);
            contentView = itemView;
            contentText = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }

    static class FooterHolder extends RecyclerView.ViewHolder{
        TextView noMoreText;
        TextView againText;
        ProgressBar progressBar;
        LinearLayout footerLayout;

        public FooterHolder(View itemView) {
            super(itemView);
            noMoreText= (TextView) itemView.findViewById(R.id.tv_footer_nomore);
            againText = (TextView) itemView.findViewById(R.id.tv_footer_again);
            progressBar = (ProgressBar) itemView.findViewById(R.id.pro_footer);
            footerLayout = (LinearLayout) itemView.findViewById(R.id.ll_footer);
        }
    }

}
