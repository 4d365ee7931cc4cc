/*
 * Sealed exception for failed watch lookups; both variants embed the given watch identifier, in
 * quotes, in their message.
 */
package com.lanteren.foundation.model.domain.error.connectivity

sealed class GetWatchException(message : String) : Exception(message) {
    data class NotFound(val watchId: String): GetWatchException("Watch identifier '$watchId' not found")
    data class UnknownError(val watchId: String): GetWatchException("Unknown error while getting watch identifier '$watchId'")
}
