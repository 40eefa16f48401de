// Part of the AMap stand-in (not an AMap class): the place table that geocode, POI search and the location client's address answer from.
package com.amap.api.services.core;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Named places read once from a tab-separated file with the header
 * name, city, district, address, lat, lng. The file is the system property "amap.places" if
 * set, else stubs/amap-places.tsv under the working directory, else the class-path resource
 * /amap-places.tsv; without any, the table is empty.
 */
public final class Places {

    public static final class Place {
        public final String name;
        public final String city;
        public final String district;
        public final String address;
        public final double lat;
        public final double lng;

        Place(String[] f) {
            name = f[0].trim();
            city = f[1].trim();
            district = f[2].trim();
            address = f[3].trim();
            lat = Double.parseDouble(f[4].trim());
            lng = Double.parseDouble(f[5].trim());
        }
    }

    private static List<Place> places;

    private Places() {
    }

    public static synchronized List<Place> all() {
        if (places == null) {
            List<Place> list = new ArrayList<>();
            try (InputStream in = open()) {
                if (in != null) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                    reader.readLine(); // header
                    String line;
                    while ((line = reader.readLine()) != null) {
                        String[] f = line.split("\t");
                        if (f.length >= 6) {
                            list.add(new Place(f));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            places = Collections.unmodifiableList(list);
        }
        return places;
    }

    private static InputStream open() throws Exception {
        File file = new File(System.getProperty("amap.places", "stubs/amap-places.tsv"));
        if (file.isFile()) {
            return new FileInputStream(file);
        }
        return Places.class.getResourceAsStream("/amap-places.tsv");
    }

    /** Great-circle distance in metres. */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    /** The place nearest to the point, or null when the table is empty. */
    public static Place nearest(double lat, double lng) {
        Place best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Place p : all()) {
            double d = distance(lat, lng, p.lat, p.lng);
            if (d < bestDistance) {
                best = p;
                bestDistance = d;
            }
        }
        return best;
    }

    /** True when the city is empty or either of the two names contains the other. */
    public static boolean inCity(Place p, String city) {
        return city == null || city.isEmpty() || city.contains(p.city) || p.city.contains(city);
    }
}
