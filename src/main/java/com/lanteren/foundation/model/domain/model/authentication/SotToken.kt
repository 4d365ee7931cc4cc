/*
 * Gives the token string its own type; @JvmInline usually avoids a wrapper object.
 */
package com.lanteren.foundation.model.domain.model.authentication

@JvmInline
value class SotToken(val value: String)
