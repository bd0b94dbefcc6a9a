// Stand-in for ML Kit text recognition's result (com.google.mlkit.vision.text.Text), which is not
// served here: the recognized text as blocks of lines of elements (words), each with its pixel box
// in the input image.
package com.google.mlkit.vision.text;

import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public class Text {

    private final String text;
    private final List<TextBlock> textBlocks;

    public Text(@NonNull String text, @NonNull List<TextBlock> textBlocks) {
        this.text = text;
        this.textBlocks = textBlocks;
    }

    @NonNull
    public String getText() {
        return text;
    }

    @NonNull
    public List<TextBlock> getTextBlocks() {
        return textBlocks;
    }

    /**
     * Holds only text, box and lines. It has no corner points or recognized language, which ML
     * Kit's TextBlock also offers.
     */
    public static class TextBlock {
        private final String text;
        private final Rect boundingBox;
        private final List<Line> lines;

        public TextBlock(@NonNull String text, @Nullable Rect boundingBox, @NonNull List<Line> lines) {
            this.text = text;
            this.boundingBox = boundingBox;
            this.lines = lines;
        }

        @NonNull
        public String getText() {
            return text;
        }

        public Rect getBoundingBox() {
            return boundingBox;
        }

        @NonNull
        public List<Line> getLines() {
            return lines;
        }
    }

    public static class Line {
        private final String text;
        private final Rect boundingBox;
        private final List<Element> elements;

        public Line(@NonNull String text, @Nullable Rect boundingBox, @NonNull List<Element> elements) {
            this.text = text;
            this.boundingBox = boundingBox;
            this.elements = elements;
        }

        @NonNull
        public String getText() {
            return text;
        }

        public Rect getBoundingBox() {
            return boundingBox;
        }

        @NonNull
        public List<Element> getElements() {
            return elements;
        }
    }

    public static class Element {
        private final String text;
        private final Rect boundingBox;

        public Element(@NonNull String text, @Nullable Rect boundingBox) {
            this.text = text;
            this.boundingBox = boundingBox;
        }

        @NonNull
        public String getText() {
            return text;
        }

        public Rect getBoundingBox() {
            return boundingBox;
        }
    }
}
