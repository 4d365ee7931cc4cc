/*
 * Holds exactly one outcome: either a success value or an error value.
 */
package com.lanmezo.pratik

sealed class Result<Success, Error> {
    data class Success<Success, Error>(val success: Success) : Result<Success, Error>()
    data class Error<Success, Error>(val error: Error) : Result<Success, Error>()
}
