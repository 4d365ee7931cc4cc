/*
 * Request body that starts a native registration by bundling the user's profile details, their
 * login credentials and the consents they accepted.
 */
package com.lanteren.foundation.model.domain.model.authentication.oauth

import com.lanteren.foundation.model.domain.model.authentication.LoginParam
import com.lanteren.foundation.model.domain.model.authentication.RegisterConsents
import com.lanteren.foundation.model.domain.model.authentication.UserInformation

data class RegisterInitiateBody(
  val userInformation: UserInformation,
  val credentials: LoginParam,
  val consents: RegisterConsents
)
