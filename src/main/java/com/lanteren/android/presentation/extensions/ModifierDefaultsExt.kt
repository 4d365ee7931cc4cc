package com.lanteren.android.presentation.extensions

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId

/**
 * Start of a screen element's modifier chain: its test tags are exposed as resource ids, as the
 * screens' root modifiers do.
 */
@OptIn(ExperimentalComposeUiApi::class)
fun Modifier.withDefaults(): Modifier = semantics { testTagsAsResourceId = true }

/** The same start under the name other screens call it by. */
fun Modifier.extendedModifier(): Modifier = withDefaults()
