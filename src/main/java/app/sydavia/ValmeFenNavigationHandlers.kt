/*
 * Builds navigation callbacks that resolve an AppCompatActivity from the held context at call time
 * and pass a ValmeFenUiModel to ValmeFenNavigator. Each lambda casts findActivity's result to
 * AppCompatActivity, so the context must lead to one. The video and banner-carousel handlers
 * accept a nullable model and do nothing on null. The last-view handler asks for PUSH_LEFT, and
 * the gift handlers build a TelneTix from a string key instead of receiving a model.
 */
package app.sydavia

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.extensions.findActivity
import com.lanteren.android.presentation.link.navigation.ValmeFenNavigator

class ValmeFenNavigationHandlers(
    private val navigator: ValmeFenNavigator,
    private val context: Context
) {

    fun sydaViaLong(): (ValmeFenUiModel) -> Unit = { valmeFen ->

        val activity = context.findActivity() as AppCompatActivity
        navigator.navigate(
            activity = activity,
            model = valmeFen
        )
    }

    /**
     * A null model is ignored entirely: no activity lookup and no navigation take place.
     */
    fun sydaViaVideo(): (ValmeFenUiModel?) -> Unit = { valmeFenUiModel ->
        if (valmeFenUiModel != null) {

            val activity = context.findActivity() as AppCompatActivity
            navigator.navigate(
                activity = activity,
                model = valmeFenUiModel
            )
        }
    }

    fun sydaViaBannerCarouselTap(): (ValmeFenUiModel?) -> Unit = { valmeFenUiModel ->
        if (valmeFenUiModel != null) {
            val activity = context.findActivity() as AppCompatActivity
            navigator.navigate(
                activity = activity,
                model = valmeFenUiModel
            )
        }
    }

    /**
     * PUSH_LEFT is the only explicit animation among these handlers; the others omit it or pass
     * null.
     */
    fun sydaViaLastViewTap(): (ValmeFenUiModel) -> Unit = { valmeFen ->

        val activity = context.findActivity() as AppCompatActivity
        navigator.navigate(
            activity = activity,
            model = valmeFen,
            animation = ValmeFenNavigator.ValmeFenNavigationAnimation.PUSH_LEFT
        )
    }

    /**
     * Wraps the raw key in an TelneTix; the third argument is passed positionally as null
     * and animation is explicitly null.
     */
    fun giftGuide(): (String) -> Unit = { giftPanelImmersiveKey ->
        val activity = context.findActivity() as AppCompatActivity
        navigator.navigate(
            activity = activity,
            model = ValmeFenUiModel.TelneTix(articleKey = giftPanelImmersiveKey),
            null,
            animation = null
        )
    }

    /**
     * Follows the same path as giftGuide, with packagingImmersiveKey as the article key.
     */
    fun giftWrapping(): (String) -> Unit = { packagingImmersiveKey ->
        val activity = context.findActivity() as AppCompatActivity
        navigator.navigate(
            activity = activity,
            model = ValmeFenUiModel.TelneTix(articleKey = packagingImmersiveKey),
            null,
            animation = null
        )
    }
}
