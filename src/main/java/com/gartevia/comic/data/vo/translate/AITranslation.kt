/*
 * Pairs an original string with its translated result and two flags, failed and jsonError, all
 * defaulting to empty or false. Parcel order is origin, result, failed, jsonError, with each
 * Boolean stored as a 0/1 int; reading must follow that order.
 */
package com.gartevia.comic.data.vo.translate

import android.os.Parcel
import android.os.Parcelable

data class AITranslation(
    val origin: String = "",
    val result: String = "",
    val failed: Boolean = false,
    val jsonError: Boolean = false,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AITranslation> = Creator()
    }

    class Creator : Parcelable.Creator<AITranslation> {
        /**
         * Positional arguments follow constructor order, which matches the write order.
         */
        override fun createFromParcel(parcel: Parcel) = AITranslation(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
        )

        override fun newArray(size: Int) = arrayOfNulls<AITranslation>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(origin)
        dest.writeString(result)
        dest.writeInt(if (failed) 1 else 0)
        dest.writeInt(if (jsonError) 1 else 0)
    }
}
