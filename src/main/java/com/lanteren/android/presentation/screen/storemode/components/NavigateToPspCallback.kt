/*
 * Navigation callback, usable as a suspend (String) -> Unit, that pushes the fixed "PSP" route for
 * whatever plpId it receives.
 */
package com.lanteren.android.presentation.screen.storemode.components

import androidx.navigation.NavHostController

internal class NavigateToPspCallback(
    private val navController: NavHostController
) : suspend (String) -> Unit {
    override suspend fun invoke(plpId: String) {
        navController.navigate("PSP")
    }
}
