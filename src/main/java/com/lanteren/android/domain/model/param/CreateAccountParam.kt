/*
 * Groups personal details, login credentials and consent choices into a single value object with
 * read-only fields.
 */
package com.lanteren.android.domain.model.param

data class CreateAccountParam(
    val title: String,
    val country: String,
    val firstName: String,
    val lastName: String,
    val email: String,
    val password: String,
    val firstName2: String?,
    val lastName2: String?,
    val consent1: Boolean?,
    val consent2: Boolean?,
    val consent3: Boolean?,
    val consent4: Boolean?,
    val consent5: Boolean?,
    val acceptedPrivacyPolicy: Boolean,
    val newsletter: Boolean
)
