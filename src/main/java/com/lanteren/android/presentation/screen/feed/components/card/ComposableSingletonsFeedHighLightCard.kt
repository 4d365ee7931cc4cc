/*
 * Provides one composable lambda that renders FeedHighLightCard from a FeedHighLightUiModel built
 * inline with fixed text and assetImageMock, under the DEFAULT color scheme.
 */
package com.lanteren.android.presentation.screen.feed.components.card

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.presentation.screen.feed.models.assetImageMock
import com.lanteren.android.presentation.screen.feed.models.uimodels.FeedSectionUiModel

@Suppress("TestFunctionName")
internal object ComposableSingletonsFeedHighLightCard {
    @JvmField
    val highLightCardLambda = composableLambdaInstance(
        445479200,
        false
    ) @Composable {
        // The model is built positionally from three fixed strings and assetImageMock, so
        // reordering them would change which field each value fills.
        FeedHighLightCard(
            highlight = FeedSectionUiModel.FeedHighLightUiModel(
                "capsule_key",
                "Capsule Title",
                "This is a description of the capsule.",
                assetImageMock
            ),
            colorScheme = LVColorScheme.DEFAULT
        )
    }
}
