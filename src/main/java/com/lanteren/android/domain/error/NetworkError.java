/*
 * Final Throwable subclass with no fields or message, so only its type identifies it.
 */
package com.lanteren.android.domain.error;

public final class NetworkError extends Throwable { }
