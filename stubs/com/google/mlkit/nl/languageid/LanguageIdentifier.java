// Stand-in for ML Kit language identification (com.google.mlkit.nl.languageid.LanguageIdentifier),
// which is not served here. Identifies on a worker thread with standin.LanguageId; "und" is the
// answer when no language is likely enough (0.5 for the best language, 0.01 for possible ones).
package com.google.mlkit.nl.languageid;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.Background;
import standin.LanguageId;

public class LanguageIdentifier {

    LanguageIdentifier() {
    }

    /** The most likely language's BCP-47 tag, or "und". */
    @NonNull
    public Task<String> identifyLanguage(@NonNull String text) {
        return Tasks.call(Background.EXECUTOR, () -> LanguageId.identify(text));
    }

    /** Every language with a confidence of at least 0.01, most likely first; ["und"] when none. */
    @NonNull
    public Task<List<IdentifiedLanguage>> identifyPossibleLanguages(@NonNull String text) {
        return Tasks.call(Background.EXECUTOR, () -> {
            List<IdentifiedLanguage> languages = new ArrayList<>();
            for (Map.Entry<String, Float> entry : LanguageId.possible(text).entrySet()) {
                languages.add(new IdentifiedLanguage(entry.getKey(), entry.getValue()));
            }
            return languages;
        });
    }

    /** Releases the identifier; the stand-in holds nothing of its own. */
    public void close() {
    }
}
