// Stand-in for ML Kit's Translation (com.google.mlkit.nl.translate), which is not served here. Its
// translators hand text to Debian's apertium (see standin.Apertium).
package com.google.mlkit.nl.translate;

import androidx.annotation.NonNull;

public final class Translation {

    private Translation() {
    }

    @NonNull
    public static Translator getClient(@NonNull TranslatorOptions options) {
        return new Translator(options);
    }
}
