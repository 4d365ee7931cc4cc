/*
 * Serializable, argument-free navigation route object that identifies the MyLv destination.
 */
package com.lanteren.android.presentation.screen.main.navigation

import kotlinx.serialization.Serializable

@Serializable
object MyLvRoute
