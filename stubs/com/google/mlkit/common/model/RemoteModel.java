// Stand-in for ML Kit's RemoteModel (com.google.mlkit.common.model), which is not served here: the
// common type of models that RemoteModelManager downloads, lists and deletes.
package com.google.mlkit.common.model;

import androidx.annotation.NonNull;

public abstract class RemoteModel {

    /** The model's name within its kind (for a translate model, its language code). */
    @NonNull
    public abstract String getModelName();
}
