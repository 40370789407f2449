// Stand-in for the Huawei task API's OnFailureListener: given the exception of a failed task.
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
