/*
 * Registration through a social provider: the user details and consents travel with the provider's
 * identity token and raw nonce instead of login credentials.
 */
package com.lanteren.foundation.model.domain.model.authentication.social

import com.lanteren.foundation.model.domain.model.authentication.RegisterConsents
import com.lanteren.foundation.model.domain.model.authentication.UserInformation

data class SocialRegisterBody(
  val userInformation: UserInformation,
  val identityToken: String,
  val rawNonce: String,
  val consents: RegisterConsents
)
