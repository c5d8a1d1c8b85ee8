/*
 * Stand-in for the Baidu search SDK's place data: the places that the stand-in nearby search,
 * reverse geocoder and location client answer from, read from places.tsv beside this class (one
 * place a line: uid, name, address, latitude, longitude, keywords separated by commas).
 */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Places {
    private static List<PoiInfo> places;
    private static List<String> keywords;

    private static synchronized void load() {
        if (places != null) {
            return;
        }
        places = new ArrayList<>();
        keywords = new ArrayList<>();
        InputStream in = Places.class.getResourceAsStream("places.tsv");
        if (in == null) {
            return;
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] f = line.split("\t");
                if (f.length < 6 || line.startsWith("#")) {
                    continue;
                }
                PoiInfo info = new PoiInfo();
                info.uid = f[0];
                info.name = f[1];
                info.address = f[2];
                info.location = new LatLng(Double.parseDouble(f[3]), Double.parseDouble(f[4]));
                places.add(info);
                keywords.add(f[5]);
            }
        } catch (IOException e) {
            places.clear();
            keywords.clear();
        }
    }

    /**
     * Places within radius metres of center whose name or keywords hold one of the given words
     * (all places when no word is given), nearest first.
     */
    public static List<PoiInfo> nearby(final LatLng center, int radius, List<String> words) {
        load();
        List<PoiInfo> found = new ArrayList<>();
        for (int i = 0; i < places.size(); i++) {
            PoiInfo info = places.get(i);
            if (distance(center, info.location) <= radius && matches(info.name + "," + keywords.get(i), words)) {
                found.add(info);
            }
        }
        Collections.sort(found, new Comparator<PoiInfo>() {
            @Override
            public int compare(PoiInfo a, PoiInfo b) {
                return Double.compare(distance(center, a.location), distance(center, b.location));
            }
        });
        return found;
    }

    /**
     * The place nearest to point within radius metres, or null.
     */
    public static PoiInfo nearest(LatLng point, int radius) {
        List<PoiInfo> found = nearby(point, radius, null);
        return found.isEmpty() ? null : found.get(0);
    }

    private static boolean matches(String text, List<String> words) {
        if (words == null || words.isEmpty()) {
            return true;
        }
        for (String word : words) {
            if (text.contains(word)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Great-circle distance in metres.
     */
    public static double distance(LatLng a, LatLng b) {
        double lat1 = Math.toRadians(a.latitude), lat2 = Math.toRadians(b.latitude);
        double dLat = lat2 - lat1, dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
