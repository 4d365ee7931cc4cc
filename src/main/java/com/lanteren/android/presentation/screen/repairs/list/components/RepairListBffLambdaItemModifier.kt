package com.lanteren.android.presentation.screen.repairs.list.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Mock de lambda que no ejecuta ninguna acción en las vistas de preview. */
internal val lambdaItemModifier: @Composable (Modifier) -> Unit = { _ -> }
