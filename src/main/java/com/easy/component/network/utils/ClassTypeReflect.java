/*
 * Walks up from the given class to the first class whose generic superclass is parameterized, and
 * returns that superclass's first type argument.
 */
package com.easy.component.network.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Finds the type argument a callback subclass gives its generic superclass, e.g. UserInfoModel for
 * new CallBackWrapper&lt;UserInfoModel&gt;(activity) {...}; Object when none is given.
 */
public class ClassTypeReflect {

    public static Type getGenericType(Class<?> cls) {
        // Stops at Object or null, so an interface or a plain class with no generic ancestor ends
        // at Object.class.
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                // When the subclass passes on its own type variable, the result is that
                // TypeVariable and not a concrete class.
                return ((ParameterizedType) superType).getActualTypeArguments()[0];
            }
        }
        return Object.class;
    }
}
