/*
 * Implements many unrelated UI callbacks as one function object: `caseId` picks a branch of
 * `invoke`, and `first` and `second` hold the values each branch captured, cast to the type that
 * branch expects. The branches cover a few kinds of work: window inset setup, bottom sheet
 * dismissal, filling lazy lists for catalog, exclusive sales and store search, forwarding clicks
 * to view models or callbacks with analytics, and building an accessibility description. A
 * `caseId` with no matching branch falls through to `else`. If `first`, `second` or `arg` has the
 * wrong runtime type for the chosen branch, the cast throws `ClassCastException`.
 */
package app.callbacks6

import android.content.Context
import android.view.View
import android.view.Window
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.core.view.WindowInsetsControllerCompat
import androidx.navigation.NavHostController
import app.actions.DispatchingAction
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheetState
import com.lanteren.android.daltetia.ui.theme.templates.LightNavigationBarsDisposable
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.screen.account.addressautocomplete.model.PlaceAutocompleteUiModel
import com.lanteren.android.presentation.screen.catalog.components.CatalogL1ItemsDefault1
import com.lanteren.android.presentation.screen.catalog.components.CatalogL1ItemsDefault3
import com.lanteren.android.presentation.screen.catalog.components.CatalogL1ItemsDefault4
import com.lanteren.android.presentation.screen.catalog.components.CatalogRoutes
import com.lanteren.android.presentation.screen.catalog.models.CatalogUiModel
import com.lanteren.android.presentation.screen.catalog.models.CategoryL1TagUiModel
import com.lanteren.android.presentation.screen.catalog.models.CategoryL1UiModel
import com.lanteren.android.presentation.screen.exclusivesales.components.ExclusiveSalesItemsDefault1
import com.lanteren.android.presentation.screen.exclusivesales.components.ExclusiveSalesItemsDefault3
import com.lanteren.android.presentation.screen.exclusivesales.components.ExclusiveSalesItemsDefault4
import com.lanteren.android.presentation.screen.exclusivesales.models.ExclusiveSalesCategoryUiModel
import com.lanteren.android.presentation.screen.exclusivesales.models.ExclusiveSalesViewState
import com.lanteren.android.presentation.screen.feed.FeedViewModel
import com.lanteren.android.presentation.screen.pdp.FindInStoreViewModel
import com.lanteren.android.presentation.screen.pdp.PdpViewModel
import com.lanteren.android.presentation.screen.pdp.bottomsheet.FindInStoreItemsIndexed2
import com.lanteren.android.presentation.screen.pdp.bottomsheet.FindInStoreItemsIndexed3
import com.lanteren.android.presentation.screen.pdp.components.PdpBottomSheetType
import com.lanteren.android.presentation.screen.pdp.models.FindInStoreTrackingUiModel
import com.lanteren.android.presentation.screen.pdp.models.FindInStoreViewState
import com.lanteren.android.presentation.screen.pdp.models.PdpTrackingUiModel
import com.lanteren.android.presentation.screen.pdp.models.PdpViewState
import com.lanteren.android.presentation.screen.pdp.models.uimodels.EditorialContentUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ProductUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.VariationUiModel
import com.lanteren.android.presentation.screen.repairs.models.CancellationReasonUiModel
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceDetailUiModel
import com.lanteren.android.presentation.screen.cart.CartDispatchRunnable
import com.lanteren.foundation.resources.phrase.CoreR
import kotlinx.coroutines.android.HandlerContext
import kotlin.jvm.internal.Ref

/**
 * The meaning of `first` and `second` depends on `caseId`, so a new instance must pair each id
 * with values whose types match the casts in that branch.
 */
class DispatchingCallback(
    @JvmField val caseId: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Function1<Any?, Any?> {

    /**
     * Every branch returns `Unit` except case 0, which returns a disposable object.
     */
    override fun invoke(arg: Any?): Any? {
        when (caseId) {
            0 -> {
                val insetsController = WindowInsetsControllerCompat(first as Window, second as View)
                // Reads the current flag before it is forced to true, so the prior value can be
                // handed on with the controller.
                val wasLightNavigationBars = insetsController.isAppearanceLightNavigationBars
                insetsController.isAppearanceLightNavigationBars = true
                return LightNavigationBarsDisposable(insetsController, wasLightNavigationBars)
            }
            1 -> {
                val lVModalBottomSheetState = first as LVModalBottomSheetState
                // Only acts once the sheet is no longer visible. The show flag is cleared before
                // the `second` callback runs, so that callback already sees the sheet marked as
                // hidden.
                if (!lVModalBottomSheetState.sheetState.isVisible) {
                    lVModalBottomSheetState.showBottomSheetState.value = false
                    (second as Function0<*>).invoke()
                }
                return Unit
            }
            4 -> {
                val lazyListScope = arg as LazyListScope
                val catalogUiModel = first as CatalogUiModel
                val categoryList: List<CategoryL1UiModel> = catalogUiModel.categoryList
                val keyFactory = CatalogL1ItemsDefault1
                // Uses the count-based `items` overload: null means rows get no stable keys,
                // `CatalogL1ItemsDefault3` gives each index its content type, and
                // `CatalogL1ItemsDefault4` draws row i from `categoryList` with the click handler
                // taken from `second`.
                lazyListScope.items(
                    categoryList.size,
                    null,
                    CatalogL1ItemsDefault3(keyFactory, categoryList),
                    composableLambdaInstance(
                        -632812321,
                        true,
                        CatalogL1ItemsDefault4(categoryList, second as Function1<*, *>)
                    ) as @Composable LazyItemScope.(Int) -> Unit
                )
                return Unit
            }
            5 -> {
                // Handles a tap on a level-one category.
                val categoryL1UiModel = arg as CategoryL1UiModel
                val title = categoryL1UiModel.title
                // When there is no tag, the callback gets null as its second argument in place of
                // a tag title.
                val tag: CategoryL1TagUiModel? = categoryL1UiModel.tag
                (first as Function2<Any?, Any?, Any?>).invoke(title, tag?.title)

                // Navigation happens only after the `first` callback has been given the title and
                // tag.
                val navHostController = second as NavHostController
                val catalogRoutes = CatalogRoutes.L2(categoryL1UiModel.id)
                navHostController.navigate(catalogRoutes)
                return Unit
            }
            6 -> {
                // `arg` is the position reported for the category held in `second`. It is passed
                // together with that category's title.
                val index = arg as Int
                (first as Function2<Any?, Any?, Any?>).invoke((second as CategoryL1UiModel).title, index)
                return Unit
            }
            9 -> {
                val placeAutocompleteUiModel = arg as PlaceAutocompleteUiModel
                val findInStoreViewModel = first as FindInStoreViewModel
                // The chosen place is handed to the view model before the search is cleared, so
                // the search text is gone only after the selection is recorded.
                findInStoreViewModel.onPlaceAutocompleteSelected(placeAutocompleteUiModel)
                findInStoreViewModel.clearSearch()
                val lVModalBottomSheetState = second as LVModalBottomSheetState
                // Hides the sheet and passes a `DispatchingAction` with id 17 to `hide`.
                lVModalBottomSheetState.hide(DispatchingAction(17))
                return Unit
            }
            7 -> {
                val lazyListScope = arg as LazyListScope
                val exclusiveSales: List<ExclusiveSalesCategoryUiModel> =
                    (first as ExclusiveSalesViewState).exclusiveSales
                val keyFactory = ExclusiveSalesItemsDefault1
                // Works the same way as case 4, but over the exclusive sales list, with
                // `ExclusiveSalesItemsDefault3` and `ExclusiveSalesItemsDefault4`.
                lazyListScope.items(
                    exclusiveSales.size,
                    null,
                    ExclusiveSalesItemsDefault3(keyFactory, exclusiveSales),
                    composableLambdaInstance(
                        -632812321,
                        true,
                        ExclusiveSalesItemsDefault4(exclusiveSales, second as Function1<*, *>)
                    ) as @Composable LazyItemScope.(Int) -> Unit
                )
                return Unit
            }
            13 -> {
                // Requires `arg` to be a `Long`. The call below uses only the link and id of the
                // editorial content in `second`.
                arg as Long
                val editorialContentUiModel = second as EditorialContentUiModel
                val link: ValmeFenUiModel = editorialContentUiModel.link
                (first as Function2<Any?, Any?, Any?>).invoke(link, editorialContentUiModel.id)
                return Unit
            }
            10 -> {
                val lazyListScope = arg as LazyListScope
                val findInStoreViewState = first as FindInStoreViewState
                val placeList2: List<PlaceAutocompleteUiModel> = findInStoreViewState.placeList
                // Row i is drawn by `FindInStoreItemsIndexed3`, which gets the place list, the
                // callback from `second` and the whole view state. `FindInStoreItemsIndexed2`
                // supplies the content type.
                lazyListScope.items(
                    placeList2.size,
                    null,
                    FindInStoreItemsIndexed2(placeList2),
                    composableLambdaInstance(
                        -1091073711,
                        true,
                        FindInStoreItemsIndexed3(placeList2, second as Function1<*, *>, findInStoreViewState)
                    ) as @Composable LazyItemScope.(Int) -> Unit
                )
                return Unit
            }
            8 -> {
                // The new filter state is tracked together with the string from `second` and a
                // null third argument.
                val booleanValue2 = arg as Boolean
                (first as FindInStoreViewModel).trackFindInStoreEvent(
                    FindInStoreTrackingUiModel.ChangeAvailabilityFilterEvent(second as String, booleanValue2, null)
                )
                return Unit
            }
            16 -> {
                arg as ActivityResult
                // The SKU id is read from the shared reference each time the callback runs, so it
                // uses whatever value was last stored there and not the value at creation time.
                val skuItemId = (second as Ref.ObjectRef<*>).element as String
                (first as FeedViewModel).onItemClick(skuItemId)
                return Unit
            }
            11 -> {
                (second as MutableState<String>).value = arg as String
                (first as Function0<*>).invoke()
                return Unit
            }
            15 -> {
                val variationUiModel = arg as VariationUiModel
                // Passes the variation's SKU with null as the second argument, then runs the
                // `second` callback.
                val sku: SkuIdUiModel = variationUiModel.sku
                (first as Function2<Any?, Any?, Any?>).invoke(sku, null)
                (second as Function0<*>).invoke()
                return Unit
            }
            12 -> {
                val configuratorUrl = arg as String
                (first as PdpViewModel).trackPdpEvent(PdpTrackingUiModel.SylaLixPDPClickEvent)
                (second as Function1<Any?, Any?>).invoke(configuratorUrl)
                return Unit
            }
            14 -> {
                // Requires `arg` to be a `ProductUiModel`. The sheet type is built only from the
                // `notifyMe` flag in the view state held in `second`.
                arg as ProductUiModel
                (first as Function1<Any?, Any?>).invoke(
                    PdpBottomSheetType.BackInStock((second as PdpViewState).pdpFeatureFlags.notifyMe)
                )
                return Unit
            }
            17 -> {
                // The cancellation reason in `second` is forwarded only when `arg` is true. A
                // false value does nothing.
                if (arg as Boolean) {
                    (first as Function1<Any?, Any?>).invoke(second as CareServiceDetailUiModel.CancellationReason)
                }
                return Unit
            }
            3 -> {
                (first as HandlerContext).handler.removeCallbacks(second as CartDispatchRunnable)
                return Unit
            }
            2 -> {
                val semanticsPropertyReceiver = arg as SemanticsPropertyReceiver
                val context = first as Context
                val elapsedMillis = second as MutableLongState
                // The absolute value is taken so the text is the same for positive and negative
                // durations. For example, -125000 ms becomes 125 seconds, giving minutes "2" and
                // seconds "5" with no zero padding.
                val minutes = Math.abs(elapsedMillis.longValue) / 1000 / 60
                val description = context.getString(
                    CoreR.string.alt_timestamp_passed,
                    minutes.toString(),
                    (Math.abs(elapsedMillis.longValue) / 1000 % 60).toString()
                )
                // The result replaces the node's content description, so screen readers speak the
                // formatted elapsed time.
                semanticsPropertyReceiver.contentDescription = description
                return Unit
            }
            else -> {
                // Runs for any `caseId` not matched above. As in case 17, `first` gets the reason
                // only when `arg` is true, but here the reason is a `CancellationReasonUiModel`.
                if (arg as Boolean) {
                    (first as Function1<Any?, Any?>).invoke(second as CancellationReasonUiModel)
                }
                return Unit
            }
        }
    }
}
