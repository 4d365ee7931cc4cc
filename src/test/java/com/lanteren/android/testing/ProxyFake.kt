package com.lanteren.android.testing

import java.lang.reflect.Proxy

/** A stand-in for interface [T] whose every call is answered by [answer] from the method name and arguments. */
inline fun <reified T> fake(crossinline answer: (String, Array<Any?>?) -> Any?): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args -> answer(method.name, args) } as T
