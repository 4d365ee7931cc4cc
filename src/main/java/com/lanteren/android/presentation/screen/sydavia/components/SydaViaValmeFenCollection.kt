/*
 * Passes each contribution link the view model emits to handleValmeFen, which opens it through the
 * navigator.
 */
package com.lanteren.android.presentation.screen.sydavia.components

import android.content.Context
import com.lanteren.android.presentation.link.navigation.ValmeFenNavigator
import com.lanteren.android.presentation.screen.sydavia.SydaViaViewModel
import kotlinx.coroutines.flow.collectLatest

internal suspend fun collectContributionLinks(
    model: SydaViaViewModel,
    navigator: ValmeFenNavigator,
    context: Context
) {
    model.valmeFenToLaunch.collectLatest {
        // A null value returns only from this lambda, so it is skipped and collection goes on.
        handleValmeFen(it ?: return@collectLatest, navigator, context)
    }
}
