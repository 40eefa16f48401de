// Stand-in for AMap's GeocodeQuery (com.amap.api:search; the search web service cannot be reached here).
package com.amap.api.services.geocoder;

/**
 * An address or place name to look up, within a city (empty for any).
 */
public class GeocodeQuery {
    final String locationName;
    final String city;

    public GeocodeQuery(String locationName, String city) {
        this.locationName = locationName;
        this.city = city;
    }
}
