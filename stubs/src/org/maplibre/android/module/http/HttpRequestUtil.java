/*
 * Stand-in for MapLibre's HTTP settings: keeps the client that map resources would be fetched with.
 */
package org.maplibre.android.module.http;

import okhttp3.OkHttpClient;

public final class HttpRequestUtil {

    private static OkHttpClient client;

    private HttpRequestUtil() {
    }

    public static void setOkHttpClient(OkHttpClient okHttpClient) {
        // The client is only kept here, while MapLibre fetches map resources with it.
        client = okHttpClient;
    }

    public static OkHttpClient getOkHttpClient() {
        return client;
    }
}
