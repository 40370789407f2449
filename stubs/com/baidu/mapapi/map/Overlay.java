// Stand-in for the Baidu map SDK's Overlay: the base of everything put on the map; it carries the
// extra info Bundle given in its options.
package com.baidu.mapapi.map;

import android.os.Bundle;

public abstract class Overlay {
    final Bundle extraInfo;

    Overlay(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }
}
