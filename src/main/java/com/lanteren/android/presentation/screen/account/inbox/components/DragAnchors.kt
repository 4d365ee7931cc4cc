package com.lanteren.android.presentation.screen.account.inbox.components

/**
 * Anchor positions for a two-state horizontal drag: a notification row at rest, or slid open on
 * its remove action.
 */
enum class DragAnchors { Start, End }
