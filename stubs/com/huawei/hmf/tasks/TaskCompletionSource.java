// Stand-in for the Huawei task API's TaskCompletionSource: a task completed by hand, the task
// library's own g. The first of setResult or setException completes it; later calls are ignored.
package com.huawei.hmf.tasks;

import com.huawei.hmf.tasks.impl.g;

public class TaskCompletionSource<TResult> {
    private final g<TResult> task = new g<>();

    public Task<TResult> getTask() {
        return task;
    }

    public void setResult(TResult result) {
        task.h(result);
    }

    public void setException(Exception e) {
        task.g(e);
    }
}
