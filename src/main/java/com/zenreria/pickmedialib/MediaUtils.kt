/*
 * Queries MediaStore for the file paths of pictures, videos or audio and hands them to a callback,
 * formats durations, and asks the media scanner to index a file. The three load functions differ
 * only in content URI and type tag. load runs the query on the caller's thread and calls the
 * callback before it returns.
 */
package com.zenreria.pickmedialib

import android.app.Activity
import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.provider.MediaStore

/**
 * Reads the device's media store and tells it of new files.
 */
object MediaUtils {
    interface LoadMediaCallback {
        fun callback(list: ArrayList<MediaModel>)
    }

    fun loadPictures(activity: Activity, callback: LoadMediaCallback) =
        load(activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1, callback)

    fun loadVideos(activity: Activity, callback: LoadMediaCallback) =
        load(activity, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 2, callback)

    fun loadAudios(activity: Activity, callback: LoadMediaCallback) =
        load(activity, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, 3, callback)

    /** Newest first. */
    private fun load(activity: Activity, uri: Uri, type: Int, callback: LoadMediaCallback) {
        val list = ArrayList<MediaModel>()
        // Only DATA is projected, so column 0 is the path; a null cursor leaves the list empty,
        // and use closes the cursor.
        activity.contentResolver.query(
            uri, arrayOf(MediaStore.MediaColumns.DATA), null, null,
            MediaStore.MediaColumns.DATE_ADDED + " DESC"
        )?.use {
            while (it.moveToNext()) list.add(MediaModel(it.getString(0), type))
        }
        callback.callback(list)
    }

    /** Milliseconds as mm:ss. */
    fun formatTime(time: Int): String {
        // 125999 ms gives 125 s and so 02:05, with leftover milliseconds dropped.
        val seconds = time / 1000
        return String.format("%02d:%02d", seconds / 60, seconds % 60)
    }

    fun refreshSystemMedia(context: Context, path: String) {
        MediaScannerConnection.scanFile(context, arrayOf(path), null, null)
    }
}
