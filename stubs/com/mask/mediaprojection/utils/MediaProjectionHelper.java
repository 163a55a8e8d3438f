/*
 * Plain stand-in for the com.mask.mediaprojection screen-capture helper, which no registry here
 * serves. Screen capture is a device: this runs the app's side of it (the foreground service, the
 * system's capture consent, a recording file handed back on stop) without capturing the screen, so
 * the recording it writes is empty.
 */
package com.mask.mediaprojection.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.view.View;

import com.mask.mediaprojection.interfaces.MediaProjectionNotificationEngine;
import com.mask.mediaprojection.interfaces.MediaRecorderCallback;
import com.mask.mediaprojection.service.MediaProjectionService;

import java.io.File;
import java.io.IOException;

public class MediaProjectionHelper {
    public static final int REQUEST_CODE = 10086;
    private static MediaProjectionHelper instance;

    private MediaProjectionNotificationEngine notificationEngine;
    private boolean consented;
    private File file;
    private MediaRecorderCallback callback;

    public static MediaProjectionHelper getInstance() {
        if (instance == null) {
            instance = new MediaProjectionHelper();
        }
        return instance;
    }

    public void setNotificationEngine(MediaProjectionNotificationEngine notificationEngine) {
        this.notificationEngine = notificationEngine;
    }

    public MediaProjectionNotificationEngine getNotificationEngine() {
        return notificationEngine;
    }

    /** Starts the capture service and asks the system for capture consent. */
    public void startService(Activity activity) {
        activity.startService(new Intent(activity, MediaProjectionService.class));
        MediaProjectionManager manager = activity.getSystemService(MediaProjectionManager.class);
        activity.startActivityForResult(manager.createScreenCaptureIntent(), REQUEST_CODE);
    }

    /** Takes the answer to the consent request. */
    public void createVirtualDisplay(int requestCode, int resultCode, Intent data, boolean isScreenCaptureEnable, boolean isMediaRecorderEnable) {
        consented = requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK;
    }

    /** Starts a recording into a temporary .mp4 once consent was given; before that it does nothing. */
    public void startMediaRecorder(View view, boolean isAudio, MediaRecorderCallback callback) {
        if (!consented || file != null) {
            return;
        }
        try {
            file = File.createTempFile("record_", ".mp4", view.getContext().getCacheDir());
            this.callback = callback;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Ends the recording and hands its file to the callback. */
    public void stopMediaRecorder() {
        if (file != null) {
            File recorded = file;
            file = null;
            callback.onSuccess(recorded);
        }
    }

    public void stopService(Context context) {
        stopMediaRecorder();
        consented = false;
        context.stopService(new Intent(context, MediaProjectionService.class));
    }
}
