/*
 * The direction of movement between stories: back to the previous one or on to the next.
 */
package com.lanteren.android.presentation.screen.story

enum class StoryNavigationType { PREVIOUS, NEXT }
