// Stand-in for Google Play services Tasks (com.google.android.gms.tasks.Tasks), which is not served
// here. Helpers to make completed Tasks, run work on an Executor as a Task, and block on a Task off
// the main thread.
package com.google.android.gms.tasks;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class Tasks {

    private Tasks() {
    }

    @NonNull
    public static <TResult> Task<TResult> forResult(TResult result) {
        TaskCompletionSource<TResult> source = new TaskCompletionSource<>();
        source.setResult(result);
        return source.getTask();
    }

    @NonNull
    public static <TResult> Task<TResult> forException(@NonNull Exception e) {
        TaskCompletionSource<TResult> source = new TaskCompletionSource<>();
        source.setException(e);
        return source.getTask();
    }

    /** Runs the callable on the executor; the task gets its value, or what it threw. */
    @NonNull
    public static <TResult> Task<TResult> call(@NonNull Executor executor, @NonNull Callable<TResult> callable) {
        TaskCompletionSource<TResult> source = new TaskCompletionSource<>();
        executor.execute(() -> {
            try {
                source.setResult(callable.call());
            } catch (Exception e) {
                source.setException(e);
            } catch (Throwable t) {
                source.setException(new RuntimeException(t));
            }
        });
        return source.getTask();
    }

    /** Blocks the calling thread until the task completes (listeners are not needed for that). */
    public static <TResult> TResult await(@NonNull Task<TResult> task) throws ExecutionException, InterruptedException {
        try {
            return await(task, Long.MAX_VALUE / 4, TimeUnit.MILLISECONDS);
        } catch (TimeoutException e) {
            throw new IllegalStateException(e);
        }
    }

    public static <TResult> TResult await(@NonNull Task<TResult> task, long timeout, @NonNull TimeUnit unit)
            throws ExecutionException, InterruptedException, TimeoutException {
        CountDownLatch done = new CountDownLatch(1);
        task.addOnCompleteListener(Runnable::run, t -> done.countDown());
        if (!done.await(timeout, unit)) {
            throw new TimeoutException("Timed out waiting for Task");
        }
        if (task.isSuccessful()) {
            return task.getResult();
        }
        throw new ExecutionException(task.getException());
    }
}
