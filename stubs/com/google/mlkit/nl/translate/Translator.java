// Stand-in for ML Kit's on-device Translator (com.google.mlkit.nl.translate), which is not served
// here. translate() runs on a worker thread: it fails unless the models of both languages are
// downloaded (RemoteModelManager records) and the installed apertium pairs can translate between
// them, else it answers apertium's translation. Listeners run on the main thread.
package com.google.mlkit.nl.translate;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.model.RemoteModelManager;

import java.io.IOException;

import standin.Apertium;
import standin.Background;

public class Translator {

    private final TranslatorOptions options;

    Translator(TranslatorOptions options) {
        this.options = options;
    }

    @NonNull
    public Task<String> translate(@NonNull String text) {
        String source = options.getSourceLanguage();
        String target = options.getTargetLanguage();
        return Tasks.call(Background.EXECUTOR, () -> {
            RemoteModelManager manager = RemoteModelManager.getInstance();
            for (String language : new String[]{source, target}) {
                if (!Tasks.await(manager.isModelDownloaded(new TranslateRemoteModel.Builder(language).build()))) {
                    throw new IOException("The translation model for " + language + " is not downloaded");
                }
            }
            return Apertium.translate(source, target, text);
        });
    }

    /** Releases the translator; the stand-in holds nothing of its own. */
    public void close() {
    }
}
