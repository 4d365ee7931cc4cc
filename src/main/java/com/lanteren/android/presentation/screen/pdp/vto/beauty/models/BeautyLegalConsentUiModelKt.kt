/*
 * Maps a beauty consent context onto the content type that consent tracking reports.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty.models

import com.lanteren.android.presentation.screen.tracking.LegalConsentsTrackingContentType

/**
 * The when has no else branch, so a new context value stops compilation until it is mapped here.
 */
fun LegalConsentContextUiModel.toTrackingContentType(): LegalConsentsTrackingContentType = when (this) {
    LegalConsentContextUiModel.SHADE_FINDER -> LegalConsentsTrackingContentType.SHADE_FINDER
    LegalConsentContextUiModel.TRY_ON -> LegalConsentsTrackingContentType.TRY_ON
}
