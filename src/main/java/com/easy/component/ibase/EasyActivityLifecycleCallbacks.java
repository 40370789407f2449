package com.easy.component.ibase;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the activities of the process that are created and not yet destroyed, oldest first.
 */
public class EasyActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

  public static final EasyActivityLifecycleCallbacks instance = new EasyActivityLifecycleCallbacks();
  public final List<Activity> activities = new ArrayList<>();

  public static EasyActivityLifecycleCallbacks getInstance() {
    return instance;
  }

  @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    activities.add(activity);
  }

  @Override public void onActivityDestroyed(Activity activity) {
    activities.remove(activity);
  }

  @Override public void onActivityStarted(Activity activity) {}

  @Override public void onActivityResumed(Activity activity) {}

  @Override public void onActivityPaused(Activity activity) {}

  @Override public void onActivityStopped(Activity activity) {}

  @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
}
