// Stand-in for AMap's CameraUpdate (com.amap.api:3dmap; its renderer needs Android-native libraries, so it cannot run here).
package com.amap.api.maps;

/**
 * A camera move; the stand-in map draws nothing, so it holds nothing.
 */
public class CameraUpdate {
}
