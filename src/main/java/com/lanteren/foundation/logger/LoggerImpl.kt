/*
 * Defines an injectable singleton Logger. It forwards eager string messages to Timber's global
 * forest at the matching Android priority, with an optional one-time tag. Every lambda overload
 * does nothing and never calls its lambda, so lazily built messages never reach Timber here,
 * whatever trees are planted.
 */
package com.lanteren.foundation.logger

import android.util.Log
import com.lanteren.foundation.contracts.environment.Environment
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

/**
 * Singleton scope gives one shared instance per injector component. The instance keeps no logging
 * state of its own besides the injected environment.
 */
@Singleton
public class LoggerImpl @Inject constructor(
  private val environment: Environment,
) : Logger {

  /**
   * A null message is passed through to Timber as it is, together with any throwable.
   */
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

  // Lazy messages are not logged by this implementation
  override fun logSafeD(tag: String?, message: () -> String, throwable: Throwable?) {
  }

  override fun logSafeE(tag: String?, message: () -> String, throwable: Throwable?) {
  }

  override fun logSafeI(tag: String?, message: () -> String, throwable: Throwable?) {
  }

  override fun logSafeV(tag: String?, message: () -> String, throwable: Throwable?) {
  }

  override fun logSafeW(tag: String?, message: () -> String, throwable: Throwable?) {
  }

  /**
   * Timber.Forest is global, so the tag set here applies only to the next log call. With a null
   * tag, no explicit tag is set.
   */
  private fun addTag(tag: String?): Timber.Forest {
    val forest = Timber.Forest
    if (tag != null) forest.tag(tag)
    return forest
  }

  private companion object {
    private const val TAG = "LoggerImpl"
  }
}
