/*
 * Supplies a new IllegalStateException with a fixed message each time it is invoked, for callers
 * that take an exception supplier.
 */
package com.paypal.android.platform.authsdk.otplogin.ui.error

private object OtpErrorExceptionProvider : () -> IllegalStateException {
    override fun invoke(): IllegalStateException {
        return IllegalStateException("Issue creating instance of OtpErrorViewModel")
    }
}
