/*
 * Wraps one fragment behaviour as a no-argument function, chosen by the case index fixed at
 * construction. Each invoke either reads a fragment argument, with a default, or changes the
 * fragment's state. Action cases return Unit, so the result is typed only as Any?.
 */
package com.lanteren.android.presentation.screen.webview

import com.lanteren.android.presentation.screen.cart.models.CartPreviousScreen
import com.lanteren.android.presentation.screen.pdp.models.uimodels.CustomizationType

class WebViewFragmentAction(
    private val fragment: WebViewFragment,
    private val caseIndex: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        val self = fragment
        return when (caseIndex) {
            0 -> {
                self.accessViewModel().setUserChatConsentEnabled()
                // Attach the chat only once the observer has been set
                if (self.chatLifecycleObserverOrNull != null) {
                    self.chatLifecycleObserver.attachChat(self.requireActivity())
                }
                Unit
            }
            // When the arguments bundle is null, each read falls back to its default, for example
            // false here and true for case 6.
            1 -> self.arguments?.getBoolean("KEY_SHOW_CONTACT_US") ?: false
            // valueOf throws for a stored string that matches no entry. Only a missing bundle or
            // key gives NO_CUSTOMIZATION.
            2 -> self.arguments?.getString("CUSTOMIZATION_TYPE")?.let { CustomizationType.valueOf(it) }
                ?: CustomizationType.NO_CUSTOMIZATION
            3 -> {
                // With customization enabled, the error flag is raised instead of leaving the
                // screen.
                if (self.isCustomizationEnabled.value) {
                    self.errorState.value = true
                } else {
                    // With no activity attached, nothing happens.
                    self.activity?.let {
                        if (it.supportFragmentManager.backStackEntryCount > 0) {
                            it.supportFragmentManager.popBackStack()
                        } else {
                            it.finish()
                        }
                    }
                }
                Unit
            }
            4 -> self.arguments?.getString("URL")
            5 -> self.hasCustomization()
            6 -> self.arguments?.getBoolean("DISPLAY_TOOLBAR") ?: true
            7 -> self.arguments?.getBoolean("IS_CART") ?: false
            8 -> self.arguments?.getBoolean("IS_PLP_STORY") ?: false
            9 -> self.arguments?.getString("STORY_TITLE") ?: ""
            // This check is needed because getInt returns 0 for a missing key, which would select
            // the first entry. Out-of-range ordinals throw.
            10 -> if (self.arguments?.containsKey("NATIVE_CHECKOUT_PREVIOUS_SCREEN") == true)
                CartPreviousScreen.entries[self.requireArguments().getInt("NATIVE_CHECKOUT_PREVIOUS_SCREEN")] else null
            11 -> self.arguments?.getString("KEY_CART_ID")
            12 -> self.arguments?.getBoolean("KEY_IS_DISTANT_REPAIR_PBL") ?: false
            13 -> {
                self.errorState.value = true
                Unit
            }
            14 -> {
                self.errorState.value = false
                Unit
            }
            15 -> {
                self.confirmCustomizationAndFinish()
                Unit
            }
            16 -> {
                self.errorState.value = false
                Unit
            }
            else -> {
                // Any index outside 0 to 16 sets the loading flag.
                self.loadingState.value = true
                Unit
            }
        }
    }
}
