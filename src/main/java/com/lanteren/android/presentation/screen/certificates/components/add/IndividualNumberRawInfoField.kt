/*
 * Builds a helper row for the individual number field. The row is padded above and below, is not
 * focusable and carries a fixed semantics id.
 */
package com.lanteren.android.presentation.screen.certificates.components.add

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * This differs from buyerNameRawInfoField only in its vertical padding, semantics id and string
 * resource.
 */
fun individualNumberRawInfoField(
    onClick: () -> Unit
): @Composable () -> Unit = {
    val modifier = Modifier
        .padding(
            vertical = LVAppDalteTiaTheme.spacings.spacing16
        )
        .focusable(enabled = false)
        .withSemanticsId("certificateAdd_individualNumberHelper_text")

    RowFormInfo(
        onClick = onClick,
        modifier = modifier,
        textRes = CoreR.string.certificate_activation_picto_title
    )
}
