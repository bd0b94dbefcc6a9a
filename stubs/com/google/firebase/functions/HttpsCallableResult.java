// Stand-in for Firebase Cloud Functions (com.google.firebase.functions.HttpsCallableResult), which is
// not served here: the value a callable answered.
package com.google.firebase.functions;

import androidx.annotation.Nullable;

public class HttpsCallableResult {

    private final Object data;

    HttpsCallableResult(@Nullable Object data) {
        this.data = data;
    }

    @Nullable
    public Object getData() {
        return data;
    }
}
