/*
 * Draws the search icon with a localized content description, tinted with the intense content
 * colour for DEFAULT or its inverted variant for INVERT.
 */
package com.lanteren.android.presentation.screen.plp.components.screens

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.foundation.resources.phrase.CoreR
import app.ui.remember.contentIntenseColor
import app.ui.remember.invertContentIntenseColor

internal class PLPScreenLambda7_2_5(private val scheme: LVColorScheme) {

    @Composable
    operator fun invoke() {
        Icon(
            painter = painterResource(
                id =
                    LVAppDalteTiaTheme.icons.search
            ),
            contentDescription = stringResource(
                id = CoreR.string.alt_search_product
            ),
            tint = when (scheme) {
                // The when expression has no else branch, so every LVColorScheme value needs its
                // own tint branch here; the mapping matches the one used for the filters icon.
                LVColorScheme.DEFAULT -> contentIntenseColor(LVAppDalteTiaTheme)
                LVColorScheme.INVERT -> invertContentIntenseColor(LVAppDalteTiaTheme)
            }
        )
    }
}
