/*
 * Wraps one fragment as a no-argument function that returns that same fragment on every call.
 */
package com.paypal.android.platform.authsdk.otplogin.ui.login

import androidx.fragment.app.Fragment

internal class OtpLoginFragmentViewModelsOwner(
    private val viewModelsFragment: Fragment) : () -> Fragment {

    override fun invoke(): Fragment {
        return viewModelsFragment
    }
}
