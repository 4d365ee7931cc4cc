package com.lanteren.foundation.model.domain.error.cart

/**
 * Throwable with no message or cause, outside both the cart error and Exception hierarchies.
 */
class ServerOverloadException : Throwable()
