/*
 * Runs a one-shot Baidu location request and turns the result into a BaiduEntity for a caller's
 * callback. startLocation stores the given client, applies high-accuracy options, starts it and
 * registers a listener. The listener writes a readable summary of each result into resultBuffer
 * for the debug log. It then copies coordinates, address, city, district, POI list and location
 * type into the entity it passes on.
 */
package com.pelmevex.app251437.util;

import com.pelmevex.app251437.entity.BaiduEntity;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;

import java.util.List;

public class LocationHelper {

	/**
	 * Receives every result the listener gets, failures included. The location type arrives as
	 * errorCode, so callers must check it before trusting the coordinates.
	 */
	public interface LocationCallback{
		public void response(BaiduEntity baiduEntity);
	}
	/**
	 * Holds the client from the latest startLocation call and is null until then.
	 */
	public LocationClient locationClient = null;

	/**
	 * 最近一次定位结果的调试文本
	 */
	private StringBuffer resultBuffer = new StringBuffer();

	/***
	 * 开始百度定位
	 */
	public void startLocation(LocationClient client,final LocationCallback callback) {
		locationClient = client;
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式 高精度
															// LocationMode.Battery_Saving为低功耗模式，
															// LocationMode.Device_Sensors为使用gps定位结果
		option.setCoorType("bd09ll");// 返回的定位结果是百度经纬度
		// A span below 1000 asks for a single fix rather than periodic updates.
		int span = 0;// <1000为单次定位
		option.setScanSpan(span);// 设置发起定位请求的间隔时间
		option.setIsNeedAddress(true);// 地址需要
		
		option.setOpenGps(true);// 设置是否使用gps
		option.setLocationNotify(true);// 设置是否当GPS有效时按照1S/1次频率输出GPS结果
		option.setIsNeedLocationDescribe(true);// 设置是否需要位置语义化结果,可以在BDLocation.getLocationDescribe里得到
		option.setIsNeedLocationPoiList(true);// 设置是否需要POI结果,可以在BDLocation.getPoiList里得到
		option.setIgnoreKillProcess(false);// 设置定位SDK在stop的时候是否杀死进程
		option.SetIgnoreCacheException(false);// 缓存收集，不开启
		option.setEnableSimulateGps(false);// 设置是否需要过滤调集合结果中gps仿真结果
		locationClient.setLocOption(option);
		locationClient.start();// 调用此方法开始定位

		/**
		 * 监听函数，定位请求回调函数,定位请求发起后会调用此函数,在此方法中处理定位结果
		 */
		locationClient.registerLocationListener(new BDAbstractLocationListener() {
			/**
			 * 定位请求回调函数
			 *
			 * @param location
			 *            定位结果
			 */
			@Override
			public void onReceiveLocation(BDLocation location) {
				// A new 256-character buffer is created for each result, so no text carries over
				// from the previous fix.
				resultBuffer = new StringBuffer(256);
				resultBuffer.append("time : ");
				resultBuffer.append(location.getTime());
				resultBuffer.append("\nerror code : ");
				resultBuffer.append(location.getLocType());
				resultBuffer.append("\nlatitude : ");// 纬度
				resultBuffer.append(location.getLatitude());
				resultBuffer.append("\nlontitude : ");// 经度
				resultBuffer.append(location.getLongitude());
				resultBuffer.append("\nradius : ");// 半径
				resultBuffer.append(location.getRadius());
				// Extra fields depend on the location type. GPS adds speed, satellites, altitude,
				// direction and address. Network adds address and operator. The other listed types
				// add only a description, and any unlisted type adds nothing here.
				if (location.getLocType() == BDLocation.TypeGpsLocation) {// GPS定位结果
					resultBuffer.append("\nspeed : ");// 速度 单位：km/h
					resultBuffer.append(location.getSpeed());
					resultBuffer.append("\nsatellite : ");// 卫星数目
					resultBuffer.append(location.getSatelliteNumber());
					resultBuffer.append("\nheight : ");// 海拔高度 单位：米
					resultBuffer.append(location.getAltitude());
					resultBuffer.append("\ndirection : ");// 方向
					resultBuffer.append(location.getDirection());
					resultBuffer.append("\naddr : ");
					resultBuffer.append(location.getAddrStr());
					resultBuffer.append("\ndescribe : ");
					resultBuffer.append("gps定位成功");
				} else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {// 网络定位结果
					resultBuffer.append("\naddr : ");
					resultBuffer.append(location.getAddrStr());
					// 运营商信息
					resultBuffer.append("\noperationers : ");
					resultBuffer.append(location.getOperators());
					resultBuffer.append("\ndescribe : ");
					resultBuffer.append("网络定位成功");
				} else if (location.getLocType() == BDLocation.TypeOffLineLocation) {// 离线定位结果
					resultBuffer.append("\ndescribe : ");
					resultBuffer.append("离线定位成功，离线定位结果也是有效的");
				} else if (location.getLocType() == BDLocation.TypeServerError) {
					resultBuffer.append("\ndescribe : ");
					resultBuffer.append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");
				} else if (location.getLocType() == BDLocation.TypeNetWorkException) {
					resultBuffer.append("\ndescribe : ");
					resultBuffer.append("网络不同导致定位失败，请检查网络是否通畅");
				} else if (location.getLocType() == BDLocation.TypeCriteriaException) {
					resultBuffer.append("\ndescribe : ");
					resultBuffer.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
				}
				resultBuffer.append("\nlocationdescribe : ");// 位置语义化信息
				resultBuffer.append(location.getLocationDescribe());
				List<Poi> list = location.getPoiList();// POI数据
				// A null POI list is left out of the text, but the same possibly null list is
				// still copied into the entity below.
				if (list != null) {
					resultBuffer.append("\npoilist size = : ");
					resultBuffer.append(list.size());
					for (Poi p : list) {
						resultBuffer.append("\npoi= : ");
						resultBuffer.append(p.getId() + " " + p.getName() + " "
								+ p.getRank());
					}

				}
				BaiduEntity baiduEntity = new BaiduEntity();
				baiduEntity.setLatitude(location.getLatitude());
				baiduEntity.setLongitude(location.getLongitude());
				baiduEntity.setPoiList(location.getPoiList());
				baiduEntity.setAddress(location.getAddrStr());
				baiduEntity.setCity(location.getCity());
				baiduEntity.setDistrict(location.getDistrict());
				// The entity is built and sent whichever type arrived, including the failure types
				// described above.
				baiduEntity.setErrorCode(location.getLocType());
				callback.response(baiduEntity);
				DebugLog.logDebug("BaiduLocationApiDem", resultBuffer.toString());
				// Cleared after logging, so the field holds no text between results.
				resultBuffer = new StringBuffer("");
			}
		});
	}

}
