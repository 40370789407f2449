// Stand-in for the Huawei task API's ExecuteResult: a callback a task runs when it completes.
package com.huawei.hmf.tasks;

public interface ExecuteResult<TResult> {
    void onComplete(Task<TResult> task);
}
