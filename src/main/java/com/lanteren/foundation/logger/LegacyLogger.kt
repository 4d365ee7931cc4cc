/*
 * Implements Logger as a singleton object that forwards to Timber's global forest. The eager
 * overloads always log at the matching Android priority. The lambda overloads first check whether
 * any planted tree is a DebugTree, and they call the lambda only in that case. Without a planted
 * DebugTree, lazily built messages are dropped entirely.
 */
package com.lanteren.foundation.logger

import android.util.Log
import timber.log.Timber

public object LegacyLogger : Logger {
  override fun logSafeD(tag: String?, message: String?, throwable: Throwable?) {
    addTag(tag).log(Log.DEBUG, throwable, message)
  }

  override fun logSafeE(tag: String?, message: String?, throwable: Throwable?) {
    addTag(tag).log(Log.ERROR, throwable, message)
  }

  override fun logSafeI(tag: String?, message: String, throwable: Throwable?) {
    addTag(tag).log(Log.INFO, throwable, message)
  }

  override fun logSafeV(tag: String?, message: String, throwable: Throwable?) {
    addTag(tag).log(Log.VERBOSE, throwable, message)
  }

  override fun logSafeW(tag: String?, message: String, throwable: Throwable?) {
    addTag(tag).log(Log.WARN, throwable, message)
  }

  /**
   * Because isDebug runs first, the lambda is never called unless a DebugTree is planted. isDebug
   * checks the planted trees again on every call.
   */
  override fun logSafeD(tag: String?, message: () -> String, throwable: Throwable?) {
    if (isDebug()) addTag(tag).log(Log.DEBUG, throwable, message())
  }

  override fun logSafeE(tag: String?, message: () -> String, throwable: Throwable?) {
    if (isDebug()) addTag(tag).log(Log.ERROR, throwable, message())
  }

  override fun logSafeI(tag: String?, message: () -> String, throwable: Throwable?) {
    if (isDebug()) addTag(tag).log(Log.INFO, throwable, message())
  }

  override fun logSafeV(tag: String?, message: () -> String, throwable: Throwable?) {
    if (isDebug()) addTag(tag).log(Log.VERBOSE, throwable, message())
  }

  override fun logSafeW(tag: String?, message: () -> String, throwable: Throwable?) {
    if (isDebug()) addTag(tag).log(Log.WARN, throwable, message())
  }

  /**
   * Timber.Forest is one global object, so calling tag() sets a one-time tag that applies only to
   * the next log call. With a null tag, no explicit tag is set.
   */
  private fun addTag(tag: String?): Timber.Forest {
    val forest = Timber.Forest
    if (tag != null) forest.tag(tag)
    return forest
  }

  // Lazy messages are only built when a debug tree is planted
  private fun isDebug(): Boolean = Timber.forest().any { it is Timber.DebugTree }
}
