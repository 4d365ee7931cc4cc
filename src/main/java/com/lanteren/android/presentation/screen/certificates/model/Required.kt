/*
 * A Validator rule whose message defaults to null when none is given, and it is open.
 */
package com.lanteren.android.presentation.screen.certificates.model

open class Required(val message: String? = null) : Validator
