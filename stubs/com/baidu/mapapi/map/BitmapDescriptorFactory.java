// Stand-in for the Baidu map SDK's BitmapDescriptorFactory: wraps a bitmap as a marker icon. A
// null bitmap (a view that drew nothing) still gives a descriptor, since no icon is ever drawn.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(bitmap);
    }
}
