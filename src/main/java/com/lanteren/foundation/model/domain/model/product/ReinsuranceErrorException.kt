/*
 * Sealed failure hierarchy for reinsurance requests, so a when over it can cover the four cases
 * without an else branch.
 */
package com.lanteren.foundation.model.domain.model.product

sealed class ReinsuranceErrorException: Exception() {
    data class NetworkErrorException(override val cause: Throwable?): ReinsuranceErrorException()
    /**
     * Status code and error code are both nullable, so a server failure may carry neither.
     */
    data class ServerErrorException(
        override val message: String?,
        val statusCode: Int?,
        val errorCode: String?
    ): ReinsuranceErrorException()

    data class UnknownErrorException(override val message: String?, override val cause: Throwable?):
        ReinsuranceErrorException()

    data class NotFound(override val message: String?) : ReinsuranceErrorException()
}
