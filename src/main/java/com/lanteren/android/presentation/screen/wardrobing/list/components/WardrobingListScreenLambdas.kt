/*
 * Builds a fixed sample PersonalSharingUiModel of WARDROBING selection type. It renders that model
 * through renderSharingItem with false and a remembered callback that ignores the model it gets.
 */
package com.lanteren.android.presentation.screen.wardrobing.list.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.lanteren.android.presentation.screen.wellanix.detail.models.SelectionTypeUiModel
import com.lanteren.android.presentation.screen.wellanix.list.models.PersonalSharingUiModel

internal val screenPreviewLambda: @Composable () -> Unit = {
    PersonalSharingUiModel(
        "id",
        "id",
        SelectionTypeUiModel.WARDROBING,
        "wardrobing name",
        "url",
        "08/03/2023",
        "Handpicked by Northwind Atelier for you",
    ).let {
        // The block parameter named remember shadows the Compose function inside this block. The
        // remembered callback stays the same instance across recompositions.
        remember { { _: PersonalSharingUiModel -> } }.let { remember ->
            renderSharingItem(
                it,
                false,
                remember,
            )
        }
    }
}
