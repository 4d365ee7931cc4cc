/*
 * Sealed base type that this package's connected-device UI models extend.
 */
package com.lanteren.android.presentation.screen.connectivity

sealed class ConnectedObjectUiModel
