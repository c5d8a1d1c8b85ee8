/*
 * Stand-in for the Baidu location SDK's client: a device whose position is fixed by the system
 * property "location.fix" ("latitude,longitude", bd09ll; default 39.9150,116.4040). Each fix goes
 * to the registered listeners on the main thread: on start, on every request while started, and
 * every scan span while started. Address, building and nearby places come from the places data
 * file of the search stand-in. A property that cannot be read gives a TypeServerError fix.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.Places;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    public static final String FIX_PROPERTY = "location.fix";
    private static final String DEFAULT_FIX = "39.9150,116.4040";
    private static final float ACCURACY = 10f;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable scan = new Runnable() {
        @Override
        public void run() {
            report();
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    private final Runnable once = new Runnable() {
        @Override
        public void run() {
            report();
        }
    };

    /**
     * The context is ignored and no location service is bound, whereas the SDK client uses the
     * context to reach its service.
     */
    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        if (!started) {
            started = true;
            handler.post(scan);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(scan);
        handler.removeCallbacks(once);
    }

    public int requestLocation() {
        if (!started) {
            return 1;
        }
        handler.post(once);
        return 0;
    }

    private void report() {
        if (!started) {
            return;
        }
        BDLocation location = locate();
        for (BDAbstractLocationListener listener : listeners) {
            listener.onReceiveLocation(location);
        }
    }

    private BDLocation locate() {
        LatLng point;
        try {
            String[] parts = System.getProperty(FIX_PROPERTY, DEFAULT_FIX).split(",");
            point = new LatLng(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
        } catch (RuntimeException e) {
            return new BDLocation(BDLocation.TypeServerError, 0, 0, 0, null, null, new ArrayList<Poi>());
        }
        PoiInfo nearest = Places.nearest(point, 1000);
        PoiInfo building = Places.nearest(point, (int) ACCURACY);
        List<Poi> pois = new ArrayList<>();
        if (option.needPoiList) {
            for (PoiInfo info : Places.nearby(point, 500, null)) {
                pois.add(new Poi(info.uid, info.name));
            }
        }
        // Every readable fix comes back as TypeGpsLocation with a fixed 10 m radius; the SDK
        // reports the type and radius of each real fix.
        return new BDLocation(BDLocation.TypeGpsLocation, point.latitude, point.longitude, ACCURACY,
                option.needAddress && nearest != null ? nearest.address : null,
                building != null ? building.name : null, pois);
    }
}
