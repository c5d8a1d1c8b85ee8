/*
 * Stand-in for the Baidu search SDK: a place's details (the stand-in search never sends one).
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
}
