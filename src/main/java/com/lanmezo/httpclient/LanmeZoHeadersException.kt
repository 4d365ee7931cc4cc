package com.lanmezo.httpclient

/** A header value that cannot be built, e.g. from a blank token. */
class LanmeZoHeadersException(message: String) : IllegalArgumentException(message)
