// Stand-in for the wu media picker's record widget RecordCameraView: the camera panel; here a plain layout (no camera).
package com.wu.media.ui.widget.record;

import android.content.Context;
import android.util.AttributeSet;

public class RecordCameraView extends android.widget.RelativeLayout {
    public RecordCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
