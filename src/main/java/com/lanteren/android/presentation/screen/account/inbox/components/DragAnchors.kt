package com.lanteren.android.presentation.screen.account.inbox.components

/**
 * Anchor positions for a two-state horizontal drag; private, so only this file can use them.
 */
private enum class DragAnchors { Start, End }
