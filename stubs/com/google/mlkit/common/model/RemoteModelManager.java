// Stand-in for ML Kit's RemoteModelManager (com.google.mlkit.common.model), which is not served
// here. It keeps one record file per downloaded translate model in the app's no-backup files
// directory (standin-mlkit-models/translate/<language>). download() records a language that the
// installed apertium pairs can translate to or from English (see standin.Apertium) and fails for
// any other; getDownloadedModels() lists the records, deleteDownloadedModel() removes one. The work
// runs on a worker thread; listeners run on the main thread.
package com.google.mlkit.common.model;

import android.app.ActivityThread;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.nl.translate.TranslateRemoteModel;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.TreeSet;

import standin.Apertium;
import standin.Background;

public class RemoteModelManager {

    private static final RemoteModelManager INSTANCE = new RemoteModelManager();

    private RemoteModelManager() {
    }

    @NonNull
    public static RemoteModelManager getInstance() {
        return INSTANCE;
    }

    @NonNull
    public Task<Void> download(@NonNull RemoteModel model, @NonNull DownloadConditions conditions) {
        return Tasks.call(Background.EXECUTOR, () -> {
            File record = record(model);
            if (!Apertium.supports(model.getModelName())) {
                throw new IOException("No translation model is available for " + model.getModelName());
            }
            record.getParentFile().mkdirs();
            Files.write(record.toPath(), model.getModelName().getBytes(StandardCharsets.UTF_8));
            return null;
        });
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public <T extends RemoteModel> Task<Set<T>> getDownloadedModels(@NonNull Class<T> modelType) {
        return Tasks.call(Background.EXECUTOR, () -> {
            if (modelType != TranslateRemoteModel.class) {
                throw new IllegalArgumentException("Unsupported model type " + modelType.getName());
            }
            Set<T> models = new LinkedHashSet<>();
            String[] names = translateDir().list();
            if (names != null) {
                for (String name : new TreeSet<>(java.util.Arrays.asList(names))) {
                    models.add((T) new TranslateRemoteModel.Builder(name).build());
                }
            }
            return models;
        });
    }

    @NonNull
    public Task<Void> deleteDownloadedModel(@NonNull RemoteModel model) {
        return Tasks.call(Background.EXECUTOR, () -> {
            File record = record(model);
            if (record.exists() && !record.delete()) {
                throw new IOException("Could not delete " + record);
            }
            return null;
        });
    }

    @NonNull
    public Task<Boolean> isModelDownloaded(@NonNull RemoteModel model) {
        return Tasks.call(Background.EXECUTOR, () -> record(model).isFile());
    }

    private static File record(RemoteModel model) {
        if (!(model instanceof TranslateRemoteModel)) {
            throw new IllegalArgumentException("Unsupported model type " + model.getClass().getName());
        }
        return new File(translateDir(), model.getModelName());
    }

    private static File translateDir() {
        return new File(ActivityThread.currentApplication().getNoBackupFilesDir(), "standin-mlkit-models/translate");
    }
}
