/*
 * Turns an app link into either a navigation or a locale-change prompt. The use case resolves the
 * link; with no swapDispatch the link is mapped to a UI model and followed directly. With a
 * swapDispatch the link is saved and a bottom sheet offering the target locale is emitted instead.
 * Failures are only logged.
 */
package com.lanteren.android.presentation.redirectlink

import com.lanteren.android.presentation.applink.SwapDispatchUiModel
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.valmefen.toValmeFenUiModel

internal suspend fun LinkViewModelImpl.getValmeFenFromAppLink(appLink: String) {
    getValmeFenFromAppLinkUseCase.run(appLink)
        .onSuccess { valmeFenInfo ->
            val swapDispatch = valmeFenInfo.swapDispatch
            // A null swapDispatch means the link can be opened in the current locale.
            if (swapDispatch == null) {
                // Only SEO landing pages lead anywhere; every other mapped kind is silently
                // ignored.
                when (val valmeFen = valmeFenInfo.link.toValmeFenUiModel()) {
                    is ValmeFenUiModel.SeoLandingPage -> {
                        effectChannel.trySend(
                            LinkEffect.Navigation.Direct.FromAppLink.ToSeoLandingPage(
                                articleKey = valmeFen.id,
                            ),
                        )
                    }
                    else -> Unit
                }
            } else {
                // The link is stored so it can be opened once the locale has been switched
                saveValmeFenToLaunchUseCase.run(
                    valmeFenInfo.link,
                )
                // A missing display name becomes an empty string, so the UI model never holds
                // null.
                val swapDispatchUiModel = swapDispatch.let {
                    SwapDispatchUiModel(
                        localeKey = it.localeKey,
                        countryKey = it.countryKey,
                        displayName = it.displayName.orEmpty(),
                    )
                }
                // The sheet carries the locale and country keys the user would switch to.
                effectChannel.trySend(
                    LinkEffect.Dialog.ChangeLocaleBottomSheet(swapDispatchUiModel),
                )
            }
        }
        .onFailure { cause ->
            logger.logSafeE(
                "LinkViewModelImpl",
                "Unable to get a contribution link from that app link :",
                cause,
            )
        }
}
