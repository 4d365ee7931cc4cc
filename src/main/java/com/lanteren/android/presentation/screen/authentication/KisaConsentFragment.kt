package com.lanteren.android.presentation.screen.authentication

import androidx.fragment.app.Fragment

/**
 * The KISA consent step. It reports its outcome to the authentication activity as a fragment
 * result under "EXTRA_KISA_CONSENT_RESULT", whose [EXTRA_KISA_CONSENT_RESULT_KEY] entry holds one
 * of [KisaConsentFragmentResultKeys].
 */
class KisaConsentFragment : Fragment() {
    companion object {
        const val EXTRA_KISA_CONSENT_RESULT_KEY = "EXTRA_KISA_CONSENT_RESULT_KEY"
    }
}

/** Outcomes of the KISA consent step. */
object KisaConsentFragmentResultKeys {
    const val SUCCESS = "SUCCESS"
    const val CANCEL = "CANCEL"
}
