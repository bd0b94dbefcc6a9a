// Stand-in for ML Kit's Chinese text recognizer options (com.google.mlkit.vision.text.chinese), which
// is not served here. Recognizes with tesseract's "chi_sim" language data (Debian tesseract-ocr-chi-sim).
package com.google.mlkit.vision.text.chinese;

import com.google.mlkit.vision.text.TextRecognizerOptionsInterface;

public class ChineseTextRecognizerOptions implements TextRecognizerOptionsInterface {

    private ChineseTextRecognizerOptions() {
    }

    @Override
    public String getTesseractLanguages() {
        return "chi_sim";
    }

    public static class Builder {
        public ChineseTextRecognizerOptions build() {
            return new ChineseTextRecognizerOptions();
        }
    }
}
