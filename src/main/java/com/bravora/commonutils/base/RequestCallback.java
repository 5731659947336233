/*
 * Generic callback that reports a success flag together with the result data.
 */
package com.bravora.commonutils.base;

public interface RequestCallback<T> {

    void result(boolean success, T data);
}
