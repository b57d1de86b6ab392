package com.zentatro.skinexpert.config;

/**
 * Base URLs of the web app and of the API server, without a trailing slash. The defaults point at
 * the stand-in server on this machine; a canary app config may replace them at start.
 */
public class AppConfig {

    /**
     * Paths are joined onto these values, so a URL set here must not end in a slash.
     */
    private static String appUrl = "http://localhost:8723";
    private static String apiUrl = "http://127.0.0.1:8723";

    public static String getAppUrl() {
        return appUrl;
    }

    public static void setAppUrl(String url) {
        appUrl = url;
    }

    public static String getApiUrl() {
        return apiUrl;
    }

    public static void setApiUrl(String url) {
        apiUrl = url;
    }
}
