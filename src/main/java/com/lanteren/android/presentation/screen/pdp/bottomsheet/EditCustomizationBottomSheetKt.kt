/*
 * Renders the body of a bottom sheet that offers to edit or delete a product customization,
 * choosing its title and explanatory text from the customization type. The composable holds no
 * state: the two buttons only call the supplied callbacks, so the caller decides what editing or
 * deleting does and when the sheet closes.
 */
package com.lanteren.android.presentation.screen.pdp.bottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import app.ui.remember.contentSubtleColor
import com.lanteren.android.daltetia.components.components.LVCustomBottomSheetContent
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.presentation.screen.pdp.models.uimodels.CustomizationType
import com.lanteren.foundation.resources.phrase.CoreR

@Composable
fun EditCustomizationBottomSheet(
    customizationType: CustomizationType,
    onEditClicked: () -> Unit,
    onDeleteClicked: () -> Unit
) {
    // Only hot stamping and perfume engraving have their own title resource; any other type falls
    // to the else branch and gets an empty string, so its header shows no text.
    val title = when(customizationType) {
        CustomizationType.HOTSTAMPING -> stringResource(id = CoreR.string.hotstamping_edit_alert_pdp_title)
        CustomizationType.PERFUME_ENGRAVING -> stringResource(id = CoreR.string.engraving_edit_alert_pdp_title)
        else -> ""
    }
    // Mirrors the title mapping for the body text, so a new type must be added to both when blocks
    // or it will show a title with a blank body, or the reverse.
    val text = when(customizationType) {
        CustomizationType.HOTSTAMPING -> stringResource(id = CoreR.string.hotstamping_edit_alert_pdp_text)
        CustomizationType.PERFUME_ENGRAVING -> stringResource(id = CoreR.string.engraving_edit_alert_pdp_text)
        else -> ""
    }
    LVCustomBottomSheetContent(title = title) {
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = text,
                modifier = Modifier
                    .padding(bottom = LVAppDalteTiaTheme.spacings.spacing24),
                color = contentSubtleColor(LVAppDalteTiaTheme),
                style = LVAppDalteTiaTheme.typography.bodyM
            )
            // Primary full-width edit action, placed above delete with the smaller bottom gap from
            // the theme's spacing scale.
            LVButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = LVAppDalteTiaTheme.spacings.spacing8),
                configuration = LVAppDalteTiaTheme.buttons.primary,
                text = stringResource(id = CoreR.string.cta_edit_personalization),
                onClick = onEditClicked
            )

            // Secondary delete action; its larger bottom padding leaves room below the last
            // element of the sheet.
            LVButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = LVAppDalteTiaTheme.spacings.spacing32),
                configuration = LVAppDalteTiaTheme.buttons.secondary,
                text = stringResource(id = CoreR.string.cta_delete_personalization),
                onClick = onDeleteClicked
            )
        }
    }
}

/**
 * Wrapped in the theme because the sheet reads spacings, typography and button styles from it; hot
 * stamping is used so both texts resolve to real resources.
 */
@Preview(showBackground = true)
@Composable
private fun EditCustomizationBottomSheetPreview() {
    LVAppDalteTiaTheme {
        EditCustomizationBottomSheet(
            customizationType = CustomizationType.HOTSTAMPING,
            onEditClicked = { },
            onDeleteClicked = { }
        )
    }
}
