/*
 * Preview of a collapsing detail item that uses the three-entry HTML bullet list as its custom
 * layout.
 */
package com.lanteren.android.presentation.compose.components

import androidx.compose.runtime.Composable

internal val collapsingDetailItemPreview: @Composable () -> Unit = @Composable {
        previewCollapsingDetailItemWithClickMe(
            customItemLayout = htmlListPreviewContent,
        )
    }
