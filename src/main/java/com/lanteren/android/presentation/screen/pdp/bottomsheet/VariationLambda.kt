/*
 * Holds one composable lambda with a RowScope receiver that draws a single push card. The card
 * uses the theme's service style, a drawable resource, and a title and description read from
 * string resources.
 */
package com.lanteren.android.presentation.screen.pdp.bottomsheet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.lanteren.android.R
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.molecules.LVPushCardContent
import com.lanteren.foundation.resources.phrase.CoreR

object VariationLambda {
    /**
     * Because of the RowScope receiver, this lambda can only be invoked where a RowScope is
     * available, such as inside a Row or a slot typed as RowScope content.
     */
    val instance: @Composable RowScope.() -> Unit = {
        LVPushCardContent(
            content = LVAppDalteTiaTheme.pushCardsContent.service,
            image = painterResource(id = R.drawable.selratia),
            title = stringResource(id = CoreR.string.selratia_entry_title),
            description = stringResource(id = CoreR.string.selratia_entry_text),
        )
    }
}
