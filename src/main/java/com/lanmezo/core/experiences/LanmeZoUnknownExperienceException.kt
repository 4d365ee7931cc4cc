package com.lanmezo.core.experiences

/**
 * Raised when an experience can not be run.
 */
class LanmeZoUnknownExperienceException(
    message: String?,
    cause: Throwable? = null
): Exception(message, cause)
