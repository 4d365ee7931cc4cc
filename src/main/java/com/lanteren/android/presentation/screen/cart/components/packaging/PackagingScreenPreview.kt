/*
 * Renders PackagingScreen with fixed PACKAGING-type sample data, so the layout can be previewed
 * without a view model.
 */
package com.lanteren.android.presentation.screen.cart.components.packaging

import androidx.compose.runtime.Composable
import com.lanteren.android.presentation.screen.reinsurance.models.ReinsuranceTypeUiModel
import com.lanteren.android.presentation.screen.reinsurance.models.ReinsuranceUiModel

@Composable
internal fun previewPackagingScreen() {
    PackagingScreen(
        packaging = ReinsuranceUiModel(
            type = ReinsuranceTypeUiModel.PACKAGING,
            title = "Packaging Title",
            subtitle = "Packaging Subtitle",
            text = "<p>This is a sample packaging description.</p>",
            images = listOf("")
        )
    )
}
