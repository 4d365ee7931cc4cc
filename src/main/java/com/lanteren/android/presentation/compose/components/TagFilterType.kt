/*
 * Lists the states a tag filter chip can take.
 */
package com.lanteren.android.presentation.compose.components

enum class TagFilterType { ENABLED, DISABLED, ACTIVE_DELETABLE, ACTIVE }
