/*
 * Wraps any failure cause as a checked exception passed to CallBack.onError.
 */
package com.easy.component.network.exception;

/**
 * Describe: error handle
 */
public class ApiException extends Exception {

    public ApiException(Throwable throwable) {
        super(throwable);
    }

}
