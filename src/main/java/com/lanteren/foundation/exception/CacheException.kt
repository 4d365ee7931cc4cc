/*
 * Defines sealed cache failures. Each data-class message property overrides Throwable.message, so
 * reading message returns the raw argument, possibly null, rather than the text passed up.
 */
package com.lanteren.foundation.exception

public sealed class CacheException(message: String?) : Exception(message) {

  public data class NoResultException(override val message: String? = null) :
    CacheException(message ?: "No result found")

  public data class TransactionException(override val message: String? = null) :
    CacheException("Error happened with cache - $message")
}
