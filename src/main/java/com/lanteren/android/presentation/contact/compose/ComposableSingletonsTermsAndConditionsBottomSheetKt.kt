/*
 * Holds two stored composable lambdas: one draws the opt-out description text within a column, the
 * other renders TermsAndConditionsBottomSheet.
 */
package com.lanteren.android.presentation.contact.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.foundation.resources.phrase.CoreR

object ComposableSingletonsTermsAndConditionsBottomSheetKt {
    /**
     * The ColumnScope receiver means this can run only inside a column content slot.
     */
    val termsOptOutLambda: @Composable ColumnScope.() -> Unit =
        {
            Text(
                text = stringResource(CoreR.string.csc_contact_bottomsheet_chat_description_optout),
                style = LVAppDalteTiaTheme.typography.bodyS,
                modifier = Modifier.padding(top = LVAppDalteTiaTheme.spacings.spacing8),
            )
        }

    val termsSheetPreviewLambda: @Composable () -> Unit =
        {
            TermsAndConditionsBottomSheet()
        }
}
