/*
 * A plain mutable holder with public fields; data may be any object or null, and its meaning
 * depends on type.
 */
package com.easy.component.subscription;

/**
 * The EventBus event the app's screens exchange: a type code and the data that goes with it.
 */
public class EasyBaseSubscription {

    public int type;
    public Object data;

    public EasyBaseSubscription(int type, Object data) {
        this.type = type;
        this.data = data;
    }
}
