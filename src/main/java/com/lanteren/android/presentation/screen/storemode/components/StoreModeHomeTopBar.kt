/*
 * Draws the store-mode header: a fixed title label above the caller's store name, with a close
 * button at the right that calls onExitStoreMode. The composable holds no state, so the caller
 * owns both the name and the exit action. Two previews render it inside the theme, one with a
 * short store name and one with a long one.
 */
package com.lanteren.android.presentation.screen.storemode.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import app.ui.remember.surfaceExtraLightColor
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * Fixed 64 dp top inset. It is added after the caller's modifier, so it stacks on any padding the
 * caller already applied.
 */
val topBarPaddingTop = 64.dp

@Composable
fun StoreModeHomeTopBar(
    modifier: Modifier = Modifier,
    storeName: String,
    onExitStoreMode: () -> Unit,
) {
    val theme = LVAppDalteTiaTheme

    Box(
        modifier = modifier
            .padding(horizontal = theme.spacings.spacing16)
            .padding(top = topBarPaddingTop),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the text column all the width the button leaves. A long store name
            // then wraps onto more lines instead of pushing the button out of the row.
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(id = CoreR.string.store_mode_title_in_top_banner),
                    modifier = Modifier.padding(bottom = theme.spacings.spacing4),
                    color = theme.surfaceExtraLightColor,
                    style = theme.typography.labelSRegular,
                )

                Text(
                    text = storeName,
                    color = theme.surfaceExtraLightColor,
                    style = theme.typography.headingM,
                )
            }

            // The Row centers its children vertically, but this align(Top) overrides that for the
            // button. When the name wraps, the button stays level with the title label rather than
            // the column's middle.
            LVButton(
                modifier = Modifier.align(Alignment.Top),
                configuration = theme.buttons.secondarySmallInvert,
                text = stringResource(id = CoreR.string.btn_close),
                onClick = { onExitStoreMode() }
            )
        }
    }
}

@Preview
@Composable
private fun StoreModeHomeTopBarPreview() {
    LVAppDalteTiaTheme {
        // The component reads spacing, colors and typography from LVAppDalteTiaTheme, so each
        // preview wraps it in the theme.
        StoreModeHomeTopBar(storeName = "Example Boutique - Downtown", onExitStoreMode ={})
    }
}

@Preview
@Composable
private fun StoreModeHomeTopBarWithLongStoreNamePreview() {
    LVAppDalteTiaTheme {
        StoreModeHomeTopBar(storeName = "Waterfront Example Boutique Forever City Garden at Harbour City", onExitStoreMode ={})
    }
}
