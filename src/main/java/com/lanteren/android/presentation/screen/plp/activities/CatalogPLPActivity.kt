/*
 * Shows a product listing screen in Compose inside a chat container, and links it to the filter
 * page. Hilt supplies two activity-scoped view models and the injected helpers. onCreate registers
 * the chat observer and tags the launch intent. It then renders either the classic listing or the
 * QuaroVo listing, depending on plpCatalogViewModelImpl.plpToDisplay. Filter taps open a separate
 * page through intentLauncher, and the id that page returns is handed back to
 * quickAccessFiltersViewModel.refreshPlp. Activity results also reach chatLifecycleObserver
 * through onActivityResult.
 */
package com.lanteren.android.presentation.screen.plp.activities

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.systemBars
import androidx.fragment.app.FragmentActivity
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.chat.ChatAttachable
import com.lanteren.android.presentation.chat.ChatComposeContainer
import com.lanteren.android.presentation.chat.ChatHostActivity
import com.lanteren.android.presentation.chat.ChatLifecycleObserver
import com.lanteren.android.presentation.compose.components.compositionlocalprovider.LVCatalogLocalProvider
import com.lanteren.android.presentation.extensions.registerForStartResult
import com.lanteren.android.presentation.link.builder.PassAppLinkBuilder
import com.lanteren.android.presentation.link.navigation.ContactUsNavigator
import com.lanteren.android.presentation.screen.catalog.CatalogDestinations
import com.lanteren.android.presentation.screen.catalog.quarovo.screen.QuaroVoComposable
import com.lanteren.android.presentation.screen.catalog.quarovo.viewmodel.QuaroVoViewModelImpl
import com.lanteren.android.presentation.screen.filter.ProductFilterViewModel
import com.lanteren.android.presentation.screen.filter.model.FilterParams
import com.lanteren.android.presentation.screen.filter.model.FilterType
import com.lanteren.android.presentation.screen.filter.quickaccess.FiltersDestinations
import com.lanteren.android.presentation.screen.filter.quickaccess.FiltersDropDownType
import com.lanteren.android.presentation.screen.filter.quickaccess.QafSource
import com.lanteren.android.presentation.screen.filter.quickaccess.QuickAccessFiltersViewModel
import com.lanteren.android.presentation.screen.filter.quickaccess.QuickAccessFiltersViewModelImpl
import com.lanteren.android.presentation.screen.filter.quickaccess.toIntent
import com.lanteren.android.presentation.screen.filter.quickaccess.models.QuickAccessFiltersTrackingUiModel
import com.lanteren.android.presentation.utils.shareBitmap
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.lanteren.android.presentation.screen.plp.components.composables.PLPCategoryComposable
import com.lanteren.android.presentation.screen.plp.models.DisplayedPLPType
import com.lanteren.android.presentation.screen.plp.viewmodels.PLPCategoryViewModel
import com.lanteren.android.presentation.screen.plp.viewmodels.impl.PLPCatalogViewModelImpl
import com.lanteren.android.core.extensions.startIntentActivity
import com.lanteren.android.presentation.screen.catalog.toIntent
import com.lanteren.foundation.logger.Logger
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class CatalogPLPActivity : Hilt_CatalogPLPActivity(), ChatHostActivity {

    /**
     * Declared as the PLPCategoryViewModel interface but built as PLPCatalogViewModelImpl;
     * viewModels creates it lazily on first access and keeps it across configuration changes.
     */
    private val plpCatalogViewModelImpl: PLPCategoryViewModel by viewModels<PLPCatalogViewModelImpl>()
    private val quickAccessFiltersViewModel: QuickAccessFiltersViewModel by viewModels<QuickAccessFiltersViewModelImpl>()

    /**
     * Hilt sets these lateinit fields during super.onCreate, so reading them before that call
     * throws.
     */
    @Inject internal lateinit var passAppLinkBuilder: PassAppLinkBuilder
    @Inject internal lateinit var contactUsNavigator: ContactUsNavigator
    @Inject internal lateinit var chatLifecycleObserver: ChatLifecycleObserver
    @Inject internal lateinit var chatAttachable: ChatAttachable
    @Inject internal lateinit var logger: Logger

    /**
     * Registered while the activity is being constructed, because the Activity Result API only
     * accepts registration before the STARTED state. Both outcomes first clear the selected
     * dropdown. On success, a result with no FILTER_ID extra returns early without refreshing.
     * Otherwise an empty id becomes a null newId, and a missing currentFiltersId becomes "". For
     * example, currentFiltersId null and FILTER_ID "" give FilterParams("", null, PLP, SORT).
     */
    private val intentLauncher = registerForStartResult(
        onError = { quickAccessFiltersViewModel.onDropDownSelected(null) },
        onSuccess = { result ->
            quickAccessFiltersViewModel.onDropDownSelected(null)
            val idSelected = result.data?.getStringExtra("FILTER_ID") ?: return@registerForStartResult

            val currentId = quickAccessFiltersViewModel.viewState.value.currentFiltersId.orEmpty()
            val newId = idSelected.ifEmpty { null }

            quickAccessFiltersViewModel.refreshPlp(
                FilterParams(currentId, newId, QafSource.PLP, filterType = FilterType.SORT)
            )
        }
    )

    /**
     * The isInitialized check skips forwarding when injection has not yet set the observer;
     * reading the unset lateinit field would throw UninitializedPropertyAccessException.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (::chatLifecycleObserver.isInitialized) {
            chatLifecycleObserver.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs first so the Hilt fields used below already hold values.
        super.onCreate(savedInstanceState)
        val chatComposeContainer = ChatComposeContainer(this)
        // Adding the observer lets the chat layer follow this activity's lifecycle events from
        // here on.
        lifecycle.addObserver(chatLifecycleObserver)

        // Writes into this activity's own launch intent, so any code that reads these extras later
        // sees false and QafSource.PLP. Because viewModels is lazy, a SavedStateHandle built from
        // these extras is created only when the composition first touches a view model.
        intent.putExtra("SHOULD_HANDLE_LV_NAVBAR", false)
        intent.putExtra("KEY_QAF_SOURCE", QafSource.PLP)

        // Lets content draw behind the system bars, with a transparent navigation bar using the
        // dark style.
        enableEdgeToEdge(navigationBarStyle = SystemBarStyle.dark(Color.TRANSPARENT))

        chatComposeContainer.attachContent {
            LVAppDalteTiaTheme {

                LVCatalogLocalProvider {
                    // Read during composition, so the branch is chosen again on recomposition; the
                    // is-check is needed because QuaroVo carries data while ClassicPlp is a single
                    // object.
                    when (plpCatalogViewModelImpl.plpToDisplay) {
                        DisplayedPLPType.ClassicPlp -> {
                            // Collected as Compose state, so a change of category recomposes the
                            // listing. The same value is also passed to the product page on a
                            // click.
                            val categoryId by plpCatalogViewModelImpl.currentCategoryId.collectAsState()
                            // Every user action is sent either to the view models, to the tracking
                            // calls on quickAccessFiltersViewModel, or to navigation started from
                            // this activity. Sort results come back through intentLauncher, and
                            // the screen size is passed to contactUsNavigator.
                            PLPCategoryComposable(
                                viewModel = plpCatalogViewModelImpl,
                                filterViewModel = hiltViewModel<ProductFilterViewModel>(),
                                quickAccessFiltersViewModel = quickAccessFiltersViewModel,
                                categoryId = categoryId,
                                onBackClick = ::finish,
                                onNativeShare = { bitmap, url, label ->
                                    shareBitmap(image = bitmap, title = label, text = url, fileName = label)
                                },
                                onProductClick = { sku, _ ->
                                    CatalogDestinations.ToPdpPage(sku, categoryId).toIntent(this).startIntentActivity(this)
                                },
                                onUpdateQuickAccessFiltersButtonState = quickAccessFiltersViewModel::onButtonStateChanged,
                                onUpdateFiltersContainerVisibility = quickAccessFiltersViewModel::setOverlayVisible,
                                onFiltersTap = { openFiltersPage(FiltersDropDownType.MORES_FILTERS) },
                                trackQuickAccessFilterVisibility = {
                                    quickAccessFiltersViewModel.trackHit(QuickAccessFiltersTrackingUiModel.QuickAccessFiltersScreen(QafSource.PLP))
                                },
                                trackSimpleFiltersSwipe = { id ->
                                    quickAccessFiltersViewModel.trackHit(QuickAccessFiltersTrackingUiModel.SwipeSimpleFiltersEvent(id))
                                },
                                trackCloseFiltersEvent = {
                                    quickAccessFiltersViewModel.trackHit(QuickAccessFiltersTrackingUiModel.CloseFiltersEvent)
                                },
                                trackFilterError = {
                                    quickAccessFiltersViewModel.trackHit(QuickAccessFiltersTrackingUiModel.FiltersErrorEvent(QafSource.PLP))
                                },
                                trackClearAllFilters = {
                                    quickAccessFiltersViewModel.trackHit(QuickAccessFiltersTrackingUiModel.ClearAllFiltersEvent(QafSource.PLP))
                                },
                                onContactUsSelected = { method ->
                                    contactUsNavigator.navigate(this, method, window.decorView.width, window.decorView.height, chatAttachable)
                                },
                                onAcceptTermsAndConditionsClicked = {},
                            )
                        }
                        is DisplayedPLPType.QuaroVo -> {
                            // The explicit cast is still needed because the compiler cannot
                            // smart-cast a property read from another class. Products opened from
                            // here go to the product page with an empty category id.
                            QuaroVoComposable(
                                viewModel = hiltViewModel<QuaroVoViewModelImpl>(),
                                onBackPressed = { finish() },
                                onHideNavBarRequested = {},
                                title = null,
                                catalogL3List = (plpCatalogViewModelImpl.plpToDisplay as DisplayedPLPType.QuaroVo).l3CategoryList,
                                onProductClicked = { product ->
                                    CatalogDestinations.ToPdpPage(product.sku, "").toIntent(this).startIntentActivity(this)
                                },
                                onOpenWishlistRequested = {},
                            )
                        }
                    }
                }
            }
        }
    }

    /** The quick access filters open the transparent filter page; its result comes back through intentLauncher. */
    private fun openFiltersPage(type: FiltersDropDownType) {
        // Uses the launcher rather than a plain start, so the chosen filter id comes back to the
        // onSuccess handler of intentLauncher.
        intentLauncher.launch(FiltersDestinations.ToTransparentFiltersPage(QafSource.PLP, type).toIntent(this))
    }

    companion object {

        /**
         * The category id travels as the "nav_arg_plp_key" extra; code that reads the listing id
         * from the intent depends on this key.
         */
        fun createIntent(context: FragmentActivity, id: String): Intent {
            return Intent(context, CatalogPLPActivity::class.java).putExtra("nav_arg_plp_key", id)
        }
    }
}
