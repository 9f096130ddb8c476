/*
 * Wraps one Baidu LocationClient per instance. The constructor creates the client with a cached
 * default option, registerListener attaches callbacks, and start, stop and updateOption drive the
 * client. start and stop synchronize on a private lock, but updateOption and the listener methods
 * do not take it. The latest fix is not captured here: it is handed in through setLocation or
 * saveLastLocation and read back with getLocation and hasLocation. isRequestThrottled lets callers
 * space requests at least 30 seconds apart.
 */
package com.pelmevex.app251437.service;

import android.content.Context;

import com.pelmevex.app251437.util.DebugLog;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class LocationService {
    private LocationClient locationClient = null;
    private LocationClientOption option, defaultOption;
    /**
     * Guards client creation, start and stop. Each instance has its own lock, so it only
     * serializes calls made on the same LocationService.
     */
    private Object lock = new Object();
    // 最近一次请求时间
    private Long lastRequestTime = 0L;
    // 百度地图定位结果
    private BDLocation location = null;

    /**
     * 构造函数
     */
    public LocationService(Context context) {
        synchronized (lock) {
            if (locationClient == null) {
                locationClient = new LocationClient(context);
                // Applies the default option at creation. getOption still returns null until
                // updateOption is called, which is why getLocationOption falls back to the
                // default.
                locationClient.setLocOption(getDefaultOption());
            }
        }
    }

    /**
     * 注册定位侦听者
     *
     * @param listener
     * @return true:注册成功；反之失败
     */
    public boolean registerListener(BDAbstractLocationListener listener) {
        boolean isSuccess = false;
        // A null listener is not passed to the client and is reported as false.
        if (listener != null) {
            locationClient.registerLocationListener(listener);
            isSuccess = true;
        }
        return isSuccess;
    }

    /**
     * 注销定位侦听者
     *
     * @param listener
     */
    public void unregisterListener(BDAbstractLocationListener listener) {
        if (listener != null) {
            locationClient.unRegisterLocationListener(listener);
        }
    }

    /**
     * 更新定位模式和参数
     *
     * @param option 新的配置参数
     * @return true:更新成功
     */
    public boolean updateOption(LocationClientOption option) {
        boolean isUpdate = false;
        if (option != null) {
            // A running client is stopped before the option is swapped and is not restarted, so
            // start() must be called for the new option to take effect.
            if (locationClient.isStarted()) {
                locationClient.stop();
            }
            this.option = option;
            locationClient.setLocOption(option);
            isUpdate = true;
        }
        return isUpdate;
    }

    public LocationClientOption getOption() {
        return option;
    }

    /**
     * 默认定位参数
     *
     * @return
     */
    public LocationClientOption getDefaultOption() {
        // Built once and cached, so every call returns the same object, and any change a caller
        // makes to it is seen by later users.
        if (defaultOption == null) {
            defaultOption = new LocationClientOption();
            defaultOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式为高精度
            defaultOption.setCoorType("bd09ll");//设置返回的定位结果坐标系
            defaultOption.setScanSpan(3000);//设置发起定位请求的间隔
            defaultOption.setIsNeedAddress(true);//设置需要地址信息
            defaultOption.setIsNeedLocationDescribe(true);//设置需要地址描述
            defaultOption.setNeedDeviceDirect(false);//设置不需要设备方向结果
            defaultOption.setLocationNotify(false);//设置GPS有效时不按固定频率输出GPS结果
            defaultOption.setIgnoreKillProcess(true);//设置stop的时候不杀死定位进程
            defaultOption.setIsNeedLocationDescribe(true);//设置需要位置语义化结果
            defaultOption.setIsNeedLocationPoiList(true);//设置需要POI结果
            defaultOption.SetIgnoreCacheException(false);//设置是否收集CRASH信息
            defaultOption.setIsNeedAltitude(false);//设置定位时不需要海拔信息
        }
        return defaultOption;
    }

    /**
     * 开始定位（已启动时先停止再启动）
     */
    public void start() {
        synchronized (lock) {
            // Stopping first makes start() a restart even when the client is already running. The
            // second check then starts the client that is now stopped.
            if (locationClient != null && locationClient.isStarted()) {
                DebugLog.logInfoMessage("\u5b9a\u4f4d\u505c\u6b62");
                locationClient.stop();
            }
            if (locationClient != null && !locationClient.isStarted()) {
                DebugLog.logInfoMessage("\u5b9a\u4f4d\u542f\u52a8");
                locationClient.start();
            }
        }
    }

    /**
     * 停止定位(加锁方式)
     */
    public void stop() {
        synchronized (lock) {
            if (locationClient != null && locationClient.isStarted()) {
                locationClient.stop();
            }
        }
    }

    // 距上次请求不足30秒时返回true，否则记录本次请求时间并返回false
    public boolean isRequestThrottled() {
        long mCurrentRequestTime = System.currentTimeMillis();
        long diff = mCurrentRequestTime - lastRequestTime;
        // Example: a request accepted at t=100000 ms and a call at t=110000 gives diff 10000,
        // which is throttled, and the base time stays the same. A call at t=131000 gives 31000,
        // which is not throttled, and 131000 becomes the new base. The first call (base 0) and a
        // zero or negative diff are not throttled.
        if (0 < diff && diff < 30000) {
            return true;
        } else {
            lastRequestTime = mCurrentRequestTime;
            return false;
        }
    }

    public BDLocation getLocation() {
        return location;
    }

    public void setLocation(BDLocation location) {
        this.location = location;
    }

    /*************** 调用方使用的名称 ***************/

    /** 当前使用的参数：未 updateOption 过时为默认参数。 */
    public LocationClientOption getLocationOption() {
        return option != null ? option : getDefaultOption();
    }

    /** 运动/持续定位参数：高精度、打开 GPS、每秒定位一次并随 GPS 输出。 */
    public LocationClientOption getSportOption() {
        // Builds a new option on each call. It has no effect until it is passed to updateOption.
        LocationClientOption sport = new LocationClientOption();
        sport.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        sport.setCoorType("bd09ll");
        sport.setScanSpan(1000);
        sport.setOpenGps(true);
        sport.setIsNeedAddress(true);
        sport.setLocationNotify(true);
        sport.setIgnoreKillProcess(true);
        return sport;
    }

    /** 是否已有一次定位结果。 */
    public boolean hasLocation() {
        return location != null;
    }


    /**
     * Same effect as setLocation: it overwrites the stored fix, and passing null makes hasLocation
     * return false.
     */
    public void saveLastLocation(BDLocation location) {
        this.location = location;
    }
}
