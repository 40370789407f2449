// Stand-in for the wu media picker's record widget ShootView: the record screen's shutter button; here a plain view.
package com.wu.media.ui.widget.record;

import android.content.Context;
import android.util.AttributeSet;

public class ShootView extends android.view.View {
    public ShootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
