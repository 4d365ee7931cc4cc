/*
 * Supplies a composable push-card body for a RowScope slot, showing the size-context title and
 * description strings and reusing the theme's push-card content with only its title style replaced
 * by labelSMedium.
 */
package com.lanteren.android.presentation.screen.pdp.components.subcomponents

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.molecules.LVPushCardContent
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * The RowScope receiver means this block can only run inside a row scope, such as a slot that
 * expects row content.
 */
internal val PdpVariationContainerPushCardLambda: @Composable RowScope.() -> Unit = {
    LVPushCardContent(
        content = LVAppDalteTiaTheme.pushCardsContent.content.copy(
            titleStyle = LVAppDalteTiaTheme.typography.labelSMedium,
        ),
        title = stringResource(CoreR.string.context_size_pdp_title),
        description = stringResource(CoreR.string.context_size_pdp_description),
    )
}
