/*
 * Drives a wardrobing detail screen: it loads a wardrobing by id, using the private use case when
 * the user is logged in and the public one otherwise, then replaces its products with fresh short
 * product data. Eight MutableStateFlows hold separate pieces of state, and viewState combines them
 * into one WardrobingDetailViewState. Likes and unlikes are applied to productsState before the
 * network call and rolled back if it fails. Failures post a generic error notification through a
 * channel and are logged. reload does nothing until selectSku has stored an id.
 */
package com.lanteren.android.presentation.screen.wardrobing.detail

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.lanteren.android.domain.service.authentication.UserSessionService
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.domain.usecase.products.GetProductShortUseCase
import com.lanteren.android.domain.usecase.products.GetSkusProductsListUseCase
import com.lanteren.android.domain.usecase.wardrobing.DeleteInteractionUseCase
import com.lanteren.android.domain.usecase.wardrobing.PostInteractionUseCase
import com.lanteren.android.presentation.legacy.dependonviolation.domain.usecase.wardrobing.GetPublicWardrobingUseCase
import com.lanteren.android.presentation.legacy.dependonviolation.domain.usecase.wardrobing.GetWardrobingUseCase
import com.lanteren.android.presentation.link.builder.PassAppLinkBuilder
import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.notification.NotificationBuilder
import com.lanteren.android.presentation.notification.NotificationUiModel
import com.lanteren.android.presentation.redirectlink.DeepLink
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.wardrobing.detail.model.WardrobingDetailViewState
import com.lanteren.android.presentation.screen.wardrobing.detail.model.WardrobingProductUiModel
import com.lanteren.android.presentation.screen.wardrobing.models.WardrobingTrackingUiModel
import com.lanteren.android.presentation.screen.wardrobing.models.WardrobingUiModel
import com.lanteren.android.presentation.screen.wardrobing.models.toProductUiModel
import com.lanteren.android.presentation.screen.wardrobing.models.toWardrobingUiModel
import com.lanteren.android.presentation.screen.wardrobing.models.toHit
import com.lanteren.android.presentation.utils.ArUtils
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.authentication.LoginState
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.model.domain.model.product.SkuId
import com.lanteren.foundation.model.domain.model.productshortlist.mapper.toWardrobingProduct
import com.lanteren.foundation.resources.phrase.CoreR
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.Duration
import java.time.LocalDateTime
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
internal class WardrobingDetailViewModelImpl @Inject constructor(
    private val logger: Logger,
    application: Application,
    private val tracker: AnalyticsTracker,
    requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase,
    private val getWardrobingUseCase: GetWardrobingUseCase,
    private val getPublicWardrobingUseCase: GetPublicWardrobingUseCase,
    private val getSkusProductsListUseCase: GetSkusProductsListUseCase,
    private val getProductShortUseCase: GetProductShortUseCase,
    private val postInteractionUseCase: PostInteractionUseCase,
    private val deleteInteractionUseCase: DeleteInteractionUseCase,
    private val userSessionService: UserSessionService,
    private val passAppLinkBuilder: PassAppLinkBuilder,
    private val notificationBuilder: NotificationBuilder
) :
    AndroidViewModel(application), WardrobingDetailViewModel {

    /**
     * Set by selectSku and reused by reload. It stays null until the first selectSku call.
     */
    private var wardrobingId: String? = null
    /**
     * A default Channel has no buffer, so send suspends until the notification flow is collected.
     * With receiveAsFlow, each notification goes to only one collector.
     */
    private val notificationChannel = Channel<NotificationUiModel>()

    /**
     * Resolved once at construction and copied unchanged into every view state.
     */
    private val inAppDispatch: InAppDispatch =
        requireUserInAppDispatchUseCase()

    private val isLoading = MutableStateFlow(false)
    private val hasError = MutableStateFlow(false)
    private val isUnavailable = MutableStateFlow(false)
    private val isLoggedIn = MutableStateFlow(false)
    private val wardrobing = MutableStateFlow<WardrobingUiModel?>(null)
    /**
     * Starts empty. It is replaced as a whole list on each update, never changed in place, so the
     * combined flow emits.
     */
    private val productsState = MutableStateFlow<List<WardrobingProductUiModel>>(mutableListOf())
    private val isArAvailable = MutableStateFlow(false)
    private val isProductsLoading = MutableStateFlow(false)

    /**
     * Uses SharingStarted.Lazily, so the combine starts with the first subscriber and then runs
     * for the life of viewModelScope. Until the first combined value arrives, subscribers see a
     * state with only isLoading set to true.
     */
    override val viewState: StateFlow<WardrobingDetailViewState> =
        combine(
            isLoading, hasError, isUnavailable, isLoggedIn,
            isProductsLoading, wardrobing, productsState, isArAvailable
        ) {
            // The array combine overload passes values in argument order. For example, it[5] is
            // wardrobing and it[7] is isArAvailable, so reordering the arguments above also
            // requires changing these indices.
            WardrobingDetailViewState(
                inAppDispatch = inAppDispatch,
                wardrobing = it[5] as WardrobingUiModel?,
                products = it[6] as List<WardrobingProductUiModel>,
                isUserConnected = it[3] as Boolean,
                isLoading = it[0] as Boolean,
                isLoadingProducts = it[4] as Boolean,
                isError = it[1] as Boolean,
                isExpired = it[2] as Boolean,
                isArAvailable = it[7] as Boolean
            )
        }.stateIn(
            viewModelScope,
            SharingStarted.Lazily,
            WardrobingDetailViewState(
                inAppDispatch = inAppDispatch,
                isLoading = true
            )
        )

    /**
     * Each access wraps the same channel, so notifications are shared among collectors, not copied
     * to each one.
     */
    override val notification: Flow<NotificationUiModel>
        get() = notificationChannel.receiveAsFlow()

    /**
     * Built from the deep link host and the loaded wardrobing id. The id part is an empty string
     * when no wardrobing is loaded yet.
     */
    override val passAppLinkToShare: String
        get() = passAppLinkBuilder.buildAppLink(
            listOf(DeepLink.WARDROBING.host, wardrobing.value?.id.orEmpty())
        )

    /**
     * Keeps isLoggedIn in sync for the life of viewModelScope. Only the value at the time of a
     * load decides which fetch path runs. Changing the login state later does not reload anything.
     */
    init {
        viewModelScope.launch {
            userSessionService.loginStateFlow.collect {
                isLoggedIn.value = it == LoginState.LOGGED_IN
            }
        }
        // AR support is checked once, when the view model is created.
        isArAvailable.value = ArUtils.isArSupported(getApplication())
    }

    /**
     * Actions are shown only for a logged-in user and a wardrobing that carries sharing data.
     * postInteraction also needs the sharing id.
     */
    override fun canShowActions(): Boolean {
        return isLoggedIn.value && wardrobing.value?.sharing != null
    }

    override fun sendTrackingHit(hit: WardrobingTrackingUiModel) {
        tracker.sendHit(hit.toHit())
    }

    /**
     * Stores the id so reload can reuse it, and clears any earlier error before fetching.
     */
    override fun selectSku(wardrobingId: String) {
        this.wardrobingId = wardrobingId
        isLoading.value = true
        hasError.value = false
        if (isLoggedIn.value) getPrivateWardrobing(wardrobingId)
        else getPublicWardrobing(wardrobingId)
    }

    /**
     * Repeats the selectSku fetch with the stored id, again choosing private or public by the
     * current login state.
     */
    override fun reload() {
        wardrobingId?.let {
            isLoading.value = true
            hasError.value = false
            if (isLoggedIn.value) getPrivateWardrobing(it)
            else getPublicWardrobing(it)
        }
    }

    /**
     * Replaces the entry whose id matches the fetched product's id. The replacement takes the
     * requested sku and every other field from the fetched product.
     */
    override fun loadVariance(sku: SkuIdUiModel) {
        viewModelScope.launch {
            // Runs before the fetch. If checkId throws, the coroutine ends without a notification.
            SkuIdUiModel.checkId(sku)
            getProductShortUseCase.run(sku.id).onSuccess { productShort ->
                val productModel = productShort.toWardrobingProduct().toProductUiModel()
                productsState.value = productsState.value.map {
                    if (it.id == productModel.id) it.copy(
                        sku = sku,
                        name = productModel.name,
                        category = productModel.category,
                        thumbnails = productModel.thumbnails,
                        color = productModel.color,
                        id = productModel.id,
                        price = productModel.price,
                        showARModel = productModel.showARModel,
                        wishlistItemId = productModel.wishlistItemId,
                        type = productModel.type,
                        interactionId = productModel.interactionId,
                        isLiked = productModel.isLiked,
                        isAvailableInCatalog = productModel.isAvailableInCatalog
                    )
                    else it
                }
            }.onFailure { e ->
                showErrorNotification()
                // Each failure path sends the user a generic notification and logs with the class
                // name as the tag.
                logger.logSafeE(
                    this@WardrobingDetailViewModelImpl::class.java.simpleName,
                    message = "Unable to retrieve the product variance",
                    throwable = e
                )
            }
        }
    }

    /**
     * The tracking hit and the liked state are applied before the request. A failed request undoes
     * the like but not the hit.
     */
    override fun postInteraction(sku: SkuIdUiModel) {
        viewModelScope.launch {
            sendTrackingHit(WardrobingTrackingUiModel.ProductLikedEvent(sku))
            updateProduct(sku = sku, interactionId = "", liked = true)
            // This local value shadows the wardrobingId field and holds the sharing id, not the
            // wardrobing id. When the sharing id is missing, the coroutine stops here and the
            // product stays liked with an empty interaction id.
            val wardrobingId = wardrobing.value?.sharing?.id ?: return@launch
            postInteractionUseCase.postInteraction(sku.id, wardrobingId).onSuccess { interaction ->
                updateProduct(sku = sku, interactionId = interaction.id)
            }.onFailure { e ->
                updateProduct(sku = sku, interactionId = "", liked = false)
                showErrorNotification()
                logger.logSafeE(
                    this@WardrobingDetailViewModelImpl::class.java.simpleName,
                    message = "Unable to post interaction",
                    throwable = e
                )
            }
        }
    }

    /**
     * Unlikes at once. On success it confirms the empty interaction id. On failure it restores the
     * old interaction id with liked set to true.
     */
    override fun deleteInteraction(sku: SkuIdUiModel, interactionId: String) {
        viewModelScope.launch {
            updateProduct(sku = sku, interactionId = "", liked = false)
            deleteInteractionUseCase.deleteInteraction(interactionId).onSuccess {
                updateProduct(sku = sku, interactionId = "")
            }.onFailure { e ->
                updateProduct(sku = sku, interactionId = interactionId, liked = true)
                showErrorNotification()
                logger.logSafeE(
                    this@WardrobingDetailViewModelImpl::class.java.simpleName,
                    message = "Unable to delete interaction",
                    throwable = e
                )
            }
        }
    }

    /**
     * Matches products by sku, not id. When liked is null, it comes from the interaction id. For
     * example, a successful post with id "abc" gives isLiked true, and a successful delete with ""
     * gives isLiked false.
     */
    private fun updateProduct(sku: SkuIdUiModel, interactionId: String, liked: Boolean? = null) {
        productsState.value = productsState.value.map {
            if (it.sku == sku) it.copy(
                interactionId = interactionId,
                isLiked = liked ?: interactionId.isNotBlank() // defaults to true if we have an interaction id
            )
            else it
        }
    }

    /**
     * The send runs in its own coroutine, so callers never suspend waiting for a collector.
     */
    private fun showErrorNotification() {
        viewModelScope.launch {
            notificationChannel.send(
                notificationBuilder.buildNotification(
                    message = StringResourceUiModel.ResId(CoreR.string.generic_api_error_message),
                    success = false
                )
            )
        }
    }

    /**
     * createdDate must be an ISO local date-time string for LocalDateTime.parse. The age is
     * measured against the device clock.
     */
    private fun getPrivateWardrobing(wardrobingId: String) {
        viewModelScope.launch {
            getWardrobingUseCase.fetchWardrobing(wardrobingId).onSuccess { wardrobingModel ->
                // age of the wardrobing in days since its creation
                val daysPeriod = Duration.between(
                    LocalDateTime.parse(wardrobingModel.createdDate),
                    LocalDateTime.now()
                ).toDays()
                // Whole days count. For example, a wardrobing created 400 days ago gives 400,
                // which is at least 366, so it is shown as expired. An inactive wardrobing is
                // expired at any age.
                if (!wardrobingModel.isActive || daysPeriod >= 366) {
                    isUnavailable.value = true
                } else {
                    // Sets the wardrobing before its products so the header can render while the
                    // products load.
                    wardrobing.value = wardrobingModel.toWardrobingUiModel()
                    val products = wardrobingModel.productList.map {
                        it.toProductUiModel()
                    }
                    // Starts its own coroutine, so isLoading can turn false before the products
                    // arrive. isProductsLoading covers that gap.
                    enrichProductList(products)
                }
            }.onFailure { e ->
                hasError.value = true
                logger.logSafeE(
                    this@WardrobingDetailViewModelImpl::class.java.simpleName,
                    message = "Unable to retrieve the private wardrobing",
                    throwable = e
                )
            }
            // Runs after either outcome, and also in the expired case, which sets no error.
            isLoading.value = false
        }
    }

    /**
     * Same as the private path but without the expiry check.
     */
    private fun getPublicWardrobing(wardrobingId: String) {
        viewModelScope.launch {
            getPublicWardrobingUseCase.fetchPublicWardrobing(wardrobingId).onSuccess { wardrobingModel ->
                wardrobing.value = wardrobingModel.toWardrobingUiModel()
                val products = wardrobingModel.productList.map { it.toProductUiModel() }
                enrichProductList(products)
            }.onFailure { e ->
                hasError.value = true
                logger.logSafeE(
                    this@WardrobingDetailViewModelImpl::class.java.simpleName,
                    message = "Unable to retrieve the public wardrobing",
                    throwable = e
                )
            }
            isLoading.value = false
        }
    }

    /**
     * The loading flag is set inside runCatching, so each outcome clears it.
     */
    private fun enrichProductList(products: List<WardrobingProductUiModel>) {
        viewModelScope.launch {
            runCatching {
                isProductsLoading.value = true
                // Sends all skus in one request. An empty product list still sends a request with
                // an empty sku list.
                val skuList = products.map { it.sku }
                getProductShorts(skuList)
            }.onSuccess { shortProductList ->
                shortProductList.forEach { item ->
                    item.interactionId = products
                        .firstOrNull { it.sku == item.sku }?.interactionId ?: ""
                }
                // Keeps the wardrobing's product order. Each product is swapped for the fresh item
                // with the same sku, or kept as a copy when no fresh item matches.
                productsState.value = products.map {
                    shortProductList.firstOrNull { short ->
                        short.sku == it.sku
                    } ?: it.copy()
                }.toList()
                isProductsLoading.value = false
            }.onFailure { e ->
                isProductsLoading.value = false
                showErrorNotification()
                logger.logSafeE(
                    this@WardrobingDetailViewModelImpl::class.java.simpleName,
                    message = "Unable to retrieve the product list",
                    throwable = e
                )
            }
        }
    }

    /**
     * Maps each requested sku to a domain SkuId and converts the returned products back into UI
     * models.
     */
    private suspend fun getProductShorts(skuList: List<SkuIdUiModel>):
            List<WardrobingProductUiModel> =
        getSkusProductsListUseCase.getProducts(skuList.map {
            // A failed check throws inside the caller's runCatching, which turns the whole product
            // refresh into the failure branch.
            SkuIdUiModel.checkId(it.id)
            SkuId(it.id)
        })
            .products
            .map { it.toWardrobingProduct().toProductUiModel() }
}
