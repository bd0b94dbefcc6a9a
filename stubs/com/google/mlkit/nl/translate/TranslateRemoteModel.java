// Stand-in for ML Kit's TranslateRemoteModel (com.google.mlkit.nl.translate), which is not served
// here: the on-device translation model of one language, named by its language code.
package com.google.mlkit.nl.translate;

import androidx.annotation.NonNull;

import com.google.mlkit.common.model.RemoteModel;

public class TranslateRemoteModel extends RemoteModel {

    private final String language;

    private TranslateRemoteModel(String language) {
        this.language = language;
    }

    @NonNull
    public String getLanguage() {
        return language;
    }

    @NonNull
    @Override
    public String getModelName() {
        return language;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TranslateRemoteModel && ((TranslateRemoteModel) other).language.equals(language);
    }

    @Override
    public int hashCode() {
        return language.hashCode();
    }

    public static class Builder {
        private final String language;

        public Builder(@NonNull String language) {
            this.language = language;
        }

        @NonNull
        public TranslateRemoteModel build() {
            return new TranslateRemoteModel(language);
        }
    }
}
