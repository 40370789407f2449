// Stand-in for the Huawei task API's Continuation: turns a completed task into the next value.
package com.huawei.hmf.tasks;

public interface Continuation<TResult, TContinuationResult> {
    TContinuationResult then(Task<TResult> task) throws Exception;
}
