// Stand-in for ML Kit's TranslateLanguage (com.google.mlkit.nl.translate), which is not served
// here: the language codes the callers name.
package com.google.mlkit.nl.translate;

public final class TranslateLanguage {

    public static final String CHINESE = "zh";

    private TranslateLanguage() {
    }
}
