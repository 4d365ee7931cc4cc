/*
 * Serializable object with no arguments, used as the cart route.
 */
package com.lanteren.android.presentation.screen.main.navigation

import kotlinx.serialization.Serializable

@Serializable
object CartRoute
