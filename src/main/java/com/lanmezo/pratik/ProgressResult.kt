/*
 * Represents an operation's state as exactly one of progress, success or error, each carrying a
 * value of its own type parameter.
 */
package com.lanmezo.pratik

sealed class ProgressResult<out Progress, out Success, out Error> {

    data class Progress<Progress, Success, Error>(
        val progress: Progress
    ) : ProgressResult<Progress, Success, Error>()

    data class Success<Progress, Success, Error>(
        val success: Success
    ) : ProgressResult<Progress, Success, Error>()

    data class Error<Progress, Success, Error>(
        val error: Error
    ) : ProgressResult<Progress, Success, Error>()
}
