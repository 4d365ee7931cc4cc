/*
 * Signals a feed with no content, carrying neither message nor cause.
 */
package com.lanteren.foundation.model.domain.error.feed

class EmptyFeedException : Exception()
