/*
 * Binds the shared title bar of a screen and configures it through chained setters that each
 * return the builder. init() must run after the activity's content view is set, because it looks
 * the three views up by id. Every setter dereferences one of those fields, so a setter called
 * before init(), or on a layout without these ids, throws NullPointerException.
 */
package com.easy.component.component.header;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.easy.component.R;

/**
 * The title bar a screen's layout includes (layout easy_header): back button, title and an
 * optional right-hand action. init() binds it once the content view is set.
 */
public class EasyHeaderBuilder {

    public Activity activity;
    public View backView;
    public TextView titleView;
    public TextView rightView;

    public EasyHeaderBuilder(Activity activity) {
        this.activity = activity;
    }

    public EasyHeaderBuilder init() {
        // findViewById returns null when the id is missing from the current content view, and the
        // setters do not check for that.
        backView = activity.findViewById(R.id.easy_header_back);
        titleView = activity.findViewById(R.id.easy_header_title);
        rightView = activity.findViewById(R.id.easy_header_right);
        return this;
    }

    public EasyHeaderBuilder setTitle(CharSequence title) {
        titleView.setText(title);
        return this;
    }

    public EasyHeaderBuilder setBackClickListener(View.OnClickListener listener) {
        backView.setOnClickListener(listener);
        return this;
    }

    /**
     * Only makes the right view visible; nothing here hides it again, so its starting visibility
     * comes from the layout.
     */
    public EasyHeaderBuilder showRight() {
        rightView.setVisibility(View.VISIBLE);
        return this;
    }

    public EasyHeaderBuilder setRightText(CharSequence text) {
        rightView.setText(text);
        return this;
    }

    public EasyHeaderBuilder setRightClickListener(View.OnClickListener listener) {
        rightView.setOnClickListener(listener);
        return this;
    }
}
