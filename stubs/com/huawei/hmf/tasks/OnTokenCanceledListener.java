// Stand-in for the Huawei task API's OnTokenCanceledListener: told when a CancellationToken is
// canceled.
package com.huawei.hmf.tasks;

public interface OnTokenCanceledListener {
    void onCanceled();
}
