// Stand-in for the Huawei task API's OnSuccessListener: given the result of a successful task.
package com.huawei.hmf.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
