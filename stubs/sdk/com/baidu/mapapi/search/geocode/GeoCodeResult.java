/*
 * Stand-in for the Baidu search SDK: an address-to-point result (the stand-in geocoder only
 * answers reverse requests, so it never sends one).
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
    private String address;

    public String getAddress() {
        return address;
    }
}
