/*
 * Applies the user's privacy consents to the AppsFlyer SDK, restarts it and exposes the deep-link
 * values it finds as a flow. setAppsFlyerConsent registers a deep-link callback that pushes found
 * results into a conflated channel, and observeConversionData reads from that channel. Values only
 * arrive after the consent call has subscribed and started the SDK.
 */
package com.lanteren.android.presentation.legacy.violation.data.appsflyer

import android.content.Context
import com.appsflyer.AppsFlyerLib
import com.appsflyer.deeplink.DeepLinkResult
import com.lanteren.android.R
import com.lanteren.android.domain.repository.AppsFlyerRepository
import com.lanteren.android.presentation.screen.privacy.models.AppsFlyerConsents
import com.lanteren.foundation.logger.Logger
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.receiveAsFlow

class AppsFlyerRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val logger: Logger,
) :
    AppsFlyerRepository {

    /**
     * Conflated means only the newest result is held, so trySend never fails for lack of room, and
     * an unread older link is replaced by a newer one.
     */
    private val deepLinkChannel = Channel<DeepLinkResult>(Channel.CONFLATED)

    override fun setAppsFlyerConsent(
        userIdConsent: Boolean,
        advertisingIdConsent: Boolean,
        deferredAppLinkConsent: Boolean,
    ) {
        with(AppsFlyerLib.getInstance()) {
            // Only FOUND results reach the channel; NOT_FOUND and ERROR are only logged, and any
            // other status is ignored.
            this.subscribeForDeepLink { deepLinkResult ->
                when (deepLinkResult.status) {
                    DeepLinkResult.Status.FOUND -> deepLinkChannel.trySend(deepLinkResult)
                    DeepLinkResult.Status.NOT_FOUND -> logger.logSafeD("AppsFlyer", "Deep link not found")
                    DeepLinkResult.Status.ERROR -> logger.logSafeD("AppsFlyer", "Deep link error")
                    else -> Unit
                }
            }
            // The consent flags are inverted because these setters take disable and anonymize
            // flags: no advertising consent disables advertising IDs, and no user-ID consent
            // anonymizes the user.
            setDisableAdvertisingIdentifiers(!advertisingIdConsent)
            anonymizeUser(!userIdConsent)
            setCollectAndroidID(AppsFlyerConsents.CollectAndroidId.value)
            setCollectIMEI(AppsFlyerConsents.CollectImei.value)
            setDisableNetworkData(AppsFlyerConsents.NetworkData.value)

            if (deferredAppLinkConsent) {
                enableFacebookDeferredApplinks(AppsFlyerConsents.EnableFacebookDeferredAppLink.value)
            }

            // stop(false) runs before start, so the SDK is not left stopped and runs with the
            // settings above and the dev key from resources.
            stop(false, context)
            start(context, context.getString(R.string.appsflyer_dev_key))

            logger.logSafeD("AppsFlyer", "AppsFlyer successfully started")
        }
    }

    /**
     * Results whose deepLink or deepLinkValue is null are dropped; receiveAsFlow hands each value
     * to only one collector.
     */
    override fun observeConversionData() = deepLinkChannel.receiveAsFlow().mapNotNull { it.deepLink?.deepLinkValue }

}
