/*
 * Stand-in for the Baidu map SDK: a marker image, kept as the app resource that draws it.
 */
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
    final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }
}
