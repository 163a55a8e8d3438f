package com.zenreria.zdzq.util;

import android.app.Application;

import java.io.File;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

/**
 * Holds the app's shared HTTP client, with its cache in the app's cache folder.
 */
public class RxHttpManager {
    private static OkHttpClient client;

    public static void init(Application application) {
        // The cache is capped at 10 * 1024 * 1024 = 10,485,760 bytes; calling init again replaces
        // the client.
        client = new OkHttpClient.Builder()
                .cache(new Cache(new File(application.getCacheDir(), "http"), 10 * 1024 * 1024))
                .build();
    }
}
