package com.lanteren.foundation.model.domain.error.config

/**
 * Exception whose overridden message property holds the same string passed to Exception.
 */
class SyncFailedException(override val message: String) : Exception(message)
