package com.lanteren.android.presentation.screen.pdp.models

import com.lanteren.android.presentation.screen.pdp.models.uimodels.CustomizationType

sealed interface PdpSideEffect {
    /**
     * Navigation groups the side effects that move to another screen, so a consumer can match them
     * as one branch.
     */
    sealed class Navigation : PdpSideEffect {
        /**
         * Carries the target url together with the customization type.
         */
        data class NavigateToCustomization(
            val url: String,
            val customizationType: CustomizationType,
        ) : Navigation()
    }
}
