/*
 * Wraps the location SDK's LocationClient and PoiSearch: it builds one client per instance with a
 * cached option set, adds and removes location listeners, starts or re-requests positioning, and
 * runs nearby point-of-interest searches. A caller sets a POI listener first, which creates the
 * PoiSearch, then calls searchNearbyPoi, and results arrive through that listener. Location
 * results arrive through listeners added with registerListener, and requestLocation starts the
 * client on first use and asks for a fresh fix once it is started. stopLocation and
 * requestLocation hold the same lock while checking and changing the client state.
 */
package cn.rallato.employee.location;

import android.content.Context;

import cn.rallato.employee.util.LogUtil;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiSearch;

/**
 * 地图定位封装
 */
public class LocationManager {

    /**
     * Whether a reported fix succeeded; failures carry no usable position.
     */
    public static boolean isFix(BDLocation location) {
        // Only the GPS, network, offline and cache types count as a fix; any other type, or null,
        // gives false.
        return location != null && (location.getLocType() == BDLocation.TypeGpsLocation
                || location.getLocType() == BDLocation.TypeNetWorkLocation
                || location.getLocType() == BDLocation.TypeOffLineLocation
                || location.getLocType() == BDLocation.TypeCacheLocation);
    }

    /**
     * 定位服务
     */
    private LocationClient locationClient = null;

    /**
     * Created lazily by setPoiResultListener and cleared by destroyPoiSearch, so searchNearbyPoi
     * needs a listener set first.
     */
    private PoiSearch poiSearch ;

    /**
     * Guards creation of the client in the constructor and the start, stop and request checks.
     */
    private final Object lock = new Object();

    /**
     * Cached by buildLocationOption, so repeated calls return the same option object.
     */
    private LocationClientOption locationOption;

    public LocationManager(Context context) {
        if (null == locationClient) {
            synchronized (lock) {
                if (null == locationClient) {
                    locationClient = new LocationClient(context);
                    locationClient.setLocOption(buildLocationOption());
                }
            }
        }
    }

    /**
     * 注册监听
     * */
    public boolean setPoiResultListener(OnGetPoiSearchResultListener listener) {
        // A null listener is refused with false and leaves any existing search untouched.
        if (listener != null) {
            if(poiSearch == null){
                poiSearch = PoiSearch.newInstance();
            }
            poiSearch.setOnGetPoiSearchResultListener(listener);
            return true;
        }
        return false;
    }

    /**
     * 周边搜索
     *
     * @param latLng
     *            查询地点
     * @param pageIndex
     *            分页编号
     */
    public void searchNearbyPoi(LatLng latLng, int pageIndex) {
        // 搜索关键字
        PoiNearbySearchOption nearbySearchOption = new PoiNearbySearchOption();
        // Each keyword call replaces the previous one on the option, so all categories are passed
        // in one keyword, separated by $.
        nearbySearchOption.location(latLng);
        nearbySearchOption.keyword("大厦$住宿$学校$公交$餐饮$休闲$娱乐$银行$购物");
        // Searches within a radius of 1000 around latLng; pageIndex picks which page of results
        // comes back.
        nearbySearchOption.radius(1000);
        nearbySearchOption.pageNum(pageIndex);
        poiSearch.searchNearby(nearbySearchOption); // 发起POI附近检索请求
        LogUtil.debug("map", "--poiSearch---result:" + poiSearch);
    }

    public void destroyPoiSearch(){
        poiSearch.destroy();
        // A destroyed search answers nothing, so the next setPoiResultListener builds a new one.
        poiSearch = null;
    }

    /**
     * 注册监听
     */
    public boolean registerListener(BDAbstractLocationListener listener) {
        boolean isSuccess = false;
        // Returns true only when a non-null listener was handed to the client; null is logged and
        // reported as false without touching the client.
        if (listener != null) {
            LogUtil.debug("map", "locationservice registerListener");
            locationClient.registerLocationListener(listener);
            isSuccess = true;
        }
        LogUtil.debug("map", "locationservice registerListener  finish");
        return isSuccess;
    }


    /**
     * 注销监听
     */
    public void unregisterListener(BDAbstractLocationListener listener) {
        if (listener != null) {
            LogUtil.debug("map", "locationservice unregisterListener");
            locationClient.unRegisterLocationListener(listener);
        }
        LogUtil.debug("map", "locationservice unregisterListener finish");
    }

    /**
     * 定义定位参数.
     */
    public LocationClientOption buildLocationOption() {
        if(locationOption == null){
            locationOption = new LocationClientOption();
            locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式为高精度
            locationOption.setCoorType("bd09ll");//设置返回经纬度坐标类型为bd09ll（百度经纬度坐标）
            locationOption.setIsNeedAddress(true);//设置需要地址信息
            // A scan span of 5000 ms sets the interval between periodic fixes once the client is
            // started.
            locationOption.setScanSpan(5000);
            locationOption.setIsNeedAddress(true);
            locationOption.setIsNeedLocationDescribe(true);//可选，设置是否需要地址描述
            locationOption.setNeedDeviceDirect(false);//可选，设置是否需要设备方向结果
            locationOption.setLocationNotify(false);//可选，设置是否当gps有效时按照1S/1次频率输出GPS结果
            locationOption.setIgnoreKillProcess(true);//可选，设置stop时不杀死定位SDK的独立进程
            locationOption.setIsNeedLocationDescribe(true);//可选，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到
            locationOption.setIsNeedLocationPoiList(true);//可选，设置是否需要POI结果，可以在BDLocation.getPoiList里得到
            locationOption.SetIgnoreCacheException(false);//可选，设置是否收集Crash信息
            locationOption.setOpenGps(true);//可选，设置是否开启Gps定位
            locationOption.setIsNeedAltitude(false);//可选，设置定位时是否需要海拔信息
        }
        return locationOption;
    }

    /**
     * 停止定位
     */
    public void stopLocation() {
        synchronized (lock) {
            if (locationClient != null && locationClient.isStarted()) {
                locationClient.stop();
            }
        }

    }

    /**
     * 请求定位
     */
    public void requestLocation() {
        synchronized (lock) {
            // A started client is asked for a new fix; a stopped one is started instead, which
            // begins the periodic updates set in the option.
            if (locationClient != null && locationClient.isStarted()) {
                locationClient.requestLocation();
            } else if (locationClient != null && !locationClient.isStarted()) {
                locationClient.start();
            } else {
                LogUtil.debug("map", "request location error!!!");
            }
        }
    }
}
