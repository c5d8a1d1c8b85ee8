/*
 * Stand-in for the Baidu location SDK: a place near a fix.
 */
package com.baidu.location;

public class Poi {
    private final String id;
    private final String name;

    Poi(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
