/*
 * A value type for one media file that can be passed in a Parcel or serialized; as a data class,
 * its equality is by path and type.
 */
package com.zenreria.pickmedialib

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * One media file: its path and its type (1 picture, 2 video, 3 audio).
 */
data class MediaModel(val path: String, val type: Int) : Parcelable, Serializable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Path is written first and type second, and createFromParcel must read them back in this
        // order.
        dest.writeString(path)
        dest.writeInt(type)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<MediaModel> {
        override fun createFromParcel(source: Parcel) = MediaModel(source.readString()!!, source.readInt())

        override fun newArray(size: Int) = arrayOfNulls<MediaModel>(size)
    }
}
