/*
 * Base URLs for Retrofit clients; each ends with a slash, which Retrofit requires.
 */
package com.bralavan.crm.http;

public class HttpConstants {
    public static final String BASE_URL_COUNT = "https://count-api.example/";
    // 认证中心域名
    public static final String BASE_URL_SSO = "https://sso-api.example/";
    // 版本更新地址
    public static final String BASE_URL_VERSION = "https://version-api.example/";
}
