/*
 * Groups profile text fields, a second first and last name pair, and four contact and newsletter
 * flags into one value.
 */
package com.lanteren.android.domain.model.param

/**
 * Every property is nullable, so a caller may leave any single field null.
 */
data class UpdateProfileInfoParam(val title : String?, val country : String?, val firstName : String?, val lastName : String?, val email : String?, val firstName2 : String?, val lastName2 : String?, val contactableByMail : Boolean?, val contactableByPhone : Boolean?, val contactableBySms : Boolean?, val suscribedInNewsletter : Boolean?)
