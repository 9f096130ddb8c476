/*
 * Shows the detail page for one received red packet, built from an EnvelopeDetail passed in the
 * launching intent. initAfterCreate binds the views and picks a header layout: a story carousel,
 * or a cover whose setup depends on custom_cover. It then picks one of three award panels and
 * hands the body to MoveGroupView, whose state listener cross-fades the cover, carousel and brand
 * bar as the group opens and closes. adjustStoryLayout sizes the carousel and loadStoryImage fills
 * its pages. A static DataCallback stored by navToActivity is called with an empty string when the
 * screen is destroyed.
 */
package com.pelmevex.app251437.activity.redpacket;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.LoginActivity;
import com.pelmevex.app251437.activity.My.RedPacketListActivity;
import com.pelmevex.app251437.activity.My.wallet.MyWalletDetailActivity;
import com.pelmevex.app251437.wedgit.AlignedImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.qfui.banner.indicator.NormalIndicator;
import com.qfui.banner.view.BannerViewPager;
import com.pelmevex.app251437.base.BaseActivity;
import com.qianfanyun.base.entity.my.EnvelopeDetail;
import com.wangjing.utilslibrary.ContextHolder;
import com.pelmevex.app251437.util.ScreenUtil;
import com.wangjing.utilslibrary.SpanUtils;
import com.pelmevex.app251437.util.StringUtils;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import me.jessyan.autosize.internal.CustomAdapt;

import jp.wasabeef.glide.transformations.BlurTransformation;

import callback.DataCallback;

import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.request.transition.Transition;

import com.pelmevex.app251437.util.UserManager;

public class RewardRedPackDetailActivity extends BaseActivity implements View.OnClickListener, CustomAdapt {

    public AlignedImageView bgImageView;
    public ImageView brandLogoView;
    public TextView storyTitleView;
    public TextView brandNameView;
    public TextView storyDescView;
    /**
     * Read from the "data" extra in initAfterCreate; every later method dereferences it without a
     * null check.
     */
    public EnvelopeDetail envelopeDetail;
    public MoveGroupView moveGroupView;
    public BannerViewPager bannerViewPager;
    public NormalIndicator indicatorView;
    public ImageView blueImageView;
    public RelativeLayout bodyLayout;
    /**
     * Measured once in initAfterCreate and used as the base for every proportional height and
     * margin on this screen.
     */
    public int screenWidth = 0;
    public TextView brandDescView;
    public RelativeLayout brandNameLayout;
    public RelativeLayout topBodyLayout;
    public TextView packetNameView;
    public TextView awardNameMiddleView;
    public TextView moneyView;
    public TextView expireView;
    public TextView awardDescView;
    public LinearLayout goToAccountLayout;
    public TextView otherAwardView;
    public ImageView backView;
    public RelativeLayout topLayout;
    public TextView replyAwardView;
    public RelativeLayout historyLayout;
    /**
     * Static, so it holds only the callback of the most recent navToActivity call, and it outlives
     * any single instance until onDestroy clears it.
     */
    public static DataCallback<String> dataListener;
    public LinearLayout bottomBodyLayout;
    public ImageView brandNameImageView;
    public ImageView shareView;

    /**
     * The callback is stored before the activity starts, so it is already in place when that
     * instance is destroyed. EnvelopeDetail travels as a Serializable extra under "data", matching
     * the read in initAfterCreate.
     */
    public static void navToActivity(Context context, EnvelopeDetail envelopeDetail, DataCallback<String> dataCallback) {
        Intent intent = new Intent(context, RewardRedPackDetailActivity.class);
        intent.putExtra("data", envelopeDetail);
        dataListener = dataCallback;
        context.startActivity(intent);
    }

    @Override
    public void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_reward_red_pack_detail);
        setSlideBack();
        // The loading view shown here is dismissed by getData, the last call in this method.
        if (mLoadingView != null) mLoadingView.showLoading();
        screenWidth = ScreenUtil.getScreenWidth(ContextHolder.getContext());
        topLayout = findViewById(R.id.rl_top);
        goToAccountLayout = findViewById(R.id.tv_go_to_account);
        shareView = findViewById(R.id.iv_share);
        brandNameImageView = findViewById(R.id.iv_brand_name);
        storyTitleView = findViewById(R.id.tv_story_title);
        bodyLayout = findViewById(R.id.ll_body);
        bottomBodyLayout = findViewById(R.id.ll_bottom_body);
        backView = findViewById(R.id.iv_back);
        bgImageView = findViewById(R.id.iv_pic_bg);
        brandLogoView = findViewById(R.id.iv_logger);
        blueImageView = findViewById(R.id.iv_pic_blue);
        moveGroupView = findViewById(R.id.move_group_view);
        topBodyLayout = findViewById(R.id.rl_top_body);
        historyLayout = findViewById(R.id.rl_history);
        brandNameLayout = findViewById(R.id.rl_brand_name);
        brandDescView = findViewById(R.id.tv_brand_desc);
        storyDescView = findViewById(R.id.tv_story_desc);
        awardDescView = findViewById(R.id.tv_award_desc);
        brandNameView = findViewById(R.id.tv_brand_name);
        packetNameView = findViewById(R.id.tv_packet_name);
        awardNameMiddleView = findViewById(R.id.tv_award_name_middle);
        otherAwardView = findViewById(R.id.tv_other_jiangli);
        replyAwardView = findViewById(R.id.tv_reply_jiangli);
        expireView = findViewById(R.id.tv_expire);
        goToAccountLayout = findViewById(R.id.tv_go_to_account);
        moneyView = findViewById(R.id.tv_money);
        bannerViewPager = findViewById(R.id.banner);
        indicatorView = findViewById(R.id.indicator_item_headline);

        envelopeDetail = (EnvelopeDetail) getIntent().getSerializableExtra("data");
        awardNameMiddleView.getPaint().setFakeBoldText(true);
        // Cover starts fully visible; only the story branch below hides it.
        bgImageView.setAlpha(1f);

        //分多种case
        if (envelopeDetail.getStory_items() != null && envelopeDetail.getStory_items().size() > 0) {
            //有故事，轮播
            moveGroupView.bindContent(bodyLayout, 2, 0);
            // Story case: the header is 75% of the screen width, e.g. 1080 px wide gives 810 px.
            RelativeLayout.LayoutParams topParams = (RelativeLayout.LayoutParams) topBodyLayout.getLayoutParams();
            topParams.height = (int) (screenWidth * 0.75);
            topBodyLayout.setLayoutParams(topParams);

            brandNameImageView.setVisibility(View.VISIBLE);
            // Must run after screenWidth and envelopeDetail are set above, since it reads both.
            adjustStoryLayout();

            // These four steps put the screen in the same state the open() callback produces:
            // brand bar hidden, bottom body dimmed to 0.5, carousel looping, cover hidden.
            brandNameLayout.setVisibility(View.GONE);
            bottomBodyLayout.setAlpha(0.5f);
            bannerViewPager.startLoop();
            bgImageView.setAlpha(0f);
            // A tap on the bottom body can only close the group; opening happens from the brand
            // bar click in onClick.
            bottomBodyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (moveGroupView.isOpen()) {
                        //点击关闭
                        moveGroupView.closeGroup();
                    }
                }
            });
        } else {
            //无故事，有图，没图title
            brandNameImageView.setVisibility(View.GONE);
            // Without a story, a custom_cover of 0 hides the brand bar and passes a negative
            // offset of 30% of the width, e.g. 1080 px gives -324; the header is 45% of the width
            // (486 px).
            if (envelopeDetail.getCustom_cover() == 0) {
                //图片高，title隐藏，封面图30%
                brandNameLayout.setVisibility(View.GONE);
                moveGroupView.bindContent(bodyLayout, 0, -(int) (ScreenUtil.getScreenWidth(ContextHolder.getContext()) * 0.3));
                RelativeLayout.LayoutParams topParams = (RelativeLayout.LayoutParams) topBodyLayout.getLayoutParams();
                topParams.height = (int) (screenWidth * 0.45);
                topBodyLayout.setLayoutParams(topParams);
            } else {
                // Any other custom_cover value keeps the brand bar visible and passes no offset,
                // with the same 45% header.
                moveGroupView.bindContent(bodyLayout, 1, 0);
                RelativeLayout.LayoutParams topParams = (RelativeLayout.LayoutParams) topBodyLayout.getLayoutParams();
                topParams.height = (int) (screenWidth * 0.45);
                topBodyLayout.setLayoutParams(topParams);
            }
        }
        if (StringUtils.isEmpty(envelopeDetail.getAward_desc())) {
            awardDescView.setVisibility(View.GONE);
        } else {
            awardDescView.setVisibility(View.VISIBLE);
            awardDescView.setText(envelopeDetail.getAward_desc());
        }
        if (StringUtils.isEmpty(envelopeDetail.getBrand_logo())) {
            brandLogoView.setVisibility(View.GONE);
        } else {
            brandLogoView.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(envelopeDetail.getBrand_logo()).apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(ScreenUtil.dp2px(mContext, 3), 0))).into(brandLogoView);

        }
        // INVISIBLE rather than GONE keeps the description's space, so views positioned against it
        // do not move.
        if (StringUtils.isEmpty(envelopeDetail.getStory_desc())) {
            storyDescView.setVisibility(View.INVISIBLE);
        } else {
            storyDescView.setVisibility(View.VISIBLE);
            storyDescView.setText(envelopeDetail.getStory_desc());
        }
        // An empty brand name falls back to the app name, so this text is never blank.
        if (StringUtils.isEmpty(envelopeDetail.getBrand_name())) {
            brandNameView.setText(getResources().getString(R.string.app_name));
        } else {
            brandNameView.setText(envelopeDetail.getBrand_name());
        }
        if (StringUtils.isEmpty(envelopeDetail.getStory_title())) {
            storyTitleView.setVisibility(View.GONE);
        } else {
            storyTitleView.setVisibility(View.VISIBLE);
            storyTitleView.setText(envelopeDetail.getStory_title());
        }
        brandDescView.setText(envelopeDetail.getPacketName());
        packetNameView.setText(envelopeDetail.getBrand_desc());
        packetNameView.getPaint().setFakeBoldText(true);
        // Award panel priority: status 7 wins over an empty-award notice, which wins over the
        // normal award display; only the normal branch shows the go-to-account entry.
        if (envelopeDetail.getStatus() == 7) {
            moneyView.setVisibility(View.GONE);
            otherAwardView.setVisibility(View.GONE);
            goToAccountLayout.setVisibility(View.GONE);
            expireView.setVisibility(View.VISIBLE);
            // LinkMovementMethod is needed for the ClickableSpan below to receive taps.
            expireView.setMovementMethod(LinkMovementMethod.getInstance());
            expireView.setText(new SpanUtils()
                    .append("该红包已过期。如已领取，\n可在“")
                    .append("红包记录").setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            // The anonymous span cannot reach mContext directly, so it goes
                            // through the static getActivityContext accessor.
                            Intent intent = new Intent(getActivityContext(RewardRedPackDetailActivity.this), RedPacketListActivity.class);
                            intent.putExtra("type", 0);
                            ContextHolder.getContext().startActivity(intent);
                        }
                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(Color.parseColor("#507DAF"));
                            ds.setUnderlineText(false);      //去掉下划线
                        }
                    })
                    .append("”中查看。")
                    .create());
        } else if (!StringUtils.isEmpty(envelopeDetail.getAward_empty_notice())) {
            moneyView.setVisibility(View.GONE);
            // Unlike the status-7 branch, this one also hides the middle award name.
            awardNameMiddleView.setVisibility(View.GONE);
            otherAwardView.setVisibility(View.GONE);
            goToAccountLayout.setVisibility(View.GONE);
            expireView.setVisibility(View.VISIBLE);
            expireView.setText(envelopeDetail.getAward_empty_notice());
        } else {
            expireView.setVisibility(View.GONE);
            goToAccountLayout.setVisibility(View.VISIBLE);
            if (StringUtils.isEmpty(envelopeDetail.getAward_name())) {
                moneyView.setVisibility(View.GONE);
            } else {
                moneyView.setVisibility(View.VISIBLE);
                // Award name in bold, followed by its unit at font size 13, so the amount stands
                // out from the unit.
                moneyView.setText(new SpanUtils()
                        .append(envelopeDetail.getAward_name())
                        .setBold()
                        .append(envelopeDetail.getAward_name_unit())
                        .setFontSize(13, true)
                        .create());
            }
            if (StringUtils.isEmpty(envelopeDetail.getAward_sub_name())) {
                otherAwardView.setVisibility(View.GONE);
            } else {
                otherAwardView.setVisibility(View.VISIBLE);
                otherAwardView.setText(envelopeDetail.getAward_sub_name());
            }
            if (StringUtils.isEmpty(envelopeDetail.getAward_name_middle())) {
                awardNameMiddleView.setVisibility(View.GONE);
            } else {
                awardNameMiddleView.setVisibility(View.VISIBLE);
                awardNameMiddleView.setText(envelopeDetail.getAward_name_middle());
            }
        }
        if (!StringUtils.isEmpty(envelopeDetail.getFoot())) {
            replyAwardView.setVisibility(View.VISIBLE);
            replyAwardView.setText(envelopeDetail.getFoot());
        } else {
            replyAwardView.setVisibility(View.GONE);
        }
        // The history row only appears when there is a link to open from onClick.
        if (!StringUtils.isEmpty(envelopeDetail.getLink())) {
            historyLayout.setVisibility(View.VISIBLE);
        } else {
            historyLayout.setVisibility(View.GONE);
        }
        // Drives the cross-fade between the carousel state (open) and the cover state (closed);
        // loop start and stop follow the group state so the banner only animates while visible.
        moveGroupView.setViewStateListener(new MoveGroupView.ViewStateListener() {
            @Override
            public void open() {
                brandNameLayout.setVisibility(View.GONE);
                bottomBodyLayout.setAlpha(0.5f);
                bannerViewPager.startLoop();
            }

            @Override
            public void close() {
                brandNameLayout.setVisibility(View.VISIBLE);
                bottomBodyLayout.setAlpha(1f);
                bannerViewPager.stopLoop();
            }

            @Override
            public void onProgress(float progress) {
                // Cover and brand bar fade with progress while carousel and indicator fade
                // inversely, e.g. at 0.25 the cover is at 0.25 and the banner at 0.75.
                bgImageView.setAlpha(progress);
                bannerViewPager.setAlpha(1 - progress);
                indicatorView.setAlpha(1 - progress);
                brandNameLayout.setAlpha(progress);
            }

            @Override
            public void onMoveFinish() {
                // Restores the bottom body to full opacity after each move.
                bottomBodyLayout.setAlpha(1f);
            }
        });
        // Loaded as a Bitmap into a SimpleTarget so that the scale type and bottom alignment are
        // applied only once the image is ready.
        Glide.with(mContext).asBitmap().load(envelopeDetail.getCover()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                bgImageView.setImageBitmap(bitmap);
                bgImageView.setScaleType(ImageView.ScaleType.MATRIX);
                bgImageView.setAlignType(AlignedImageView.AlignType.BOTTOM);
            }
        });
        // All five clickable views share the switch in onClick.
        shareView.setOnClickListener(this);
        backView.setOnClickListener(this);
        goToAccountLayout.setOnClickListener(this);
        brandNameLayout.setOnClickListener(this);
        historyLayout.setOnClickListener(this);
        // Called last, so the loading view stays up until the whole layout is configured.
        getData();
    }

    public final void adjustStoryLayout() {
        RelativeLayout.LayoutParams bannerViewPagerLayoutParam = (RelativeLayout.LayoutParams) bannerViewPager.getLayoutParams();
        // Story type 2: the banner fills its parent with no top margin, and the indicator sits
        // 17.7% of the width above the bottom (191 px at 1080).
        if (envelopeDetail.getStory_type() == 2) {
            //图文的方图
            bannerViewPagerLayoutParam.topMargin = 0;
            bannerViewPagerLayoutParam.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            bannerViewPager.setLayoutParams(bannerViewPagerLayoutParam);
            RelativeLayout.LayoutParams indicatorLp = (RelativeLayout.LayoutParams) indicatorView.getLayoutParams();
            indicatorLp.bottomMargin = (int) (screenWidth * 0.177f);
            indicatorView.setLayoutParams(indicatorLp);
            RelativeLayout.LayoutParams storyDescLayoutParam = (RelativeLayout.LayoutParams) storyDescView.getLayoutParams();
            // The description's bottom margin is 5.6% of the width without a link (60 px at 1080)
            // and 10% with one (108 px), leaving room for the history row.
            if (StringUtils.isEmpty(envelopeDetail.getLink())) {
                storyDescLayoutParam.bottomMargin = (int) (screenWidth * 0.056f);
            } else {
                storyDescLayoutParam.bottomMargin = (int) (screenWidth * 0.1f);
            }
            storyDescView.setLayoutParams(storyDescLayoutParam);
        }
        // Story type 1: the banner gets a 19% top margin (205 px at 1080) and a 34.6% height (373
        // px). Any other type skips both blocks and keeps the layout XML values.
        if (envelopeDetail.getStory_type() == 1) {
            //2:1图
            RelativeLayout.LayoutParams indicatorLp = (RelativeLayout.LayoutParams) indicatorView.getLayoutParams();
            indicatorLp.bottomMargin = (int) (screenWidth * 0.177f);
            indicatorView.setLayoutParams(indicatorLp);
            bannerViewPagerLayoutParam.topMargin = (int) (screenWidth * 0.19f);
            bannerViewPagerLayoutParam.height = (int) (screenWidth * 0.346f);
            bannerViewPager.setLayoutParams(bannerViewPagerLayoutParam);
            // The first story image, blurred with radius 25 and sampling 8, fills blueImageView
            // behind the narrower banner.
            Glide.with(mContext).load(envelopeDetail.getStory_items().get(0).url).apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 8))).into(blueImageView);
            RelativeLayout.LayoutParams storyDescLayoutParam = (RelativeLayout.LayoutParams) storyDescView.getLayoutParams();
            storyDescLayoutParam.bottomMargin = (int) (screenWidth * 0.1f);
            storyDescView.setLayoutParams(storyDescLayoutParam);
        }
        // Page limit equals the item count, so every story page is kept built while swiping.
        bannerViewPager.setOffscreenPageLimit(envelopeDetail.getStory_items().size());
        // Ties the carousel to this activity's lifecycle, which requires mContext to be a
        // BaseActivity. Each page is inflated from red_packet_history_item and filled by
        // loadStoryImage.
        bannerViewPager.bindData(((BaseActivity) mContext).getLifecycle(), envelopeDetail.getStory_items(),
                        R.layout.red_packet_history_item, (holder, mData, position) -> loadStoryImage(holder, mData, position)).setIndicator(indicatorView);
        // The indicator is shown only when there is more than one page to switch between.
        if (envelopeDetail.getStory_items().size() > 1) {
            indicatorView.setVisibility(View.VISIBLE);
        } else {
            indicatorView.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up the URL by position in envelopeDetail's story list rather than using mData.
     */
    private void loadStoryImage(View holder, EnvelopeDetail.MyImage mData, int position) {
        final ImageView iv_pic = holder.findViewById(R.id.iv_pic);
        Glide.with(mContext).load(envelopeDetail.getStory_items().get(position).url).into(iv_pic);
    }

    public final void getData() {
        mLoadingView.dismissLoadingView();
    }

    @Override
    public void initWindow() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            // The share icon opens the login screen for a logged-out user, otherwise the wallet
            // detail screen.
            case R.id.iv_share:
                Intent intent = null;
                if (!UserManager.getInstance().isLogin()) {
                    intent = new Intent(mContext, LoginActivity.class);
                } else {
                    intent = new Intent(mContext, MyWalletDetailActivity.class);
                }
                mContext.startActivity(intent);
                break;
            // Tapping the brand bar opens the group; the listener's open() then hides the bar
            // itself.
            case R.id.rl_brand_name:
                moveGroupView.openGroup();
                break;
            case R.id.tv_go_to_account:
                // Same destination and "type" 0 as the red packet record link in the expired text.
                Intent intent1 = new Intent(mContext, RedPacketListActivity.class);
                intent1.putExtra("type", 0);
                ContextHolder.getContext().startActivity(intent1);
                break;
            case R.id.rl_history:
                ScreenUtil.openDirect(mContext, envelopeDetail.getLink(), true);
                break;
        }
    }

    /**
     * Gives anonymous inner classes access to this instance's mContext.
     */
    public static Context getActivityContext(RewardRedPackDetailActivity rewardRedPackDetailActivity) {
        return rewardRedPackDetailActivity.mContext;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The callback fires with an empty string, then the static field is cleared, so one launch
        // triggers it at most once and the caller is no longer referenced.
        if (dataListener != null) {
            dataListener.getData("");
            dataListener = null;
        }
    }

    /**
     * Returning false makes AndroidAutoSize scale this screen by height rather than width.
     */
    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @Override
    public float getSizeInDp() {
        return 0;
    }
}
