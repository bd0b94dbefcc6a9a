/*
 * Holds one line of text with an optional bounding Rect, parcelled as the string then the Rect.
 * AITextBlock embeds these by calling writeToParcel and CREATOR directly.
 */
package com.gartevia.comic.data.vo.translate

import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable

data class AITextLine(
    val text: String,
    val rect: Rect?,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AITextLine> = Creator()
    }

    class Creator : Parcelable.Creator<AITextLine> {
        override fun createFromParcel(parcel: Parcel) = AITextLine(
            parcel.readString()!!,
            parcel.readParcelable(AITextLine::class.java.classLoader)
        )

        override fun newArray(size: Int) = arrayOfNulls<AITextLine>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        dest.writeParcelable(rect, flags)
    }
}
