// Stand-in for the wu media picker's generated BR: the bindable variable ids its bindings use.
package com.wu.media;

public class BR {
    public static final int onClick = 1;
}
