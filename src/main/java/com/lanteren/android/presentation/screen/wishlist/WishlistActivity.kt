/*
 * Hosts the wishlist in an activity, driven by its launch intent's store-mode flag, shared SKU
 * list and shared date, with content set inside a chat container. When the view state enables
 * native sharing, a non-empty shared SKU list shows the shared-wishlist screen and otherwise the
 * plain wishlist screen. With native sharing off, a navigation host is shown instead. Callbacks
 * from these screens finish the activity, start other activities, or open contact methods through
 * the injected link handler. Two lifecycle-bound collectors turn view model events into a share
 * sheet and an OK result.
 */
package com.lanteren.android.presentation.screen.wishlist

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.BackHandler
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.systemBars
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.compose.rememberNavController
import com.lanteren.android.core.extensions.startIntentActivity
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.chat.ChatAttachable
import com.lanteren.android.presentation.chat.ChatComposeContainer
import com.lanteren.android.presentation.chat.ChatHostActivity
import com.lanteren.android.presentation.chat.ChatLifecycleObserver
import com.lanteren.android.presentation.contact.compose.ContactUsMethod
import com.lanteren.android.presentation.compose.components.compositionlocalprovider.LVWishlistLocalProvider
import com.lanteren.android.presentation.extensions.dpToPx
import com.lanteren.android.presentation.link.LinkHandler
import com.lanteren.android.presentation.screen.main.MainActivity
import com.lanteren.android.presentation.screen.main.models.MainTopLevelDestination
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.wishlist.model.WishlistTrackingUiModel
import com.lanteren.android.presentation.screen.wishlist.share.components.SharedWishlistComposable
import com.lanteren.android.presentation.screen.wishlist.components.WishlistComposable
import com.lanteren.android.presentation.utils.DateTimeUtils
import com.lanteren.android.presentation.utils.shareTextWithSubject
import com.lanteren.foundation.model.domain.model.product.SkuId
import dagger.hilt.android.AndroidEntryPoint
import java.time.format.FormatStyle
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Hilt fills the injected fields below during super.onCreate, so they are ready before the rest of
 * onCreate uses them.
 */
@AndroidEntryPoint
class WishlistActivity : Hilt_WishlistActivity(), ChatHostActivity {
    /**
     * Registered as a lifecycle observer when the chat container is built in onCreate.
     */
    @Inject
    internal lateinit var chatLifecycleObserver: ChatLifecycleObserver

    /**
     * Opens the contact method chosen on the wishlist, shared-wishlist or navigation host screen,
     * given the system bar paddings in pixels.
     */
    @Inject
    internal lateinit var linkHandler: LinkHandler

    /**
     * Passed with each contact method to the link handler.
     */
    @Inject
    internal lateinit var chatAttachable: ChatAttachable

    /**
     * Typed as the WishlistViewModel interface but created as WishlistViewModelImpl; it survives
     * configuration changes and is shared by all screens and both event collectors.
     */
    private val viewModel: WishlistViewModel by viewModels<WishlistViewModelImpl>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both bars are transparent so content draws behind them; the system bar insets read later
        // supply the paddings handed to contact methods.
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT),
        )
        // Null unless the launcher passed a shared date; used only to build the formatted date
        // below.
        val sentWishlistDate = intent.getStringExtra(SHARED_WISHLIST_DATE)

        // Shared SKU ids, or null when none were passed, go to the view model for removal before
        // content is set. This runs on every onCreate, including after recreation.
        viewModel.removeItems(getSharedWishlistSkus()?.map { it.id })

        ChatComposeContainer(this@WishlistActivity).apply {
            lifecycle.addObserver(chatLifecycleObserver)
            attachContent {
                LVAppDalteTiaTheme {
                    val navController = rememberNavController()
                    val viewState = viewModel.viewState.collectAsState()

                    // Recomputed only when inAppDispatch changes, since its locale drives
                    // formatting. The extra is parsed with the yyyy-MM-dd pattern and shown in the
                    // locale's short style; with no date extra the value stays null.
                    val zonedDate = remember(viewState.value.inAppDispatch) {
                        sentWishlistDate
                            ?.let {
                                DateTimeUtils.formatDateForLocale(
                                    locale = viewState.value.inAppDispatch.dateTimeFormatLocale,
                                    date = it,
                                    pattern = "yyyy-MM-dd",
                                    format = FormatStyle.SHORT,
                                )
                            }
                    }

                    // System back calls backAction, which finishes the activity.
                    BackHandler { backAction() }

                    // Insets are read in dp, converted through dpToPx and truncated by toInt, so
                    // any fractional pixel is dropped.
                    val topPadding = WindowInsets.systemBars
                        .asPaddingValues()
                        .calculateTopPadding().value
                        .let { dpToPx(it).toInt() }
                    val bottomPadding = WindowInsets.systemBars
                        .asPaddingValues()
                        .calculateBottomPadding().value
                        .let { dpToPx(it).toInt() }

                    // Contact methods open through the link handler with the system bar paddings;
                    // accepting the chat terms goes on to the chat itself.
                    val onContactUsSelected: (ContactUsMethod) -> Unit = { method ->
                        linkHandler.openContactMethod(this@WishlistActivity, method, topPadding, bottomPadding, chatAttachable)
                    }
                    // Reuses onContactUsSelected so chat opens with the same paddings and
                    // attachable as any other contact method.
                    val startChat = { onContactUsSelected(ContactUsMethod.Chat) }

                    LVWishlistLocalProvider {
                        // False when the launcher omitted the flag; in the navigation host branch
                        // it hides the top bar and sharing.
                        val isStoreModeContext = intent.getBooleanExtra(IS_STORE_MODE_CONTEXT, false)
                        // The branch reads the view state, so a change to nativeShareEnabled swaps
                        // the whole tree on recomposition.
                        if (viewState.value.nativeShareEnabled) {
                            // Read from the intent on each recomposition; a non-empty list means
                            // the activity was opened for a shared wishlist.
                            val sharedWishlistSkus = getSharedWishlistSkus()
                            if (!sharedWishlistSkus.isNullOrEmpty()) {
                                // Keyed on Unit, so the screen view is tracked once while this
                                // branch stays composed, not on every recomposition.
                                LaunchedEffect(Unit) {
                                    viewModel.trackWishlist(
                                        WishlistTrackingUiModel.WishlistSharedScreen(
                                            productSkus = getSharedWishlistSkus().orEmpty(),
                                        ),
                                    )
                                }

                                SharedWishlistComposable(
                                    viewModel = viewModel,
                                    shareUrl = zonedDate,
                                    onBackPressed = { finish() },
                                    openProductDetails = { id, rmsCode -> openSharedProductDetails(id, rmsCode) },
                                    onContactUsSelected = onContactUsSelected,
                                    onAcceptTermsAndConditionsClicked = startChat,
                                )
                            } else {
                                LaunchedEffect(Unit) {
                                    viewModel.trackWishlist(WishlistTrackingUiModel.WishlistScreen)
                                }

                                // Back and leaving store mode both finish the activity; starting a
                                // wishlist opens the main activity on its catalog.
                                WishlistComposable(
                                    viewModel = viewModel,
                                    isStoreMode = isStoreModeContext,
                                    showAvatar = false,
                                    onBack = { finish() },
                                    startWishlist = { startWishlist() },
                                    shareWishlist = viewModel::nativeShareWishlist,
                                    openProductDetails = { skuId, rmsCode -> openProductDetails(skuId, rmsCode) },
                                    deleteProduct = viewModel::deleteProduct,
                                    onItemExpanded = viewModel::onItemExpanded,
                                    onItemCollapsed = viewModel::onItemCollapsed,
                                    onExitStoreMode = { finish() },
                                    onContactUsSelected = onContactUsSelected,
                                    onAcceptTermsAndConditionsClicked = startChat,
                                )
                            }
                        } else {
                            // With native sharing off, store mode hides both the top bar and the
                            // share action, and sharing goes through shareWishlist rather than
                            // nativeShareWishlist.
                            WishlistNavHost(
                                navController = navController,
                                viewModel = viewModel,
                                isTopBarVisible = !isStoreModeContext,
                                isShareEnabled = !isStoreModeContext,
                                closeWishlist = { finish() },
                                startWishlist = { startWishlist() },
                                openProductDetails = { skuId, rmsCode ->
                                    openProductDetails(skuId, rmsCode)
                                },
                                deleteProduct = viewModel::deleteProduct,
                                onExitStoreMode = { finish() },
                                onShareWishlistClicked = viewModel::shareWishlist,
                                onContactUsClicked = onContactUsSelected,
                            )
                        }
                    }
                }
            }
        }

        // Collects only while at least STARTED and restarts on each return to that state, so no
        // share sheet is launched while the activity is stopped. Events other than Share are
        // ignored.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect { event ->
                    if (event is WishlistEvent.Share) {
                        shareTextWithSubject(text = event.text, subject = event.title)
                    }
                }
            }
        }

        // A successful event sets RESULT_OK for the caller; unsuccessful ones change nothing, so
        // the result stays at the default RESULT_CANCELED unless an earlier success set it.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.sharedUiEvents.collect { event ->
                    if (event.isSuccess) {
                        setResult(RESULT_OK)
                    }
                }
            }
        }
    }

    /**
     * Wraps each raw string from the extra in SkuId; null when the extra is absent, an empty list
     * when it was passed empty.
     */
    private fun getSharedWishlistSkus() =
        intent.getStringArrayListExtra(SHARED_WISHLIST_SKUS)
            ?.map { SkuId(it) }

    private fun backAction() =
        finish()

    /**
     * Opens the main activity without finishing this one, so back from it returns here.
     */
    private fun startWishlist() =
        startActivity(MainActivity.createIntent(this, MainTopLevelDestination.CATALOG))

    private fun openProductDetails(skuId: SkuIdUiModel, rmsCode: String?) {
        WishlistDestinations.ToProductDetailsPage(skuId, rmsCode).toIntent(this).startIntentActivity(this)
    }

    private fun openSharedProductDetails(skuId: SkuIdUiModel, rmsCode: String?) {
        // The click is tracked first, then the same detail navigation as the plain wishlist runs.
        viewModel.trackWishlist(WishlistTrackingUiModel.SharedWishlistProductClickEvent(productSku = skuId))
        openProductDetails(skuId, rmsCode)
    }

    companion object {
        /**
         * Extra keys used both by createIntent and by the reads in onCreate; being private, they
         * leave createIntent as the way to build a matching intent.
         */
        private const val IS_STORE_MODE_CONTEXT = "IS_STORE_MODE_CONTEXT"
        private const val SHARED_WISHLIST_SKUS = "SHARED_WISHLIST_SKUS"
        private const val SHARED_WISHLIST_DATE = "SHARED_WISHLIST_DATE"

        /**
         * The store-mode flag is always written, while the SKU list and date are added only when
         * non-null, so omitted ones read back as null. An empty SKU list is still written, and
         * onCreate then treats it like no shared wishlist, showing the plain wishlist screen.
         */
        fun createIntent(context: Context, isStoreModeContext: Boolean = false, sharedWishlistSkus: List<SkuId>? = null, sharedWishlistDate: String? = null): Intent {
            return Intent(context, WishlistActivity::class.java)
                .putExtra(IS_STORE_MODE_CONTEXT, isStoreModeContext)
                .also {
                    if (sharedWishlistSkus != null) {
                        it.putStringArrayListExtra(SHARED_WISHLIST_SKUS, ArrayList(sharedWishlistSkus.map { skuId -> skuId.id }))
                    }
                    sharedWishlistDate?.let { wishlistDate -> it.putExtra(SHARED_WISHLIST_DATE, wishlistDate) }
                }
        }
    }
}
