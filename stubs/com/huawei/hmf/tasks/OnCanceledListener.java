// Stand-in for the Huawei task API's OnCanceledListener: told when a task is canceled.
package com.huawei.hmf.tasks;

public interface OnCanceledListener {
    void onCanceled();
}
