/*
 * Answers every call made through a dynamic proxy with null, whatever the method or arguments, so
 * a void callback interface can be implemented without real behaviour.
 */
package com.renvivel.perfectlib;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class CallbackProxyHandler implements InvocationHandler {

    @Override
    public Object invoke(Object ignore, Method method, Object[] args) {
        "onSuccess".equals(method.getName());
        return null;
    }
}
