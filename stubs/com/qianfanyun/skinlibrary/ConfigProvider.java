// Stand-in for the maker's skin library (com.qianfanyun.skinlibrary): the app's look settings, kept as JSON in the app's settings.
package com.qianfanyun.skinlibrary;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.pelmevex.app251437.util.SettingsManager;
import com.qianfanyun.skinlibrary.bean.config.Global_icon;
import com.qianfanyun.skinlibrary.bean.config.Module;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ConfigProvider {
    private static final String KEY = "skin_config";
    private static ConfigProvider instance;
    private Config config;

    public static synchronized ConfigProvider getInstance() {
        if (instance == null) {
            instance = new ConfigProvider();
        }
        return instance;
    }

    public static ConfigProvider getInstance(Context context) {
        return getInstance();
    }

    public synchronized Config getConfig() {
        if (config == null) {
            String json = SettingsManager.getInstance().getString(KEY, "");
            try {
                config = json.isEmpty() ? null : JSON.parseObject(json, Config.class);
            } catch (Exception e) {
                config = null;
            }
            if (config == null) {
                config = new Config();
            }
        }
        return config;
    }

    /** Stores new look settings (the server's JSON). */
    public synchronized void setConfig(String json) {
        SettingsManager.getInstance().putString(KEY, json);
        config = null;
    }

    public int getSwitchState() {
        return getConfig().getSwitch_state();
    }

    /** Title bar settings of the module of the given type, or null. */
    public Module getModuleByType(String type) {
        return getConfig().getModules().get(type);
    }

    public static class Config implements Serializable {
        private int switch_state;
        private BaseSetting base_setting = new BaseSetting();
        private OtherSetting other_setting = new OtherSetting();
        private Map<String, Module> modules = new HashMap<>();

        public int getSwitch_state() { return switch_state; }
        public void setSwitch_state(int switch_state) { this.switch_state = switch_state; }
        public BaseSetting getBase_setting() { return base_setting; }
        public void setBase_setting(BaseSetting base_setting) { this.base_setting = base_setting; }
        public OtherSetting getOther_setting() { return other_setting; }
        public Map<String, Module> getModules() { return modules; }
        public void setModules(Map<String, Module> modules) { this.modules = modules == null ? new HashMap<String, Module>() : modules; }
        public void setOther_setting(OtherSetting other_setting) { this.other_setting = other_setting; }
    }

    public static class BaseSetting implements Serializable {
        private String app_start_ad_logo_bottom;
        private String color_main;
        private String anonymous_name;

        public String getApp_start_ad_logo_bottom() { return app_start_ad_logo_bottom; }
        public void setApp_start_ad_logo_bottom(String v) { app_start_ad_logo_bottom = v; }
        public String getColor_main() { return color_main; }
        public void setColor_main(String v) { color_main = v; }
        public String getAnonymous_name() { return anonymous_name; }
        public void setAnonymous_name(String v) { anonymous_name = v; }
    }

    public static class OtherSetting implements Serializable {
        private Global_icon global_icon;

        public Global_icon getGlobal_icon() { return global_icon; }
        public void setGlobal_icon(Global_icon global_icon) { this.global_icon = global_icon; }
    }
}
