/*
 * Hosts a three-tab pager of people pages under a themed toolbar and shows a location-based notice
 * banner above it. initViews binds views, builds the pager, reads launch arguments to pick between
 * a head icon (embedded mode) and a finish button (opened from an activity), then registers
 * locationListener and calls requestLocation. requestLocation shows a disclaimer or checks
 * permission, then either uses the service's cached location or starts the service.
 * locationListener stops the service and calls loadNearbyNotices, whose reply drives tipsLayout.
 * Bus events, the permission reply and the return from location settings all re-enter
 * requestLocation. onResume can attach a one-shot layout listener that builds a highlight guide
 * over the edit button.
 */
package com.pelmevex.app251437.fragment.pai;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pelmevex.app251437.MainTabActivity;
import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.LoginActivity;
import com.pelmevex.app251437.activity.My.EditPersonInfoActivity;
import com.pelmevex.app251437.activity.Pai.PaiFriendMeetActivity;
import com.pelmevex.app251437.activity.Pai.adapter.PaiFriendPagerAdapter;
import com.pelmevex.app251437.api.PostApi;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.api2.AppConfig;
import com.pelmevex.app251437.base.BaseFragment2;
import com.pelmevex.app251437.entity.NoticeEntity;
import com.pelmevex.app251437.model.CouponModel;
import com.pelmevex.app251437.model.RangeModel;
import com.pelmevex.app251437.model.flags.Filler;
import com.pelmevex.app251437.model.flags.IntBox;
import com.pelmevex.app251437.service.LocationService;
import com.pelmevex.app251437.util.ActivityStack2;
import com.pelmevex.app251437.util.DebugLog;
import com.pelmevex.app251437.util.ImageUtils2;
import com.pelmevex.app251437.util.PermissionUtil;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.util.SettingsManager;
import com.pelmevex.app251437.util.UserManager;
import com.pelmevex.app251437.wedgit.dialog.DisclaimerDialog;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.Poi;
import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.okhttp.Request;

public class PaiFriendFragment extends BaseFragment2 implements View.OnClickListener {
    private static final String TAG = PaiFriendFragment.class.getSimpleName();
    /**
     * Order fixes the pager positions: 0 is "推荐" (recommended), 1 is "女神" (goddess), 2 is "男神"
     * (god); onEvent(IntBox) switches to pages by these positions.
     */
    private String[] tabTitles = new String[]{"推荐", "女神", "男神"};

    /**
     * initViews reads the keys "IsFromPaiFragment", "isFromAppContext", "from" and
     * "isFromActivity" from these arguments; a null bundle leaves every one at its default.
     */
    public static PaiFriendFragment newInstance(Bundle args) {
        PaiFriendFragment fragment = new PaiFriendFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.tool_bar)
    Toolbar tool_bar;

    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    // 编辑资料按钮
    @BindView(R.id.sdw_edit_data)
    ImageView sdw_edit_data;

    // 头像图标
    private SimpleDraweeView headIcon;

    // 主内容区左右滑动切换界面
    @BindView(R.id.viewpager)
    public ViewPager viewpager;

    /**
     * Found by hand in bindViews rather than by the ButterKnife binding, so it is null until
     * bindViews has run.
     */
    private ImageView meetIcon;

    private RelativeLayout tipsLayout;
    private TextView tipsText;

    /**
     * 提示栏请求
     */
    private PostApi<NoticeEntity> noticeRequest;

    /**
     * 百度定位服务
     */
    private LocationService locationService;
    /**
     * 左右滑动Pager Adapter
     */
    private PaiFriendPagerAdapter pagerAdapter;
    /**
     * 免责声明对话框
     */
    private DisclaimerDialog disclaimerDialog;
    /**
     * 当前分页
     */
    private int currentPage = 0;

    /**
     * pager惯性滑动中为false，其余状态为true
     */
    private boolean pagerSettled = true;

    /**
     * Together with the settings flag, decides in onResume whether the edit-button guide may be
     * shown.
     */
    private boolean fromPaiFragment;
    /**
     * When true and this is the only activity on the stack, the finish button starts
     * MainTabActivity before finishing.
     */
    private boolean fromAppContext = false;
    /**
     * Built in layoutListener and torn down in onDestroy; stays null if the guide was never shown.
     */
    private zhy.com.highlight.a_2 highlightGuide;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pai_friend;
    }

    @Override
    protected void initViews() {
        // Must run first: headIcon, meetIcon and tipsLayout are dereferenced below and in the
        // notice callback.
        bindViews();

        // Registration makes the onEvent handlers reachable; onDestroy unregisters to match.
        MyApplication.getBus().register(this);
        tool_bar.setContentInsetsAbsolute(0, 0);
        // A limit of 3 covers all three tabs, so no page is torn down while swiping.
        viewpager.setOffscreenPageLimit(3);
        pagerAdapter = new PaiFriendPagerAdapter(getChildFragmentManager(), tabTitles);
        viewpager.setAdapter(pagerAdapter);
        // Tabs are built from the adapter's page titles, so tab order matches tabTitles.
        tabLayout.setupWithViewPager(viewpager);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Net effect: SETTLING sets the flag false, and every other state leaves it true.
                // The only unchanged case is IDLE with the flag already true on page 0.
                if (state == ViewPager.SCROLL_STATE_SETTLING) {
                    pagerSettled = false;
                } else if (state != ViewPager.SCROLL_STATE_IDLE || !pagerSettled || currentPage != 0) {
                    pagerSettled = true;
                }
            }
        });

        // Defaults without arguments give embedded mode and the default location option.
        boolean isFromActivity = false;
        int from = 0;
        if (getArguments() != null) {
            fromPaiFragment = getArguments().getBoolean("IsFromPaiFragment", false);
            fromAppContext = getArguments().getBoolean("isFromAppContext", false);
            from = getArguments().getInt("from", 0);
            isFromActivity = getArguments().getBoolean("isFromActivity", false);
        }

        // Embedded mode: head icon visible and clickable, finish button hidden, toolbar recoloured
        // by theme. Activity mode skips all the theming below.
        if (!isFromActivity) {
            headIcon.setVisibility(View.VISIBLE);
            rl_finish.setVisibility(View.GONE);
            headIcon.setOnClickListener(this);

            tool_bar.setBackgroundResource(R.color.color_top);
            if (UserManager.getInstance().isLoggedIn()) {
                // The empty-string prefix below turns a null face URL into the text "null", so
                // Uri.parse gets a string rather than null.
                headIcon.setColorFilter(null);
                ImageUtils2.loadUri(headIcon, Uri.parse("" + UserManager.getInstance().getFaceUrl()));
            } else {
                String uri = "res://" + getActivity().getPackageName() + "/2131493231";
                headIcon.setColorFilter(ContextCompat.getColor(context, R.color.color_top_icon_tint));
                ImageUtils2.loadUri(headIcon, Uri.parse(uri));
            }
            String themeTypestr = AppConfig.THEME_TYPE;
            int themetype = 0;
            // A non-numeric theme string leaves themetype at 0, which falls into the below-6
            // branch.
            try {
                themetype = Integer.parseInt(themeTypestr);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            // 主色调
            int primaryColor = 0;
            // 色调浅一些的辅助色
            int secondaryColor = 0;
            // 主图标的颜色
            int iconColor = -1;

            // Three cases: exactly 6 uses blue shades for everything. Below 6 uses -1 (opaque
            // white as an ARGB int) for indicator, selected text and icon tint, with white50 for
            // unselected text. Above 6 uses the title colour.
            if (themetype == 6) {
                primaryColor = getResources().getColor(R.color.blue100);
                iconColor = getResources().getColor(R.color.blue100);
                secondaryColor = getResources().getColor(R.color.blue50);
            } else if (themetype < 6) {
                primaryColor = -1;
                secondaryColor = getResources().getColor(R.color.white50);
            } else {
                primaryColor = getResources().getColor(R.color.color_top_title);
                int temp = getResources().getColor(R.color.color_top_title);
                // Same RGB as the title colour at alpha 127, about half opacity; for example
                // 0xFF336699 becomes 0x7F336699.
                secondaryColor = Color.argb(127, Color.red(temp), Color.green(temp), Color.blue(temp));
                iconColor = ContextCompat.getColor(context, R.color.color_top_icon_tint);
            }

            tabLayout.setSelectedTabIndicatorColor(primaryColor);
            // First argument is the unselected tab text colour, second the selected one.
            tabLayout.setTabTextColors(secondaryColor, primaryColor);
            sdw_edit_data.setColorFilter(iconColor);

        } else {
            headIcon.setVisibility(View.GONE);
            rl_finish.setVisibility(View.VISIBLE);
            rl_finish.setOnClickListener(this);
        }

        // The edit button opens profile editing when logged in, otherwise the login screen, in
        // either mode.
        sdw_edit_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openEditProfile();
            }
        });

        // 定位相关初始化
        locationService = ((MyApplication) getActivity().getApplication()).locationService;
        // Paired with the unregister in onStop; the listener receives fixes started by
        // requestLocation.
        locationService.registerListener(locationListener);
        // "from" selects the option set: 0 default, 1 sport; any other value keeps the service's
        // current option.
        if (from == 0)
            locationService.updateOption(locationService.getDefaultOption());
        else if (from == 1)
            locationService.updateOption(locationService.getSportOption());

        requestLocation();

        // Meet clicks go through onClick, keyed by view id.
        meetIcon.setOnClickListener(this);
    }

    private void bindViews() {
        tipsLayout = (RelativeLayout) getContentView().findViewById(R.id.rl_tips);
        tipsText = (TextView) getContentView().findViewById(R.id.tv_tips);
        meetIcon = (ImageView) getContentView().findViewById(R.id.iv_meet);
        headIcon = (SimpleDraweeView) getContentView().findViewById(R.id.sdv_icon);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Waiting for a global layout means the edit button has real bounds when the guide
        // measures it.
        if (SettingsManager.getInstance().shouldShowPaiGuide() && fromPaiFragment) {
            sdw_edit_data.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Undoes the registration from initViews and halts any running fix.
        locationService.unregisterListener(locationListener);
        locationService.stop();
    }

    private void showDisclaimer() {
        // Created once and reused; the OK listener is replaced on every call.
        if (disclaimerDialog == null) {
            disclaimerDialog = new DisclaimerDialog(context);
        }
        // Title "免责声明" (disclaimer), body from pai_friend_alert, button "我知道了" (got it).
        disclaimerDialog.showContent("免责声明",
                getResources().getString(R.string.pai_friend_alert), "我知道了");
        // OK repeats the permission-and-location path of requestLocation after dismissing and
        // turning off the location prompt setting.
        disclaimerDialog.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                disclaimerDialog.dismiss();
                SettingsManager.getInstance().setLocationPromptEnabled(false);
                // 检测权限并请求权限
                if (PermissionUtil.checkPermission(context, PaiFriendFragment.this)) {
                    try {
                        if (locationService != null) {
                            // A cached fix goes straight to the notice request; otherwise the
                            // service is started and locationListener delivers the result later.
                            if (locationService.hasLocation()
                                    && locationService.getLocation() != null) {
                                String latitude = String.valueOf(locationService
                                        .getLocation().getLatitude());

                                String longitude = String.valueOf(locationService
                                        .getLocation().getLongitude());
                                loadNearbyNotices(longitude, latitude);
                            } else {
                                locationService.start();
                            }
                        }
                    } catch (Exception e) {
                        // Any failure still fetches a notice, with empty coordinates.
                        loadNearbyNotices("", "");
                    }
                }
            }
        });
    }

    private void requestLocation() {
        boolean shouldShowDisclosure = SettingsManager.getInstance().isDisclaimerRequired();
        // With the disclaimer shown, location work waits for its OK button.
        if (shouldShowDisclosure) {
            showDisclaimer();
        } else if (PermissionUtil.checkPermission(context, this)) {
            try {
                if (locationService != null) {
                    if (locationService.hasLocation()
                            && locationService.getLocation() != null) {
                        String latitude = String.valueOf(locationService
                                .getLocation().getLatitude());

                        String longitude = String.valueOf(locationService
                                .getLocation().getLongitude());
                        loadNearbyNotices(longitude, latitude);
                    } else {
                        locationService.start();
                    }
                }
            } catch (Exception e) {
                loadNearbyNotices("", "");
            }
        }
    }

    private void loadNearbyNotices(String longitude, String latitude) {
        // Created lazily and reused for every later notice request.
        if (noticeRequest == null) {
            noticeRequest = new PostApi<>();
        }
        // Longitude comes before latitude, matching every caller in this file.
        noticeRequest.loadByLocation(longitude, latitude,
                new ApiCallback<NoticeEntity>() {
                    @Override
                    public void onSuccess(NoticeEntity notice) {
                        handleNoticeResponse(notice);
                    }

                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                    }

                    // Only ret 0 with non-null data can show the banner; any other ret, or null
                    // data, hides it.
                    public void handleNoticeResponse(final NoticeEntity notice) {
                        super.onSuccess(notice);
                        switch (notice.getRet()) {
                            case 0:
                                if (notice.getData() != null) {

                                    // Number 0, empty text or disabled tips hide the banner and
                                    // stop, except number 2, which is forced visible. Example:
                                    // number 2 with tips disabled shows the banner without a
                                    // delete icon.
                                    if (notice.getData().getNumber() == 0 ||
                                            TextUtils.isEmpty(notice.getData().getTxt())
                                            || !SettingsManager.getInstance().isTipsEnabled()) {
                                        if (notice.getData().getNumber() != 2) {
                                            tipsLayout.setVisibility(View.GONE);
                                            // This break leaves the switch, so no click listeners
                                            // are attached when the banner is hidden.
                                            break;
                                        } else {
                                            tipsLayout.setVisibility(View.VISIBLE);
                                        }
                                    }

                                    ImageView deleteIcon = (ImageView) tipsLayout.findViewById(R.id.iv_delete);
                                    // Number 2 hides the delete icon, so that banner cannot be
                                    // dismissed from here.
                                    if (notice.getData().getNumber() == 2) {
                                        deleteIcon.setVisibility(View.GONE);
                                    } else {
                                        deleteIcon.setVisibility(View.VISIBLE);
                                    }
                                    tipsLayout.setVisibility(View.VISIBLE);
                                    tipsText.setText(notice.getData().getTxt());
                                    tipsLayout.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Tap actions: 1 and 2 open profile editing, 3 opens
                                            // location settings; any other number does nothing.
                                            switch (notice.getData().getNumber()) {
                                                case 1:
                                                    openEditProfile();
                                                    break;
                                                case 2:
                                                    openEditProfile();
                                                    break;
                                                case 3:
                                                    openLocationSettings();
                                                    break;
                                            }
                                        }
                                    });
                                    deleteIcon.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Dismissal stores tips as not visible and hides the
                                            // banner.
                                            SettingsManager.getInstance().setTipsVisible(false);
                                            tipsLayout.setVisibility(View.GONE);
                                        }
                                    });
                                } else {
                                    tipsLayout.setVisibility(View.GONE);
                                }
                                break;

                            default:
                                tipsLayout.setVisibility(View.GONE);
                                break;
                        }
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            //定位权限
            case 124:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 重新请求定位
                    requestLocation();
                } else {
                    loadNearbyNotices("", "");
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Code 1 matches openLocationSettings; location is requested again whatever resultCode
            // the settings screen returns.
            case 1:
                requestLocation();
                break;
        }
    }

    /**
     * 切换到指定分页
     *
     * @param event 分页序号
     **/
    public void onEvent(IntBox event) {
        int pos = event.getValue();

        // Only 1 and 2 switch pages; 0 and other values are ignored.
        switch (pos) {
            case 1:
                viewpager.setCurrentItem(1);
                break;
            case 2:
                viewpager.setCurrentItem(2);
                break;
        }
    }

    /**
     * 刷新头像并重新请求定位
     *
     * @param rangeModel RangeModel
     **/
    public void onEvent(RangeModel rangeModel) {
        // Only embedded mode shows the head icon, so only then is the avatar refreshed.
        if (headIcon.getVisibility() == View.VISIBLE) {
            headIcon.setColorFilter(null);
            String uri = UserManager.getInstance().getFaceUrl();
            ImageUtils2.loadUri(headIcon, Uri.parse("" + uri));
        }
        requestLocation();
    }

    /**
     * 重新请求定位
     *
     * @param filler Filler
     **/
    public void onEvent(Filler filler) {
        requestLocation();
    }

    /**
     * 恢复默认头像并重新请求定位
     *
     * @param couponModel CouponModel
     **/
    public void onEventMainThread(CouponModel couponModel) {
        // Resets the head icon to the logged-out resource and tint, then requests location again.
        if (headIcon.getVisibility() == View.VISIBLE) {
            String uri = "res://" + getActivity().getPackageName() + "/2131493231";

            headIcon.setColorFilter(ContextCompat.getColor(context, R.color.color_top_icon_tint));
            ImageUtils2.loadUri(headIcon, Uri.parse(uri));
            headIcon.setImageURI(Uri.parse(uri));
        }
        requestLocation();
    }


    /**
     * Opens the system location-source settings; the return arrives in onActivityResult as request
     * code 1.
     */
    private void openLocationSettings() {
        try {
            // 转到手机设置界面，用户设置GPS
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivityForResult(intent, 1); // 设置完成后返回到原来的界面
        } catch (Exception e) {
            // If no activity can handle the intent, location is requested again at once.
            requestLocation();
        }
    }

    public void openEditProfile() {
        if (UserManager.getInstance().isLoggedIn()) {// 已经登录跳转到个人信息界面
            Intent intent = new Intent(context, EditPersonInfoActivity.class);
            // Logged in: profile editor with type 2 and refresh true; SINGLE_TOP reuses an
            // instance already on top.
            intent.putExtra("type", 2);
            intent.putExtra("refresh", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        } else {
            // 没有登录跳转到登录界面
            startActivity(new Intent(context, LoginActivity.class));
        }
    }


    /**
     * 接收定位回调
     */
    private BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {

        // Fixes with TypeServerError, and null fixes, are ignored entirely, so the service keeps
        // running for them.
        @Override
        public void onReceiveLocation(BDLocation location) {
            // 非空且不是服务端定位失败
            if (location != null && location.getLocType() != BDLocation.TypeServerError) {

                // Text describing the fix; the fields added depend on the location type.
                StringBuffer sb = new StringBuffer(256);
                sb.append("time : ");
                sb.append(location.getTime());
                sb.append("\nlocType : ");// 定位类型
                sb.append(location.getLocType());
                sb.append("\nlocType description : ");// 定位类型描述
                sb.append(location.getLocTypeDescription());
                sb.append("\nlatitude : ");// 纬度
                sb.append(location.getLatitude());
                sb.append("\nlontitude : ");// 经度
                sb.append(location.getLongitude());
                sb.append("\nradius : ");// 半径
                sb.append(location.getRadius());
                sb.append("\nCountryCode : ");// 国家码
                sb.append(location.getCountryCode());
                sb.append("\nCountry : ");// 国家名称
                sb.append(location.getCountry());
                sb.append("\ncitycode : ");// 城市编码
                sb.append(location.getCityCode());
                sb.append("\ncity : ");// 城市
                sb.append(location.getCity());
                sb.append("\nDistrict : ");// 区
                sb.append(location.getDistrict());
                sb.append("\nStreet : ");// 街道
                sb.append(location.getStreet());
                sb.append("\naddr : ");// 地址信息
                sb.append(location.getAddrStr());
                sb.append("\nUserIndoorState: ");// 室内外判断(用户所处状态)
                sb.append(location.getUserIndoorState());
                sb.append("\nDirection(not all devices have value): ");
                sb.append(location.getDirection());// 方向
                sb.append("\nlocationdescribe: ");
                sb.append(location.getLocationDescribe());// 位置语义化信息
                sb.append("\nPoi: ");// POI信息
                if (location.getPoiList() != null && !location.getPoiList().isEmpty()) {
                    for (int i = 0; i < location.getPoiList().size(); i++) {
                        Poi poi = (Poi) location.getPoiList().get(i);
                        sb.append(poi.getName() + ";");
                    }
                }
                if (location.getLocType() == BDLocation.TypeGpsLocation) {// GPS定位结果
                    // 速度
                    sb.append("\nspeed : ").append(location.getSpeed())
                            .append("\nsatellite : ")
                            .append(location.getSatelliteNumber())
                            .append("\nheight : ")
                            .append(location.getAltitude())
                            // 海拔高度
                            .append("\ngps status : ")
                            // gps质量判断
                            .append(location.getGpsAccuracyStatus())
                            .append("\ndescribe : ").append("gps定位成功");
                } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {// 网络定位结果
                    // 运营商信息
                    if (location.hasAltitude()) {// 包含海拔时才输出
                        sb.append("\nheight : ");
                        sb.append(location.getAltitude());
                    }
                    sb.append("\noperationers : ").append(location.getOperators())
                            .append("\ndescribe : ").append("网络定位成功");
                } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {// 离线定位结果
                    sb.append("\ndescribe : ").append("离线定位成功，离线定位结果也是有效的");
                } else if (location.getLocType() == BDLocation.TypeServerError) {
                    sb.append("\ndescribe : ").append(
                            "服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com"
                                    + "，会有人追查原因");
                } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                    sb.append("\ndescribe : ").append(
                            "网络不同导致定位失败，请检查网络是否通畅");
                } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                    sb.append("\ndescribe : ").append(
                            "无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式"
                                    + "下一般会造成这种结果，可以试着重启手机");
                }
                // 收到定位结果后停止定位
                if (locationService != null) {
                    // Stopping after the first usable fix keeps one notice request per location
                    // request.
                    locationService.stop();
                }

                // A longitude of Double.MIN_VALUE or 0.0 counts as no position. Example: longitude
                // 0.0 sends empty coordinates and the fix is not saved.
                if (location.getLongitude() != Double.MIN_VALUE
                        && location.getLongitude() != 0.0) {
                    Log.e("GPS", "latitude==>" + location.getLatitude() + "\n"
                            + "longitude==>" + location.getLongitude());
                    loadNearbyNotices(
                            String.valueOf("" + location.getLongitude()),
                            String.valueOf("" + location.getLatitude()));
                    // Stores the fix with the location service.
                    locationService.saveLastLocation(location);
                } else {
                    loadNearbyNotices("", "");
                }
            }
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_meet:
                startActivity(new Intent(context, PaiFriendMeetActivity.class));
                break;
            case R.id.sdv_icon:
                ((MainTabActivity) getActivity()).showshawdon();
                break;
            case R.id.rl_finish:
                // Opened from the application context with only this activity on the stack:
                // MainTabActivity is started first, so finishing does not leave the task empty.
                if (fromAppContext && ActivityStack2.getInstance().getActivityCount() == 1) {
                    Intent intent = new Intent(context, MainTabActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    getActivity().finish();
                } else {
                    getActivity().finish();
                }

                break;
        }
    }

    @Override
    public void onDestroy() {
        // Guide teardown is wrapped so a failure there still lets the bus unregister run.
        try {
            if (highlightGuide != null) {
                highlightGuide.e();
                highlightGuide = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        MyApplication.getBus().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onFragmentCreate() {

    }

    @Override
    public void onFragmentShow() {
        // Forwards visibility changes to the adapter for the page the pager last selected.
        if (pagerAdapter != null) {
            pagerAdapter.notifyPageShown(currentPage);
        }
    }

    @Override
    public void onFragmentHide() {
        if (pagerAdapter != null) {
            pagerAdapter.notifyPageHidden(currentPage);
        }
    }

    @Override
    public void onFragmentDestroy() {

    }

    /**
     * One-shot listener attached in onResume; it removes itself on its first call whether or not
     * the guide was built.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            DebugLog.logDebugMessage("paiFriendActivity onGlobalLayoutListener");
            // The flag is checked again because it can change between onResume and the first
            // layout.
            if (SettingsManager.getInstance().shouldShowPaiGuide()) {
                highlightGuide = new zhy.com.highlight.a_2(context)
                        .a(getContentView().findViewById(R.id.activity_pai_friend))
                        .a(R.id.sdw_edit_data, R.layout.highlight_pai_friend, new zhy.com.highlight.a_2.d() {
                            @Override
                            public void a(float widthScale, float heightScale, RectF res, zhy.com.highlight.a_2.c rectPosition) {
                                // Field c is set to 30dp and field a to the highlighted rect's top
                                // plus 35dp, in pixels from ScreenUtil.
                                rectPosition.c = ScreenUtil.dpToPx(context, 30f);
                                rectPosition.a = res.top + ScreenUtil.dpToPx(context, 35f);
                            }

                        }, new zhy.com.highlight.b.b());

                highlightGuide.d();
                // Writes false to the guide setting right after building it.
                SettingsManager.getInstance().setPaiGuideShown(false);
            }
            sdw_edit_data.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    };
}
