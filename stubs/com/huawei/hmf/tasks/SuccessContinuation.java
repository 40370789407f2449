// Stand-in for the Huawei task API's SuccessContinuation: turns a successful task's result into
// the next task.
package com.huawei.hmf.tasks;

public interface SuccessContinuation<TResult, TContinuationResult> {
    Task<TContinuationResult> then(TResult result) throws Exception;
}
