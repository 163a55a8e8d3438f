/*
 * A mutable options object whose fluent setters each return this, parcelled as one int array.
 */
package com.zenreria.pickmedialib

import android.os.Parcel
import android.os.Parcelable

/**
 * What to pick: type 1 picture, 2 video, else audio; between min and max items. The defaults
 * pick one picture.
 */
class PickerMediaParameter() : Parcelable {
    var type = 1
    var min = 1
    var max = 1
    var requestCode = 0

    fun picture() = apply { type = 1 }

    fun video() = apply { type = 2 }

    fun audio() = apply { type = 3 }

    fun max(max: Int) = apply { this.max = max }

    fun requestCode(requestCode: Int) = apply { this.requestCode = requestCode }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The order is type, min, max, requestCode, and createFromParcel reads indices 0 to 3 in
        // that same order, so both sides must change together.
        dest.writeIntArray(intArrayOf(type, min, max, requestCode))
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<PickerMediaParameter> {
        override fun createFromParcel(source: Parcel) = PickerMediaParameter().apply {
            // The !! throws if no array was written here, and an array shorter than four would
            // fail on indexing.
            val values = source.createIntArray()!!
            type = values[0]
            min = values[1]
            max = values[2]
            requestCode = values[3]
        }

        override fun newArray(size: Int) = arrayOfNulls<PickerMediaParameter>(size)
    }
}
