/*
 * Shows a fixed-height accent-coloured bar that holds a search bar button, which slides up from
 * below when visible becomes true and slides back down when it becomes false. Tapping the button
 * calls onSearchBarClick; the button shows the query, or the placeholder as a hint. Its test tag
 * value is resolved through Context, so it matches what the user sees even when the query is
 * empty.
 */
package com.lanteren.android.presentation.screen.plp.components.subcomponents

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import android.content.Context
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.molecules.LVSearchBarButton
import com.lanteren.android.presentation.extensions.testTagAndVisibility
import com.lanteren.foundation.resources.phrase.CoreR
import app.ui.remember.accentColor

/**
 * The background box keeps this height even while the button is hidden, because only the inner
 * content animates.
 */
val SEARCH_BOTTOM_BAR_HEIGHT: Dp = 124.dp

@Composable
fun SearchBottomBar(
    visible: Boolean = true,
    query: String,
    onSearchBarClick: () -> Unit
) {
    // The context is read during composition so the non-composable helper getDefaultString can
    // resolve the placeholder with Context.getString.
    val context = LocalContext.current
    Box(
        modifier =
            Modifier
                .background(LVAppDalteTiaTheme.colors.accentColor)
                .height(SEARCH_BOTTOM_BAR_HEIGHT),
        contentAlignment = Alignment.TopStart
    ) {
        // Entering waits 200 ms and then slides for 400 ms from a full-height offset, so it
        // finishes after 600 ms. Exiting starts at once and slides down by the same distance in
        // 400 ms.
        AnimatedVisibility(
            visible = visible,
            enter =
                slideInVertically(
                    animationSpec =
                        tween(
                            durationMillis = 400,
                            delayMillis = 200
                        ),
                    initialOffsetY = { fullHeight ->
                        fullHeight
                    }
                ),
            exit =
                slideOutVertically(
                    animationSpec = tween(durationMillis = 400),
                    targetOffsetY = { fullHeight ->
                        fullHeight
                    }
                ),
            content = {
                val placeholder = stringResource(CoreR.string.search_placeholder)
                LVSearchBarButton(
                    modifier =
                        Modifier
                            .padding(LVAppDalteTiaTheme.spacings.spacing16)
                            .testTagAndVisibility("catalog_search_textfield") {
                                // The tag value follows the displayed content: "boots" yields
                                // "boots", while an empty query yields the placeholder text.
                                getDefaultString(
                                    context,
                                    query
                                )
                            },
                    text = query,
                    hint = placeholder,
                    onClick = onSearchBarClick,
                    showClear = false
                )
            }
        )
    }
}

// The query when there is one, else the search placeholder.
private fun getDefaultString(context: Context, query: String): String =
    query.ifEmpty { context.getString(CoreR.string.search_placeholder) }
