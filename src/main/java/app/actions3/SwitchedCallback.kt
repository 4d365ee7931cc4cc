/*
 * Adapts one object to many single-argument callbacks used across search, filters, orders, store
 * mode, repair forms and navigation: each instance stores a case number and two captured values,
 * and invoke picks its branch from that number. Each branch casts the incoming argument and both
 * captures to the types that branch expects, then forwards them to view models, listeners, Compose
 * scopes or navigation builders. The captures are read-only after construction, so the same
 * instance can be invoked repeatedly with the same context. Whoever creates an instance must pair
 * the case number with captures of the matching types, or the casts fail at call time.
 */
package app.actions3

import android.widget.ImageView
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import androidx.navigation.AnimBuilder
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import app.navigation.IntegerArgHolder
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.databinding.FragmentBravoTorTutorialStepBinding
import com.lanteren.android.presentation.screen.account.addresseditor.validation.PhoneValidationRules
import com.lanteren.android.presentation.screen.account.profile.AddressUiModel
import com.lanteren.android.presentation.screen.connectivity.lightup.sneakers.BravoTorTutorialScreenFragment
import com.lanteren.android.presentation.screen.cyletra.form.DistantRepairFormBffViewModel
import com.lanteren.android.presentation.screen.cyletra.form.DistantRepairFormViewModel
import com.lanteren.android.presentation.screen.cyletra.form.datepicker.DistantRepairSlotItem
import com.lanteren.android.presentation.screen.cyletra.form.datepicker.DistantRepairSlotKey
import com.lanteren.android.presentation.screen.cyletra.form.datepicker.DistantRepairSlotType
import com.lanteren.android.presentation.screen.cyletra.models.DistantRepairCalendarViewState
import com.lanteren.android.presentation.screen.cyletra.models.TimeSlotUiModel
import com.lanteren.android.presentation.screen.cyletra.tracking.DistantRepairTrackingUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.FormUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel
import com.lanteren.android.presentation.screen.filter.model.FilterParams
import com.lanteren.android.presentation.screen.filter.model.FilterType
import com.lanteren.android.presentation.screen.filter.quickaccess.FiltersOverlayActivity
import com.lanteren.android.presentation.screen.filter.quickaccess.models.FilterOverlayViewState
import com.lanteren.android.presentation.screen.filter.quickaccess.models.QuickAccessFiltersTrackingUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixProductDisplayStyleUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixSlideUiModel
import com.lanteren.android.presentation.screen.telnetix.models.ProductsArticleSectionUiModel
import com.lanteren.android.presentation.screen.telnetix.models.VideoCtaArticleSectionUiModel
import com.lanteren.android.presentation.screen.orders.models.CategoryOptionUiModel
import com.lanteren.android.presentation.screen.orders.models.OrderReturnOrExchangeItemUiModel
import com.lanteren.android.presentation.screen.orders.models.ProductExchangeCategoryUiModel
import com.lanteren.android.presentation.screen.orders.models.TransactionItemUiModel
import com.lanteren.android.presentation.screen.orders.models.TransactionUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.placesearch.PlaceSearchViewModel
import com.lanteren.android.presentation.screen.plp.models.PLPTrackingUiModel
import com.lanteren.android.presentation.screen.plp.models.StoreModeContentUIModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.PLPItemUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductFilterValueUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductFiltersCategoryUiModel
import com.lanteren.android.presentation.screen.plp.viewmodels.PLPCategoryViewModel
import com.lanteren.android.presentation.screen.plp.viewmodels.PSPStoreModeViewModel
import com.lanteren.android.presentation.screen.search.SearchViewModel
import com.lanteren.android.presentation.screen.search.components.ComposableSingletons
import com.lanteren.android.presentation.screen.search.components.TrendingItemContent
import com.lanteren.android.presentation.screen.search.components.TrendingItemKey
import com.lanteren.android.presentation.screen.search.models.SearchListState
import com.lanteren.android.presentation.screen.search.models.SearchScreenViewState
import com.lanteren.android.presentation.screen.search.models.SearchTrackingUiModel
import com.lanteren.android.presentation.screen.storemode.StoreModeViewModel
import com.lanteren.android.presentation.screen.storemode.components.CatalogLevel2ItemContent
import com.lanteren.android.presentation.screen.storemode.components.CatalogLevel2ItemKey
import com.lanteren.android.presentation.screen.storemode.components.CatalogLevel3ItemContent
import com.lanteren.android.presentation.screen.storemode.components.CatalogLevel3ItemKey
import com.lanteren.android.presentation.screen.storemode.models.StoreModeCategoryL1UiModel
import com.lanteren.android.presentation.screen.storemode.models.StoreModeCategoryL2UiModel
import com.lanteren.android.presentation.screen.storemode.models.StoreModeCategoryL3UiModel
import com.lanteren.android.presentation.screen.storemode.models.StoreModeTrackingUiModel
import com.lanteren.android.presentation.utils.appendPathSegment
import okhttp3.internal.cache.DiskLruCache
import unnamed.ComposeNodeHelper

/** Runs one of several callbacks, chosen by [caseIndex], on the two captured values. */
class SwitchedCallback(
    val caseIndex: Int,
    val firstCapture: Any?,
    val secondCapture: Any?,
) : Function1<Any?, Any?> {
    /**
     * Dispatches on caseIndex; every cast is unchecked or hard, so a capture or argument of the
     * wrong type throws ClassCastException at the first use in that branch rather than at
     * construction. Most branches yield Unit, case 23 yields a Boolean, and case 24 yields
     * whatever the tutorial image lookup returns.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? = when (this.caseIndex) {
        // Search text change: the query string is the argument, the view model is the first
        // capture, and the screen state is the second capture.
        0 -> {
            val query = value as String
            val state = this.secondCapture as State<SearchScreenViewState>
            val viewModel = this.firstCapture as SearchViewModel
            // Track the search being cleared when a non-empty query becomes empty
            if (state.value.currentQuery.length > 0 && query.length == 0) {
                // The query passed to tracking is the previous one from state, not the new empty
                // string; for example, going from "boots" to "" tracks "boots".
                viewModel.trackSearch(SearchTrackingUiModel.OnHitClearSearch(state.value.currentQuery))
            }
            // Runs on every change, whether or not the clear event was tracked, so the view model
            // always receives the latest text.
            viewModel.onKeywordSelected(query)
            Unit
        }

        // Semantics block: the node is always marked as a heading, and its description is set only
        // while a query is present.
        1 -> (value as SemanticsPropertyReceiver).run {
            heading()
            // With an empty query no contentDescription is assigned here, so the node keeps
            // whatever description its content provides.
            if ((this@SwitchedCallback.secondCapture as State<SearchScreenViewState>).value.currentQuery.length > 0) {
                contentDescription = this@SwitchedCallback.firstCapture as String
            }
        }

        // Builds the trending list: one leading spacer item, then rows that depend on the list
        // state held in the first capture.
        2 -> (value as LazyListScope).run {
            item(content = ComposableSingletons.TrendingComposableKt.trendingSpacerLambda)
            val list = this@SwitchedCallback.firstCapture as SearchListState
            // While loading, a fixed six skeleton rows are shown regardless of how many results
            // will arrive.
            if (list is SearchListState.Loading) {
                items(6, itemContent = ComposableSingletons.TrendingComposableKt.skeletonLambda)
            } else if (list is SearchListState.Result) {
                val results = list.list
                val contentType = TrendingItemKey(results)
                val onItemClick = this@SwitchedCallback.secondCapture as (String) -> Unit
                // One row per result; the click listener from the second capture is passed into
                // every row's content.
                items(results.size, contentType = contentType, itemContent = TrendingItemContent(results, onItemClick))
            }
            Unit
        }

        // Expand or collapse a filter category: a false argument stores this category's id in the
        // shared state, and true stores null. For example, false with category id "size" stores
        // "size", and a later true clears it.
        3 -> {
            val selectedId = if (!(value as Boolean)) {
                (this.firstCapture as ProductFiltersCategoryUiModel).id
            } else {
                null
            }
            (this.secondCapture as MutableState<String?>).value = selectedId
            Unit
        }

        // Navigation options: the animation block is always applied, and popUpTo is only
        // considered when the target destination is a graph.
        4 -> (value as NavOptionsBuilder).run {
            anim(MultiCaseFunction1(29) as AnimBuilder.() -> Unit)
            val destination = this@SwitchedCallback.firstCapture as NavDestination
            // Plain destinations that are not graphs get only the animation and never pop the back
            // stack.
            if (destination is NavGraph) {
                val navController = this@SwitchedCallback.secondCapture as NavController
                // Pop up to the start destination unless the current destination's parent is in this graph's hierarchy
                if (destination.hierarchy.none { it == navController.currentDestination?.parent } && NavController.i) {
                    // Pops back to the id of the start destination that findStartDestination
                    // resolves in the controller's root graph, not in the target graph.
                    popUpTo(navController.graph.findStartDestination().id, IntegerArgHolder(0) as PopUpToBuilder.() -> Unit)
                }
            }
        }

        // Boolean filter tap: the boolean argument itself is not read, and the callback runs only
        // for values that have a toggle id.
        5 -> (value as Boolean).run {
            val uiModel = this@SwitchedCallback.firstCapture as ProductFilterValueUiModel
            val toggleFiltersId = uiModel.toggleFiltersId
            if (toggleFiltersId != null) {
                val title = uiModel.title
                (this@SwitchedCallback.secondCapture as (String, String) -> Unit)(title, toggleFiltersId)
            }
        }

        // The argument is ignored; the editor is detached while holding the cache object's
        // monitor, so this step cannot interleave with other code synchronized on the same cache.
        6 -> (this.firstCapture as DiskLruCache).run {
            val editor = this@SwitchedCallback.secondCapture as DiskLruCache.Editor
            synchronized(this@run) {
                editor.detach()
            }
        }

        // Address row action: the boolean argument is ignored and only the captured address's id
        // is forwarded.
        7 -> (value as Boolean).run {
            val addressId = (this@SwitchedCallback.secondCapture as AddressUiModel).addressId
            (this@SwitchedCallback.firstCapture as (String) -> Unit)(addressId)
        }

        // Boolean filter in the overlay: the argument is the filter's toggle id, and the owning
        // activity supplies both the view model and the filter source.
        8 -> (value as String).let { toggleFiltersId ->
            val owner = this@SwitchedCallback.firstCapture as FiltersOverlayActivity
            val viewModel = FiltersOverlayActivity.viewModelOf(owner)
            // Looks up the filter's selected flag in the current state; a missing options map,
            // source, boolean list or matching filter all fall back to false.
            val isSelected = (this@SwitchedCallback.secondCapture as State<FilterOverlayViewState>).value.options
                ?.get(FiltersOverlayActivity.sourceOf(owner))?.filters?.booleanList
                ?.firstOrNull { it.toggleFiltersId == toggleFiltersId }?.isSelected ?: false
            // The tracked selection is the state before applying, so toggling an unselected filter
            // tracks false.
            viewModel.track(QuickAccessFiltersTrackingUiModel.HitOnBooleanFilterEvent(true, isSelected, toggleFiltersId))
            // Tracking happens before the filter params are applied, and the view model is looked
            // up again here.
            FiltersOverlayActivity.viewModelOf(owner).applyParams(FilterParams(toggleFiltersId, null, FiltersOverlayActivity.sourceOf(owner), type = FilterType.BOOLEAN))
            Unit
        }

        // Pager callback: the current page is read at call time, so it reflects the pager's
        // position when the event fires, not when the instance was built.
        9 -> (value as Int).let { index ->
            val currentPage = (this@SwitchedCallback.secondCapture as PagerState).currentPage
            (this@SwitchedCallback.firstCapture as (Int, Int) -> Unit)(currentPage, index)
        }

        // Exchange category choice: forwards the captured category, the chosen option and a fixed
        // 0 as the third argument.
        10 -> (value as CategoryOptionUiModel).run {
            val it = this
            val onCategorySelected = this@SwitchedCallback.firstCapture as (ProductExchangeCategoryUiModel, CategoryOptionUiModel, Int) -> Unit
            val category = this@SwitchedCallback.secondCapture as ProductExchangeCategoryUiModel
            val selectedOption = it
            onCategorySelected(category, selectedOption, 0)
        }

        // Return or exchange item checkbox: forwards the captured item together with the new
        // checked state.
        11 -> (value as Boolean).run {
            val isSelected = this
            val checkListener = this@SwitchedCallback.firstCapture as (OrderReturnOrExchangeItemUiModel, Boolean) -> Unit
            checkListener(this@SwitchedCallback.secondCapture as OrderReturnOrExchangeItemUiModel, isSelected)
        }

        // Add-image tap on the repair form: the event is tracked first, then the key is forwarded
        // to the second capture.
        12 -> (value as Int).let { key ->
            (this@SwitchedCallback.firstCapture as DistantRepairFormBffViewModel).showTrackingDetails(DistantRepairTrackingUiModel.AddImageClickedEvent)
            (this@SwitchedCallback.secondCapture as (Int) -> Unit)(key)
        }

        // Same flow as case 12, but it records the event through the other form view model's
        // setTrackingInfo.
        13 -> (value as Int).let { key ->
            (this@SwitchedCallback.firstCapture as DistantRepairFormViewModel).setTrackingInfo(DistantRepairTrackingUiModel.AddImageClickedEvent)
            (this@SwitchedCallback.secondCapture as (Int) -> Unit)(key)
        }

        // Transaction item tap: the listener receives the captured transaction first and the
        // tapped item second.
        14 -> (value as TransactionItemUiModel).let {
            (this@SwitchedCallback.firstCapture as (TransactionUiModel, TransactionItemUiModel) -> Unit)(this@SwitchedCallback.secondCapture as TransactionUiModel, it)
        }

        // Store-mode content tap: nothing at all happens, neither tracking nor click, while store
        // mode is not open.
        15 -> (value as ValmeFenUiModel).run {
            val valmeFenUiModel: ValmeFenUiModel = this
            val viewModel = this@SwitchedCallback.firstCapture as StoreModeViewModel
            if (viewModel.isStoreModeOpen()) {
                // Only the TelneTix variant is tracked, using its article key; other variants go
                // straight to the click handler.
                if (valmeFenUiModel is ValmeFenUiModel.TelneTix) {
                    viewModel.trackEvent(StoreModeTrackingUiModel.ArticleClickedEvent(valmeFenUiModel.articleKey))
                }
                val onClick = this@SwitchedCallback.secondCapture as (ValmeFenUiModel) -> Unit
                onClick(valmeFenUiModel)
            }
        }

        // Level-one catalog tap: navigation depends on store mode being open, but the click is
        // tracked in both cases.
        16 -> (value as StoreModeCategoryL1UiModel).run {
            val viewModel = this@SwitchedCallback.firstCapture as StoreModeViewModel
            if (viewModel.isStoreModeOpen()) {
                // The route is the category id with a "Level2" path segment appended.
                val route = this@run.id.appendPathSegment("Level2")
                NavController.f(this@SwitchedCallback.secondCapture as NavHostController, route)
            }
            // The rms code is read from the view state at tap time.
            viewModel.trackEvent(StoreModeTrackingUiModel.CatalogLevel1ClickEvent(this@run.title, viewModel.viewState.value.rmsCode))
            Unit
        }

        // Level-three catalog tap: the plp id and title are forwarded first, then the click is
        // tracked; unlike case 16, store mode is not checked.
        17 -> (value as StoreModeCategoryL3UiModel).run {
            val category = this
            val plpId = category.plpId
            val title = category.title
            (this@SwitchedCallback.firstCapture as (String, String) -> Unit)(plpId, title)
            val viewModel = this@SwitchedCallback.secondCapture as StoreModeViewModel
            viewModel.trackEvent(StoreModeTrackingUiModel.CatalogLevel3ClickEvent(category.title, viewModel.viewState.value.rmsCode))
            Unit
        }

        // Level-two list: one item per child category of the captured level-one model, each drawn
        // with the shared sticky-header content.
        18 -> (value as LazyListScope).run {
            val categoryList = (this@SwitchedCallback.firstCapture as StoreModeCategoryL1UiModel).categoryList
            val header = ComposableSingletons.CatalogStoreModeKt.stickyHeaderLambda
            val contentType = CatalogLevel2ItemKey(categoryList)
            val onClick = this@SwitchedCallback.secondCapture as (StoreModeCategoryL2UiModel) -> Unit
            // The category list is passed twice, and each row receives the click listener from the
            // second capture.
            items(categoryList.size, contentType = contentType, itemContent = CatalogLevel2ItemContent(categoryList, onClick, categoryList, header))
        }

        // Level-three list: one item per child category of the captured level-two model, with
        // divider content between rows, built the same way as case 18.
        19 -> (value as LazyListScope).run {
            val categoryList = (this@SwitchedCallback.firstCapture as StoreModeCategoryL2UiModel).categoryList
            val divider = ComposableSingletons.CatalogStoreModeKt.dividerLambda
            val contentType = CatalogLevel3ItemKey(categoryList)
            val onClick = this@SwitchedCallback.secondCapture as (StoreModeCategoryL3UiModel) -> Unit
            items(categoryList.size, contentType = contentType, itemContent = CatalogLevel3ItemContent(categoryList, onClick, categoryList, divider))
        }

        // Store search result: result code 0 is Activity.RESULT_CANCELED and -1 is RESULT_OK; any
        // other code changes nothing.
        20 -> (value as ActivityResult).run {
            val activityResult = this
            val viewModel = this@SwitchedCallback.firstCapture as StoreModeViewModel
            if (activityResult.resultCode == 0) {
                // A missing intent or extra becomes "", so the wishlist selection is still cleared
                // with an empty query.
                val query = activityResult.data?.getStringExtra("SEARCH_QUERY") ?: ""
                viewModel.setWishlistItemSelected(query, false)
            }
            // On success the store mode is switched and the query searched before the wishlist
            // selection is set to true.
            if (activityResult.resultCode == -1) {
                (this@SwitchedCallback.secondCapture as PSPStoreModeViewModel).run {
                    updateStoreMode(StoreModeContentUIModel.STORE)
                    searchQuery(activityResult.data?.getStringExtra("SEARCH_QUERY") ?: "")
                    // The extra is read again, so it resolves to the same value that was just
                    // searched.
                    val query = activityResult.data?.getStringExtra("SEARCH_QUERY") ?: ""
                    viewModel.setWishlistItemSelected(query, true)
                }
            }
            Unit
        }

        // Repair date picker: a leading spacer, then one item per available store slot.
        21 -> (value as LazyListScope).run {
            item(content = ComposableSingletons.DistantRepairBottomSheetDatePickerKt.spacerLambda)
            val availableStoreSlots = (this@SwitchedCallback.firstCapture as DistantRepairCalendarViewState).calendarAvailabilitiesUiModel.availableStoreSlots
            val contentType = DistantRepairSlotType(DistantRepairSlotKey, availableStoreSlots)
            val selectedState = this@SwitchedCallback.secondCapture as MutableState<TimeSlotUiModel?>
            // Every slot row shares the same selected-slot state, so picking one slot replaces the
            // previous choice.
            items(availableStoreSlots.size, contentType = contentType, itemContent = DistantRepairSlotItem(availableStoreSlots, selectedState))
        }

        // Place search field: the text is always stored, and autocomplete is only requested for
        // non-empty input.
        22 -> (value as String).let {
            val newValue = it
            val placeToSearch = this@SwitchedCallback.secondCapture as MutableState<String>
            placeToSearch.value = newValue
            // Clearing the field to "" updates the state but sends no request.
            if (newValue.length > 0) {
                val viewModel = this@SwitchedCallback.firstCapture as PlaceSearchViewModel
                viewModel.fetchPlacesAutocomplete(newValue)
            }
            Unit
        }

        // Phone field validation: returns true only when the field is non-blank and not equal to
        // either of the other two phone fields.
        23 -> (value as FormSectionTypeUiModel).run {
            val formSectionTypeUiModel: FormSectionTypeUiModel = this
            // The form comes from a provider call, so each check reads the current form rather
            // than a snapshot.
            val form = (this@SwitchedCallback.firstCapture as () -> FormUiModel).invoke()
            val fieldValue = form.getFieldValue(formSectionTypeUiModel, true)
            (this@SwitchedCallback.secondCapture as PhoneValidationRules).javaClass
            // The other phone number fields, whose values the checked one must not repeat
            val otherPhoneNumbers = when (formSectionTypeUiModel) {
                FormSectionTypeUiModel.PHONE_NUMBER_TYPE1 -> listOf(
                    form.getFieldValue(FormSectionTypeUiModel.PHONE_NUMBER_TYPE2, true),
                    form.getFieldValue(FormSectionTypeUiModel.PHONE_NUMBER_TYPE3, true),
                )

                FormSectionTypeUiModel.PHONE_NUMBER_TYPE2 -> listOf(
                    form.getFieldValue(FormSectionTypeUiModel.PHONE_NUMBER_TYPE1, true),
                    form.getFieldValue(FormSectionTypeUiModel.PHONE_NUMBER_TYPE3, true),
                )

                FormSectionTypeUiModel.PHONE_NUMBER_TYPE3 -> listOf(
                    form.getFieldValue(FormSectionTypeUiModel.PHONE_NUMBER_TYPE1, true),
                    form.getFieldValue(FormSectionTypeUiModel.PHONE_NUMBER_TYPE2, true),
                )

                else -> emptyList()
            }
            // For example, PHONE_NUMBER_TYPE1 = "0612" with PHONE_NUMBER_TYPE3 = "0612" returns
            // false, and an all-space value returns false.
            !fieldValue.isBlank() && !otherPhoneNumbers.contains(fieldValue)
        }

        24 -> {
            // Tutorial step image: delegates to the fragment's static helper with the binding, the
            // fragment and the image view, and returns its result.
            val fragment = this.secondCapture as BravoTorTutorialScreenFragment
            val view = value as ImageView
            val binding = this.firstCapture as FragmentBravoTorTutorialStepBinding
            BravoTorTutorialScreenFragment.getTutorialStepImageResource(binding, fragment, view)
        }

        // Product accessibility: builds the description from name and price and always assigns the
        // Button role.
        25 -> (value as SemanticsPropertyReceiver).run {
            // When the product has no info, the description falls back to "".
            val productDescription = (this@SwitchedCallback.firstCapture as ProductsArticleSectionUiModel.ImmersiveProductUiModel).info?.let { info ->
                val priceDescription = if ((this@SwitchedCallback.secondCapture as ProductsArticleSectionUiModel).displayStyle == TelneTixProductDisplayStyleUiModel.IMAGE_ONLY) {
                    ""
                } else {
                    // A known price becomes ", " followed by the price, for example ", 49.99"; a
                    // null price adds nothing.
                    info.price?.let { price -> ", ".plus(price) } ?: ""
                }
                // A missing name is passed as "", so a product with only a price still yields a
                // description.
                ComposeNodeHelper.joinParts(info.name ?: "", " ", priceDescription)
            }
            contentDescription = productDescription ?: ""
            role = Role.Button
        }

        // Slide tap: the Long argument is ignored and the slide's model is forwarded to the click
        // handler.
        26 -> (value as Long).run {
            val valmeFen = (this@SwitchedCallback.secondCapture as TelneTixSlideUiModel).valmeFen
            (this@SwitchedCallback.firstCapture as (ValmeFenUiModel) -> Unit)(valmeFen)
        }

        // Video CTA tap: the Long argument is ignored and the captured section is forwarded.
        27 -> (value as Long).let {
            (this@SwitchedCallback.firstCapture as (VideoCtaArticleSectionUiModel) -> Unit)(this@SwitchedCallback.secondCapture as VideoCtaArticleSectionUiModel)
        }

        // Product tile tap: the item's data is cast to the SKU-data type, so any other data type
        // throws here.
        28 -> (value as PLPItemUiModel.ProductUiModel).run {
            val skuData = data.value as PLPItemUiModel.ProductUiModel.SkuDataUiModel
            val sku = skuData.sku
            val plpCategoryVM = this@SwitchedCallback.secondCapture as PLPCategoryViewModel
            // The category id is read from the view model at tap time and may be null.
            val categoryId = plpCategoryVM.currentCategoryId.value
            (this@SwitchedCallback.firstCapture as (SkuIdUiModel, String?) -> Unit)(sku, categoryId)
            // The navigation callback runs before the click is tracked.
            plpCategoryVM.trackPlp(PLPTrackingUiModel.ProductClick(skuData.sku, null))
            Unit
        }

        else -> (value as String?).let {
            // Every case number outside 0 to 28, including negative ones, lands here: a null text
            // falls back to the view model's initial key.
            val text = it
            val viewModel = this@SwitchedCallback.firstCapture as PLPCategoryViewModel
            // The filters are applied before the no-argument callback in the second capture runs.
            viewModel.applyFilters(text ?: viewModel.initialKey, null)
            (this@SwitchedCallback.secondCapture as () -> Unit)()
        }
    }
}
