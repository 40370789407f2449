// Stand-in for the wu media picker's record widget TypeButton: the record preview's ok/cancel button; here a plain view.
package com.wu.media.ui.widget.record;

import android.content.Context;
import android.util.AttributeSet;

public class TypeButton extends android.view.View {
    public TypeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
