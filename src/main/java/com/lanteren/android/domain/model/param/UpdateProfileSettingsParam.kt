/*
 * Holds only the four contact and newsletter flags from the profile set, each one nullable.
 */
package com.lanteren.android.domain.model.param

data class UpdateProfileSettingsParam(val contactableByMail : Boolean?, val contactableByPhone : Boolean?, val contactableBySms : Boolean?, val suscribedInNewsletter : Boolean?)
