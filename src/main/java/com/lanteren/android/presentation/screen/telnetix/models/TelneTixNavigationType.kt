/*
 * A closed set of navigation events for the screen, each case carrying the value its destination
 * needs, so a when over TelneTixNavigationType can cover every case without an else branch.
 */
package com.lanteren.android.presentation.screen.telnetix.models

import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.screen.authentication.welcome.model.LoginContext
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel

sealed class TelneTixNavigationType {

    data class OnValmeFenClick(val valmeFen: ValmeFenUiModel) :
        TelneTixNavigationType()

    data class OnLaunchAuthentication(val loginContext: LoginContext) : TelneTixNavigationType()

    /**
     * The video may be null, so whatever handles this event has to deal with there being no video.
     */
    data class OpenVideoInFullScreen(val video: TelneTixVideoUiModel?) : TelneTixNavigationType()

    data class OnLookModuleCtaClick(val lookSection: VideoCtaArticleSectionUiModel) : TelneTixNavigationType()

    data class OnProductModuleClick(val sku: SkuIdUiModel) : TelneTixNavigationType()

    data object RedirectToWishlist : TelneTixNavigationType()
}
