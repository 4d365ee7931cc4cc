/*
 * Known social-login errors, each tied to the errorCode string it matches.
 */
package com.lanteren.foundation.model.domain.model.authentication.social

enum class SocialLoginError(val errorCode: String) {
  REGISTRATION_NEEDED("registration_needed")
}
