/*
 * Static helpers, most of which read from the application instance: screen and pixel metrics,
 * resource and manifest lookups, device and network checks, click throttling, login and
 * phone-binding gates, per-id marks kept in SharedPreferences, text and directory helpers, web
 * cookies and navigation. Navigation runs from jumpIntent through openLink and openDirect to
 * buildIntent, and falls back to jumpByType when no direct link opens. isFastClick and
 * isDoubleClick share one timestamp, so a call to either one resets the other.
 */
package com.pelmevex.app251437.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.widget.Toast;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.LoginActivity;
import com.pelmevex.app251437.activity.WebviewActivity;
import com.pelmevex.app251437.activity.Forum.ForumPublishActivity;
import com.pelmevex.app251437.activity.Forum.PostActivity;
import com.pelmevex.app251437.activity.My.myFriends.MyFriendActivity;
import com.pelmevex.app251437.entity.PhoneLimitEntity;

import java.io.File;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

/**
 * 屏幕尺寸、资源配置、点击节流、登录检查与页面跳转等公共方法
 */
public class ScreenUtil {

    /**
     * The last click time in milliseconds; it is read and written only inside the two static
     * synchronized methods, which share the class lock.
     */
    private static long lastClickTime;

    private static Context app() {
        return MyApplication.getInstance();
    }

    // ------------------------------------------------------------------ 尺寸
    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel; for example, 10dp at density
        // 2.75 is 27.5 + 0.5 = 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        // These display metrics describe the app's area and can leave out system bars, unlike
        // getScreenRealHeight.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** 包括状态栏和导航栏的屏幕高度 */
    public static int getScreenRealHeight(WindowManager windowManager) {
        Point point = new Point();
        // getRealSize reports the full display, including the system bars.
        windowManager.getDefaultDisplay().getRealSize(point);
        return point.y;
    }

    public static int getStatusBarHeight(Context context) {
        return StatusBarUtil.getStatusBarHeight(context);
    }

    /** 导航栏高度 */
    public static int getBottomBarHeight(Context context) {
        Resources res = context.getResources();
        // Looks up the framework's own navigation-bar dimension by name, and returns 0 when the
        // platform defines none.
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static float getDimension(int resId) {
        return app().getResources().getDimension(resId);
    }

    // ------------------------------------------------------------------ 资源配置
    public static String getString(int resId) {
        Resources res = app().getResources();
        // Calling getString on a bool resource would throw, so bool resources are turned into
        // "true" or "false" first.
        if ("bool".equals(res.getResourceTypeName(resId))) {
            return String.valueOf(res.getBoolean(resId));
        }
        return res.getString(resId);
    }

    /** bool 资源，或者内容为 "true" 的字符串资源 */
    public static boolean getBoolean(int resId) {
        Resources res = app().getResources();
        if ("bool".equals(res.getResourceTypeName(resId))) {
            return res.getBoolean(resId);
        }
        // Any non-bool resource is read as a string; surrounding spaces and letter case are
        // ignored, and any other text gives false.
        return "true".equalsIgnoreCase(res.getString(resId).trim());
    }

    /** manifest 中 application 的 meta-data */
    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Meta-data values can be numbers or booleans, so String.valueOf turns them into text;
            // a missing key or a lookup failure gives "".
            if (info.metaData != null && info.metaData.get(key) != null) {
                return String.valueOf(info.metaData.get(key));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    // ------------------------------------------------------------------ 设备
    public static String getDeviceId() {
        String id = Settings.Secure.getString(app().getContentResolver(), Settings.Secure.ANDROID_ID);
        // Settings can return null for ANDROID_ID, so "" is returned in that case instead.
        return id == null ? "" : id;
    }

    public static int getDeviceHash() {
        return getDeviceId().hashCode();
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // getPackageInfo throws for a package that is not installed, and that exception is the
            // false branch.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isWeChatInstalled(Context context) {
        // The package name to look for comes from a string resource.
        return isAppInstalled(context, context.getString(R.string.wechat_package_name));
    }

    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        // Integer.MAX_VALUE asks for every running service, and a match needs the exact class
        // name; on newer Android versions this list only covers the app's own services.
        for (ActivityManager.RunningServiceInfo info : am.getRunningServices(Integer.MAX_VALUE)) {
            if (info.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** 3G 及以上的移动网络 */
    public static boolean isFastMobileNetwork(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return false;
        }
        // Only the listed slow types and UNKNOWN give false; every other value gives true,
        // including network types added in later Android versions.
        switch (tm.getNetworkType()) {
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return false;
            default:
                return true;
        }
    }

    // ------------------------------------------------------------------ 点击节流
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        // For example, clicks at 1000 ms and 1300 ms make the second one fast. The time is updated
        // even for a fast click, so steady taps 400 ms apart keep being fast.
        boolean fast = now - lastClickTime < 500;
        lastClickTime = now;
        return fast;
    }

    // ------------------------------------------------------------------ 登录与绑定手机检查
    /**
     * 已登录且（按配置）已绑定手机时返回 true；未登录时打开登录页，未绑定时提示绑定，均返回 false。
     * type：1 发帖，2 发拍拍，3 评论，4 签到，5 其他
     */
    public static boolean checkBindStatus(Context context, int type) {
        // Login is checked first, so a logged-out user is sent to login whatever the type.
        if (!UserManager.getInstance().isLoggedIn()) {
            context.startActivity(new Intent(context, LoginActivity.class));
            return false;
        }
        PhoneLimitEntity limit = ConfigManager.getInstance().getPhoneLimit();
        // Binding is enforced only when the phone-limit config exists with status "1" and the user
        // has no phone2; otherwise every type passes.
        if (limit == null || !"1".equals(limit.getStatus()) || !StringUtils.isEmpty(UserManager.getInstance().getPhone2())) {
            return true;
        }
        int need;
        switch (type) {
            // Each config flag decides whether its action needs a bound phone, and type 5 or any
            // unknown type never does. For example, type 3 with comment set to 1 and no phone
            // shows the toast and returns false.
            case 1: need = limit.getPost(); break;
            case 2: need = limit.getPost_side(); break;
            case 3: need = limit.getComment(); break;
            case 4: need = limit.getSign(); break;
            default: need = 0; break;
        }
        if (need == 1) {
            Toast.makeText(context, "请先绑定手机号", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Another name for checkBindStatus; it does not touch runtime permissions.
     */
    public static boolean checkPermission(Context context, int type) { return checkBindStatus(context, type); }

    // ------------------------------------------------------------------ 已读 / 已点击
    private static SharedPreferences marks() {
        // One preferences file holds a string set of ids for each group ("read", "subscript",
        // "clicked", "entrance"); ids are only ever added, never removed.
        return app().getSharedPreferences("read_marks", Context.MODE_PRIVATE);
    }

    private static boolean isMarked(String group, int id) {
        return marks().getStringSet(group, new HashSet<String>()).contains(String.valueOf(id));
    }

    private static void mark(String group, int id) {
        // The set returned by getStringSet must not be modified, so a copy is changed and written
        // back; a repeated id leaves the set unchanged, and apply saves asynchronously.
        Set<String> set = new HashSet<>(marks().getStringSet(group, new HashSet<String>()));
        set.add(String.valueOf(id));
        marks().edit().putStringSet(group, set).apply();
    }

    public static boolean isRead(int id) { return isMarked("read", id); }
    public static void markRead(int id) { mark("read", id); }
    public static boolean isSubscriptRead(int id) { return isMarked("subscript", id); }
    public static void markSubscriptRead(int id) { mark("subscript", id); }
    public static boolean isClicked(int id) { return isMarked("clicked", id); }
    public static void setClicked(int id) { mark("clicked", id); }
    public static boolean isEntranceClicked(int id) { return isMarked("entrance", id); }
    public static void saveEntranceClicked(int id) { mark("entrance", id); }

    // ------------------------------------------------------------------ 文本
    public static boolean isSameDay(long time1, long time2) {
        // Both calendars use the device's default time zone, so the result for two times near
        // midnight depends on that zone.
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(time1);
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(time2);
        // The year is compared as well as the day of the year, so 31 December and 1 January of the
        // next year count as different days.
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /** 13812345678 -> 138****5678 */
    public static String maskPhone(String phone) {
        // Null and strings shorter than 7 come back unchanged; otherwise the first 3 and last 4
        // characters are kept, so "1234567" becomes "123****4567".
        if (phone == null || phone.length() < 7) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    public static String encryptPassword(String password) {
        // Returns HashUtil's lowercase 32-character MD5 hex, or "" when hashing fails.
        return HashUtil.hash(password);
    }

    public static Uri toUri(String url) {
        // Concatenating with "" means a null url is parsed as the text "null" instead of throwing.
        return Uri.parse("" + url);
    }

    // ------------------------------------------------------------------ 目录
    public static void prepareDirectory(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    public static void ensureDirectory(String path) {
        File file = new File(path);
        // A path ending with the separator is taken as the directory itself; otherwise its parent
        // is created, so "/a/b/c.jpg" creates "/a/b".
        File dir = path.endsWith(File.separator) ? file : file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
    }

    /** 删除目录下的所有文件，保留目录 */
    public static void clearDirectory(String path) {
        // listFiles returns null for a plain file or a missing path, so nothing is cleared for
        // those.
        File[] files = new File(path).listFiles();
        if (files != null) {
            for (File f : files) {
                // Recurses through deleteDirectory, which empties a subfolder before removing it;
                // plain files are simply deleted.
                deleteDirectory(f.getAbsolutePath());
            }
        }
    }

    public static void deleteDirectory(String path) {
        clearDirectory(path);
        // File.delete only removes empty directories, which is why the contents are cleared first.
        new File(path).delete();
    }

    // ------------------------------------------------------------------ Cookie
    /** 把 "name=value; name2=value2" 形式的 cookie 写入站点域名 */
    public static void setCookie(Context context, String cookie) {
        if (StringUtils.isEmpty(cookie)) {
            return;
        }
        CookieManager manager = CookieManager.getInstance();
        manager.setAcceptCookie(true);
        // Every pair is set on the site domain from resources, so cookies for other hosts cannot
        // be set here.
        String domain = getString(R.string.site_domain);
        // Splitting "a=1; b=2" on ";" gives "a=1" and " b=2"; blank pieces are skipped and the
        // others are trimmed and set one by one.
        for (String part : cookie.split(";")) {
            if (!StringUtils.isEmpty(part)) {
                manager.setCookie(domain, part.trim());
            }
        }
        // flush writes the cookies to storage now instead of waiting for the manager's own timing.
        manager.flush();
    }

    // ------------------------------------------------------------------ 跳转
    /**
     * 打开一个 direct：http(s) 地址在应用内网页打开，其他 scheme 交给能处理它的页面。
     * 返回 0 表示已打开；需要登录而未登录时打开登录页并返回 1；无法打开时返回 2。
     */
    public static int openDirect(Context context, String direct, boolean needLogin) {
        if (StringUtils.isEmpty(direct)) {
            return 2;
        }
        // The login check comes before the intent is built, so 1 can be returned even for a link
        // that could not be opened.
        if (needLogin && !UserManager.getInstance().isLoggedIn()) {
            context.startActivity(new Intent(context, LoginActivity.class));
            return 1;
        }
        Intent intent = buildIntent(context, direct, null);
        if (intent == null) {
            return 2;
        }
        // Starting from the application or a service needs NEW_TASK, while an activity keeps the
        // new page in its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return 0;
    }

    public static int openDirect(Context context, String direct, int needLogin) {
        // Only 1 means login is needed; 0 or any other value does not.
        return openDirect(context, direct, needLogin == 1);
    }

    public static int jump(Context context, String direct, int needLogin) { return openDirect(context, direct, needLogin); }
    public static int jump(Context context, String direct, boolean needLogin) { return openDirect(context, direct, needLogin); }

    /** direct 对应的 Intent：网址进应用内网页，其他 scheme 须有页面能处理，否则为 null */
    public static Intent buildIntent(Context context, String direct, Bundle extras) {
        if (StringUtils.isEmpty(direct)) {
            return null;
        }
        Intent intent;
        if (direct.startsWith("http://") || direct.startsWith("https://")) {
            // For http and https links the intent comes from IntentHelper.buildWebIntent and is
            // not checked for null here; only other schemes can reach the return null below.
            intent = IntentHelper.buildWebIntent(context, direct, extras);
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(direct));
            // resolveActivity gives null when no installed app handles the scheme, and null is
            // returned before startActivity could throw.
            if (intent.resolveActivity(context.getPackageManager()) == null) {
                return null;
            }
            if (extras != null) {
                intent.putExtras(extras);
            }
        }
        return intent;
    }

    public static void openLink(Context context, String url) {
        openDirect(context, url, false);
    }

    /** isSkip 为 1 且有地址时打开地址并返回 true，否则返回 false 由调用方按默认方式打开 */
    public static boolean openLink(Context context, int isSkip, String url) {
        // Short-circuits: if isSkip is not 1 or the url is empty, nothing opens and false is
        // returned; true also needs openDirect to return 0.
        return isSkip == 1 && !StringUtils.isEmpty(url) && openDirect(context, url, false) == 0;
    }

    public static void openBrowser(Context context, String url) {
        // Unlike openDirect, web links are given to an external handler here, and nothing happens
        // when no app can take the URL.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    /**
     * 按目标类型打开：type 1 帖子（id 为 tid），其他类型打开 url。
     * 返回是否打开了页面。
     */
    public static boolean jumpByType(Context context, int type, String id, String title, String url, int position, String extra) {
        // Type 1 with an empty id or "0" does not open a post and falls through to the url.
        if (type == 1 && !StringUtils.isEmpty(id) && !"0".equals(id)) {
            Intent intent = new Intent(context, PostActivity.class);
            intent.putExtra("tid", id);
            context.startActivity(intent);
            return true;
        }
        // Other cases open the url without requiring login; false covers both an empty url and one
        // that no app can handle.
        return openDirect(context, url, false) == 0;
    }

    /** 先按 is_skip 打开 direct_url，否则按类型打开 */
    public static boolean jumpIntent(Context context, int type, String id, String title, String url, int position, int isSkip, String directUrl) {
        // direct_url comes first when is_skip is 1, and the type-based route is tried only if that
        // does not open a page.
        if (openLink(context, isSkip, directUrl)) {
            return true;
        }
        return jumpByType(context, type, id, title, url, position, "");
    }

    public static boolean openAd(Context context, int type, int id, String title, String url, int position, int isSkip, String directUrl) {
        // The int id is turned into text, so an id of 0 becomes "0" and will not open a post.
        return jumpIntent(context, type, String.valueOf(id), title, url, position, isSkip, directUrl);
    }

    public static boolean openBelong(Context context, int type, String id, String title, String url, int isSkip, String directUrl) {
        return jumpIntent(context, type, id, title, url, 0, isSkip, directUrl);
    }

    public static void startForumPublish(Context context) {
        // Uses the posting type 1 for the bind check; when the check fails it has already opened
        // login or shown a toast.
        if (checkBindStatus(context, 1)) {
            context.startActivity(new Intent(context, ForumPublishActivity.class));
        }
    }

    /** 打开好友页：17 关注，18 粉丝；未登录时打开登录页 */
    public static void startFriendContainer(Context context, int type, String title, String uid, String url, int position) {
        if (!UserManager.getInstance().isLoggedIn()) {
            context.startActivity(new Intent(context, LoginActivity.class));
            return;
        }
        Intent intent = new Intent(context, MyFriendActivity.class);
        // toFans is true only for type 18, and every other type passes false.
        intent.putExtra("toFans", type == 18);
        context.startActivity(intent);
    }

    public static void jumpToMyFans(Context context) {
        startFriendContainer(context, 18, null, null, null, 0);
    }

    public static int getDimen(int resId) {
        // The pixel dimension is truncated toward zero, so 10.9 becomes 10.
        return (int) getDimension(resId);
    }

    /** 两次点击间隔小于 interval 毫秒 */
    public static synchronized boolean isDoubleClick(long interval) {
        long now = System.currentTimeMillis();
        // Uses the same lastClickTime as isFastClick, but with the caller's interval instead of
        // 500 ms.
        boolean fast = now - lastClickTime < interval;
        lastClickTime = now;
        return fast;
    }

    /** 屏幕高宽比大于 16:9（全面屏） */
    public static boolean isLargeScreen(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The long side is divided by the short side, so orientation does not matter, and the 0.01
        // margin leaves exact 16:9 out. For example, 1080x2340 gives 2.17 and returns true, while
        // 1080x1920 gives 1.78 and returns false.
        return (float) Math.max(dm.heightPixels, dm.widthPixels) / Math.min(dm.heightPixels, dm.widthPixels) > 16f / 9f + 0.01f;
    }
}
