/*
 * Lets the user pick a location on a Baidu map and returns it to the caller. A fix from the shared
 * LocationManager centers the map once, places a marker and starts a paged nearby POI search.
 * After that, every finished map move takes the map center as the chosen point, reverse-geocodes
 * it into address and reruns the search from page 1. Tapping a list item pans the map there and
 * sets isClickItem so that pan does not replace the list, while scrolling to the end fetches the
 * next page. Confirming puts latitude, longitude and address into the launching intent as the
 * result.
 */
package cn.rallato.employee.chat.ui;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.rallato.employee.R;
import cn.rallato.employee.bean.ShowPoiInfo;
import cn.rallato.employee.chat.adapter.ItemClickLisener;
import cn.rallato.employee.chat.adapter.PoiInfoAdapter;
import cn.rallato.employee.location.LocationManager;
import cn.rallato.employee.util.LogUtil;
import cn.rallato.employee.ui.BaseApplication;
import cn.rallato.employee.xrecyclerview.XRecyclerView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.Poi;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 位置信息界面
 */
public class LocationActivity extends BaseActivity implements ItemClickLisener,XRecyclerView.LoadingListener{
    private int mHeight;
    private  BaiduMap mBaiduMap;
    private LocationManager locationService;
    /**
     * True until a fix has centered the map; the locate-self button sets it back when no fix is
     * held, so the next fix recenters and searches again.
     */
    private boolean isFirstLoc = true;
    private PoiInfoAdapter mAdapter;
    /**
     * Cleared in onPause, so after a pause the locate-self button falls back to requesting a new
     * fix instead of reusing an old one.
     */
    private BDLocation lastLocation;//最新定位信息
    private Marker marker;
    /**
     * The point that will be sent: set from the first fix, from the map center after each move, or
     * from a tapped item; while it is null the confirm button does nothing.
     */
    private LatLng lastLatLng;
    private GeoCoder mSearch;
    /**
     * Starts as the first fix's address string and is then overwritten by each reverse-geocode
     * result, so it can lag behind lastLatLng until that result arrives.
     */
    private  String address;

    private List<Poi> poiList = new ArrayList<>();

    @BindView(R.id.top_back_text)
    TextView topBackTextView;
    @BindView(R.id.top_title)
    TextView topTitleTextView;
    @BindView(R.id.top_edit)
    TextView topEditView;
    @BindView(R.id.location_mapview)
    MapView loactionMapView;
    @BindView(R.id.around_recyclerview)
    XRecyclerView aroundRecyclerView;
    @BindView(R.id.map_mark)
    ImageView mapMarkView;
    @BindView(R.id.map_container)
    FrameLayout mMapContainer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        ButterKnife.bind(this);
        initView();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Listeners are attached here and detached in onDestroy; onResume relies on
        // locationService having been set by this method.
        locationService = ((BaseApplication) getApplication()).getAppHelper();
        //注册百度定位监听
        locationService.registerListener(listener);

        // The POI listener holds the activity weakly, as does the geocoder listener below.
        locationService.setPoiResultListener(new QzdGetPoiSearchResultListener(this));

        // mSearch must exist before any map move, since onMapStatusChangeFinish reverse-geocodes
        // through it.
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(new QzdGetGeoCoderResultListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
        loactionMapView.onResume();
        // Location is requested only while the activity is resumed and is stopped again in
        // onPause.
        if(locationService!=null){
            locationService.requestLocation();
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView. onPause ()，实现地图生命周期管理
        loactionMapView.onPause();
        if(locationService!=null){
            locationService.stopLocation();

        }
        lastLocation = null;
    }
    @Override
    protected void onDestroy() {
        if(locationService!=null){
            // The POI listener is cleared and the search destroyed before unregistering, so
            // results no longer reach this activity once it is being torn down.
            locationService.setPoiResultListener(null);
            locationService.destroyPoiSearch();
            locationService.stopLocation();
            //注销定位监听
            locationService.unregisterListener(listener);
        }
        mSearch.destroy();
        //在BaseActivity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        loactionMapView.onDestroy();
        locationService = null;
        loactionMapView = null;
        super.onDestroy();

    }
    private void initView() {
        loactionMapView.showZoomControls(false);
        mBaiduMap = loactionMapView.getMap();
        //设置缩放级别
        MapStatusUpdate update = MapStatusUpdateFactory.zoomTo(19f);
        mBaiduMap.setMapStatus(update);
        mBaiduMap.setOnMapStatusChangeListener(mpaStatuslistener); // 地图状态改变相关监听
        mBaiduMap.setOnMarkerClickListener(markerClickListener); // marker点击监听

        aroundRecyclerView.setPullRefreshEnabled(false); //禁用下拉刷新
        // onLoadMore fetches the next page of nearby POIs around lastLatLng.
        aroundRecyclerView.setLoadingListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        aroundRecyclerView.setLayoutManager(manager);
        // The adapter reports taps back through itemClickView.
        mAdapter = new PoiInfoAdapter(this,this);
        aroundRecyclerView.setAdapter(mAdapter);

    }

    @OnClick({R.id.top_back_text, R.id.btn_location_self, R.id.top_edit})
    public void viewOnclick(View view){
        switch (view.getId()){
            case R.id.top_back_text:
                finish();
                break;
            case R.id.btn_location_self:
                // With a held fix, recenter on it; the map move this causes also rebuilds the list
                // in onMapStatusChangeFinish.
                if(lastLocation != null){
                    lastLatLng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
                    reverseGeoCode(lastLatLng);
                    mapAnim(lastLatLng);
                }else {
                    // Without a fix, mark the next fix as the first so onReceiveLocation
                    // recenters, places the marker and searches.
                    isFirstLoc = true;
                    locationService.requestLocation();
                }
                break;
            case R.id.top_edit://确定发送位置信息
                if(lastLatLng != null){
                    // The caller's own intent is reused to carry the extras back.
                    Intent intent = getIntent();
                    intent.putExtra("latitude",lastLatLng.latitude);
                    intent.putExtra("longitude",lastLatLng.longitude);
                    intent.putExtra("address",address);
                    setResult(RESULT_OK,intent);
                    finish();
                }
                break;

        }

    }

    private void reverseGeoCode(LatLng ll) {
        // 反Geo搜索
        mSearch.reverseGeoCode(new ReverseGeoCodeOption()
                .location(ll));
    }

    /**
     * isMore true advances pageNum and flags the results as a later page; false restarts at page
     * 1. Example: a first search uses page 1, then two load-mores use pages 2 and 3.
     * loadMoreComplete is called before the request is sent, so the footer stops its loading state
     * at once.
     */
    private void searchPoi(LatLng ll, boolean isMore){
        if(aroundRecyclerView!=null){
            aroundRecyclerView.loadMoreComplete();
        }
        if(isMore){
            pageNum++;
            isLoadMore.set(true);
            locationService.searchNearbyPoi(ll,pageNum);
        }else {
            pageNum = 1;
            isLoadMore.set(false);
            locationService.searchNearbyPoi(ll,pageNum);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void markAnimation(){
        if (null != mapMarkView) {
            mapMarkView.clearAnimation();
            // Moves the center pin from 80 to 50 pixels above its resting place over 500 ms; the
            // bounce interpolator makes it settle with small rebounds.
            ObjectAnimator upAnimator = ObjectAnimator.ofFloat(mapMarkView, "translationY",-80, -50).setDuration(500);
            //添加反弹效果
            upAnimator.setInterpolator(new BounceInterpolator());
            upAnimator.start();
        }
    }

    /**
     * Adds a draggable marker centered on position and keeps it in marker.
     */
    private void initOverlay(LatLng position) {
        LogUtil.debug("map",  "Start initOverlay");
        //定义Maker坐标点
        //构建MarkerOption，用于在地图上添加Marker
        MarkerOptions option = new MarkerOptions()
                .position(position)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_self_marka))
                .anchor(0.5f,0.5f)
                .draggable(true)
                .animateType(MarkerOptions.MarkerAnimateType.none);


        //在地图上添加Marker，并显示
        marker = (Marker) mBaiduMap.addOverlay(option);

        LogUtil.debug("map",  "End initOverlay");
    }
    /**
     * 清除所有Overlay
     */
    private void clearOverlay() {
        // clear removes every overlay on the map, not only marker.
        mBaiduMap.clear();
        marker = null;
    }

    /**
     * 重新添加Overlay
     */
    private void resetOverlay(LatLng position) {
        // Keeps a single marker: all overlays are removed before the new one is added.
        clearOverlay();
        initOverlay(position);
    }

    /**
     * 定位SDK监听函数
     */
    private BDAbstractLocationListener listener = new BDAbstractLocationListener(){
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Only successful fixes are used; failures carry no usable position and leave
            // lastLocation unchanged.
            if (LocationManager.isFix(location)) {

                if (location == null) {
                    return;
                }
                //构造定位数据
                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(location.getRadius())
                        //设置定位方向。默认不显示方向，设置后才能显示，图标会朝设定的方向张开
                        .direction(100).latitude(location.getLatitude())
                        .longitude(location.getLongitude()).build();
                //设置定位数据, 只有先允许定位图层后设置数据才会生效
                mBaiduMap.setMyLocationData(locData);

                // Every fix updates lastLocation, but only the first moves the map, so later fixes
                // never override a point the user has panned to.
                lastLocation = location;
                String buildingName = location.getBuildingName();//室内图定位指定楼层名称
                if (isFirstLoc) {
                    isFirstLoc = false;
                    LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
                    lastLatLng = ll;
                    address = location.getAddrStr();
                    searchPoi(ll,false);
                    resetOverlay(ll);
                    mapAnim(ll);
                    LogUtil.debug("map", "poi:" + location.getPoiList().size());
                }
            }
        }
    };
    /**
     * Holds the activity weakly so the geocoder does not keep it alive; each callback first checks
     * that it is still reachable.
     */
    private static class QzdGetGeoCoderResultListener implements OnGetGeoCoderResultListener {
        private WeakReference<LocationActivity> mReference;
        QzdGetGeoCoderResultListener(LocationActivity activity) {
            mReference = new WeakReference<>(activity);
        }
        @Override
        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
            if (mReference.get() != null){
                if (geoCodeResult == null || geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                    return;
                }
                LogUtil.debug("map","onGetGeoCodeResult:"+geoCodeResult.getAddress());
            }
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
            if (mReference.get() != null){
                // A point with no address is sent without one, not with the previous point's.
                if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                    mReference.get().address = null;
                    return;
                }
                // Stores the resolved address for the confirm button; a slow result can arrive
                // after lastLatLng has moved again, and the last result to arrive wins.
                mReference.get().address = reverseGeoCodeResult.getAddress();
                LogUtil.debug("map","onGetReverseGeoCodeResult:"+reverseGeoCodeResult.getAddress()+"  "+ reverseGeoCodeResult.getSematicDescription());
            }
        }
    }
    /**
     * Converts each page of nearby POIs into ShowPoiInfo items and hands them to the activity's
     * adapter.
     */
    private static class QzdGetPoiSearchResultListener implements  OnGetPoiSearchResultListener{
        private WeakReference<LocationActivity> mReference;
        QzdGetPoiSearchResultListener(LocationActivity activity) {
            mReference = new WeakReference<>(activity);
        }
        @Override
        public void onGetPoiResult(PoiResult poiResult) {
            if (mReference.get() != null){
                // A search that finds nothing has no list; it shows as an empty page.
                List<PoiInfo> oldList = poiResult.getAllPoi() == null ? new ArrayList<PoiInfo>() : poiResult.getAllPoi();
                LogUtil.debug("map","poiResult:"+oldList.size());
                List<ShowPoiInfo> newList = new ArrayList<>();

                // Wraps each result; one whose coordinates exactly equal the last fix gets
                // setShow(true).
                for(PoiInfo info : oldList){
                    ShowPoiInfo showPoiInfo = new ShowPoiInfo(info);
                    LatLng location = info.location;
                    if(mReference.get().lastLocation!=null){
                        if(location.latitude == mReference.get().lastLocation.getLatitude()
                                && location.longitude == mReference.get().lastLocation.getLongitude()){
                            showPoiInfo.setShow(true);
                        }
                    }
                    newList.add(showPoiInfo);
                    LogUtil.debug("map","poiResult:"+info.uid);
                }
                // Later pages go through updatePoiInfoList and a first page through
                // addPoiInfoList; isLoadMore was set by searchPoi when the request was sent.
                if(mReference.get().isLoadMore.get()){
                    mReference.get().mAdapter.updatePoiInfoList(newList);
                }else {
                    mReference.get().mAdapter.addPoiInfoList(newList);
                }

            }
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

        }
    }
    BaiduMap.OnMarkerClickListener markerClickListener = new BaiduMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            LatLng position = marker.getPosition();
            LogUtil.debug("map","---onMarkerClick--longitude->>>>"+position.longitude+"   latitude:"+position.latitude);
            return true;
        }
    };


    /**
     * Records whether the pending POI search is for a later page; it is read when the results
     * arrive.
     */
    private AtomicBoolean isLoadMore = new AtomicBoolean(false);
    BaiduMap.OnMapStatusChangeListener mpaStatuslistener = new BaiduMap.OnMapStatusChangeListener(){
        //手势操作地图，设置地图状态等操作导致地图状态开始改变。
        @Override
        public void onMapStatusChangeStart(MapStatus arg0) {}
        //地图状态变化中
        @Override
        public void onMapStatusChange(MapStatus arg0) {}

        //地图状态改变结束
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onMapStatusChangeFinish(MapStatus arg0) {
        LogUtil.debug("map","---MapStatus--latitude->>"
        +arg0.target.latitude+"  longitude--->>>"+arg0.target.longitude+" ");
        // The map center becomes the point to send; each finished move, whether from a gesture or
        // from mapAnim, reverse-geocodes it and bounces the pin.
        lastLatLng = arg0.target;
        reverseGeoCode(arg0.target);

        markAnimation();
        // A move caused by tapping an item consumes the flag and keeps the current list; any other
        // move replaces the list with page 1 around the new center.
        if(isClickItem.get()){
            isClickItem.set(false);
        }else {
            searchPoi(lastLatLng,false);
        }
         }

        //地图状态开始改变。
        @Override
        public void onMapStatusChangeStart(MapStatus arg0, int arg1) {}
    };

    @Override
    public void onRefresh() {
    }
    @Override
    public void onLoadMore() {
        // Requests the next page around lastLatLng.
        searchPoi(lastLatLng,true);
    }
    @Override
    public void itemClickView(View view, int position) {
        // While a tap's map move is still pending, further taps are ignored; the flag is cleared
        // in onMapStatusChangeFinish.
        if(!isClickItem.get()){
            isClickItem.set(true);
           mAdapter.poiItemClickView(view,position);
           // The adapter tracks the selected item; its location becomes the point to send and the
           // map pans there.
           PoiInfo poiInfo = mAdapter.getCurrentPoi();
           LatLng ll = poiInfo.location;
           mapAnim(ll);
           lastLatLng = ll;
           reverseGeoCode(ll);
        }
    }

    /**
     * 根据经纬度，地图移到经纬度指定位置
     */
    private void mapAnim(LatLng ll){
        // Only the center changes and the zoom is kept; the move ends in onMapStatusChangeFinish.
        MapStatusUpdate u =  MapStatusUpdateFactory.newLatLng(ll);
        mBaiduMap.animateMapStatus(u);
    }

    /**
     * Last page requested; it is 0 until the first search sets it to 1.
     */
    private int pageNum = 0;

    /**
     * Set by an item tap and cleared by the map move that tap causes, so that move skips the list
     * refresh.
     */
    private AtomicBoolean isClickItem = new AtomicBoolean(false);
}
