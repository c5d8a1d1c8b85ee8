/*
 * Stand-in for the Baidu search SDK: the terms of a nearby search. Each keyword() call replaces
 * the words set before; several words are given in one call, separated by $, and a place matches
 * when its name or keywords hold one of them.
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PoiNearbySearchOption {
    LatLng location;
    final List<String> keywords = new ArrayList<>();
    int radius = 1000;
    int pageNum = 1;

    public PoiNearbySearchOption location(LatLng location) {
        this.location = location;
        return this;
    }

    public PoiNearbySearchOption keyword(String keyword) {
        keywords.clear();
        keywords.addAll(Arrays.asList(keyword.split("\\$")));
        return this;
    }

    public PoiNearbySearchOption radius(int radius) {
        this.radius = radius;
        return this;
    }

    /**
     * Pages count from 1.
     */
    public PoiNearbySearchOption pageNum(int pageNum) {
        this.pageNum = pageNum;
        return this;
    }
}
