/*
 * Draws a logo image as a lazy list item, stretched to the full width between horizontal theme
 * padding and tinted with a colour chosen by the caller.
 */
package com.lanteren.android.presentation.screen.feed.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.lanteren.android.R
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * Implements the composable extension function type that lazy list items take, so an instance can
 * be passed directly as item content; the item scope arrives as the lazyItemScope argument of
 * invoke.
 */
private class FeedDiscoverImageItem(private val color: Color) :
    @Composable
    LazyItemScope.() -> Unit {

    @Composable
    override fun invoke(
        lazyItemScope: LazyItemScope
    ) {
        // FillWidth scales the drawable to the padded width while keeping its aspect ratio, so the
        // height follows from the width; the tint replaces the drawable's colours with color so
        // the logo can match the active scheme.
        Image(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = LVAppDalteTiaTheme.spacings.spacing16),
            contentDescription = stringResource(CoreR.string.louis_vuitton),
            painter = painterResource(R.drawable.ic_louis_vuitton),
            colorFilter = ColorFilter.tint(color),
            contentScale = ContentScale.FillWidth,
        )
    }
}
