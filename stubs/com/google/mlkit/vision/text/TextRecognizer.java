// Stand-in for ML Kit text recognition (com.google.mlkit.vision.text.TextRecognizer), which is not
// served here.
package com.google.mlkit.vision.text;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;

import java.io.Closeable;

public interface TextRecognizer extends Closeable {

    /** Recognizes the text of the image; the task fails when OCR cannot run. */
    @NonNull
    Task<Text> process(@NonNull InputImage image);

    @Override
    void close();
}
