/*
 * Shows a fixed-size spinner, sized by the theme's dimens32, in the middle of whatever space the
 * caller gives. Unlike LVLoadingView, it uses the contentIntense colour and a 3.dp stroke.
 */
package com.lanteren.android.daltetia.ui.theme.templates

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme

/** A spinner centred in the space it is given, drawn in the theme's intense content colour. */
@Composable
fun LVLoadingIndicator(modifier: Modifier = Modifier) {
    // fillMaxSize is applied after the caller's modifier, so the box always expands to the full
    // space the parent allows.
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(
            modifier = Modifier.size(LVAppDalteTiaTheme.dimens.dimens32),
            color = LVAppDalteTiaTheme.colors.sem.contentIntense,
            strokeWidth = 3.dp
        )
    }
}
