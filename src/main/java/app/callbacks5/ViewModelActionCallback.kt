/*
 * Runs one of thirty zero-argument actions, chosen by `kind` and built from an untyped `receiver`
 * and `payload`, and each branch casts the two to what it needs. Most branches pair a view model
 * call, such as tracking, a refresh or a state change, with a follow-up step such as starting an
 * activity, invoking a callback or navigating. Kind 17 returns a new bottom sheet state, and every
 * other kind returns Unit. A mismatched receiver or payload type fails with a cast exception at
 * invocation.
 */
package app.callbacks5

import android.content.Context
import android.view.ViewGroup
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.NavHostController
import com.dynatrace.agent.userinteraction.handler.TouchUserInteractionHandler
import com.lanteren.android.core.helper.DebounceHandler
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheetState
import com.lanteren.android.presentation.applink.AppLinkTrackingUiModel
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.screen.account.myinformation.MyInformationViewModel
import com.lanteren.android.presentation.screen.cart.NativeCartViewModel
import com.lanteren.android.presentation.screen.cart.models.AddToWishlistRequest
import com.lanteren.android.presentation.screen.catalog.CatalogViewModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.FormFieldUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.type.FormFieldBooleanUiModel
import com.lanteren.android.presentation.screen.filter.quickaccess.QafSource
import com.lanteren.android.presentation.screen.filter.quickaccess.QuickAccessFiltersViewModel
import com.lanteren.android.presentation.screen.filter.quickaccess.models.QuickAccessFiltersTrackingUiModel
import com.lanteren.android.presentation.screen.main.MainActivity
import com.lanteren.android.presentation.screen.main.MainActivityViewModel
import com.lanteren.android.presentation.screen.main.MainNavigationState
import com.lanteren.android.presentation.screen.main.models.MainTopLevelDestination
import com.lanteren.android.presentation.screen.osa.list.OsaListViewModel
import com.lanteren.android.presentation.screen.osa.tracking.OsaTrackingUiModel
import com.lanteren.android.presentation.screen.pdp.components.PdpBottomSheetType
import com.lanteren.android.presentation.screen.pdp.models.PdpVirtualStudioConfigValues
import com.lanteren.android.presentation.screen.pdp.models.uimodels.EditorialContentUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ProductDisclaimerUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.BeautyLegalConsentUiModel
import com.lanteren.android.presentation.screen.plp.models.PLPTrackingUiModel
import com.lanteren.android.presentation.screen.plp.viewmodels.PLPCategoryViewModel
import com.lanteren.android.presentation.screen.plp.viewmodels.PLPStoreModeViewModel
import com.lanteren.android.presentation.screen.plp.viewmodels.PLPViewModel
import com.lanteren.android.presentation.screen.plp.viewmodels.PSPStoreModeViewModel
import com.lanteren.android.presentation.screen.plp.viewmodels.PSPViewModel
import com.lanteren.android.presentation.screen.portal.PortalSliderViewModel
import com.lanteren.android.presentation.screen.portal.models.PortalTrackingUiModel
import com.lanteren.android.presentation.screen.privacy.PrivacyViewModelImpl
import com.lanteren.android.presentation.screen.privacy.components.PrivacyRoutes
import com.lanteren.android.presentation.screen.search.SearchActivity
import com.lanteren.android.presentation.screen.wardrobing.detail.model.WardrobingProductUiModel
import com.lanteren.android.presentation.screen.wardrobing.models.WardrobingBoardVisualUiModel
import kotlinx.coroutines.CoroutineScope

class ViewModelActionCallback(
    private val kind: Int,
    private val receiver: Any?,
    private val payload: Any?,
) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            // Kinds 0 and 1 do the same thing for different view model classes: they record the
            // search hit event first, then open the search screen using the payload as the
            // Context.
            0 -> {
                (receiver as PLPCategoryViewModel)
                    .trackPlp(PLPTrackingUiModel.OnHitSearchEvent)
                val context = payload as Context
                context.startActivity(SearchActivity.createIntent(context))
            }
            1 -> {
                (receiver as PLPViewModel)
                    .trackPlp(PLPTrackingUiModel.OnHitSearchEvent)
                val context = payload as Context
                context.startActivity(SearchActivity.createIntent(context))
            }
            // The payload callback runs only while store mode is enabled, and otherwise nothing
            // happens.
            2 -> {
                if ((receiver as PLPStoreModeViewModel).isStoreModeEnabled) {
                    (payload as () -> Unit).invoke()
                }
            }
            // This calls `applyFilters` with an empty filter string and null, then records a
            // clear-all-filters event tagged with the SEARCH source.
            3 -> {
                (receiver as PSPViewModel).applyFilters("", null)
                (payload as QuickAccessFiltersViewModel)
                    .trackHit(
                        QuickAccessFiltersTrackingUiModel.ClearAllFiltersEvent(
                            source = QafSource.SEARCH,
                        ),
                    )
            }
            // The receiver callback runs before MainActivity is started on the CATALOG top-level
            // destination.
            4 -> {
                (receiver as () -> Unit).invoke()
                val context = payload as Context
                context
                    .startActivity(MainActivity.createIntent(context, MainTopLevelDestination.CATALOG))
            }
            // This is the same guard as kind 2, read from the PSP store mode view model.
            5 -> {
                if ((receiver as PSPStoreModeViewModel).isStoreModeEnabled) {
                    (payload as () -> Unit).invoke()
                }
            }
            // The count stops at the list's last index. With a list of size 3 it goes 0, 1, 2 and
            // then stays at 2. With an empty list the limit is -1, so it never increments.
            6 -> {
                (payload as MutableIntState).let { count ->
                    if (count.intValue < (receiver as List<*>).size - 1) {
                        count.intValue += 1
                    }
                }
            }
            7 -> {
                (receiver as NativeCartViewModel)
                    .setItemGift(false, (payload as AddToWishlistRequest).cartItemToAdd)
            }
            // `lastActionMillis` is shared through the handler, so every callback using the same
            // handler is throttled together.
            8 -> {
                val handler = receiver as DebounceHandler
                val action = payload as () -> Unit
                // The check is strictly greater than the interval. With an interval of 500 and a
                // last run at 1000, a call at 1500 is skipped, and a call at 1501 runs and stores
                // 1501.
                val now = System.currentTimeMillis()
                // runs the action only once the debounce interval has passed since the last run
                if (now - handler.lastActionMillis > handler.intervalMillis) {
                    handler.lastActionMillis = now
                    action.invoke()
                }
            }
            // The callback receives the inverse of the field's current value, so true is sent as
            // false.
            9 -> (receiver as (Boolean) -> Unit).invoke(
                (payload as FormFieldBooleanUiModel).value.let { !it },
            )
            10 -> (receiver as (FormSectionTypeUiModel) -> Unit)
                .invoke((payload as FormFieldUiModel).sectionType)
            11 -> {
                // The state is written only when the selection or the composition range differs. A
                // new value that changes neither is not stored.
                val value = receiver as TextFieldValue
                (payload as MutableState<TextFieldValue>).let { state ->
                    if (value.selection != state.value.selection || value.composition != state.value.composition) {
                        state.value = value
                    }
                }
            }
            // The callback gets a fresh TextFieldValue with no text, and only after that is focus
            // requested on the field.
            12 -> {
                (receiver as (TextFieldValue) -> Unit)
                    .invoke(TextFieldValue(""))
                (payload as FocusRequester).requestFocus()
            }
            // The portal close event is tracked before the payload callback runs.
            13 -> {
                (receiver as PortalSliderViewModel)
                    .trackPortalView(PortalTrackingUiModel.OnHitClosePortalEvent)
                (payload as () -> Unit).invoke()
            }
            // Only the visual's url is forwarded.
            14 -> (receiver as (String) -> Unit)
                .invoke((payload as WardrobingBoardVisualUiModel).url)
            // The screen load call runs before the payload callback.
            15 -> {
                (receiver as MyInformationViewModel).onScreenLoad()
                (payload as () -> Unit).invoke()
            }
            // Declining all happens before navigating to the pre-compliance route.
            16 -> {
                (receiver as PrivacyViewModelImpl).declineAll()
                (payload as NavHostController).navigate(PrivacyRoutes.PrivacyPreCompliance)
            }
            // This is the only branch that returns something other than Unit: it pairs the sheet
            // state with the coroutine scope.
            17 -> return LVModalBottomSheetState(
                receiver as SheetState,
                payload as CoroutineScope,
            )
            // The payload is a State, and its current value is read at call time, so whichever
            // callback it holds right then is the one invoked.
            18 -> {
                (receiver as OsaListViewModel)
                    .trackOsaEvent(OsaTrackingUiModel.BookAppointmentEvent)

                ((payload as State<*>).value as () -> Unit).invoke()
            }
            // The product's sku is wrapped in `SkuIdUiModel` and passed along with the interaction
            // id, which may be null.
            19 -> (payload as WardrobingProductUiModel).let {
                (receiver as (
                    SkuIdUiModel,
                    String?,
                ) -> Unit).invoke(
                    SkuIdUiModel(it.sku),
                    it.interactionId,
                )
            }
            // The catalog refresh is started before the payload callback runs.
            20 -> {
                (receiver as CatalogViewModel).refresh()
                (payload as () -> Unit).invoke()
            }
            // The navigation bar is made visible before `g` is called on the controller.
            21 -> {
                (receiver as MainNavigationState)
                    .updateNavBarVisibility(isVisible = true)
                (payload as NavHostController).g()
            }
            22 -> (receiver as (BeautyLegalConsentUiModel) -> Unit).invoke(
                payload as BeautyLegalConsentUiModel,
            )
            23 -> {
                (receiver as TouchUserInteractionHandler).b(
                    payload as ViewGroup,
                    null,
                )
            }
            // The order is fixed: `onStop` first, then the skip-change-location tracking event,
            // then the sheet is hidden through `hideSilently`.
            24 -> {
                (receiver as MainActivityViewModel).onStop()
                (receiver as MainActivityViewModel)
                    .trackAppLink(AppLinkTrackingUiModel.SkipChangeLocationClickedEvent)
                LVModalBottomSheetState.hideSilently(payload as LVModalBottomSheetState)
            }
            // The destination comes straight from the payload.
            25 -> (receiver as MainNavigationState)
                .navigateToMainTopLevelDestination(payload as MainTopLevelDestination)
            // Kinds 22, 26 and 28 and the final branch pass the payload to the receiver callback
            // unchanged.
            26 -> (receiver as (
                PdpBottomSheetType.Permissions,
            ) -> Unit).invoke(payload as PdpBottomSheetType.Permissions)
            // The editorial item's link and id become the callback's two arguments.
            27 -> (payload as EditorialContentUiModel).let {
                (receiver as (
                    ValmeFenUiModel,
                    String?,
                ) -> Unit).invoke(
                    it.link,
                    it.id,
                )
            }
            // Any kind above 28, or a negative one, falls into the `else` branch that follows.
            28 -> (receiver as (PdpVirtualStudioConfigValues) -> Unit)
                .invoke(payload as PdpVirtualStudioConfigValues)
            else -> (receiver as (ProductDisclaimerUiModel) -> Unit).invoke(
                payload as ProductDisclaimerUiModel,
            )
        }
        // Every branch except kind 17 ends here, so the caller gets Unit.
        return Unit
    }
}
