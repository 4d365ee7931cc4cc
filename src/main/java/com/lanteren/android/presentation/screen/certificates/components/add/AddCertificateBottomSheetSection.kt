/*
 * Turns an add-certificate UI model into a column-scoped composable lambda that shows the bottom
 * sheet content built from the model's infoUiModel.
 */
package com.lanteren.android.presentation.screen.certificates.components.add

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.lanteren.android.presentation.screen.certificates.diamonds.add.model.AddCertificateUiModel

fun AddCertificateUiModel.addCertificateBottomSheetSection(): @Composable ColumnScope.() -> Unit = {
    AddCertificateBottomSheetContent(model = infoUiModel)
}
