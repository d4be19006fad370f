package com.fenmemex.map;

import java.util.HashMap;
import java.util.Map;

/**
 * The offset between WGS-84 coordinates (GPS) and the GCJ-02 coordinates used by maps of
 * mainland China, which shift positions by a fixed non-linear amount: transform gives the GCJ-02
 * position of a WGS-84 point (the inverse is taken by subtracting the same offset). Outside China
 * both systems are the same.
 */
public class TransLocationUtil {

    /** Semi-major axis of the Krasovsky 1940 ellipsoid, in metres. */
    private static final double A = 6378245.0;
    /** Square of its eccentricity. */
    private static final double EE = 0.00669342162296594323;

    /** Boxes (west, north, east, south) that together cover mainland China. */
    private static final double[][] CHINA = {
            {79.4462, 49.2204, 96.3300, 42.8899}, {109.6872, 54.1415, 135.0002, 39.3742},
            {73.1246, 42.8899, 124.143255, 29.5297}, {82.9684, 29.5297, 97.0352, 26.7186},
            {97.0253, 29.5297, 124.367395, 20.4426}, {107.9718, 20.4426, 111.9844, 17.5163}};
    /** Parts of those boxes outside mainland China: Taiwan, northern Vietnam and Laos, Mongolia, Russia. */
    private static final double[][] NOT_CHINA = {
            {119.921265, 25.398623, 122.497559, 21.785006}, {101.8652, 22.2847, 106.6650, 20.0988},
            {106.4525, 21.5422, 108.0510, 20.4878}, {109.0323, 55.8175, 119.6127, 50.3257},
            {127.4568, 55.8175, 137.0227, 49.5574}, {131.2662, 44.8922, 137.0227, 42.5692}};

    /**
     * Whether a point is in mainland China: the offset is applied only there.
     */
    public boolean isInChina(double latitude, double longitude) {
        return inAny(CHINA, latitude, longitude) && !inAny(NOT_CHINA, latitude, longitude);
    }

    private static boolean inAny(double[][] boxes, double latitude, double longitude) {
        for (double[] box : boxes) {
            if (longitude >= box[0] && longitude <= box[2] && latitude <= box[1] && latitude >= box[3]) {
                return true;
            }
        }
        return false;
    }

    /**
     * GCJ-02 position of a WGS-84 point, as a map with the keys "lon" and "lat".
     */
    public static Map<String, Double> transform(double longitude, double latitude) {
        double dLat = transformLat(longitude - 105.0, latitude - 35.0);
        double dLon = transformLon(longitude - 105.0, latitude - 35.0);
        double radLat = latitude / 180.0 * Math.PI;
        double magic = Math.sin(radLat);
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
        dLon = (dLon * 180.0) / (A / sqrtMagic * Math.cos(radLat) * Math.PI);
        Map<String, Double> map = new HashMap<>();
        map.put("lon", longitude + dLon);
        map.put("lat", latitude + dLat);
        return map;
    }

    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLon(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        return ret;
    }
}
