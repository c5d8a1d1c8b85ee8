/*
 * Stand-in for the Baidu location SDK: receives the location client's fixes.
 */
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
