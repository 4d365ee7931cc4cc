package com.lanteren.android.testing

import java.lang.reflect.Proxy

/** A stand-in for interface [T] whose every call is answered by [answer] from the method name and arguments. */
inline fun <reified T> fake(crossinline answer: (String, Array<Any?>?) -> Any?): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args -> answer(method.name, args) } as T

/** A stand-in for interface [T] that the test does not call: every call answers null. */
inline fun <reified T> unused(): T = fake { _, _ -> null }

/** An instance of class [T] made without running any constructor, for a dependency the test's path never reaches. */
inline fun <reified T> withoutConstructor(): T {
    val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
    return unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, T::class.java) as T
}
