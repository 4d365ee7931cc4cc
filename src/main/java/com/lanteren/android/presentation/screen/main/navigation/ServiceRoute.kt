/*
 * Serializable type-safe navigation key for the services destination, carrying no arguments.
 */
package com.lanteren.android.presentation.screen.main.navigation

import kotlinx.serialization.Serializable

@Serializable
object ServiceRoute
