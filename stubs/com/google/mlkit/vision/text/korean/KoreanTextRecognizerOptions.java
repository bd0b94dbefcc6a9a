// Stand-in for ML Kit's Korean text recognizer options (com.google.mlkit.vision.text.korean), which
// is not served here. Recognizes with tesseract's "kor" language data (Debian tesseract-ocr-kor).
package com.google.mlkit.vision.text.korean;

import com.google.mlkit.vision.text.TextRecognizerOptionsInterface;

public class KoreanTextRecognizerOptions implements TextRecognizerOptionsInterface {

    private KoreanTextRecognizerOptions() {
    }

    @Override
    public String getTesseractLanguages() {
        return "kor";
    }

    public static class Builder {
        public KoreanTextRecognizerOptions build() {
            return new KoreanTextRecognizerOptions();
        }
    }
}
