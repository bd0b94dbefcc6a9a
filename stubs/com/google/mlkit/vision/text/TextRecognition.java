// Stand-in for ML Kit text recognition (com.google.mlkit.vision.text.TextRecognition), which is not
// served here. Its clients run Debian's tesseract (see standin.Tesseract) with the language data of
// the options' script.
package com.google.mlkit.vision.text;

import androidx.annotation.NonNull;

public final class TextRecognition {

    private TextRecognition() {
    }

    @NonNull
    public static TextRecognizer getClient(@NonNull TextRecognizerOptionsInterface options) {
        return new TesseractTextRecognizer(options.getTesseractLanguages());
    }
}
