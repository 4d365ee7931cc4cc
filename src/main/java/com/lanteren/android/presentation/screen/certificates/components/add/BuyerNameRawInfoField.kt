/*
 * Builds a helper row for the buyer name field. The row is padded on top only, is not focusable
 * and carries a fixed semantics id.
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
 * The Modifier is built each time the returned lambda composes. The click handler is passed
 * straight to RowFormInfo.
 */
fun buyerNameRawInfoField(
     onClick: () -> Unit
): @Composable () -> Unit = {
    val modifier = Modifier
        .padding(
            top = LVAppDalteTiaTheme.spacings.spacing16
        )
        .focusable(enabled = false)
        .withSemanticsId("certificateAdd_activationCodeHelper_text")

    RowFormInfo(
        onClick = onClick,
        modifier = modifier,
        textRes = CoreR.string.certificate_activation_picto2_title
    )
}
