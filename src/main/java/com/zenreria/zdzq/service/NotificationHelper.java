/*
 * A lazily created singleton whose createSystem returns a NotificationCompat builder preset with
 * the app's channel, its small icon and the app name as title.
 */
package com.zenreria.zdzq.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.zenreria.zdzq.App;
import com.zenreria.zdzq.R;

/**
 * Builds the app's notifications on its one channel.
 */
public class NotificationHelper {
    private static final String CHANNEL_ID = "system";
    private static NotificationHelper instance;

    public static NotificationHelper getInstance() {
        if (instance == null) {
            instance = new NotificationHelper();
        }
        return instance;
    }

    public NotificationCompat.Builder createSystem() {
        // Channels exist from Android O on, and createNotificationChannel with an existing ID adds
        // no second channel, so it can run on each call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            App.getContext().getSystemService(NotificationManager.class).createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, App.getContext().getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
        // Before O, the builder ignores the channel ID.
        return new NotificationCompat.Builder(App.getContext(), CHANNEL_ID)
                .setSmallIcon(R.mipmap.stop_lz)
                .setContentTitle(App.getContext().getString(R.string.app_name));
    }
}
