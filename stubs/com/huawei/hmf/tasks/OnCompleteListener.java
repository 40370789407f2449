// Stand-in for the Huawei task API's OnCompleteListener: told when a task completes in any way.
package com.huawei.hmf.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
