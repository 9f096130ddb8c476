package com.pelmevex.app251437.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.api2.AppConfig;
import com.pelmevex.app251437.util.CoordinateUtils;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.wedgit.ConfirmDialog2;

public class MapNavigateDialog extends Dialog {

    private String[] items;
    private Context context;
    private ListView listView;
    private ConfirmDialog2 messageDialog;

    /**
     * All six route values are captured as finals by the list click listener, so they stay fixed
     * for the lifetime of this dialog instance.
     */
    public MapNavigateDialog(Context context, final double originLat, final double originLng,
                             final String originName, final double destLat, final double destLng, final String destName) {
        super(context, R.style.DialogTheme);
        this.context = context;
        initList(originLat, originLng, originName, destLat, destLng, destName);
    }

    /**
     * @param originLat  required  出发点纬度
     * @param originLng  required  出发点经度
     * @param originName required  出发点名称
     * @param destLat    required  目的地纬度
     * @param destLng    required  目的地经度
     * @param destName   required  目的地点名称
     */
    private void initList(final double originLat, final double originLng,
                          final String originName, final double destLat,
                          final double destLng, final String destName) {
        setCanceledOnTouchOutside(true);
        items = context.getResources().getStringArray(R.array.map);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_custom_list, null);
        LinearLayout.LayoutParams lp;
        // LayoutParams take pixels: with more than 6 entries the content is set to 600 by 580 px,
        // otherwise it is 600 px wide and as tall as its content.
        if (items.length > 6) {
            lp = new LinearLayout.LayoutParams(600, 580);
        } else {
            lp = new LinearLayout.LayoutParams(600, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        setContentView(contentView, lp);

        listView = (ListView) contentView.findViewById(R.id.lv_content);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only positions 0 and 1 start an app; a tap on any other entry just dismisses the
                // dialog. The empty string passed last becomes the region parameter.
                if (position == 0) {
                    boolean success = launchBaiduMap(originLat, originLng, originName, destLat, destLng, destName, "");
                    if (!success) {
                        showMessage("请先安装百度地图");
                    }
                } else if (position == 1) {
                    boolean success = launchGaodeMap(originLat, originLng, originName, destLat, destLng, destName);
                    if (!success) {
                        showMessage("请先安装高德地图");
                    }
                }
                // Dismisses the list even after a failed launch, so only the separate message
                // dialog stays on screen.
                dismiss();
            }
        });

        ArrayAdapter adapter = new ArrayAdapter<>(context, R.layout.item_content_detail, R.id.tv_content, items);
        listView.setAdapter(adapter);
    }

    /**
     * Creates the ConfirmDialog2 on first use and reuses it afterwards; the OK listener is set
     * again on every call and only dismisses the message.
     */
    private void showMessage(String msg) {
        if (messageDialog == null) {
            messageDialog = new ConfirmDialog2(context);
        }
        messageDialog.showInfo(msg, "知道了");
        messageDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageDialog.dismiss();
            }
        });
    }


    /**
     * Returns true only when the package is installed and startActivity returns without throwing;
     * a parse failure or a missing activity is caught and leaves it false.
     */
    private boolean launchBaiduMap(double originLat, double originLng,
                                   String originName, double destLat,
                                   double destLng, String destName,
                                   String region) {
        boolean success = false;
        if (isBaiduInstalled()) {
            Intent intent;
            try {
                String uri = buildBaiduUri(
                        String.valueOf(originLat), String.valueOf(originLng),
                        originName, String.valueOf(destLat), String.valueOf(destLng), destName,
                        region,
                        AppConfig.appNamePinyin);
                intent = Intent.parseUri(uri, 0);
                context.startActivity(intent);//启动调用
                success = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return success;
    }

    private boolean launchGaodeMap(double originLat, double originLng, String originName,
                                   double destLat, double destLng, String destName) {
        boolean success = false;
        if (isGaodeInstalled()) {
            try {
                // If either conversion returns null, nothing is launched and the method returns
                // false, which the caller reports with the same message as a missing app.
                double[] sLatLng = CoordinateUtils.convertCoordinate(originLat, originLng);
                double[] dLatLng = CoordinateUtils.convertCoordinate(destLat, destLng);
                if (sLatLng != null && dLatLng != null) {
                    String uri = buildGaodeUri(AppConfig.appNamePinyin,
                            String.valueOf(sLatLng[0]), String.valueOf(sLatLng[1]), originName,
                            String.valueOf(dLatLng[0]), String.valueOf(dLatLng[1]), destName);
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setPackage("com.autonavi.minimap");
                    intent.setData(Uri.parse(uri));
                    context.startActivity(intent);
                    success = true;
                }
            } catch (Exception e) {
                success = false;
                e.printStackTrace();
            }
        }
        return success;
    }

    /**
     * 构建百度Uri
     */
    public static String buildBaiduUri(String originLat, String originLng,
                                       String originName, String destLat,
                                       String destLng, String destName,
                                       String region, String src) {
        String uri = String.format("intent://map/direction?origin=latlng:%1$s,%2$s|name:%3$s&" +
                        "destination=latlng:%4$s,%5$s|name:%6$s&mode=driving&region=%7$s&" +
                        "src=%8$s#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end",
                originLat, originLng, originName, destLat, destLng, destName,
                region, src);
        return uri;
    }

    /**
     * 构建高德Uri
     */
    public static String buildGaodeUri(String sourceApplication, String slat, String slon, String sname,
                                       String dlat, String dlon, String dname) {
        // The first argument is the source application, not a coordinate; slat/slon and dlat/dlon
        // receive elements 0 and 1 of the converted arrays in that order, and no value is
        // URL-encoded.
        String uri = String.format("androidamap://route?sourceApplication=%1$s&slat=%2$s&slon=%3$s&" +
                        "sname=%4$s&dlat=%5$s&dlon=%6$s&dname=%7$s&dev=0&m=0&t=2",
                sourceApplication, slat, slon,
                sname, dlat, dlon, dname);
        return uri;
    }

    /**
     * 是否安装高德地图
     */
    public boolean isGaodeInstalled() {
        // Delegates to ScreenUtil.isAppInstalled with the same package name that launchGaodeMap
        // sets on its intent.
        return ScreenUtil.isAppInstalled(context, "com.autonavi.minimap");
    }

    /**
     * 是否安装百度地图
     */
    public boolean isBaiduInstalled() {
        return ScreenUtil.isAppInstalled(context, "com.baidu.BaiduMap");
    }
}
