package app.immersive.viewer3d

import android.content.Context
import android.view.SurfaceView
import com.lanteren.android.presentation.screen.telnetix.immersive3D.viewer3D.card.defaultUiModel as cardDefaultUiModel
import com.lanteren.android.presentation.screen.telnetix.immersive3D.viewer3D.pdp.defaultUiModel

/**
 * ViewerSurfaceProvider
 *
 * Function allowing to provide a SurfaceView that is already created
 */
class ViewerSurfaceProvider(
    val view: SurfaceView,
    private val kind: Int,
) : (Context) -> SurfaceView {

    /**
     * Always returns the same view it was built with, so every call shares one SurfaceView rather
     * than creating one per context.
     */
    override fun invoke(context: Context): SurfaceView {
        // Reads the viewer's default UI model so that its holder is initialized
        when (kind) {
            // The result is discarded; only the read of the default model matters, with kind 0
            // choosing the card model.
            0 -> cardDefaultUiModel
            else -> defaultUiModel
        }
        return view
    }
}
