/*
 * Stand-in for the mediaprojection helper's notification engine (see ../utils/MediaProjectionHelper.java).
 */
package com.mask.mediaprojection.interfaces;

import android.app.Notification;

public interface MediaProjectionNotificationEngine {
    Notification getNotification();
}
