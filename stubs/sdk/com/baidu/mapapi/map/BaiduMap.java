/*
 * Stand-in for the Baidu map SDK's map: keeps the map status, the overlays and the device
 * position that its MapView draws, and tells its listeners of status changes (on the main thread,
 * after the change, as a finished animation would) and of taps on markers.
 */
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    static final int REASON_GESTURE = 1;
    static final int REASON_API_ANIMATION = 3;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final MapView view;
    MapStatus status = new MapStatus(new LatLng(0, 0), 12f);
    final List<Marker> markers = new ArrayList<>();
    MyLocationData myLocation;
    private OnMapStatusChangeListener statusListener;
    OnMarkerClickListener markerListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void setMapStatus(MapStatusUpdate update) {
        change(update.applyTo(status), REASON_API_ANIMATION);
    }

    /**
     * Applies the change at once, exactly as setMapStatus does, without the animation the SDK
     * plays; the listeners still hear of it afterwards.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        change(update.applyTo(status), REASON_API_ANIMATION);
    }

    void change(final MapStatus next, final int reason) {
        status = next;
        view.invalidate();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (statusListener != null) {
                    statusListener.onMapStatusChangeStart(next);
                    statusListener.onMapStatusChangeStart(next, reason);
                    statusListener.onMapStatusChange(next);
                    statusListener.onMapStatusChangeFinish(next);
                }
            }
        });
    }

    public void setMyLocationData(MyLocationData data) {
        myLocation = data;
        view.invalidate();
    }

    public void clear() {
        markers.clear();
        view.invalidate();
    }

    /**
     * Only markers are kept and drawn; any other overlay is returned but never shown, unlike the
     * SDK.
     */
    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.create();
        if (overlay instanceof Marker) {
            markers.add((Marker) overlay);
        }
        view.invalidate();
        return overlay;
    }

    public List<Overlay> addOverlays(List<OverlayOptions> options) {
        List<Overlay> added = new ArrayList<>();
        for (OverlayOptions option : options) {
            added.add(addOverlay(option));
        }
        return added;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerListener = listener;
    }
}
