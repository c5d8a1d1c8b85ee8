/*
 * Stand-in for the Baidu map SDK: something drawn over the map.
 */
package com.baidu.mapapi.map;

public abstract class Overlay {
}
