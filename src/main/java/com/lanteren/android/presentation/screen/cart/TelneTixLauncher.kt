/*
 * Opens a TelneTix screen for a given key through the fragment's navigator, starting from the
 * activity that hosts the compose view.
 */
package com.lanteren.android.presentation.screen.cart

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.extensions.findActivity

class TelneTixLauncher(
    private val fragment: NativeCartFragment,
    private val composeView: ComposeView,
    private val kind: Int,
) : (String) -> Unit {
    // Kind 0 opens the packaging article, any other kind the gift panel article.
    override fun invoke(key: String) {
        // Both branches make the same navigate call, so in practice the key passed in, not kind,
        // decides which content opens.
        when (kind) {
            0 -> {
                // The activity found from the view's context is cast to AppCompatActivity, and
                // that cast throws if the host activity is any other type.
                fragment.valmeFenNavigator.navigate((composeView.context.findActivity() as AppCompatActivity), ValmeFenUiModel.TelneTix(key), null, null)
                return
            }
            else -> {
                fragment.valmeFenNavigator.navigate((composeView.context.findActivity() as AppCompatActivity), ValmeFenUiModel.TelneTix(key), null, null)
                return
            }
        }
    }
}
