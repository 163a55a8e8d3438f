/*
 * Stand-in for the mediaprojection helper's recorder callback (see ../utils/MediaProjectionHelper.java).
 */
package com.mask.mediaprojection.interfaces;

import java.io.File;

public abstract class MediaRecorderCallback {
    public void onSuccess(File file) {
    }
}
