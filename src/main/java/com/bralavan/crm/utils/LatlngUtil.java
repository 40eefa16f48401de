/*
 * Turns two map points into a great-circle distance in metres and turns a metre count into display
 * text. getDistanceStr chains the two by passing the number through its decimal string form.
 */
package com.bralavan.crm.utils;

import com.amap.api.maps.model.LatLng;

/**
 * 两点间距离（米）与距离的显示文字。
 */
public class LatlngUtil {

    /** 地球平均半径，米 */
    private static final double EARTH_RADIUS = 6371008.8;

    /**
     * 两点间的球面距离（米），按 haversine 公式计算
     */
    public static double getDistance(LatLng start, LatLng end) {
        double lat1 = Math.toRadians(start.latitude);
        double lat2 = Math.toRadians(end.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(end.longitude - start.longitude);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        // The min clamp holds asin's argument at 1 when rounding lifts sqrt(a) slightly above it,
        // which would otherwise give NaN.
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    public static String getDistanceStr(LatLng start, LatLng end) {
        return getDistance(String.valueOf(getDistance(start, end)));
    }

    /**
     * 米数转显示文字：1000 米以下如 "235米"，以上如 "1.24公里"；空值、负数（如 "-1"）或不是数字时为 "未知"。
     */
    public static String getDistance(String meters) {
        double distance;
        try {
            distance = Double.parseDouble(meters);
        } catch (NumberFormatException | NullPointerException e) {
            return "未知";
        }
        if (distance < 0) {
            return "未知";
        }
        if (distance < 1000) {
            // Rounding comes after the 1000 check, so 999.6 gives "1000米" rather than kilometres,
            // while 235.4 gives "235米".
            return Math.round(distance) + "米";
        }
        // Two decimals with a dot under Locale.CHINA, so 1500 metres gives "1.50公里".
        return String.format(java.util.Locale.CHINA, "%.2f公里", distance / 1000);
    }
}
