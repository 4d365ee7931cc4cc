/*
 * Converts the presentation-layer legal consent context into its domain counterpart, one constant
 * for one constant.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty.models.mappers

import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.LegalConsentContextUiModel
import com.lanteren.foundation.model.domain.model.legal.LegalConsentContext

/**
 * The when is an expression with no else branch, so adding a LegalConsentContextUiModel constant
 * will not compile until it is mapped here.
 */
fun LegalConsentContextUiModel.toLegalConsentContext(): LegalConsentContext = when (this) {
    LegalConsentContextUiModel.TRY_ON -> LegalConsentContext.TRY_ON
    LegalConsentContextUiModel.SHADE_FINDER -> LegalConsentContext.SHADE_FINDER
}
