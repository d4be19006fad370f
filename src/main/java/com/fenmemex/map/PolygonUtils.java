package com.fenmemex.map;

import java.util.List;

/**
 * Geometry of polygons given as map points (degrees) on a spherical earth.
 */
public final class PolygonUtils {

    /** Mean earth radius in metres. */
    private static final double EARTH_RADIUS = 6371008.8;

    private PolygonUtils() {
    }

    /**
     * Area in square metres enclosed by the points taken as a closed ring (the last point joins
     * the first). Fewer than three points enclose no area. The sum over the edges of
     * (lng2 - lng1) * (2 + sin lat1 + sin lat2), times R^2 / 2, gives the area on the sphere.
     */
    public static double computeArea(List<PointInfoBean> points) {
        if (points == null || points.size() < 3) {
            return 0;
        }
        double total = 0;
        int size = points.size();
        for (int i = 0; i < size; i++) {
            PointInfoBean p1 = points.get(i);
            PointInfoBean p2 = points.get((i + 1) % size);
            double lng1 = Math.toRadians(p1.getLongitude());
            double lng2 = Math.toRadians(p2.getLongitude());
            double lat1 = Math.toRadians(p1.getLatitude());
            double lat2 = Math.toRadians(p2.getLatitude());
            double dLng = lng2 - lng1;
            // Edges crossing the antimeridian take the short way round.
            if (dLng > Math.PI) {
                dLng -= 2 * Math.PI;
            } else if (dLng < -Math.PI) {
                dLng += 2 * Math.PI;
            }
            total += dLng * (2 + Math.sin(lat1) + Math.sin(lat2));
        }
        return Math.abs(total * EARTH_RADIUS * EARTH_RADIUS / 2.0);
    }
}
