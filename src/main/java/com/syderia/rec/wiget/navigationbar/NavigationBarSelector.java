/*
 * Drives a navigation bar built from parallel icon and label views. bindViews looks up the views
 * by id and stores the per-tab icons and color resources, and updateSelection then repaints every
 * tab from that state, so bindViews must run first. Both return the same instance so calls can be
 * chained.
 */
package com.syderia.rec.wiget.navigationbar;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class NavigationBarSelector {

    public ImageView[] imageViews;

    public TextView[] textViews;

    /**
     * Number of tabs, taken from the label id array. It bounds the loop in updateSelection, so
     * both icon arrays must hold at least this many entries.
     */
    public int count;

    public int[] selectedIcons;

    public int[] unselectedIcons;

    /**
     * Color resource id rather than a color value; it is resolved through ContextCompat.getColor
     * on each update.
     */
    public int selectedTextColor;

    public int unselectedTextColor;

    public NavigationBarSelector bindViews(Activity activity, int[] imageViewIds, int[] textViewIds
            , int[] selectedIcons, int[] unselectedIcons, int selectedTextColor, int unselectedTextColor) {

        // Mismatched id arrays leave every field as it was, so any earlier binding stays in
        // effect.
        if (imageViewIds.length != textViewIds.length) {
            return this;
        }

        this.selectedIcons = selectedIcons;
        this.unselectedIcons = unselectedIcons;
        this.selectedTextColor = selectedTextColor;
        this.unselectedTextColor = unselectedTextColor;

        count = textViewIds.length;
        imageViews = new ImageView[count];
        textViews = new TextView[count];

        for (int i = 0; i < count; i++) {
            imageViews[i] = activity.findViewById(imageViewIds[i]);
            textViews[i] = activity.findViewById(textViewIds[i]);
        }

        return this;
    }

    public NavigationBarSelector updateSelection(Context context, int index) {

        for (int i = 0; i < count; i++) {
            // An index outside 0 to count-1 matches no tab, so every tab is drawn unselected; with
            // 4 tabs, index 4 paints all four with unselected icons and color.
            if (i == index) {
                imageViews[i].setImageResource(selectedIcons[i]);
                textViews[i].setTextColor(ContextCompat.getColor(context, selectedTextColor));
                continue;
            }

            imageViews[i].setImageResource(unselectedIcons[i]);
            textViews[i].setTextColor(ContextCompat.getColor(context, unselectedTextColor));
        }

        return this;
    }
}
