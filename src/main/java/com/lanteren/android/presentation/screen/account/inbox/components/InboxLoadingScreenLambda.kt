/*
 * Builds the inbox loading state as a composable that takes PaddingValues, fills the available
 * space with a themed background and shows a ProgressView in the middle of it.
 */
package com.lanteren.android.presentation.screen.account.inbox.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.renvivel.perfectlib.photo.template.e
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.compose.components.ProgressView

internal object InboxLoadingScreenLambda {
    /**
     * Modifier order matters here: background comes before both paddings, so the colour spans the
     * whole box, including the navigation bar inset and the passed padding, while the content sits
     * inside both.
     */
    val instance: @Composable (PaddingValues) -> Unit = { padding ->
        Box(
            modifier =
                Modifier
                    .fillMaxSize()
                    .background(LVAppDalteTiaTheme.e)
                    .navigationBarsPadding()
                    .padding(padding),
            contentAlignment = Alignment.TopStart,
        ) {
            // align(Center) on the child overrides the box's TopStart contentAlignment, so the
            // spinner stays centred.
            ProgressView(
                modifier =
                    Modifier
                        .align(Alignment.Center),
            )
        }
    }
}
