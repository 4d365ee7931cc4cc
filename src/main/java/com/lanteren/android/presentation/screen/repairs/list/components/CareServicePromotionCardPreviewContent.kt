/*
 * Renders CareServicePromotionCard with a click callback that does nothing, so it draws
 * standalone.
 */
package com.lanteren.android.presentation.screen.repairs.list.components

import androidx.compose.runtime.Composable

@Composable
private fun CareServicePromotionCardPreviewContent() = CareServicePromotionCard(
    onCareServicePromotionClick = {}
)
