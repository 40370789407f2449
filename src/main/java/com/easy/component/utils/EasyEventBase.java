package com.easy.component.utils;

/**
 * Base class of the events the app posts through EventBus.
 */
public class EasyEventBase {
}
