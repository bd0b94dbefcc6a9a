/*
 * Converts android.graphics.Rect to and from kotlinx.serialization formats as a structure of four
 * ints. serialize writes left, top, right and bottom at element indices 0 to 3. deserialize reads
 * the elements in whatever order the decoder reports them, then builds a Rect. The descriptor's
 * element order defines those indices, so the descriptor and both methods must change together.
 */
package com.gartevia.comic.ext

import android.graphics.Rect
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object RectSerializer : KSerializer<Rect> {
    /**
     * The order of these elements fixes the indices 0 to 3 used below. Reordering or inserting an
     * element shifts every index after it.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("android.graphics.Rect") {
        element<Int>("left")
        element<Int>("top")
        element<Int>("right")
        element<Int>("bottom")
    }

    override fun serialize(
        encoder: Encoder,
        value: Rect
    ) {
        // Every element is written between beginStructure and endStructure, so the format can open
        // and close the object around the four ints.
        encoder.beginStructure(descriptor).run {
            encodeIntElement(
                descriptor,
                0,
                value.left
            )
            encodeIntElement(
                descriptor,
                1,
                value.top
            )
            encodeIntElement(
                descriptor,
                2,
                value.right
            )
            encodeIntElement(
                descriptor,
                3,
                value.bottom
            )
            endStructure(descriptor)
        }
    }

    override fun deserialize(decoder: Decoder): Rect {
        return decoder.beginStructure(descriptor).run {
            // Fields missing from the input keep these defaults. For example, {"left":5} decodes
            // to Rect(5, 0, 0, 0) without an error.
            var left = 0
            var top = 0
            var right = 0
            var bottom = 0
            // The loop runs until the decoder returns DECODE_DONE, so fields may arrive in any
            // order. If an index repeats, the later value overwrites the earlier one.
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> {
                        left =
                            decodeIntElement(
                                descriptor,
                                0
                            )
                    }

                    1 -> {
                        top =
                            decodeIntElement(
                                descriptor,
                                1
                            )
                    }

                    2 -> {
                        right =
                            decodeIntElement(
                                descriptor,
                                2
                            )
                    }

                    3 -> {
                        bottom =
                            decodeIntElement(
                                descriptor,
                                3
                            )
                    }

                    // Any index other than 0 to 3 or DECODE_DONE goes to the else branch, which
                    // throws IllegalStateException.
                    CompositeDecoder.DECODE_DONE -> {
                        break
                    }

                    else -> throw IllegalStateException("Unexpected index: $index")
                }
            }
            endStructure(descriptor)
            // The decoded values are passed to the constructor exactly as read.
            Rect(
                left,
                top,
                right,
                bottom
            )
        }
    }
}
