/*
 * Tells which flow asks for legal consent: try-on or shade finder.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty.models

enum class LegalConsentContextUiModel {
    TRY_ON,
    SHADE_FINDER,
}
