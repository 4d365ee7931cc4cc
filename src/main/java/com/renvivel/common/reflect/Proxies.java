/*
 * Wraps a delegate in a dynamic proxy for one interface.
 */
package com.renvivel.common.reflect;

import com.google.common.base.Strings;

import app.proxy.UncaughtReportingProxyHandler;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.Objects;

/**
 * Proxy.newProxyInstance() without the boilerplate; calls go through an UncaughtReportingProxyHandler.
 */
public abstract class Proxies {

  public static <T> T newProxy(final Class<T> iface, final T delegate) {
    // The delegate is null-checked before the interface check, so a null delegate gives a
    // NullPointerException even for a non-interface class.
    final InvocationHandler handler = new UncaughtReportingProxyHandler(Objects.requireNonNull(delegate));
    if (!iface.isInterface()) {
      throw new IllegalArgumentException(Strings.lenientFormat("%s is not an interface", iface));
    }
    // The proxy implements only iface and is defined in iface's class loader, so the cast cannot
    // fail.
    return iface
        .cast(Proxy.newProxyInstance(
            iface.getClassLoader(),
            new Class<?>[]{iface},
            handler));
  }
}
