/*
 * Social login request; authorizationCode defaults to a single-space string when it is omitted.
 */
package com.lanteren.foundation.model.domain.model.authentication.social

data class SocialLoginBody(
  val identityToken: String,
  val authorizationCode: String = " ",
  val rawNonce: String
)
