/*
 * Holds one composable lambda that draws a fixed gallery of LVTagFilter samples, taking no input
 * and reading no state, so every call builds the same tree. An outer Column stacks two inner
 * Columns, each with its own background and theme-driven padding and spacing. Each inner column
 * lays the samples out in Rows of one to three filters. The first column leaves colorScheme at its
 * default, while the second passes LVColorScheme.INVERT on every filter and sits on an inverted
 * surface color.
 */
package com.lanteren.android.presentation.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import app.ui.remember.paddingSpacing16
import app.ui.remember.surfaceExtraLightColor
import app.ui.remember.spacedBy16
/**
 * Because the lambda is stored in a val of an object, it is created once, when the object is first
 * initialized, and that single instance is shared by all callers.
 */
internal object ComposableSingletons {
    // Sample grid of tag filters, in the default and the inverted color scheme.
    internal val tagFilterSamples: @Composable () -> Unit =
        @Composable {
            // The outer Column has no modifier, so its size comes only from the two inner columns,
            // stacked top to bottom.
            Column {
                // The background modifier is built first and handed to the paddingSpacing16 theme
                // helper, and whatever that helper returns is the whole modifier for this column.
                Column(
                    modifier = LVAppDalteTiaTheme.paddingSpacing16(Modifier.background(LVAppDalteTiaTheme.surfaceExtraLightColor())),
                    verticalArrangement = LVAppDalteTiaTheme.spacedBy16(Arrangement),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Gaps between filters within a row use the theme's spacing24 token, while
                    // gaps between rows come from the spacedBy16 arrangement on the enclosing
                    // column.
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(LVAppDalteTiaTheme.spacings.spacing24),
                        verticalAlignment = Alignment.Top,
                    ) {
                        // Each call ends with an empty trailing lambda, so the sample gives that
                        // parameter no behavior.
                        LVTagFilter(txt = "Enabled", type = TagFilterType.ENABLED) {}
                        LVTagFilter(txt = "Active", type = TagFilterType.ACTIVE_DELETABLE) {}
                        LVTagFilter(txt = "Disabled", type = TagFilterType.DISABLED) {}
                    }
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(LVAppDalteTiaTheme.spacings.spacing24),
                        verticalAlignment = Alignment.Top,
                    ) {
                        // This row repeats the three types of the row above with an imgUrl added,
                        // and all three filters reuse the same image address.
                        LVTagFilter(
                            txt = "Enabled",
                            type = TagFilterType.ENABLED,
                            imgUrl = "https://media.example/images/AEL-LG-G00_monogram.jpg",
                        ) {}
                        LVTagFilter(
                            txt = "Active",
                            type = TagFilterType.ACTIVE_DELETABLE,
                            imgUrl = "https://media.example/images/AEL-LG-G00_monogram.jpg",
                        ) {}
                        LVTagFilter(
                            txt = "Disabled",
                            type = TagFilterType.DISABLED,
                            imgUrl = "https://media.example/images/AEL-LG-G00_monogram.jpg",
                        ) {}
                    }
                    // With a single child, plain Arrangement.Start is used, because a spacedBy gap
                    // would have nothing to separate.
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // This is the only sample in the gallery that uses TagFilterType.ACTIVE.
                        LVTagFilter(txt = "Clear", type = TagFilterType.ACTIVE) {}
                    }
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(LVAppDalteTiaTheme.spacings.spacing24),
                        verticalAlignment = Alignment.Top,
                    ) {
                        // This is the only call in the default-scheme column that sets
                        // isMultiLanguage, passing true.
                        LVTagFilter(
                            txt = "Not-Multi",
                            type = TagFilterType.ACTIVE_DELETABLE,
                            isMultiLanguage = true,
                        ) {}
                    }
                }
                // Here the surface color is read from the colors.sem property, whereas the first
                // column gets its surface color from the surfaceExtraLightColor() helper function.
                Column(
                    modifier = LVAppDalteTiaTheme.paddingSpacing16(Modifier.background(LVAppDalteTiaTheme.colors.sem.invertSurfaceExtraLight)),
                    verticalArrangement = LVAppDalteTiaTheme.spacedBy16(Arrangement),
                    horizontalAlignment = Alignment.Start,
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(LVAppDalteTiaTheme.spacings.spacing24),
                        verticalAlignment = Alignment.Top,
                    ) {
                        // Every filter in this column passes LVColorScheme.INVERT explicitly, to
                        // match the inverted background set on the column.
                        LVTagFilter(txt = "Enabled", type = TagFilterType.ENABLED, colorScheme = LVColorScheme.INVERT) {}
                        LVTagFilter(txt = "Active", type = TagFilterType.ACTIVE_DELETABLE, colorScheme = LVColorScheme.INVERT) {}
                        LVTagFilter(txt = "Disabled", type = TagFilterType.DISABLED, colorScheme = LVColorScheme.INVERT) {}
                    }
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(LVAppDalteTiaTheme.spacings.spacing24),
                        verticalAlignment = Alignment.Top,
                    ) {
                        // This row mirrors the image row of the first column, adding the inverted
                        // color scheme to each filter.
                        LVTagFilter(
                            txt = "Enabled",
                            type = TagFilterType.ENABLED,
                            imgUrl = "https://media.example/images/AEL-LG-G00_monogram.jpg",
                            colorScheme = LVColorScheme.INVERT,
                        ) {}
                        LVTagFilter(
                            txt = "Active",
                            type = TagFilterType.ACTIVE_DELETABLE,
                            imgUrl = "https://media.example/images/AEL-LG-G00_monogram.jpg",
                            colorScheme = LVColorScheme.INVERT,
                        ) {}
                        LVTagFilter(
                            txt = "Disabled",
                            type = TagFilterType.DISABLED,
                            imgUrl = "https://media.example/images/AEL-LG-G00_monogram.jpg",
                            colorScheme = LVColorScheme.INVERT,
                        ) {}
                    }
                    // This column has no single-filter ACTIVE row; its last row pairs the ENABLED
                    // and ACTIVE_DELETABLE types instead.
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(LVAppDalteTiaTheme.spacings.spacing24),
                        verticalAlignment = Alignment.Top,
                    ) {
                        // These two filters are the only calls that pass isMultiLanguage = false
                        // explicitly.
                        LVTagFilter(
                            txt = "Not-Multi",
                            type = TagFilterType.ENABLED,
                            colorScheme = LVColorScheme.INVERT,
                            isMultiLanguage = false,
                        ) {}
                        LVTagFilter(
                            txt = "Not-Multi",
                            type = TagFilterType.ACTIVE_DELETABLE,
                            colorScheme = LVColorScheme.INVERT,
                            isMultiLanguage = false,
                        ) {}
                    }
                }
            }
        }
}
