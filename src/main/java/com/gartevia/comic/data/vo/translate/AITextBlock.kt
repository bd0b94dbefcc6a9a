/*
 * Holds a block of source text with its translation, bounding Rect, size and line metrics, a
 * dropped flag, an id, a background colour and per-line AITextLine entries, and makes it
 * Parcelable. writeToParcel emits the fields in a fixed order and Creator.createFromParcel reads
 * them back in exactly that order. Nested lines go through AITextLine's own parcel code, so the
 * two classes must change together.
 */
package com.gartevia.comic.data.vo.translate

import android.graphics.Color
import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable

data class AITextBlock(
    var text: String,
    var translateText: String = "",
    var rect: Rect,
    var maxWidth: Int = 0,
    var maxHeight: Int = 0,
    var dropped: Boolean = false,
    var id: String = "",
    var lineHeight: Int = 0,
    var lineWidth: Int = 0,
    var backgroundColor: Int = Color.WHITE,
    var textLines: List<AITextLine> = emptyList(),
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AITextBlock> = Creator()
    }

    class Creator : Parcelable.Creator<AITextBlock> {
        override fun createFromParcel(`in`: Parcel): AITextBlock {
            // The !! assertions throw NullPointerException if a string or the Rect reads back as
            // null.
            return AITextBlock(
                text = `in`.readString()!!,
                translateText = `in`.readString()!!,
                rect = `in`.readParcelable<Rect>(AITextBlock::class.java.classLoader)!!,
                maxWidth = `in`.readInt(),
                maxHeight = `in`.readInt(),
                dropped = `in`.readInt() != 0,
                id = `in`.readString()!!,
                lineHeight = `in`.readInt(),
                lineWidth = `in`.readInt(),
                backgroundColor = `in`.readInt(),
                textLines = List(`in`.readInt()) { AITextLine.CREATOR.createFromParcel(`in`) },
            )
        }

        override fun newArray(size: Int): Array<AITextBlock?> {
            return arrayOfNulls(size)
        }
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        dest.writeString(translateText)
        // writeParcelable records the class name before the Rect data, which readParcelable on the
        // read side relies on.
        dest.writeParcelable(rect, flags)
        dest.writeInt(maxWidth)
        dest.writeInt(maxHeight)
        // Stored as 1 or 0; reading treats any non-zero int as true.
        dest.writeInt(if (dropped) 1 else 0)
        dest.writeString(id)
        dest.writeInt(lineHeight)
        dest.writeInt(lineWidth)
        dest.writeInt(backgroundColor)
        // Line count, then each line's own parcel data
        dest.writeInt(textLines.size)
        for (line in textLines) {
            // Each line is written without a class-name prefix, to match the direct CREATOR call
            // on the read side; writeParcelable here would misalign the read.
            line.writeToParcel(dest, flags)
        }
    }
}
