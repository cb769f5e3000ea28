package com.fenrilio.helper.http;

/**
 * Result of an AsyPost, delivered on the main thread. toast is the server's message.
 * Declares no fields, so names used in anonymous subclasses resolve to the enclosing class.
 */
public abstract class AsyCallBack<T> {

    public void onSuccess(String toast, int type, Object o, T t) throws Exception {
    }

    public void onFail(String toast, int type) throws Exception {
    }
}
