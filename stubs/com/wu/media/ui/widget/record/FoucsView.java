// Stand-in for the wu media picker's record widget FoucsView: the camera focus indicator; here a plain view.
package com.wu.media.ui.widget.record;

import android.content.Context;
import android.util.AttributeSet;

public class FoucsView extends android.view.View {
    public FoucsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
