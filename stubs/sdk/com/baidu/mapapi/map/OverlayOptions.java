/*
 * Stand-in for the Baidu map SDK: the description of something to draw over the map.
 */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay create();
}
