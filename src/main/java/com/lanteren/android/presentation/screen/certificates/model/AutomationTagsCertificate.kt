/*
 * Builds automation tag strings for certificate engraving items.
 */
package com.lanteren.android.presentation.screen.certificates.model

class AutomationTagsCertificate {
    class EngravingItem(
        position: Int,
    ) {
        /**
         * Position 2 gives certificateEngravingItem_2_view.
         */
        val automationTag = "certificateEngravingItem_${position}_view"
    }
}
