package com.easy.component.network.callback;

import com.easy.component.network.exception.ApiException;
import com.easy.component.network.utils.ClassTypeReflect;

import java.lang.reflect.Type;

/**
 * Base for request callbacks. type holds the subclass's generic argument; EasyHttpManager uses it
 * to choose raw text or Gson.
 */
public abstract class CallBack<T> {
    public Type type;

    public CallBack() {
        type = ClassTypeReflect.getGenericType(getClass());
    }

    public abstract void onStart();

    public abstract void onError(ApiException e);

    public abstract void onProgress(int progress);

    public abstract void onFinish();

    public abstract void onSuccess(T t);
}
