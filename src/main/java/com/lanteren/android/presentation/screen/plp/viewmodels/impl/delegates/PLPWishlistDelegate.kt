/*
 * Runs the wishlist add and remove actions for a product list screen and reports their outcomes to
 * the UI through one replaying feedback flow. A call to updateWishlist checks the session, runs
 * the add or delete use case, updates the product's wishlist state holder and emits a message or
 * error. A successful update broadcasts a WishListUpdatedEvent, and the collector started in init
 * turns such events into refreshWishlist calls. The skipNextRefresh flag is shared by both paths
 * so that the delegate's own broadcast does not trigger a reload.
 */
package com.lanteren.android.presentation.screen.plp.viewmodels.impl.delegates

import com.lanteren.android.core.events.AppEvent
import com.lanteren.android.core.events.LVEventSender
import com.lanteren.android.domain.monitoring.Monitor
import com.lanteren.android.domain.monitoring.wishlist.WishlistMonitoring
import com.lanteren.android.domain.service.authentication.UserSessionService
import com.lanteren.android.domain.usecase.wishlist.DeleteProductFromWishlistUseCase
import com.lanteren.android.domain.usecase.wishlist.GetWishlistUseCase
import com.lanteren.android.presentation.legacy.violation.domain.usecase.wishlist.AddProductToWishlistUseCase
import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.notification.NotificationBuilder
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.plp.models.PLPTrackingUiModel
import com.lanteren.android.presentation.screen.plp.models.PLPWishlistFeedbackUiModel
import com.lanteren.android.presentation.screen.plp.models.PLPWishlistUpdateUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.PLPItemUiModel.ProductUiModel.SkuDataUiModel.PLPWishlistStateUiModel
import com.lanteren.android.presentation.screen.plp.models.toHitOrDefault
import com.lanteren.android.presentation.screen.plp.viewmodels.AddedToWishlistAction
import com.lanteren.android.presentation.screen.wishlist.WishlistHelper
import com.lanteren.foundation.model.domain.error.wishlist.WishlistError
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.resources.phrase.CoreR
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import retrofit2.HttpException

/**
 * Handle PLP Wish List actions
 */
class PLPWishlistDelegate(
    private val eventSender: LVEventSender,
    private val userSessionService: UserSessionService,
    private val getWishlistUseCase: GetWishlistUseCase,
    private val addProductToWishlistUseCase: AddProductToWishlistUseCase,
    private val deleteProductFromWishlistUseCase: DeleteProductFromWishlistUseCase,
    private val inAppDispatch: InAppDispatch,
    private val analyticsTracker: AnalyticsTracker,
    private val monitor: Monitor,
    private val notificationBuilder: NotificationBuilder,
    private val scope: CoroutineScope,
) {

    /**
     * Modify it here for actions you don't want to fall into [refreshWishlist]
     * when using [AppEvent.WishListUpdatedEvent]
     */
    var skipNextRefresh: Boolean = false

    /**
     * Every WishListUpdatedEvent either consumes a pending skip or reloads the list. A set
     * skipNextRefresh is cleared after one event, so only the next event is ignored.
     */
    init {
        scope.launch {
            eventSender.events
                .filterIsInstance<AppEvent.WishListUpdatedEvent>()
                .collectLatest {
                    if (!skipNextRefresh) {
                        refreshWishlist()
                    } else {
                        skipNextRefresh = false
                    }
                }
        }
    }

    /**
     * With replay 1 and DROP_OLDEST, tryEmit never fails for lack of room. A new collector also
     * receives the most recent feedback.
     */
    private val mutableFeedback = MutableSharedFlow<PLPWishlistFeedbackUiModel>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    /**
     * Wish list feedback events for the UI.
     */
    val feedback: SharedFlow<PLPWishlistFeedbackUiModel> = mutableFeedback

    /**
     * Add or delete product from Wishlist
     */
    fun updateWishlist(wishlistUpdate: PLPWishlistUpdateUiModel) {
        // Signed-out users get a RequestAuth feedback carrying the original update, and no use
        // case runs.
        scope.launch {

            if (userSessionService.isLoggedIn) {
                val product = wishlistUpdate.product
                val success = if (wishlistUpdate.putInWishlist) {
                    addProductToWishlist(product)
                } else {
                    deleteProductFromWishlist(product)
                }
                // The flag is set before the event is sent so that the collector in init skips the
                // refresh this change would trigger. A failed update sends no event.
                if (success) {
                    skipNextRefresh = true
                    eventSender.sendEvent(AppEvent.WishListUpdatedEvent)
                }

            } else {
                mutableFeedback.tryEmit(PLPWishlistFeedbackUiModel.RequestAuth(wishlistUpdate))
            }
        }
    }

    /**
     * Returns true only when the use case succeeds. Without a wishlistState holder it emits a
     * generic error and returns false, with no monitoring, analytics or network call.
     */
    private suspend fun addProductToWishlist(product: ProductForWishlist): Boolean {
        val wishlistState = product.wishlistState
        if (wishlistState == null) {
            val error = notificationBuilder.buildNotification(
                message = StringResourceUiModel.ResId(CoreR.string.error_generic),
                success = false,
            )
            mutableFeedback.tryEmit(PLPWishlistFeedbackUiModel.Error(error))
            return false
        }
        val action = monitor.startRootAction(inAppDispatch, WishlistMonitoring.Action.AddToWishlist)
        action.process(product.sku, "sku")
        // The product is shown as loading and not yet in the wishlist while the request runs.
        wishlistState.value = PLPWishlistStateUiModel(isInWishlist = false, isLoading = true)

        val sku = product.sku
        analyticsTracker.sendHit(PLPTrackingUiModel.WishlistAdd(sku = sku).toHitOrDefault())

        // The use case returns a Result, so a failure arrives here as a Throwable instead of being
        // thrown.
        val error = addProductToWishlistUseCase.run(SkuIdUiModel.checkId(sku)).exceptionOrNull()

        val feedback = if (error == null) {
            // A success hit is sent only for adds; the delete path sends only the initial remove
            // hit.
            analyticsTracker.sendHit(PLPTrackingUiModel.WishlistAddSuccess(sku = sku).toHitOrDefault())
            PLPWishlistFeedbackUiModel.Message(
                notification = notificationBuilder.buildNotification(
                    message = StringResourceUiModel.ResId(CoreR.string.mylv_mywishlists_addtowishlist_productadded),
                    success = true,
                    action = AddedToWishlistAction.WISHLIST,
                ),
            )
        } else {
            // Failures are reported on the monitoring action before it is cleared, and every
            // outcome that reaches this point clears it.
            action.reportError(WishlistMonitoring.Error.AddToWishlistError(error))
            createErrorFeedback(error)
        }
        action.clear()

        // The final state takes resetIsInWishlist when the error carries it, and otherwise the
        // call's success. For example, WishlistMaxSkuQuantityReached gives true, so the item shows
        // as wishlisted even though the add failed. Any other error gives null, so the state falls
        // back to false.
        val isInWishlist = (feedback as? PLPWishlistFeedbackUiModel.Error)?.resetIsInWishlist ?: (error == null)
        wishlistState.value = PLPWishlistStateUiModel(isInWishlist = isInWishlist, isLoading = false)
        mutableFeedback.tryEmit(feedback)
        return error == null
    }

    /**
     * Mirrors the add flow, but the product starts as wishlisted and loading. The use case
     * receives the id from SkuIdUiModel.checkId instead of the model itself.
     */
    private suspend fun deleteProductFromWishlist(product: ProductForWishlist): Boolean {
        val wishlistState = product.wishlistState
        if (wishlistState == null) {
            val error = notificationBuilder.buildNotification(
                StringResourceUiModel.ResId(CoreR.string.error_generic),
                success = false,
            )
            mutableFeedback.tryEmit(PLPWishlistFeedbackUiModel.Error(error))
            return false
        }
        val action = monitor.startRootAction(
            inAppDispatch,
            WishlistMonitoring.Action.RemoveFromWishlist,
        )
        action.process(product.sku, "sku")
        wishlistState.value = PLPWishlistStateUiModel(isInWishlist = true, isLoading = true)

        val sku = product.sku
        analyticsTracker.sendHit(
            PLPTrackingUiModel.WishlistRemove(sku = sku).toHitOrDefault(),
        )
        val error = deleteProductFromWishlistUseCase.run(SkuIdUiModel.checkId(sku).id).exceptionOrNull()

        val feedback = if (error == null) {
            PLPWishlistFeedbackUiModel.Message(
                notification = notificationBuilder.buildNotification(
                    message = StringResourceUiModel.ResId(CoreR.string.mylv_mywishlists_removefromwishlist_productremoved),
                    success = true,
                ),
            )
        } else {
            action.reportError(
                WishlistMonitoring.Error.RemoveFromWishlistError(error),
            )
            createErrorFeedback(error)
        }
        action.clear()

        // For removal the fallback is inverted. Success gives false, and a failure gives true,
        // which puts the item back in the wishlist. A max-SKU error is still handled through
        // resetIsInWishlist.
        val isInWishlist = (feedback as? PLPWishlistFeedbackUiModel.Error)?.resetIsInWishlist ?: (error != null)
        wishlistState.value = PLPWishlistStateUiModel(isInWishlist = isInWishlist, isLoading = false)
        mutableFeedback.tryEmit(feedback)
        return error == null
    }

    /**
     * Creates PLPWishListFeedback.Error based on [WishlistError]
     */
    private fun createErrorFeedback(
        error: Throwable,
    ): PLPWishlistFeedbackUiModel.Error {

        // This is the only error whose feedback sets resetIsInWishlist.
        val maxReached = error is WishlistError.WishlistMaxSkuQuantityReached
        val errorMessage = when {
            maxReached -> {
                StringResourceUiModel.ResId(CoreR.string.mylv_mywishlists_addtowishlist_productalreadyadded)
            }
            // The known WishlistError types are checked in order and each maps to a fixed string
            // resource. Any other Throwable falls through to the server message lookup.
            error is WishlistError.WishlistMaxQuantityReached -> {
                StringResourceUiModel.ResId(CoreR.string.wishlist_error_too_much_products)
            }
            error is WishlistError.GenericWishlistError -> {
                StringResourceUiModel.ResId(CoreR.string.generic_api_error_message)
            }
            else -> {
                // extracted from retrofit HttpException
                val apiLocalizedMessage = WishlistHelper.extractLocalizedMessage(
                    (error.cause as? HttpException)?.response()?.errorBody(),
                )

                // A message extracted from the HTTP error body is shown as raw text. A cause that
                // is not an HttpException, or a body with no message, falls back to the generic
                // error string.
                if (apiLocalizedMessage != null) {
                    StringResourceUiModel.Text(
                        apiLocalizedMessage,
                    )
                } else {
                    StringResourceUiModel.ResId(
                        CoreR.string.error_generic,
                    )
                }
            }
        }

        // takeIf turns a false into null, so callers use their own success-based fallback for
        // every error except the max-SKU case.
        val error = notificationBuilder.buildNotification(errorMessage, success = false)
        return PLPWishlistFeedbackUiModel.Error(
            message = error,
            resetIsInWishlist = maxReached.takeIf { it },
        )
    }

    /**
     * Reloads the wish list and emits its SKUs as feedback
     */
    fun refreshWishlist() {
        // Reloading runs in its own coroutine, so the init collector does not wait for it. A
        // failed load emits nothing, and the UI keeps its previous items.
        scope.launch {
            val result = getWishlistUseCase.repository.getWishlist().fastest()
            if (result.isFailure) {
                return@launch
            }
            // The result of checkUiModelId is discarded, and the model is built from the raw id. A
            // missing result or missing items list emits an empty update.
            val wishlistSkuUiModels = result.getOrNull()?.items?.map { item ->
                SkuIdUiModel.checkUiModelId(item.skuId.id)
                SkuIdUiModel(item.skuId.id)
            }.orEmpty()
            mutableFeedback.tryEmit(
                PLPWishlistFeedbackUiModel.UpdateItems(
                    updatedWishlist = wishlistSkuUiModels,
                ),
            )
        }
    }
}
