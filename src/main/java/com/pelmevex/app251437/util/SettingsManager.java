/*
 * Keeps the app's settings in one private SharedPreferences store and reaches it through a single
 * instance that is created on first use from the application context. Typed get/put pairs wrap the
 * store. Each write goes through edit().apply(), so memory is updated at once and the disk write
 * happens later without blocking the caller. The named accessors below only fix a key and a
 * default for each setting, so a getter and its setter must use the same key string. getBaseUrl
 * normalises the stored api_url, and put(String, Object) picks a typed writer from the runtime
 * type of the value.
 */
package com.pelmevex.app251437.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelmevex.app251437.MyApplication;

/**
 * 应用设置，保存在 SharedPreferences 中；也包括请求发往的接口地址（api_url）。
 */
public class SettingsManager {

    /**
     * File name of the preferences store; changing it starts from an empty store and leaves values
     * saved under the old name unread.
     */
    private static final String PREFS = "settings";
    /** 接口地址未设置时的占位地址，由设置 api_url 指向真正的服务 */
    public static final String DEFAULT_BASE_URL = "http://api.invalid/";

    /**
     * Built on the first getInstance call and shared after that; synchronized on getInstance stops
     * two threads from each building an instance.
     */
    private static SettingsManager instance;
    private final SharedPreferences prefs;

    private SettingsManager(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Builds from MyApplication.getInstance(), so the application object must already be available
     * on the first call.
     */
    public static synchronized SettingsManager getInstance() {
        if (instance == null) {
            instance = new SettingsManager(MyApplication.getInstance());
        }
        return instance;
    }

    // ---------------------------------------------------------------- 通用读写
    public String getString(String key, String def) { return prefs.getString(key, def); }
    /**
     * apply() writes asynchronously, but a get on the same store right afterwards already sees the
     * new value.
     */
    public void putString(String key, String value) { prefs.edit().putString(key, value).apply(); }
    public float getFloat(String key, float def) { return prefs.getFloat(key, def); }
    public void putFloat(String key, float value) { prefs.edit().putFloat(key, value).apply(); }
    /**
     * A missing key reads as 0.
     */
    public long getLong(String key) { return prefs.getLong(key, 0L); }
    public void putLong(String key, long value) { prefs.edit().putLong(key, value).apply(); }
    /**
     * A missing key reads as false.
     */
    public boolean getBoolean(String key) { return prefs.getBoolean(key, false); }
    public boolean getBoolean(String key, boolean def) { return prefs.getBoolean(key, def); }
    public void putBoolean(String key, boolean value) { prefs.edit().putBoolean(key, value).apply(); }
    public int getInt(String key, int def) { return prefs.getInt(key, def); }
    public void putInt(String key, int value) { prefs.edit().putInt(key, value).apply(); }
    /**
     * Private twin of getBoolean(key, def), used by the getters below that need a default of true
     * or an explicit default.
     */
    private boolean getBool(String key, boolean def) { return prefs.getBoolean(key, def); }

    // ---------------------------------------------------------------- 接口地址
    public String getBaseUrl() {
        String url = prefs.getString("api_url", DEFAULT_BASE_URL);
        return url.endsWith("/") ? url : url + "/";
    }
    /**
     * Stored exactly as given under the key getBaseUrl reads; the slash is added only when the
     * value is read.
     */
    public void setApiUrl(String url) { putString("api_url", url); }

    // ---------------------------------------------------------------- 启动广告
    public void setAdDirect(String direct) { putString("ad_direct", direct); }
    public String getAdDirect() { return getString("ad_direct", ""); }
    public void setAdAttachUrl(String url) { putString("ad_attach_url", url); }
    /**
     * Reads the ad_attach_url key that setAdAttachUrl writes.
     */
    public String getAdImageUrl() { return getString("ad_attach_url", ""); }
    public void setAdShowTime(int seconds) { putInt("ad_show_time", seconds); }
    public int getAdShowTime() { return getInt("ad_show_time", 0); }
    public void setAdFullScreen(int fullScreen) { putInt("ad_full_screen", fullScreen); }
    public int getAdFullScreen() { return getInt("ad_full_screen", 0); }
    public void setIsAd(int isAd) { putInt("ad_is_ad", isAd); }
    /**
     * Reads ad_is_ad, the key that setIsAd writes.
     */
    public int getAdLogoShow() { return getInt("ad_is_ad", 0); }
    public void setAdStartTime(long time) { putLong("ad_start_time", time); }
    /**
     * The start and end times read as 0 when unset.
     */
    public long getAdStartTime() { return getLong("ad_start_time"); }
    public void setAdEndTime(long time) { putLong("ad_end_time", time); }
    public long getAdEndTime() { return getLong("ad_end_time"); }
    public void setAdType(int type) { putInt("ad_type", type); }
    /**
     * Reads ad_type, the key that setAdType writes.
     */
    public int getAdMediaType() { return getInt("ad_type", 0); }
    public void setAdShown(boolean shown) { putBoolean("ad_shown", shown); }
    public boolean isAdShown() { return getBoolean("ad_shown"); }
    public void setLastAdShowTime(String time) { putString("last_ad_show_time", time); }
    public String getLastAdShowTime() { return getString("last_ad_show_time", ""); }
    /**
     * Defaults to true; no named setter here writes feed_ad, so it changes only through put(key,
     * value) with that key.
     */
    public boolean isFeedAdEnabled() { return getBool("feed_ad", true); }

    // ---------------------------------------------------------------- 应用状态
    public void setGuideShown(boolean shown) { putBoolean("guide_shown", shown); }
    public boolean isGuideShown() { return getBoolean("guide_shown"); }
    public void setBackgroundTime(long time) { putLong("background_time", time); }
    public long getBackgroundTime() { return getLong("background_time"); }
    public void setAdmin(boolean admin) { putBoolean("admin", admin); }
    public boolean isAdmin() { return getBoolean("admin"); }
    public void setApkDownloaded(boolean downloaded) { putBoolean("apk_downloaded", downloaded); }
    public boolean isApkDownloaded() { return getBoolean("apk_downloaded"); }
    public void setHappyDns(boolean enabled) { putBoolean("happy_dns", enabled); }
    public void setHasSearch(boolean hasSearch) { putBoolean("has_search", hasSearch); }
    /**
     * Defaults to true, so search counts as enabled until setHasSearch(false) is stored.
     */
    public boolean isSearchEnabled() { return getBool("has_search", true); }
    public int getThemeType() { return getInt("theme_type", 0); }
    /**
     * True as soon as any value is stored under "font", whatever its type or content.
     */
    public boolean isFontSet() { return prefs.contains("font"); }
    public int getForumIconSwitch() { return getInt("forum_no_img", 0); }
    /**
     * Only the value 1 means no-picture mode; 0, the default, and any other number do not.
     */
    public boolean isNoPicMode() { return getForumIconSwitch() == 1; }
    public boolean isLoadEnabled() { return getBool("load_enabled", true); }

    // ---------------------------------------------------------------- 通知与视频
    public void setNotificationSound(boolean on) { putBoolean("notification_sound", on); }
    /**
     * Sound and vibration both default to on until they are explicitly turned off.
     */
    public boolean isNotificationSoundEnabled() { return getBool("notification_sound", true); }
    public void setNotificationVibrate(boolean on) { putBoolean("notification_vibrate", on); }
    public boolean isNotificationVibrateEnabled() { return getBool("notification_vibrate", true); }
    public void setVideoEnabled(boolean on) { putBoolean("video_auto_play", on); }
    public boolean isVideoEnabled() { return getBool("video_auto_play", true); }
    /**
     * Defaults to off, unlike video_auto_play above.
     */
    public boolean isSoundEnabled() { return getBool("video_sound", false); }

    // ---------------------------------------------------------------- 拍拍与定位
    public void setPaiGuideShown(boolean show) { putBoolean("pai_guide", show); }
    /**
     * Returns exactly what setPaiGuideShown last stored, and defaults to true.
     */
    public boolean shouldShowPaiGuide() { return getBool("pai_guide", true); }
    public void setTipsVisible(boolean visible) { putBoolean("pai_tips", visible); }
    public boolean isTipsEnabled() { return getBool("pai_tips", true); }
    public void setFriendRedPointRead(boolean read) { putBoolean("friend_red_point_read", read); }
    public boolean isFriendRedPointRead() { return getBoolean("friend_red_point_read"); }
    public void setLocationPromptEnabled(boolean enabled) { putBoolean("location_prompt", enabled); }
    /**
     * Reads location_prompt, the key that setLocationPromptEnabled writes, and defaults to true.
     */
    public boolean isDisclaimerRequired() { return getBool("location_prompt", true); }
    public void setLocationEnabled(boolean enabled) { putBoolean("location_enabled", enabled); }
    public void setLocationPermissionGranted(boolean granted) { putBoolean("location_granted", granted); }
    public void setLocationSuccess(boolean success) { putBoolean("location_success", success); }
    public void setShowNearbyHint(boolean show) { putBoolean("nearby_hint", show); }
    public void setFirstShowRadarNotice(boolean first) { putBoolean("radar_notice", first); }
    /**
     * Stays true until setFirstShowRadarNotice(false) is stored.
     */
    public boolean isFirstShowRadarNotice() { return getBool("radar_notice", true); }

    // ---------------------------------------------------------------- 城市与天气
    public void setCityName(String city) { putString("city", city); }
    /**
     * Reads the city key that setCityName writes.
     */
    public String getSelectedCity() { return getString("city", ""); }
    public void setWeatherData(String data) { putString("weather_data", data); }

    // ---------------------------------------------------------------- 发布
    public void setSortTypeJson(String json) { putString("sort_type_json", json); }
    public String getSortTypeJson() { return getString("sort_type_json", ""); }
    public void setClassifyInfoJson(String json) { putString("classify_info_json", json); }
    public void setPublishDraft(String draft) { putString("publish_draft", draft); }
    public void setTempFilePath(String path) { putString("temp_file_path", path); }
    public String getTempFilePath() { return getString("temp_file_path", ""); }
    public void setSyncAvatarTip(int tip) { putInt("sync_avatar_tip", tip); }
    public int getSyncAvatarTip() { return getInt("sync_avatar_tip", 0); }
    /**
     * session_id, audio_path and attach_time have no named setter here; they return whatever
     * put(key, value) stored under those keys.
     */
    public String getSessionId() { return getString("session_id", ""); }
    public String getAudioPath() { return getString("audio_path", ""); }
    public int getAttachTime() { return getInt("attach_time", 0); }

    // ---------------------------------------------------------------- 网页滚动位置
    public void saveWebScrollY(int y) { putInt("web_scroll_y", y); }

    /**
     * Chosen at compile time for a primitive boolean; boxed values and other objects go to
     * put(String, Object).
     */
    public void put(String key, boolean value) { putBoolean(key, value); }

    /** 按值的类型保存（Boolean / Integer / Long / Float / 其余存为字符串；null 删除该键） */
    public void put(String key, Object value) {
        // A null value removes the key, so the getters fall back to their defaults.
        if (value == null) {
            prefs.edit().remove(key).apply();
        } else if (value instanceof Boolean) {
            putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            // Writes a Long directly, with the same effect as putLong.
            prefs.edit().putLong(key, (Long) value).apply();
        } else if (value instanceof Float) {
            putFloat(key, (Float) value);
        } else {
            // Any other type is stored as its String.valueOf text. For example, a Double 1.5
            // becomes "1.5" and must be read back with getString.
            putString(key, String.valueOf(value));
        }
    }
    public void setUseX5Core(boolean use) { putBoolean("use_x5_core", use); }
    public boolean isX5Enabled() { return getBool("use_x5_core", false); }
}
