/*
 * Stand-in for the Baidu map SDK's initializer: the stand-in map, location and search classes need
 * no set-up, so there is nothing to initialise.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
    }
}
