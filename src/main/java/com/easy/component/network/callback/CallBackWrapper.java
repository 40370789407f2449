/*
 * Holds the activity only through a WeakReference so a pending request does not keep a closed
 * screen in memory. Each result method returns early when the activity is finishing; a collected
 * activity makes get() return null and the check is skipped.
 */
package com.easy.component.network.callback;

import com.easy.component.ibase.EasyBaseActivity;
import com.easy.component.network.exception.ApiException;

import java.lang.ref.WeakReference;

/**
 * Describe: Callback Wrapper :Avoid Context Leak
 */

public class CallBackWrapper<T> extends CallBack<T> {

    public WeakReference<EasyBaseActivity> activityRef;

    public CallBackWrapper(EasyBaseActivity activity) {
        activityRef = new WeakReference<EasyBaseActivity>(activity);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onError(ApiException e) {
        if (activityRef.get() != null) {
            if (activityRef.get().isFinishing()) {
                return;
            }
        }
    }

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onFinish() {
        if (activityRef.get() != null) {
            if (activityRef.get().isFinishing()) {
                return;
            }
        }
    }

    @Override
    public void onSuccess(T t) {
        if (activityRef.get() != null) {
            if (activityRef.get().isFinishing()) {
                return;
            }
        }
    }
}
