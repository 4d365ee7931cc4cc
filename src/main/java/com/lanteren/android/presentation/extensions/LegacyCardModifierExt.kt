package com.lanteren.android.presentation.extensions

import androidx.compose.ui.Modifier

// The tree holds nothing more for imageContainer: no declaration, and no caller or comment says what it adds.
fun Modifier.imageContainer(): Modifier = this

// The tree holds nothing more for withSemantics(): no declaration, and no caller or comment says which semantics it sets.
fun Modifier.withSemantics(): Modifier = this

// The tree holds nothing more for visibilityModifier(): no declaration, and no caller or comment says what it adds.
fun Modifier.visibilityModifier(): Modifier = this
