package com.lanteren.android.presentation.compose.components

import androidx.compose.runtime.Composable
import com.lanteren.android.presentation.screen.pdp.models.uimodels.PanelInfoSectionsItem

// Section callback that ignores the item.
internal val CollapsingDetailListLambda308898097: @Composable (PanelInfoSectionsItem) -> Unit =
    { _: PanelInfoSectionsItem -> }
