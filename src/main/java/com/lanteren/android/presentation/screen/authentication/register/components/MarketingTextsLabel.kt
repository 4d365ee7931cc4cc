/*
 * Renders an explanatory label under a dynamic form field, but only for fields in the
 * marketing-texts consent section. Its text and styling come from the shared string resources and
 * the app theme tokens.
 */
package com.lanteren.android.presentation.screen.authentication.register.components

import app.ui.remember.contentSubtleColor
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.dynamicform.model.field.FormFieldGenericUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel
import com.lanteren.foundation.resources.phrase.CoreR

@Composable
fun MarketingTextsLabel(field: FormFieldGenericUiModel) {
    // Fields in any other section produce no node at all, so callers can invoke this for every
    // field without checking first.
    if (field.sectionType == FormSectionTypeUiModel.MARKETING_TEXTS_CONSENT) {
        Text(
            text = stringResource(CoreR.string.mylv_lva_sms_description),
            modifier = Modifier.padding(start = LVAppDalteTiaTheme.spacings.spacing48),
            style = LVAppDalteTiaTheme.typography.labelSRegular,
            color = LVAppDalteTiaTheme.contentSubtleColor(),
        )
    }
}
