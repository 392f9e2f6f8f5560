// Stand-in for com.google.android.gms.tasks: listener type used by Task.
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
