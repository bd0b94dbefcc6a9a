// Stand-in for Google Play services Tasks (com.google.android.gms.tasks), which is not served here.
// Called when a Task succeeds; written from the project's callers.
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
