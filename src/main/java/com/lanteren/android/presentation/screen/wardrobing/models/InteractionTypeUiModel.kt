/*
 * Names the three kinds of interaction: like, dislike and comment.
 */
package com.lanteren.android.presentation.screen.wardrobing.models

enum class InteractionTypeUiModel {
    LIKE,
    DISLIKE,
    COMMENT
}
