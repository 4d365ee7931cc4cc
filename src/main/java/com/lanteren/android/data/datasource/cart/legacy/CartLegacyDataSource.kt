/*
 * Supplies cart checkout data from two sources: the checkout URL in the cached app config, and a
 * PayPal Express session started through the legacy cart API. Both suspend functions run on the IO
 * dispatcher and let coroutine cancellation pass through unchanged. The PayPal flow first resolves
 * the checkout page from the SEO URL lookup and derives return and cancel URLs from it. It then
 * posts them to the express-paypal endpoint inside the ATG session wrapper, and its failures
 * surface as cart errors.
 */
package com.lanteren.android.data.datasource.cart.legacy

import com.lanteren.android.core.schedulers.CoroutineDispatchers
import com.lanteren.android.data.api.legacymulesoft.CartLegacyApi
import com.lanteren.android.data.datasource.cart.toCartError
import com.lanteren.android.data.dto.cart.paypal.PayPalExpressDto
import com.lanteren.android.data.net.atg.ATGSessionManager
import com.lanteren.android.domain.repository.AppConfigRepository
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.error.session.SessionException
import com.lanteren.foundation.model.domain.model.cart.PayPalExpress
import com.lanteren.foundation.model.domain.model.config.AppConfig
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.model.domain.model.dispatch.getDispatchRegionCodeIfAllowed
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import java.util.concurrent.CancellationException
import javax.inject.Inject

class CartLegacyDataSource @Inject constructor(
    private val logger: Logger,
    private val cartLegacyApi: CartLegacyApi,
    private val coroutinesDispatchers: CoroutineDispatchers,
    private val atgSessionManager: ATGSessionManager,
    private val appConfigRepository: AppConfigRepository,
    private val json: Json
) {

    /**
     * Returns a failed Result rather than throwing when there is no cached config or no payment
     * checkout URL; it never fetches config itself.
     */
    suspend fun getCheckoutUrl(): Result<String> {
        return withContext(coroutinesDispatchers.io) {
            runCatching {
                val appConfig = appConfigRepository.getAppConfigOrNullFromCache()
                appConfig?.nativeCart?.paymentCheckoutUrl
                    ?: throw IllegalStateException("Missing or not valid Checkout URL")
            }.onFailure {
                // runCatching also traps cancellation, so it is rethrown here to keep the
                // coroutine cancellable instead of hiding it in a Result.
                if (it is CancellationException) {
                    throw it
                }
            }
        }
    }

    suspend fun initPayPalExpress(
        dispatch: InAppDispatch,
        config: AppConfig
    ): PayPalExpress {
        // Declared outside the session block so the check after the try can read the URL built
        // inside it.
        var paypalUrl = ""
        return withContext(coroutinesDispatchers.io) {
            atgSessionManager.withSessionContinuation {
                val response = try {
                    val apiUrl = config.facadeMyLVApiUrl ?: throw SessionException.NoFacadeApiUrl()
                    val mapLinks = cartLegacyApi.getSeoUrls(
                        url = "${apiUrl}seo/urls",
                        dispatchRegionCodeIso31661Alpha2 = dispatch.getDispatchRegionCodeIfAllowed(config.useCountry)
                    ).mapLinks
                    val checkoutUrl = mapLinks?.checkout
                    // Null and blank both fail, and the cart error thrown here is caught by the
                    // Throwable branch below and passed to toCartError again.
                    if (checkoutUrl.isNullOrBlank()) {
                        logger.logSafeE(
                            tag = "CheckoutUrlMissing",
                            message = "Missing checkout URL for PayPal Express"
                        )
                        throw toCartError(json, null)
                    }

                    // For a checkout value C this gives C?lvpass=true&paypalExpress=true, and the
                    // cancel URL becomes C?lvpass=true&cancelOrder=true.
                    paypalUrl = "$checkoutUrl?lvpass=true&paypalExpress=true"
                    val cancelUrl = "$checkoutUrl?lvpass=true&cancelOrder=true"
                    val baseUrl = config.facadeMyLVApiUrl ?: throw SessionException.NoFacadeApiUrl()
                    val url = "${baseUrl}checkout/payment/express-paypal"
                    val regionCode = dispatch.getDispatchRegionCodeIfAllowed(config.useCountry)
                    // The DTO takes the dispatch region code as is, while the request takes the
                    // value filtered by getDispatchRegionCodeIfAllowed.
                    val dto =
                        PayPalExpressDto.createExpressCheckout(paypalUrl, cancelUrl, dispatch.dispatchRegionCode.value)
                    cartLegacyApi.initPayPalExpress(url, regionCode, dto)
                } catch (ex: CancellationException) {
                    throw ex
                } catch (ex: Throwable) {
                    // Every other failure in the lookup or the call, including a missing API URL, leaves
                    // this method only as a cart error.
                    throw toCartError(json, ex)
                }

                // PayPalExpress needs both the token and the return URL, so a missing token ends
                // as a cart error.
                if (response.token == null || paypalUrl.isBlank()) {
                    logger.logSafeE(tag = "PayPalUrlMissing", message = "Missing PayPal URL for PayPal Express")
                    throw toCartError(json, null)
                }
                PayPalExpress(response.token, paypalUrl)
            }
        }
    }
}
