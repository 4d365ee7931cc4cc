/*
 * Each visible element carries its own semantics id (bottomsheet_title_text,
 * bottomsheet_primary_button and so on), so tests can find it. Elements are spaced by spacing16
 * inside a spacing24 padding. Every text parameter doubles as the switch for its element, and
 * every click handler defaults to a no-op. A button shown without a handler therefore does nothing
 * when tapped.
 */
package com.lanteren.android.daltetia.ui.theme.templates

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.daltetia.ui.theme.atoms.LVLinkPrimary
import com.lanteren.android.daltetia.ui.theme.atoms.LocalLVButtons
import com.lanteren.android.daltetia.ui.theme.templates.bottomsheet.BottomSheetIconScope
import com.lanteren.android.daltetia.ui.theme.templates.bottomsheet.BottomSheetIconScopeInstance

/**
 * Content of the generic bottom sheet: an optional icon, title and description, centred, then a
 * primary button, a secondary button and a link, each shown only when its text is given.
 */
@Composable
fun LVGenericBottomSheetContent(
    modifier: Modifier = Modifier,
    bottomSheetIcon: (@Composable BottomSheetIconScope.(Modifier) -> Unit)? = null,
    title: String? = null,
    description: String? = null,
    primaryButtonText: String? = null,
    onPrimaryButtonClick: () -> Unit = {},
    secondaryButtonText: String? = null,
    onSecondaryButtonClick: () -> Unit = {},
    linkText: String? = null,
    onLinkClick: () -> Unit = {},
) {
    val theme = LVAppDalteTiaTheme
    // The caller's modifier comes first, so the full-width fill and the padding always apply after
    // it.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(theme.spacings.spacing24),
        verticalArrangement = Arrangement.spacedBy(theme.spacings.spacing16),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The icon receives BottomSheetIconScopeInstance as its receiver and a bare Modifier. Any
        // size or padding for the icon is therefore up to the icon itself.
        bottomSheetIcon?.invoke(BottomSheetIconScopeInstance, Modifier)
        // The heading semantics lets accessibility services jump to the title. Title and
        // description are both centred with TextAlign.Center, so wrapped lines stay centred too.
        title?.let {
            BasicText(
                text = it,
                modifier = Modifier.withSemanticsId("bottomsheet_title_text").semantics { heading() },
                style = theme.typography.headingS.copy(color = theme.colors.sem.contentIntense, textAlign = TextAlign.Center),
            )
        }
        description?.let {
            BasicText(
                text = it,
                modifier = Modifier.withSemanticsId("bottomsheet_description_text"),
                style = theme.typography.bodyM.copy(color = theme.colors.sem.contentSubtle, textAlign = TextAlign.Center),
            )
        }
        // Button styles come from the LocalLVButtons composition local, so the surrounding theme
        // decides how primary and secondary look. Both buttons stretch to the full width.
        primaryButtonText?.let {
            LVButton(
                modifier = Modifier.fillMaxWidth().withSemanticsId("bottomsheet_primary_button"),
                configuration = LocalLVButtons.current.primary,
                text = it,
                onClick = onPrimaryButtonClick,
            )
        }
        // When only secondaryButtonText is given, the secondary button still appears alone. None
        // of the elements depends on another being present.
        secondaryButtonText?.let {
            LVButton(
                modifier = Modifier.fillMaxWidth().withSemanticsId("bottomsheet_secondary_button"),
                configuration = LocalLVButtons.current.secondary,
                text = it,
                onClick = onSecondaryButtonClick,
            )
        }
        // The link keeps its natural width and is centred by the column's horizontal alignment.
        linkText?.let {
            LVLinkPrimary(
                modifier = Modifier.withSemanticsId("bottomsheet_link_button"),
                text = it,
                onClick = onLinkClick,
            )
        }
    }
}
