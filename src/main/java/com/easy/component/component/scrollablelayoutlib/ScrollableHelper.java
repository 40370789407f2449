/*
 * Holds nothing but the ScrollableContainer interface that parts of a scrollable layout implement.
 */
package com.easy.component.component.scrollablelayoutlib;

import android.view.View;

public class ScrollableHelper {

    /**
     * A part of a scrollable layout that names the view whose scroll position it follows.
     */
    public interface ScrollableContainer {
        View getScrollableView();
    }
}
