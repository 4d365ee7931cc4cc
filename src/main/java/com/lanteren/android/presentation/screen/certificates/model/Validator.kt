/*
 * A sealed marker interface with no members, so all its implementations must be in this module and
 * package.
 */
package com.lanteren.android.presentation.screen.certificates.model

sealed interface Validator
