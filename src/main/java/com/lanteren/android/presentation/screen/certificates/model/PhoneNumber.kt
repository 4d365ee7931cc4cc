/*
 * A Validator rule that holds only its message text; it is open, so it can be subclassed.
 */
package com.lanteren.android.presentation.screen.certificates.model

open class PhoneNumber(val message: String) : Validator
