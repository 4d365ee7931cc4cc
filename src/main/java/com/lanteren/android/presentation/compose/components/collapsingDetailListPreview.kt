/*
 * Preview of CollapsingDetailList with three HTML panel items that start collapsed. It passes
 * preview renderers that show an HTML item's description as text and draw nothing for native
 * items.
 */
package com.lanteren.android.presentation.compose.components

import androidx.compose.runtime.Composable

import com.lanteren.android.presentation.screen.pdp.models.uimodels.PanelInfoHtmlItem

internal val collapsingDetailListPreview: @Composable () -> Unit = @Composable {
        // All three items match in every field, so any difference between the rows can only come
        // from state that CollapsingDetailList keeps. Only HTML items are passed here, so the
        // no-op native renderer never has anything to draw.
        CollapsingDetailList(
            items =
                listOf(
                    PanelInfoHtmlItem(
                        title = "This is an introduction",
                        description = "Surprise !",
                        additionalButtonText = "Click me",
                        collapsingState = CollapsingState.COLLAPSED,
                    ),
                    PanelInfoHtmlItem(
                        title = "This is an introduction",
                        description = "Surprise !",
                        additionalButtonText = "Click me",
                        collapsingState = CollapsingState.COLLAPSED,
                    ),
                    PanelInfoHtmlItem(
                        title = "This is an introduction",
                        description = "Surprise !",
                        additionalButtonText = "Click me",
                        collapsingState = CollapsingState.COLLAPSED,
                    ),
                ),
            htmlItemContent = previewHtmlItemContent,
            nativeItemContent = previewNativeItemContent,
        )
    }
