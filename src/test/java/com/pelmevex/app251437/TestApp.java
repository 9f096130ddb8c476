package com.pelmevex.app251437;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.facebook.soloader.SoLoader;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import apistub.ApiServer;

/**
 * The host's part before the app starts: a connected Wi-Fi network, SoLoader in test mode
 * (Robolectric gives no native library dir), the API stand-in started once on a free port of 127.0.0.1, and the app's own
 * base-URL setting (SettingsManager's "api_url") pointed at it. Each test is a fresh start: the user that
 * UserManager keeps in memory is forgotten, the app's event bus is new and ButterKnife's click gate is open
 * (its reopening post on the main looper is dropped when a test ends), as in a new process.
 */
public class TestApp extends MyApplication {
    public static ApiServer server;

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        synchronized (TestApp.class) {
            try {
                if (server == null) server = ApiServer.start(0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        // a device on Wi-Fi (Robolectric's default network has no type name)
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        Shadows.shadowOf((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
        getSharedPreferences("settings", MODE_PRIVATE).edit().putString("api_url", server.getBaseUrl()).commit();
        com.pelmevex.app251437.util.UserManager.getInstance().setUserData(null);
        ReflectionHelpers.setStaticField(MyApplication.class, "eventBus", null);
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        super.onCreate();
    }
}
