// Stand-in for the Huawei task API's CancellationToken: the base of the implementation's token
// (impl.CancellationTokenImpl), which adds all it needs itself.
package com.huawei.hmf.tasks;

public abstract class CancellationToken {
}
