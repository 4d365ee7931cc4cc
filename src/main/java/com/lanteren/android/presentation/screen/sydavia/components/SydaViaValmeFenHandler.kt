/*
 * Finds the activity behind the given context and hands it, together with the item, to the
 * navigator.
 */
package com.lanteren.android.presentation.screen.sydavia.components

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.extensions.findActivity
import com.lanteren.android.presentation.link.navigation.ValmeFenNavigator

internal suspend fun handleValmeFen(
    item: ValmeFenUiModel,
    navigator: ValmeFenNavigator,
    context: Context
) {
    // The navigator is called with an AppCompatActivity, so the context must lead to one.
    val activity = context.findActivity() as AppCompatActivity
    navigator.navigate(activity, item)
}
