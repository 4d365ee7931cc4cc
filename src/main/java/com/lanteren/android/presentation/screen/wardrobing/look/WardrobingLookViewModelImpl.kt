/*
 * Backs a look screen by merging several private state flows into one view state, loading product
 * details for the related SKUs of the chosen board asset, and adding or removing like interactions
 * on those products. onBoardProductClick stores the asset that onLookClick then reads, so the
 * asset must be chosen before the look is opened. onLookClick also keeps the wardrobing that
 * onLookSelected later needs for its sharing id. Failures are logged and reported to the user
 * through a notification channel, while login state decides whether the user counts as connected.
 */
package com.lanteren.android.presentation.screen.wardrobing.look

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanteren.android.domain.service.authentication.UserSessionService
import com.lanteren.android.domain.usecase.products.GetSkusProductsListUseCase
import com.lanteren.android.domain.usecase.wardrobing.DeleteInteractionUseCase
import com.lanteren.android.domain.usecase.wardrobing.PostInteractionUseCase
import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.notification.NotificationBuilder
import com.lanteren.android.presentation.notification.NotificationUiModel
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.wardrobing.detail.model.WardrobingProductUiModel
import com.lanteren.android.presentation.screen.wardrobing.look.model.WardrobingLookViewState
import com.lanteren.android.presentation.screen.wardrobing.models.InteractionTypeUiModel
import com.lanteren.android.presentation.screen.wardrobing.models.WardrobingBoardProductUiModel
import com.lanteren.android.presentation.screen.wardrobing.models.WardrobingTrackingUiModel
import com.lanteren.android.presentation.screen.wardrobing.models.WardrobingUiModel
import com.lanteren.android.presentation.screen.wardrobing.models.toHit
import com.lanteren.android.presentation.screen.wardrobing.models.toProductUiModel
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.authentication.LoginState
import com.lanteren.foundation.model.domain.model.product.SkuId
import com.lanteren.foundation.model.domain.model.productshortlist.ProductShort
import com.lanteren.foundation.model.domain.model.productshortlist.mapper.toWardrobingProduct
import com.lanteren.foundation.model.domain.model.wardrobing.WardrobingProduct
import com.lanteren.foundation.resources.phrase.CoreR
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Built by Hilt; every screen change goes through one of the private flows below and reaches the
 * UI only through viewState.
 */
@HiltViewModel
internal class WardrobingLookViewModelImpl @Inject constructor(
    private val logger: Logger,
    private val tracker: AnalyticsTracker,
    private val notificationBuilder: NotificationBuilder,
    private val getSkusProductsListUseCase: GetSkusProductsListUseCase,
    private val postInteractionUseCase: PostInteractionUseCase,
    private val deleteInteractionUseCase: DeleteInteractionUseCase,
    private val userSessionService: UserSessionService,
) : ViewModel(), WardrobingLookViewModel {
    /**
     * Created with no capacity, so each send suspends until a collector takes the notification.
     */
    private val notifications = Channel<NotificationUiModel>()
    private val isLoading = MutableStateFlow(false)
    private val isUserConnected = MutableStateFlow(false)
    /**
     * A product's interactionId is the id of its like; an empty string means the product is not
     * liked.
     */
    private val products = MutableStateFlow<List<WardrobingProductUiModel>>(emptyList())
    private val lookAsset = MutableStateFlow<WardrobingBoardProductUiModel?>(null)
    private val displayLikes = MutableStateFlow(false)
    /**
     * A plain field set by onLookClick and read later inside coroutines, so they see whichever
     * wardrobing was set most recently.
     */
    private var currentWardrobing: WardrobingUiModel? = null

    /**
     * Emits once all five flows have a value. It starts on the first subscriber and is never
     * stopped. Until then, the initial state shows loading.
     */
    override val viewState: StateFlow<WardrobingLookViewState> = combine(
        isLoading,
        isUserConnected,
        products,
        lookAsset,
        displayLikes,
    ) { loading, connected, productList, look, likes ->
        WardrobingLookViewState(productList, loading, connected, look, likes)
    }.stateIn(
        viewModelScope,
        SharingStarted.Lazily,
        WardrobingLookViewState(
            isLoading = true,
        ),
    )

    /**
     * Each collector reads the same channel, so with several collectors each notification goes to
     * only one of them.
     */
    override val notification: Flow<NotificationUiModel>
        get() = notifications.receiveAsFlow()

    /**
     * Collects for the life of viewModelScope; only LOGGED_IN counts as connected, and every other
     * state clears the flag.
     */
    init {
        viewModelScope.launch {
            userSessionService.loginStateFlow.collect { loginState ->
                isUserConnected.value = loginState == LoginState.LOGGED_IN
            }
        }
    }

    /**
     * Runs in its own coroutine because send can suspend until the UI collects, so callers do not
     * wait.
     */
    private fun showErrorNotification() {
        viewModelScope.launch {
            val message = StringResourceUiModel.ResId(CoreR.string.generic_api_error_message)
            val notification = notificationBuilder.buildNotification(message, false)
            notifications.send(notification)
        }
    }

    /**
     * Each SKU is checked, wrapped in a SkuId and fetched in one use-case call; the result may
     * hold fewer products than were asked for.
     */
    private suspend fun getProductShorts(skus: List<SkuIdUiModel>): List<WardrobingProduct> {
        val skuIds = skus.map {
            SkuIdUiModel.checkId(it.id)
            SkuId(it.id)
        }
        return getSkusProductsListUseCase.getProducts(skuIds)
            .products
            .map(ProductShort::toWardrobingProduct)
    }

    /**
     * The tracking hit is sent before the checks, so it fires even when no wardrobing or sharing
     * id exists and nothing is posted. On success, the returned interaction id is stored on every
     * product whose sku id matches.
     */
    override fun onLookSelected(sku: String) {
        trackEvent(WardrobingTrackingUiModel.LookProductLikedEvent(SkuIdUiModel(sku)))
        viewModelScope.launch {
            val wardrobing = currentWardrobing ?: return@launch
            val sharingId = wardrobing.sharing?.id ?: return@launch

            postInteractionUseCase.postInteraction(sku, sharingId)
                .onSuccess { interaction ->
                    products.update {
                        products.value.map { model ->
                            if (model.sku.id == sku) {
                                model.copy(interactionId = interaction.id)
                            } else {
                                model
                            }
                        }
                    }
                }
                .onFailure { exception ->
                    showErrorNotification()
                    logger.logSafeE(TAG, "Unable to post the interaction", exception)
                }
        }
    }

    /**
     * Only stores the asset; onLookClick reads it afterwards.
     */
    override fun onBoardProductClick(look: WardrobingBoardProductUiModel) {
        lookAsset.update { look }
    }

    /**
     * Loading is set to true before the coroutine starts. If there is no asset or it has no
     * related SKU list, nothing is fetched and products stay unchanged, but displayLikes is still
     * recomputed.
     */
    override fun onLookClick(wardrobing: WardrobingUiModel) {
        currentWardrobing = wardrobing
        lookAsset.value?.relatedSkuList?.let { skuIds ->
            isLoading.update { true }
            viewModelScope.launch {
                runCatching {
                    getProductShorts(skuIds).toMutableList()
                }.fold(
                    onSuccess = { fetchedProducts ->
                        isLoading.update { false }
                        val productListOfWardrobing = fetchedProducts.map { fetchedProduct ->
                            fetchedProduct.toProductUiModel()
                        }.toMutableList()

                        // Products missing from the fetched list fall back to the wardrobing's own entries
                        if (productListOfWardrobing.size != skuIds.size) {
                            // For example, with SKUs A, B and C where only A and C were fetched, B
                            // is looked up in the wardrobing's product list and appended after
                            // them. If B is absent there too, it is dropped.
                            skuIds.forEach { skuId ->
                                if (productListOfWardrobing.none { it.sku == skuId }) {
                                    currentWardrobing?.productList?.find { it.sku == skuId }?.let {
                                        productListOfWardrobing.add(it)
                                    }
                                }
                            }
                        }
                        productListOfWardrobing.forEach { product ->
                            product.interactionId =
                                currentWardrobing?.sharing?.interactionList?.find {
                                    // Only LIKE interactions whose interactedId equals the
                                    // product's sku id count. Without a match, the id becomes the
                                    // empty "not liked" value.
                                    it.interactedId == product.sku.id &&
                                        it.interactionType == InteractionTypeUiModel.LIKE
                                }?.id ?: ""
                        }
                        products.update { productListOfWardrobing }
                    },
                    onFailure = { exception ->
                        isLoading.update { false }
                        showErrorNotification()
                        logger.logSafeE(TAG, "Unable to retrieve the product list", exception)
                    },
                )
            }
        }
        // Evaluates to true when the user is not connected, or when the user is connected and the
        // wardrobing has sharing. For example, connected with sharing null gives false. The result
        // uses the login state at click time and is not recomputed when login changes.
        displayLikes.update {
            (isUserConnected.value && wardrobing.sharing != null) || !isUserConnected.value
        }
    }

    /**
     * Converts the UI event into a tracker hit and sends it at once.
     */
    override fun trackEvent(hit: WardrobingTrackingUiModel) {
        tracker.sendHit(hit.toHit())
    }

    /**
     * Deletes the interaction with the given id, then on success clears interactionId on products
     * with the matching sku id, which shows them as not liked.
     */
    override fun onProductLike(sku: String, interactionId: String) {
        viewModelScope.launch {
            deleteInteractionUseCase.deleteInteraction(interactionId)
                .onSuccess {
                    products.update {
                        products.value.map { model ->
                            if (model.sku.id == sku) {
                                model.copy(interactionId = "")
                            } else {
                                model
                            }
                        }
                    }
                }
                .onFailure { exception ->
                    showErrorNotification()
                    logger.logSafeE(TAG, "Unable to delete the interaction", exception)
                }
        }
    }

    /**
     * TAG labels every error this class logs.
     */
    private companion object {
        const val TAG = "WardrobingLookViewModelImpl"
    }
}
