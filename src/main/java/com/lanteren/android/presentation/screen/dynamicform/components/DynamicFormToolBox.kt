/*
 * Builds the two Compose modifier chains that lay out dynamic form content on the theme surface
 * color. Both apply the same background, inset padding, horizontal spacing and keyboard padding in
 * the same order. They differ only in sizing and scrolling: one wraps its content and lets nested
 * scrolling move the IME, the other fills the space and scrolls vertically.
 */
package com.lanteren.android.presentation.screen.dynamicform.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imeNestedScroll
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import app.ui.remember.surfaceExtraLightColor
/**
 * The opt-in is needed for imeNestedScroll, which is part of the experimental layout API.
 */
@OptIn(ExperimentalLayoutApi::class)
object DynamicFormToolBox {
    /**
     * The composable getter reads the theme on each access, so the default follows the current
     * theme.
     */
    private val DEFAULT_HORIZONTAL_PADDING: Dp @Composable get() = LVAppDalteTiaTheme.spacings.spacing16

    private val DEFAULT_BACKGROUND_COLOR: Color @Composable get() = LVAppDalteTiaTheme.surfaceExtraLightColor

    /**
     * With zero padding, consumeWindowInsets consumes nothing unless a caller passes padding.
     */
    private val DEFAULT_CONTENT_PADDING: PaddingValues get() = PaddingValues(0.dp)

    /**
     * Background comes before padding, so it covers the padded area. contentPadding is consumed as
     * insets, so imePadding does not add that amount again.
     */
    @Composable
    fun Modifier.nonScrollableContentModifier(
        backgroundColor: Color = DEFAULT_BACKGROUND_COLOR,
        contentPadding: PaddingValues = DEFAULT_CONTENT_PADDING,
        horizontalPadding: Dp = DEFAULT_HORIZONTAL_PADDING,
    ): Modifier = wrapContentSize()
        .background(backgroundColor)
        .padding(contentPadding)
        .consumeWindowInsets(contentPadding)
        .padding(horizontal = horizontalPadding)
        .imePadding()
        .imeNestedScroll()

    /**
     * The scroll state is remembered at this call site, so the scroll position survives
     * recomposition.
     */
    @Composable
    fun Modifier.scrollableContentModifier(
        backgroundColor: Color = DEFAULT_BACKGROUND_COLOR,
        contentPadding: PaddingValues = DEFAULT_CONTENT_PADDING,
        horizontalPadding: Dp = DEFAULT_HORIZONTAL_PADDING,
    ): Modifier = fillMaxSize()
        .background(backgroundColor)
        .padding(contentPadding)
        .consumeWindowInsets(contentPadding)
        .padding(horizontal = horizontalPadding)
        .imePadding()
        .verticalScroll(rememberScrollState())
}
