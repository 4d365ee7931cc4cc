package com.lanteren.android.testing

import java.lang.reflect.Proxy

/** A stand-in for interface [T] whose every call is answered by [answer] from the method name and arguments. */
inline fun <reified T> fake(crossinline answer: (String, Array<Any?>?) -> Any?): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args -> answer(method.name, args) } as T

/** A stand-in for interface [T] that the test does not call: every call answers null. */
inline fun <reified T> unused(): T = fake { _, _ -> null }
