// Stand-in for com.google.android.gms.tasks: a task completes once, with a result or an exception;
// its listeners run on the main looper, posted after the call that made or completed it returns.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * Concrete here, while the Play services Task is abstract.
 */
public class Task<TResult> {
    private boolean complete;
    private TResult result;
    private Exception exception;
    // work waiting for completion, posted when the task completes
    private final ArrayList<Runnable> waiting = new ArrayList<>();

    /**
     * Play services offers these as Tasks.forResult and Tasks.forException, not on Task.
     */
    public static <T> Task<T> forResult(T result) {
        Task<T> task = new Task<>();
        task.complete(result, null);
        return task;
    }

    public static <T> Task<T> forException(Exception exception) {
        Task<T> task = new Task<>();
        task.complete(null, exception);
        return task;
    }

    private void complete(TResult result, Exception exception) {
        this.result = result;
        this.exception = exception;
        complete = true;
        for (Runnable r : waiting) post(r);
        waiting.clear();
    }

    private void whenComplete(Runnable r) {
        if (complete) post(r);
        else waiting.add(r);
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public boolean isSuccessful() {
        return complete && exception == null;
    }

    /**
     * Gives null on a failed or unfinished task, where Play services throws
     * RuntimeExecutionException or IllegalStateException.
     */
    public TResult getResult() {
        return result;
    }

    public Exception getException() {
        return exception;
    }

    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        whenComplete(() -> listener.onComplete(this));
        return this;
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        whenComplete(() -> {
            if (exception == null) listener.onSuccess(result);
        });
        return this;
    }

    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        whenComplete(() -> {
            if (exception != null) listener.onFailure(exception);
        });
        return this;
    }

    public <R> Task<R> continueWith(Continuation<TResult, R> continuation) {
        Task<R> next = new Task<>();
        whenComplete(() -> {
            try {
                next.complete(continuation.then(this), null);
            } catch (Exception e) {
                next.complete(null, e);
            }
        });
        return next;
    }
}
