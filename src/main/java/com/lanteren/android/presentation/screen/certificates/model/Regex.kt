/*
 * A Validator rule that holds its message and a pattern stored as a plain String, not a compiled
 * pattern.
 */
package com.lanteren.android.presentation.screen.certificates.model

open class Regex(val message: String, val regex: String) : Validator
