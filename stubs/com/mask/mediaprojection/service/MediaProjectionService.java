/*
 * Stand-in for the mediaprojection helper's capture service (see ../utils/MediaProjectionHelper.java):
 * runs in the foreground with the notification engine's notification.
 */
package com.mask.mediaprojection.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.mask.mediaprojection.utils.MediaProjectionHelper;

public class MediaProjectionService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startForeground(1, MediaProjectionHelper.getInstance().getNotificationEngine().getNotification());
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
