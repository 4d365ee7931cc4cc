package com.lanteren.android.presentation.extensions

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.lanteren.android.daltetia.ui.common.withSemanticsId

/** Tags the element with [tag] and exposes the text [visibleText] gives as its description. */
fun Modifier.testTagAndVisibility(tag: String, visibleText: () -> String): Modifier =
    withSemanticsId(tag).semantics { contentDescription = visibleText() }
