// Stand-in for the Huawei task API's TaskCompletionSource: a task completed by hand, the task
// library's own TaskImpl. The first of setResult or setException completes it; later calls are ignored.
package com.huawei.hmf.tasks;

import com.huawei.hmf.tasks.impl.TaskImpl;

public class TaskCompletionSource<TResult> {
    private final TaskImpl<TResult> task = new TaskImpl<>();

    public Task<TResult> getTask() {
        return task;
    }

    public void setResult(TResult result) {
        task.setResult(result);
    }

    public void setException(Exception e) {
        task.setException(e);
    }
}
