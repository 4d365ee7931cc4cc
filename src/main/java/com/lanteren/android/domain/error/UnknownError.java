/*
 * Final Throwable subclass with no message; inside this package or where imported, its simple name
 * hides java.lang.UnknownError.
 */
package com.lanteren.android.domain.error;

public final class UnknownError extends Throwable { }
