/*
 * Stand-in for the Baidu search SDK's geocoder: a point's address is that of the nearest place in
 * the places data file (search/core/places.tsv) within 1000 m, described as "near" that place;
 * with none that near the result is RESULT_NOT_FOUND. Results come on the main thread.
 */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.Places;

public class GeoCoder {
    private static final int RADIUS = 1000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (option.location == null) {
            return false;
        }
        PoiInfo place = Places.nearest(option.location, RADIUS);
        final ReverseGeoCodeResult result = place == null ? new ReverseGeoCodeResult(null, null)
                : new ReverseGeoCodeResult(place.address, place.name + "附近");
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
