/*
 * Gives the app one logging object with level-named methods; every method except wtf only reads
 * the tag and leaves its message, throwable, arguments or lambda unused, so only wtf calls produce
 * any output.
 */
package com.lanmezo.pratik.logs

import android.util.Log

object Logger {
    /**
     * Default tag for the single-tag methods; the overloads that take a tag parameter shadow it,
     * so those bodies read the parameter instead.
     */
    val tag = "Logger"

    // Only wtf reaches the system log; the other levels write nothing.
    @JvmOverloads
    fun v(message: String, throwable: Throwable? = null) {
        tag
    }

    /**
     * JvmOverloads lets Java callers omit the throwable and get a null default.
     */
    @JvmOverloads
    fun d(message: String, throwable: Throwable? = null) {
        tag
    }

    @JvmOverloads
    fun i(message: String, throwable: Throwable? = null) {
        tag
    }

    @JvmOverloads
    fun w(message: String, throwable: Throwable? = null) {
        tag
    }

    @JvmOverloads
    fun e(message: String, throwable: Throwable? = null) {
        tag
    }

    fun e(tag: String, message: String, vararg args: Any?) {
        tag
    }

    fun e(tag: String, message: String, data: Array<Pair<String, Any?>>) {
        tag
    }

    fun e(throwable: Throwable, tag: String) {
        tag
    }

    /**
     * The message lambda is never invoked, so building the string costs nothing here.
     */
    fun v(message: () -> String) {
        tag
    }

    fun e(throwable: Throwable? = null, message: () -> String) {
        tag
    }

    fun debug(message: String) {
        tag
    }

    fun error(message: String) {
        tag
    }

    @JvmOverloads
    fun wtf(message: String, throwable: Throwable? = null) {
        // The throwable is passed as given, including null when the caller omits it.
        Log.wtf(tag, message, throwable)
    }
}
