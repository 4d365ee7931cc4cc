/*
 * Holds a ready-made composable lambda that draws NoSearchResults over all available space with
 * the fixed query "Test query", for use wherever a no-argument composable is expected.
 */
package com.lanteren.android.presentation.screen.plp.components.subcomponents

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.remember.paddingSpacing16
import app.ui.remember.surfaceExtraLightColor
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme

internal object NoSearchResultsLambdas {

    val noSearchResultsLambda: @Composable () -> Unit = {
        val modifier = Modifier
            .fillMaxSize()
        val theme = LVAppDalteTiaTheme
        NoSearchResults(
            modifier = modifier.background(theme.surfaceExtraLightColor).paddingSpacing16(
                theme
            ), "Test query"
        )
    }

}
