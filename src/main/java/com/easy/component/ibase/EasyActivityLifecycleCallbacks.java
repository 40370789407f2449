/*
 * One shared instance, created when the class loads and returned by getInstance, implements every
 * activity lifecycle callback with an empty body. Registering it therefore adds nothing but the
 * calls themselves.
 */
package com.easy.component.ibase;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * The callbacks EasyBaseApplication registers for the process's activities.
 */
public class EasyActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

  public static final EasyActivityLifecycleCallbacks instance = new EasyActivityLifecycleCallbacks();

  /**
   * Returns the same object as the public instance field on every call.
   */
  public static EasyActivityLifecycleCallbacks getInstance() {
    return instance;
  }

  /**
   * This and the six overrides below are empty, so no activity state is tracked.
   */
  @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

  @Override public void onActivityDestroyed(Activity activity) {}

  @Override public void onActivityStarted(Activity activity) {}

  @Override public void onActivityResumed(Activity activity) {}

  @Override public void onActivityPaused(Activity activity) {}

  @Override public void onActivityStopped(Activity activity) {}

  @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
}
