// Stand-in for Firebase Cloud Functions (com.google.firebase.functions.HttpsCallableReference), which
// is not served here. call() runs the named function (standin.CloudFunctions) on a worker thread;
// the Task fails with the function's error, and its listeners run on the main thread.
package com.google.firebase.functions;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import standin.Background;
import standin.CloudFunctions;

public class HttpsCallableReference {

    private final String name;

    HttpsCallableReference(String name) {
        this.name = name;
    }

    @NonNull
    public Task<HttpsCallableResult> call(@Nullable Object data) {
        return Tasks.call(Background.EXECUTOR, () -> new HttpsCallableResult(CloudFunctions.call(name, data)));
    }
}
