/*
 * An exception that carries only a message supplied by the caller.
 */
package com.lanteren.android.data.exception

class GoogleSignInUnsupportedTypeException(message: String) : Exception(message)
