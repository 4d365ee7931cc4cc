/*
 * An inline wrapper around a raw HTTP body string; toString returns the body unchanged.
 */
package com.lanteren.android.data.exception

@JvmInline
value class HttpResponseBody(val body: String) {
    override fun toString(): String = body
}
