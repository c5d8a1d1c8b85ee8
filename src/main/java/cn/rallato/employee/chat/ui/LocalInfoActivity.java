/*
 * Shows a Baidu map with a target point and address taken from the starting intent, together with
 * the device's own position from the application's shared location service. onCreate binds the
 * views and reads the extras. onStart registers the location listener, onResume and onPause start
 * and stop location requests, and onDestroy unregisters the listener and releases the map. The
 * first successful fix draws markers for self and target and centres the map. Buttons recentre on
 * either point, close the screen or open a guide screen toward the target.
 */
package cn.rallato.employee.chat.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.rallato.employee.R;
import cn.rallato.employee.location.LocationManager;
import cn.rallato.employee.util.LogUtil;
import cn.rallato.employee.ui.BaseApplication;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class LocalInfoActivity extends BaseActivity  {


    @BindView(R.id.map_back)
    ImageView mapBack;
    @BindView(R.id.map_location_self)
    ImageView mapLocationSelfImageView;
    @BindView(R.id.map_location_target)
    ImageView mapLocationTargetView;
    @BindView(R.id.map_image_guide)
    ImageView mapGuideView;
    @BindView(R.id.map_address_title)
    TextView mapAddressTitleView;
    @BindView(R.id.map_address)
    TextView mapAddressView;
    @BindView(R.id.map_localinfo)
    MapView localInfoMapView;
    /**
     * Taken from the map view in initView; every overlay and camera change on this screen goes
     * through it.
     */
    private BaiduMap mBaiduMap = null;


    private String address;
    /**
     * localLatLng is set only from the first successful fix, and targetLatLng stays null when
     * either coordinate extra is missing.
     */
    private LatLng localLatLng,targetLatLng;
    /**
     * Lets only the first fix redraw the markers and move the camera; later fixes just update the
     * location dot, so the user's panning is not undone.
     */
    private boolean isFirstLoc = true;

    /**
     * Fetched from the application in onStart and reused after that, then set to null in
     * onDestroy.
     */
    private LocationManager locationService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_localinfo_layout);
        // The translucent status bar flag is only applied from KitKat on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明状态栏
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // Binding must follow setContentView so the annotated views exist; initView uses them
        // right away.
        ButterKnife.bind(this);
        initView();
    }
    private void initView() {
        localInfoMapView.showZoomControls(false);
        mBaiduMap = localInfoMapView.getMap();
        // The zoom is set before any position is known, and later recentring keeps it because
        // resetMapPosition changes only the centre.
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(19.0f);
        mBaiduMap.setMapStatus(msu);
        Intent intent = getIntent();
        // -1 marks a missing extra. A coordinate that is exactly -1 also counts as missing, and an
        // intent with latitude 31.2 but no longitude leaves targetLatLng null, so the target and
        // guide buttons do nothing.
        double latitude = intent.getDoubleExtra("latitude", -1);
        double longitude = intent.getDoubleExtra("longitude", -1);
        address = intent.getStringExtra("address");
        LogUtil.debug("map","latitude:"+latitude);
        if(latitude != -1 && longitude != -1){
            targetLatLng = new LatLng(latitude,longitude);
        }
        // The address labels are filled only for a non-empty address; otherwise the layout's own
        // text stays.
        if(address != null && address.length() > 0){
            initData(address);
        }

    }

    private void initData(String address) {
        mapAddressTitleView.setText("位置");
        mapAddressView.setText(address);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The check reuses the service when onStart runs again after onStop.
        if(locationService == null){
            locationService = ((BaseApplication)getApplication()).getAppHelper();
        }
        locationService.registerListener(listener);
        LogUtil.debug("map", "<<--LocalInfoActivity-onStart--->>>");
    }

    @Override
    protected void onResume() {
        localInfoMapView.onResume();

        // A fix is requested on every resume, and onPause stops the request.
        if(locationService!=null){
            locationService.requestLocation();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        localInfoMapView.onPause();
        if(locationService != null){
            locationService.stopLocation();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The listener is unregistered and location stopped before the map view is destroyed.
        if(locationService != null){
            locationService.unregisterListener(listener);
            locationService.stopLocation();
        }
        localInfoMapView.onDestroy();

        locationService = null;
        localInfoMapView = null;
        super.onDestroy();
    }

    private BDAbstractLocationListener listener = new BDAbstractLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            LogUtil.debug("map", "onReceiveLocation:");
            // Only successful fixes update the blue location dot; failures carry no usable position.
            if (LocationManager.isFix(location)) {
                if(location == null){
                    return;
                }

                LogUtil.debug("map", "onReceiveLocation 22222 :");
                // Accuracy comes from the fix's radius; the direction is a fixed value, not read
                // from the fix.
                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(location.getRadius())
                        .direction(100)
                        .latitude(location.getLatitude())
                        .longitude(location.getLongitude()).build();
                mBaiduMap.setMyLocationData(locData);
                // Only the first fix records the user's position and draws the markers. For
                // example, if the second fix is 200 m away, the dot moves but localLatLng and the
                // markers stay at the first point.
                if (isFirstLoc) {
                    isFirstLoc = false;
                    localLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                    resetOverlay(localLatLng);
                    LogUtil.debug("map", "poi:" + location.getPoiList().size());
                }
            }
        }

    };


    @OnClick({R.id.map_back, R.id.map_location_self, R.id.map_location_target, R.id.map_image_guide})
    public void onClickView(View v){
        switch (v.getId()){
            case R.id.map_back:
                finish();
                break;
            case R.id.map_location_self:
                // Recentres on the first recorded fix if there is one, and otherwise asks the
                // service for a fix, which the listener then handles.
                if(localLatLng != null){
                    resetMapPosition(localLatLng);
                }else {
                    locationService.requestLocation();
                }

                break;
            case R.id.map_location_target:
                // With no target from the intent this button does nothing.
                if(targetLatLng != null){
                    resetMapPosition(targetLatLng);
                }
                break;
            case R.id.map_image_guide:
                startMapGuide();
                break;
        }
    }

    private void clearOverlay() {
        // Removes every overlay on the map, so resetOverlay can redraw the markers without
        // duplicates.
        mBaiduMap.clear();
    }

    private void resetOverlay(LatLng localLatLng) {
        clearOverlay();
        initOverlay(localLatLng);
    }

    /**
     * The self marker is centred on its point (anchor 0.5, 0.5), and the target pin sits with its
     * bottom middle on its point (0.5, 1). The camera then moves to the target when there is one,
     * and otherwise to the user's position.
     */
    private void initOverlay(LatLng localLatLng) {
        LogUtil.debug("map","Start initOverlay");
        List<OverlayOptions> listOptions = new ArrayList<>();
        listOptions.add(createMarkOptions(localLatLng, R.mipmap.icon_self_marka, MarkerOptions.MarkerAnimateType.none, 0.5f, 0.5f));
        if(targetLatLng != null){
            listOptions.add(createMarkOptions(targetLatLng, R.mipmap.icon_map_marka, MarkerOptions.MarkerAnimateType.none, 0.5f, 1f));
        }
        mBaiduMap.addOverlays(listOptions);
        if(targetLatLng != null){
            resetMapPosition(targetLatLng);
        }else {
            resetMapPosition(localLatLng);
        }

    }

    /**
     * Builds a draggable marker at the given point with the given icon resource and anchor; the
     * animation is set to none.
     */
    private MarkerOptions createMarkOptions(LatLng latLng, int id, MarkerOptions.MarkerAnimateType type, float anchorX, float anchorY) {
        return new MarkerOptions()
                .position(latLng)//设置位置
                .icon(BitmapDescriptorFactory.fromResource(id))//设置图标样式
                .anchor(anchorX, anchorY)
                .draggable(true)
                .animateType(MarkerOptions.MarkerAnimateType.none);//设置动画类型
    }

    /**
     * 重置地图的绘制中心
     */
    private void resetMapPosition(LatLng latLng) {
        // Animates the map centre to the point and leaves the zoom level unchanged.
        MapStatusUpdate msu2 = MapStatusUpdateFactory.newLatLng(latLng);
        mBaiduMap.animateMapStatus(msu2);
    }

    private void startMapGuide() {
        // Without a target the guide screen is not opened.
        if(targetLatLng == null)
            return;
        Intent intent = new Intent();
        intent.setClass(this, ToGuideAcitivity.class);
        // The keys are spelled "tagetLatitude", "tagetLongitude" and "tagetName", and the
        // receiving screen must read these exact keys.
        intent.putExtra("tagetLatitude",targetLatLng.latitude);
        intent.putExtra("tagetLongitude",targetLatLng.longitude);
        intent.putExtra("tagetName",address);
        startActivity(intent);
    }
}
