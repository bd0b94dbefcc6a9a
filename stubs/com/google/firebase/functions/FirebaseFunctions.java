// Stand-in for Firebase Cloud Functions (com.google.firebase.functions), which is not served here.
// There is no cloud project: callables are answered in process by standin.CloudFunctions through
// the local OCR and translation back-ends.
package com.google.firebase.functions;

import androidx.annotation.NonNull;

public class FirebaseFunctions {

    private static final FirebaseFunctions INSTANCE = new FirebaseFunctions();

    private FirebaseFunctions() {
    }

    @NonNull
    public static FirebaseFunctions getInstance() {
        return INSTANCE;
    }

    @NonNull
    public HttpsCallableReference getHttpsCallable(@NonNull String name) {
        return new HttpsCallableReference(name);
    }
}
