/*
 * Renders a tappable virtual studio card whose title and description come from localized strings
 * and whose image is loaded from a URL.
 */
package com.lanteren.android.presentation.screen.pdp.components.subcomponents

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.molecules.LVPushCard
import com.lanteren.android.daltetia.ui.theme.molecules.LVPushCardContent
import com.lanteren.android.presentation.compose.components.PushCardImageLoader
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * No modifier parameter is exposed, so callers cannot change the spacing; the image is given as a
 * composable slot that PushCardImageLoader fills from imageUrl.
 */
@Composable
fun VirtualStudioCard(imageUrl: String, onClick: () -> Unit) {
    // Only top padding from the theme spacing is applied, so horizontal placement is left to the
    // parent layout.
    LVPushCard(
        modifier = Modifier.padding(
            top = LVAppDalteTiaTheme.spacings.spacing16,
        ),
        onClick = onClick,
        content = {
            LVPushCardContent(
                content = LVAppDalteTiaTheme.pushCardsContent.service,
                title = stringResource(id = CoreR.string.virtual_studio_pdp_button_title),
                description = stringResource(id = CoreR.string.virtual_studio_pdp_button_description),
                imageDrawable = {
                    PushCardImageLoader(
                        imageUrl = imageUrl,
                    )
                },
            )
        },
    )
}
