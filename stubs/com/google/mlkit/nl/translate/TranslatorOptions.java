// Stand-in for ML Kit's TranslatorOptions (com.google.mlkit.nl.translate), which is not served
// here: the source and target languages of a Translator.
package com.google.mlkit.nl.translate;

import androidx.annotation.NonNull;

public class TranslatorOptions {

    private final String sourceLanguage;
    private final String targetLanguage;

    private TranslatorOptions(String sourceLanguage, String targetLanguage) {
        this.sourceLanguage = sourceLanguage;
        this.targetLanguage = targetLanguage;
    }

    @NonNull
    public String getSourceLanguage() {
        return sourceLanguage;
    }

    @NonNull
    public String getTargetLanguage() {
        return targetLanguage;
    }

    public static class Builder {
        private String sourceLanguage;
        private String targetLanguage;

        @NonNull
        public Builder setSourceLanguage(@NonNull String language) {
            sourceLanguage = language;
            return this;
        }

        @NonNull
        public Builder setTargetLanguage(@NonNull String language) {
            targetLanguage = language;
            return this;
        }

        @NonNull
        public TranslatorOptions build() {
            if (sourceLanguage == null || targetLanguage == null) {
                throw new IllegalArgumentException("Source and target languages must be set");
            }
            return new TranslatorOptions(sourceLanguage, targetLanguage);
        }
    }
}
