/*
 * An inline wrapper around an HTTP status code; toString gives just the digits, for example 404
 * becomes "404".
 */
package com.lanteren.android.data.exception

@JvmInline
value class HttpStatusCode(val code: Int) {
    override fun toString(): String = code.toString()
}
