package com.lanmezo.pratik.extensions

/**
 * A JSON text that could not be read into the expected model.
 */
class JsonException(message: String, cause: Throwable? = null) : Exception(message, cause)
