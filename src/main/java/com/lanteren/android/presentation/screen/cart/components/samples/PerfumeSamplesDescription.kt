/*
 * Shows the cart's explanatory text for sample selection as a full-width lazy-list item, on the
 * theme's extra-light surface colour, aligned to the top start and styled with the theme's small
 * body type.
 */
package com.lanteren.android.presentation.screen.cart.components.samples

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.foundation.resources.phrase.CoreR
import app.ui.remember.surfaceExtraLightColor
@Composable
fun LazyItemScope.PerfumeSamplesDescription() {
    val theme = LVAppDalteTiaTheme

    // The background comes before both padding calls, so the colour also fills the padded edges:
    // spacing16 on each side and spacing24 below.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(theme.surfaceExtraLightColor())
            .padding(horizontal = theme.spacings.spacing16)
            .padding(bottom = theme.spacings.spacing24),
        contentAlignment = Alignment.TopStart
    ) {
        // The text comes from the shared CoreR string resources and carries the fixed semantics id
        // cartSamples_description_text.
        Text(
            text = stringResource(CoreR.string.select_samples_description),
            modifier = Modifier.withSemanticsId("cartSamples_description_text"),
            style = theme.typography.bodyS
        )
    }
}
