// Stand-in for ML Kit language identification (com.google.mlkit.nl.languageid), which is not served
// here. Its client hands text to the optimaize language-detector (see standin.LanguageId).
package com.google.mlkit.nl.languageid;

import androidx.annotation.NonNull;

public final class LanguageIdentification {

    private LanguageIdentification() {
    }

    @NonNull
    public static LanguageIdentifier getClient() {
        return new LanguageIdentifier();
    }
}
