/*
 * Exception with no message or cause, so handlers can identify it only by its type.
 */
package com.lanteren.android.presentation.screen.mylv.models

class NoProfileFoundException : Exception()
