package com.lanteren.android.presentation.extensions

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import com.lanteren.android.daltetia.ui.common.withSemanticsId

/** Adds the semantics the block sets (text, click handling, ...) to this element. */
fun Modifier.withSemanticsHandler(properties: SemanticsPropertyReceiver.() -> Unit): Modifier =
    semantics(properties = properties)

/** Tags the element with [id] for accessibility tools and UI tests. */
fun Modifier.withAccessibilityTag(id: String): Modifier = withSemanticsId(id)

/** Tags the element with [id] for UI tests. */
fun Modifier.withTestId(id: String): Modifier = withSemanticsId(id)
