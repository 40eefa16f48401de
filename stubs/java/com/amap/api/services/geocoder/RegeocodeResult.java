// Stand-in for AMap's RegeocodeResult (com.amap.api:search; the search web service cannot be reached here).
package com.amap.api.services.geocoder;

/**
 * The result of a reverse geocode. No caller asks for one, so it carries nothing.
 */
public class RegeocodeResult {
}
