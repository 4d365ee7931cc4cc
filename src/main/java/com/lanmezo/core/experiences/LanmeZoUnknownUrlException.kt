package com.lanmezo.core.experiences

/**
 * Raised when an URL can not be converted to an experience.
 */
class LanmeZoUnknownUrlException(
    message: String?,
    cause: Throwable? = null
): Exception(message, cause)
