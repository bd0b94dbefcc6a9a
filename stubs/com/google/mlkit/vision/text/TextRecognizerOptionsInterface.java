// Stand-in for ML Kit text recognition (com.google.mlkit.vision.text), which is not served here.
// The common type of the per-script recognizer options; in this stand-in each names the tesseract
// language data (Debian tesseract-ocr-*) that reads its script.
package com.google.mlkit.vision.text;

public interface TextRecognizerOptionsInterface {

    /** tesseract "-l" value, e.g. "eng" or "jpn". */
    String getTesseractLanguages();
}
