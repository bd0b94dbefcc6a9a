// Stand-in for Google Play services Tasks (com.google.android.gms.tasks.TaskCompletionSource), which
// is not served here. The producer side of a Task: whoever does the work completes it once with a
// result or an exception.
package com.google.android.gms.tasks;

import androidx.annotation.NonNull;

public class TaskCompletionSource<TResult> {

    private final TaskImpl<TResult> task = new TaskImpl<>();

    @NonNull
    public Task<TResult> getTask() {
        return task;
    }

    /** Completes the task with a result; throws if it is already complete. */
    public void setResult(TResult result) {
        if (!task.trySetResult(result)) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    public boolean trySetResult(TResult result) {
        return task.trySetResult(result);
    }

    /** Completes the task with a failure; throws if it is already complete. */
    public void setException(@NonNull Exception e) {
        if (!task.trySetException(e)) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    public boolean trySetException(@NonNull Exception e) {
        return task.trySetException(e);
    }
}
