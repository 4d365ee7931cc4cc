/*
 * Gift message draft state whose defaults give empty, valid text that cannot be confirmed and has
 * six lines left.
 */
package com.lanteren.foundation.model.domain.model.cart

data class GiftDraftUiModel(
    val isBlank: Boolean = false,
    val draftText: String = "",
    val isValid: Boolean = true,
    val isConfirmEnabled: Boolean = false,
    val linesLeft: Int = 6,
) {
    companion object
}
