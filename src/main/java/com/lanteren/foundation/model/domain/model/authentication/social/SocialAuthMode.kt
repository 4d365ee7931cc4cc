/*
 * Lists the social providers, each with the lowercase string used for the API.
 */
package com.lanteren.foundation.model.domain.model.authentication.social

enum class SocialAuthMode(val apiValue: String) {
  GOOGLE("google"), LINE("line")
}
