/*
 * Stand-in for the Baidu search SDK's place search: a nearby search answered from the places data
 * file (search/core/places.tsv), ten places a page, nearest first, delivered on the main thread.
 * A destroyed search answers nothing.
 */
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.Places;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private static final int PAGE_SIZE = 10;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;
    private boolean destroyed;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        if (destroyed || option.location == null) {
            return false;
        }
        List<PoiInfo> all = Places.nearby(option.location, option.radius, option.keywords);
        int from = Math.max(0, option.pageNum - 1) * PAGE_SIZE;
        final PoiResult result = new PoiResult(new ArrayList<>(
                all.subList(Math.min(from, all.size()), Math.min(from + PAGE_SIZE, all.size()))));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
