// Stand-in for the Huawei task API's Task: the result of an asynchronous operation, with only the
// members the task implementation (impl.TaskImpl) overrides.
package com.huawei.hmf.tasks;

public abstract class Task<TResult> {
    /** The listener runs on the main thread once the task is complete (at once if it already is). */
    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);

    public abstract Exception getException();

    public abstract TResult getResult();

    public abstract boolean isCanceled();

    public abstract boolean isSuccessful();
}
