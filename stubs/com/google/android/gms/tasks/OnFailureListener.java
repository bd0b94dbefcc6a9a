// Stand-in for Google Play services Tasks (com.google.android.gms.tasks), which is not served here.
// Called when a Task fails; written from the project's callers.
package com.google.android.gms.tasks;

import androidx.annotation.NonNull;

public interface OnFailureListener {
    void onFailure(@NonNull Exception e);
}
