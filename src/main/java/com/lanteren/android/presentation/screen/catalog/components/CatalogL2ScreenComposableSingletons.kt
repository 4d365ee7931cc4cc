/*
 * Provides composable lambdas for the second-level catalog screen. One is a back chevron icon
 * tinted with the inverted intense content colour. The other is the screen, built from the first
 * category of the mock view state and filling the available space.
 */
package com.lanteren.android.presentation.screen.catalog.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

import app.ui.remember.invertContentIntenseColor
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.catalog.models.mockCatalogViewState

object CatalogL2ScreenComposableSingletons {

    val backIconLambda: @Composable () -> Unit = {
        val icon = LVAppDalteTiaTheme.icons.chevronLeft
        Icon(
            painter = painterResource(icon),
            contentDescription = "Back",
            tint = invertContentIntenseColor(LVAppDalteTiaTheme),
        )
    }

    val screenLambda: @Composable () -> Unit = {
        val categories = mockCatalogViewState.catalog?.categoryList?.first()
        if (categories != null) {

            Column (
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {

                // As the column's only weighted child, the box takes all of the column's remaining
                // height, so the screen gets the full space.
                Box (modifier = Modifier.weight(1f)) {
                    CatalogL2Screen(
                        categories,
                        { },
                        { },
                        { },
                        { }
                    )
                }
            }
        }
    }

}
