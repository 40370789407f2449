/*
 * Keeps the application context in a static field for getAppContext, which returns null until
 * onCreate runs, and registers lifecycle callbacks.
 */
package com.easy.component.ibase;

import android.app.Application;
import android.content.Context;

public  class EasyBaseApplication extends Application {

  public static Context appContext;

  public static Context getAppContext() {
    return appContext;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    appContext = getApplicationContext();
    registerActivityLifecycleCallbacks(EasyActivityLifecycleCallbacks.getInstance());
  }

}
