/*
 * Stores one reusable composable lambda that calls TermsAndConditionsBottomSheet inside a
 * ColumnScope receiver.
 */
package com.lanteren.android.presentation.contact.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

object ComposableSingletonsContactUsBottomSheetKt {
    val contactUsBottomSheetLambda: @Composable ColumnScope.() -> Unit = { TermsAndConditionsBottomSheet() }
}
