/*
 * Exception type with no message or cause of its own.
 */
package com.lanteren.android.presentation.ar

class UserCanceledException : Exception()
