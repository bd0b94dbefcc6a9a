// Stand-in for ML Kit language identification (com.google.mlkit.nl.languageid.IdentifiedLanguage),
// which is not served here: one possible language and its confidence.
package com.google.mlkit.nl.languageid;

import androidx.annotation.NonNull;

public class IdentifiedLanguage {

    private final String languageTag;
    private final float confidence;

    IdentifiedLanguage(@NonNull String languageTag, float confidence) {
        this.languageTag = languageTag;
        this.confidence = confidence;
    }

    @NonNull
    public String getLanguageTag() {
        return languageTag;
    }

    public float getConfidence() {
        return confidence;
    }
}
