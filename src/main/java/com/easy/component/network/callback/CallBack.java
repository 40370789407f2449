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

    public void onStart() {
    }

    public abstract void onError(ApiException e);

    public abstract void onProgress(int progress);

    public void onFinish() {
    }

    public abstract void onSuccess(T t);

    /**
     * The download and form tasks report a failed transfer here; by default it reaches onError.
     */
    public void onFailure() {
        onError(new ApiException(new Throwable("request failed")));
    }

    /**
     * A form reply that carries an "auth" header.
     */
    public void onAuthError() {
    }
}
