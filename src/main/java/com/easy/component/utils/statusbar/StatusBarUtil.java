/*
 * Changes the status bar of one activity's window. A typical sequence is setTranslucentStatus,
 * then setStatusBarDarkTheme, then setRootViewFitsSystemWindows. setTranslucentStatus replaces
 * every system UI flag, so it must run before setStatusBarDarkTheme or the light-icon flag is
 * lost. Root fitting only works once setContentView has placed a layout under
 * android.R.id.content.
 */
package com.easy.component.utils.statusbar;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colour, translucency and icon tone for an activity's window.
 */
public class StatusBarUtil {

    public static void setRootViewFitsSystemWindows(Activity activity, boolean fitSystemWindows) {
        // The first child of android.R.id.content is the root of the layout passed to
        // setContentView; with no child yet, nothing changes.
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            content.getChildAt(0).setFitsSystemWindows(fitSystemWindows);
        }
    }

    public static void setTranslucentStatus(Activity activity) {
        Window window = activity.getWindow();
        // Drops the translucent flag and takes over the bar background, which setStatusBarColor
        // needs before its colour shows.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Lets content lay out under the status bar; this sets the flags outright, clearing any
        // that were set before.
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // 0 is a fully transparent colour, so the content drawn under the bar shows through.
        window.setStatusBarColor(0);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }

    /**
     * Dark icons on a light bar when dark is true; false when the system cannot do it (before API 23).
     */
    public static boolean setStatusBarDarkTheme(Activity activity, boolean dark) {
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
            return false;
        }
        View decor = activity.getWindow().getDecorView();
        // Reads the current flags and changes only the light-status-bar bit, keeping layout flags
        // such as those set by setTranslucentStatus.
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return true;
    }
}
