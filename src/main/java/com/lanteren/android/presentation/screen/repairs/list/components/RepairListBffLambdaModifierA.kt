package com.lanteren.android.presentation.screen.repairs.list.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Modificador vacío para composables que reciben un modifier en las vistas de preview. */
internal val lambdaModifier: @Composable (Modifier) -> Unit = { _ -> }
