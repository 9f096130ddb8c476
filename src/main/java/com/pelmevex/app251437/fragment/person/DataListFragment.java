/*
 * Shows one user's dating profile, fetched by uid and spread over sections that are shown or
 * hidden per field. init picks the uid, sets up the photo strip and likers grid, and calls
 * loadProfile, whose result goes to bindProfile or showEmpty. The uid comes from the "uid"
 * argument, and the uid inside "bundle_userinfo" replaces it when that is present. setUserInfo can
 * switch to another uid later and load again. bindProfile keeps the data in profile and refills
 * the photos and likers lists that the two adapters read, and the "more" rows and the voice player
 * read that stored profile on later taps. A MediaPlayer exists only from a play tap until
 * stopVoice, which completion, errors, a second tap and onPause all call.
 */
package com.pelmevex.app251437.fragment.person;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.photo.MakeFriendPhotoActivity;
import com.pelmevex.app251437.api.ApiRequest2;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.base.BaseFragment;
import com.pelmevex.app251437.entity.my.AudioInfoEntity;
import com.pelmevex.app251437.entity.my.MakeFriendsData;
import com.pelmevex.app251437.entity.my.MakeFriendsEntity;
import com.pelmevex.app251437.entity.my.PhotoInfoEntity;
import com.pelmevex.app251437.entity.my.ResultUserInformationEntity;
import com.pelmevex.app251437.entity.my.TagsData;
import com.pelmevex.app251437.fragment.adapter.LikerListAdapter;
import com.pelmevex.app251437.util.DateUtil;
import com.pelmevex.app251437.util.ImageUtils2;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.util.StringUtils;
import com.pelmevex.app251437.util.UserManager;
import com.pelmevex.app251437.wedgit.labelLayout.LabelLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * "资料" tab of a user's home page (activity/My/PersonHomeActivity, and its "交友" entry): the
 * user's dating profile from ApiRequest2.loadMakeFriendsInfo — photos, voice introduction,
 * declaration, gender / age / constellation, tags, who liked them and, on "more", the rest of the
 * profile. Views are bound by DataListFragment_ViewBinding (layout fragment_data_list).
 * <p>
 * Arguments: "position" (page index) and "bundle_userinfo"
 * (ResultUserInformationEntity.UserInformationEntity, may be null while the home page loads).
 */
public class DataListFragment extends BaseFragment implements ru.noties.scrollable.CanScrollVerticallyDelegate {

    // bound by DataListFragment_ViewBinding
    ScrollView svRoot;
    TextView tv_photo_num;
    RecyclerView rv_jiaoyou_photo;
    TextView tv_like_num;
    GridView gv_liker;
    ImageView iv_empty;
    TextView tv_text;
    TextView tv_declaration;
    RelativeLayout rl_yuyin;
    View div_yuyin;
    RelativeLayout rl_jiaoyou;
    View div_jiaoyou;
    View div_jiaoyou2;
    LinearLayout ll_yuyintiao;
    Button btn_play_anim;
    TextView tv_yuyin_time;
    ImageView iv_loading;
    TextView tv_constellation;
    TextView tv_age;
    TextView tv_gender;
    LabelLayout lbl_label;
    TextView tv_more;
    ViewStub vs_info;
    RelativeLayout rl_liker;
    RelativeLayout rl_photo;
    LinearLayout ll_tags;
    TextView tv_like_text;
    LinearLayout ll_jiaoyou_photo;
    LinearLayout ll_jiaoyou_info;
    View div_jiaoyou_info;
    LinearLayout ll_age;
    View div_jiaoyou_age;
    RelativeLayout rl_constellation;

    /**
     * Only "uid" is stored; without "bundle_userinfo" that uid is what init requests.
     */
    public static DataListFragment newInstance(int uid) {
        DataListFragment fragment = new DataListFragment();
        Bundle args = new Bundle();
        args.putInt("uid", uid);
        fragment.setArguments(args);
        return fragment;
    }

    private ResultUserInformationEntity.UserInformationEntity userInfo;
    private int uid;
    /**
     * The last data passed to bindProfile; while it is null, bindMoreInfo and toggleVoice do
     * nothing.
     */
    private MakeFriendsData profile;
    /**
     * PhotoListAdapter reads this list directly, so bindProfile refills it in place and then
     * notifies the adapter.
     */
    private final ArrayList<PhotoInfoEntity> photos = new ArrayList<>();
    /**
     * Handed to LikerListAdapter in init; bindProfile clears and refills this same list before
     * notifying.
     */
    private final List<MakeFriendsData.Liker> likers = new ArrayList<>();
    private PhotoListAdapter photoAdapter;
    private LikerListAdapter likerAdapter;
    private ApiRequest2<MakeFriendsEntity> profileRequest;
    /**
     * Non-null from a play tap until stopVoice releases it; toggleVoice uses that as its play or
     * stop switch.
     */
    private MediaPlayer mediaPlayer;
    /**
     * The inflated "more" stub; null until tv_more is tapped.
     */
    private View infoView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_data_list;
    }

    @Override
    protected void init() {
        Bundle args = getArguments();
        if (args != null) {
            userInfo = (ResultUserInformationEntity.UserInformationEntity) args.getSerializable("bundle_userinfo");
            uid = args.getInt("uid", 0);
        }
        // The user info's uid wins over the "uid" argument.
        if (userInfo != null) {
            uid = userInfo.getUid();
        }
        // setUserInfo checks this field to know init has run.
        profileRequest = new ApiRequest2<>();

        photoAdapter = new PhotoListAdapter();
        rv_jiaoyou_photo.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rv_jiaoyou_photo.setAdapter(photoAdapter);
        likerAdapter = new LikerListAdapter(mContext, likers);
        gv_liker.setAdapter(likerAdapter);

        // With no uid nothing is requested and the empty text shows; a later setUserInfo with a
        // different uid still loads.
        if (uid == 0) {
            showEmpty();
            return;
        }
        if (mLoadingView != null) {
            mLoadingView.showLoading(false);
        }
        loadProfile();
    }

    /** The home page's user data arrived after this page was made. */
    public void setUserInfo(ResultUserInformationEntity.UserInformationEntity info) {
        if (info == null) {
            return;
        }
        // Example: current uid 12 and info with uid 12 only stores the info; info with uid 30
        // stores it and requests the new profile.
        boolean reload = info.getUid() != uid;
        userInfo = info;
        uid = info.getUid();
        // Before init profileRequest is null, so only the fields change here.
        if (reload && profileRequest != null) {
            loadProfile();
        }
    }

    private boolean isMine() {
        // A logged-out viewer always counts as someone else, which changes the wording of the
        // empty texts.
        return UserManager.getInstance().isLoggedIn() && uid == UserManager.getInstance().getUid2();
    }

    private void loadProfile() {
        profileRequest.loadUserById2(uid, new ApiCallback<MakeFriendsEntity>() {
            @Override
            public void onSuccess(MakeFriendsEntity response) {
                if (mLoadingView != null) {
                    mLoadingView.dismissLoadingView();
                }
                // Success needs ret 0 and data; anything else, including a null response, shows
                // the empty state.
                if (response != null && response.getRet() == 0 && response.getData() != null) {
                    bindProfile(response.getData());
                } else {
                    showEmpty();
                }
            }

            @Override
            public void onError(com.squareup.okhttp.Request request, Exception e, int code) {
                if (mLoadingView != null) {
                    // The retry button shows loading again and repeats the same request; without a
                    // loading view an error shows nothing.
                    mLoadingView.showFailed(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mLoadingView.showLoading(false);
                            loadProfile();
                        }
                    }, code);
                }
            }
        });
    }

    /** No dating profile: only the empty picture and its text. */
    private void showEmpty() {
        rl_jiaoyou.setVisibility(View.GONE);
        div_jiaoyou.setVisibility(View.GONE);
        div_jiaoyou2.setVisibility(View.GONE);
        ll_jiaoyou_photo.setVisibility(View.GONE);
        ll_jiaoyou_info.setVisibility(View.GONE);
        div_jiaoyou_info.setVisibility(View.GONE);
        rl_yuyin.setVisibility(View.GONE);
        div_yuyin.setVisibility(View.GONE);
        rl_liker.setVisibility(View.GONE);
        ll_tags.setVisibility(View.GONE);
        iv_empty.setVisibility(View.VISIBLE);
        tv_text.setVisibility(View.VISIBLE);
        // The wording follows isMine, so it depends on the login state when the result arrives.
        tv_text.setText(isMine() ? "你还没有填写交友资料哦" : "TA还没有填写交友资料哦");
    }

    private void bindProfile(MakeFriendsData data) {
        profile = data;
        // A later load can replace an earlier empty state, so the empty picture and text are
        // hidden again.
        iv_empty.setVisibility(View.GONE);
        tv_text.setVisibility(View.GONE);
        rl_jiaoyou.setVisibility(View.VISIBLE);
        div_jiaoyou.setVisibility(View.VISIBLE);
        div_jiaoyou2.setVisibility(View.VISIBLE);

        // photos
        photos.clear();
        if (data.getPhotos() != null) {
            for (PhotoInfoEntity photo : data.getPhotos()) {
                // URLs that StringUtils.checkUrl rejects go through ImageUtils2.escapeHash and are
                // written back into the entity, so the thumbnails and the photo page both get the
                // changed URL.
                if (!StringUtils.checkUrl(photo.getUrl())) {
                    photo.setUrl(ImageUtils2.escapeHash(photo.getUrl()));
                }
                photos.add(photo);
            }
        }
        ll_jiaoyou_photo.setVisibility(photos.isEmpty() ? View.GONE : View.VISIBLE);
        tv_photo_num.setText("" + photos.size());
        photoAdapter.notifyDataSetChanged();

        // voice introduction
        final AudioInfoEntity audio = data.getAudio();
        // The voice row needs an audio entry with a non-empty URL; otherwise the row and its
        // divider are hidden.
        if (audio != null && !StringUtils.isEmpty(audio.getUrl())) {
            rl_yuyin.setVisibility(View.VISIBLE);
            div_yuyin.setVisibility(View.VISIBLE);
            // Example: attach_time 12 shows as 12 followed by a double quote.
            tv_yuyin_time.setText(audio.getAttach_time() + "\"");
            // The spinner shows only while toggleVoice prepares playback.
            iv_loading.setVisibility(View.GONE);
        } else {
            rl_yuyin.setVisibility(View.GONE);
            div_yuyin.setVisibility(View.GONE);
        }

        // declaration
        if (StringUtils.isEmpty(data.getDeclaration())) {
            tv_declaration.setText(isMine() ? "还没有写交友宣言" : "TA还没有写交友宣言");
        } else {
            tv_declaration.setText(data.getDeclaration());
        }

        // gender, age, constellation
        MakeFriendsData.UserInfo info = data.getList();
        MakeFriendsData.UserInfoStatus visible = data.getList_visible();
        if (info != null) {
            ll_jiaoyou_info.setVisibility(View.VISIBLE);
            div_jiaoyou_info.setVisibility(View.VISIBLE);
            tv_gender.setText(StringUtils.isEmpty(info.getGender()) ? "" : info.getGender());
            String birthday = info.getBirthday();
            // Without a birthday the age and constellation rows are hidden; with one, both values
            // are computed from it.
            if (StringUtils.isEmpty(birthday)) {
                ll_age.setVisibility(View.GONE);
                div_jiaoyou_age.setVisibility(View.GONE);
                rl_constellation.setVisibility(View.GONE);
            } else {
                ll_age.setVisibility(View.VISIBLE);
                div_jiaoyou_age.setVisibility(View.VISIBLE);
                tv_age.setText(getAge(birthday) + "岁");
                tv_constellation.setText(DateUtil.getConstellation(birthday));
                // The age row is shown whenever a birthday exists; only the constellation row
                // follows a flag, shown when flags are missing or the flag is 1, hidden for any
                // other value.
                rl_constellation.setVisibility(visible == null || visible.getConstellation() == 1 ? View.VISIBLE : View.GONE);
            }
            // tv_more only appears when there is profile info for bindMoreInfo to use.
            tv_more.setVisibility(View.VISIBLE);
        } else {
            ll_jiaoyou_info.setVisibility(View.GONE);
            div_jiaoyou_info.setVisibility(View.GONE);
            tv_more.setVisibility(View.GONE);
        }

        // tags
        List<TagsData> tags = data.getTags();
        if (tags != null && !tags.isEmpty()) {
            ll_tags.setVisibility(View.VISIBLE);
            lbl_label.setLabels(tags, false);
        } else {
            ll_tags.setVisibility(View.GONE);
        }

        // who liked this user
        likers.clear();
        if (data.getLikers() != null) {
            likers.addAll(data.getLikers());
        }
        // Header row and grid hide together when there are no likers; tapping the header later
        // toggles only the grid.
        rl_liker.setVisibility(likers.isEmpty() ? View.GONE : View.VISIBLE);
        gv_liker.setVisibility(likers.isEmpty() ? View.GONE : View.VISIBLE);
        // The count comes from like_num, not from the size of the likers list, so the two can
        // differ.
        tv_like_num.setText("" + data.getLike_num());
        tv_like_text.setText(isMine() ? "喜欢我的人" : "喜欢TA的人");
        likerAdapter.notifyDataSetChanged();

        // When "more" is already open, its rows are rebuilt from the new profile.
        if (infoView != null) {
            bindMoreInfo();
        }
    }

    /** Age in whole years from a yyyy-MM-dd birthday (0 when unreadable). */
    private static int getAge(String birthday) {
        try {
            // Slashes become dashes, so yyyy/MM/dd works too; fewer than three parts or a
            // non-number lands in the catch and gives 0.
            String[] parts = birthday.replace("/", "-").split("-");
            int year = Integer.parseInt(parts[0]);
            int month = Integer.parseInt(parts[1]);
            int day = Integer.parseInt(parts[2]);
            Calendar now = Calendar.getInstance();
            int age = now.get(Calendar.YEAR) - year;
            // Calendar months count from 0, so 1 is added to match the birthday's month.
            int nowMonth = now.get(Calendar.MONTH) + 1;
            // One year comes off when this year's birthday is still ahead. Example: born in month
            // 8 day 15, viewed in month 6, gives the year difference minus 1; on month 8 day 15
            // itself the full difference counts.
            if (nowMonth < month || (nowMonth == month && now.get(Calendar.DAY_OF_MONTH) < day)) {
                age--;
            }
            // A birthday in the future would give a negative age, which is clamped to 0.
            return Math.max(age, 0);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Routes taps by view id to the voice player, the "more" rows, the likers grid or the photo
     * page.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_yuyintiao) {
            toggleVoice();
        } else if (id == R.id.tv_more) {
            // A ViewStub can only be inflated once, so the null check keeps a second tap from
            // inflating again; tv_more is then hidden.
            if (infoView == null) {
                infoView = vs_info.inflate();
                bindMoreInfo();
                tv_more.setVisibility(View.GONE);
            }
        } else if (id == R.id.rl_liker) {
            // the likers' grid opens and closes
            gv_liker.setVisibility(gv_liker.getVisibility() == View.VISIBLE || likers.isEmpty() ? View.GONE : View.VISIBLE);
        } else if (id == R.id.rl_photo) {
            openPhotos();
        }
    }

    private void openPhotos() {
        // Nothing opens before photos have loaded or when there are none.
        if (photos.isEmpty()) {
            return;
        }
        Intent intent = new Intent(mContext, MakeFriendPhotoActivity.class);
        // The whole list is sent, whichever thumbnail was tapped.
        intent.putExtra("PHOTO_DETAIL", photos);
        startActivity(intent);
    }

    /** The rest of the profile (height, weight, education …) as rows in the stub's layout. */
    private void bindMoreInfo() {
        // Needs the stub's root to be a ViewGroup, a loaded profile and its info; a tap before the
        // profile arrives leaves the block empty, and bindProfile fills it later.
        if (!(infoView instanceof ViewGroup) || profile == null || profile.getList() == null) {
            return;
        }
        ViewGroup group = (ViewGroup) infoView;
        // Clearing first keeps a rebind from repeating rows.
        group.removeAllViews();
        MakeFriendsData.UserInfo info = profile.getList();
        MakeFriendsData.UserInfoStatus visible = profile.getList_visible();
        // Height and the wished-for gender ignore the visibility flags; every other row shows only
        // when flags are missing or its flag is 1.
        addInfoRow(group, "身高", info.getHeight(), true);
        addInfoRow(group, "体重", info.getWeight(), visible == null || visible.getWeight() == 1);
        addInfoRow(group, "学历", info.getEducation(), visible == null || visible.getEducation() == 1);
        addInfoRow(group, "职业", info.getJob(), visible == null || visible.getJob() == 1);
        addInfoRow(group, "收入", info.getIncome(), visible == null || visible.getIncome() == 1);
        addInfoRow(group, "住房", info.getHouse(), visible == null || visible.getHouse() == 1);
        addInfoRow(group, "购车", info.getCar(), visible == null || visible.getCar() == 1);
        addInfoRow(group, "情感状态", info.getMarital_status(), visible == null || visible.getMarital_status() == 1);
        addInfoRow(group, "希望对方", info.getWant_gender(), true);
    }

    private void addInfoRow(ViewGroup group, String label, String value, boolean visible) {
        // Hidden or empty fields are skipped, so the block lists only filled fields.
        if (!visible || StringUtils.isEmpty(value)) {
            return;
        }
        TextView row = new TextView(mContext);
        // 8dp of padding above and below each row.
        int padding = ScreenUtil.dp2px(mContext, 8);
        row.setPadding(0, padding, 0, padding);
        row.setText(label + "：" + value);
        group.addView(row, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Play the voice introduction, or stop it when it is playing. */
    private void toggleVoice() {
        // Taps do nothing without a playable audio URL.
        if (profile == null || profile.getAudio() == null || StringUtils.isEmpty(profile.getAudio().getUrl())) {
            return;
        }
        // A tap while a player exists, whether still preparing or already playing, stops it.
        if (mediaPlayer != null) {
            stopVoice();
            return;
        }
        try {
            // The spinner stays until onPrepared hides it and starts playback.
            iv_loading.setVisibility(View.VISIBLE);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(mContext, Uri.parse(profile.getAudio().getUrl()));
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    iv_loading.setVisibility(View.GONE);
                    btn_play_anim.setSelected(true);
                    mp.start();
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopVoice();
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Returning true marks the error handled, so the completion listener is not
                    // called as well.
                    stopVoice();
                    return true;
                }
            });
            // prepareAsync keeps preparation off the main thread; playback starts in onPrepared.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            // A failure during setup, such as in setDataSource, releases the half-built player and
            // resets the views.
            stopVoice();
        }
    }

    private void stopVoice() {
        if (mediaPlayer != null) {
            // stop can throw when the player is not yet prepared; ignoring that lets release still
            // run.
            try {
                mediaPlayer.stop();
            } catch (Exception ignored) {
            }
            mediaPlayer.release();
            // Clearing the field is what lets the next tap start a new player.
            mediaPlayer = null;
        }
        if (iv_loading != null) {
            iv_loading.setVisibility(View.GONE);
        }
        if (btn_play_anim != null) {
            btn_play_anim.setSelected(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback stops whenever the page leaves the foreground.
        stopVoice();
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // Tells the outer scrolling container whether this page's ScrollView can still scroll;
        // false before the views are bound.
        return svRoot != null && svRoot.canScrollVertically(direction);
    }

    /** The photo strip: square thumbnails, a tap opens the photo page at all photos. */
    private class PhotoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Thumbnails are built in code as 80dp squares with a 5dp gap on the right.
            SimpleDraweeView image = new SimpleDraweeView(parent.getContext());
            int size = ScreenUtil.dp2px(parent.getContext(), 80);
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(size, size);
            lp.rightMargin = ScreenUtil.dp2px(parent.getContext(), 5);
            image.setLayoutParams(lp);
            return new RecyclerView.ViewHolder(image) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            SimpleDraweeView image = (SimpleDraweeView) holder.itemView;
            // Concatenating with an empty string turns a null URL into the text "null" instead of
            // throwing.
            image.setImageURI(Uri.parse("" + photos.get(position).getUrl()));
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every thumbnail opens the same full list.
                    openPhotos();
                }
            });
        }

        @Override
        public int getItemCount() {
            return photos.size();
        }
    }
}
