package com.lanteren.android.presentation.extensions

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import com.lanteren.android.daltetia.ui.common.withSemanticsId

/**
 * Tags the node with [id] (its test tag) and adds the given accessibility [properties] to its
 * semantics, keeping those of its descendants.
 */
fun Modifier.addAccessibilitySemantics(
    id: String,
    properties: SemanticsPropertyReceiver.() -> Unit = {},
): Modifier = withSemanticsId(id).semantics(properties = properties)
