/*
 * Wraps Glide behind one eagerly created shared instance. Glide fetches the url asynchronously and
 * shows the placeholder resource in the view until the image arrives.
 */
package com.easy.component.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads an image URL or path into a view through Glide, with a placeholder resource (0 for none).
 */
public class ImageLoader {

    public static final ImageLoader instance = new ImageLoader();

    public static ImageLoader getInstance() {
        return instance;
    }

    public void load(Context context, ImageView imageView, String url, int placeholder) {
        // Glide.with(context) ties the request to that context's lifecycle.
        Glide.with(context).load(url).placeholder(placeholder).into(imageView);
    }
}
