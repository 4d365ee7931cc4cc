/*
 * Defines a logging contract with two overloads for each level. One overload takes a ready string,
 * and the other takes a lambda so an implementation can skip building the text. The throwable
 * defaults to null. Debug and error accept a null message string, while info, verbose and warn
 * require a non-null one.
 */
package com.lanteren.foundation.logger

public interface Logger {
  public fun logSafeD(tag: String?, message: String?, throwable: Throwable? = null)

  public fun logSafeE(tag: String?, message: String?, throwable: Throwable? = null)

  public fun logSafeI(tag: String?, message: String, throwable: Throwable? = null)

  public fun logSafeV(tag: String?, message: String, throwable: Throwable? = null)

  public fun logSafeW(tag: String?, message: String, throwable: Throwable? = null)

  public fun logSafeD(tag: String?, message: () -> String, throwable: Throwable? = null)

  public fun logSafeE(tag: String?, message: () -> String, throwable: Throwable? = null)

  public fun logSafeI(tag: String?, message: () -> String, throwable: Throwable? = null)

  public fun logSafeV(tag: String?, message: () -> String, throwable: Throwable? = null)

  public fun logSafeW(tag: String?, message: () -> String, throwable: Throwable? = null)
}
