/*
 * Two possible states reported by keyboardAsState.
 */
package com.lanteren.android.presentation.compose

enum class KeyboardState { Opened, Closed }
