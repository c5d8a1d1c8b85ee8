/*
 * Stand-in for the Baidu search SDK: an indoor search result (the stand-in search never sends one).
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {
}
