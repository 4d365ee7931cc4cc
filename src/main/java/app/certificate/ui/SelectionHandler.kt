/*
 * Handles a selection from one of three pickers, with the meaning of its four untyped slots fixed
 * by mode and recovered by casts only when invoked. Mode 0 stores a chosen country and copies its
 * two-letter region code into a certificate field. Mode 1 tracks a keyword tap and then navigates
 * from the hosting activity. Any other mode tracks a manual address confirmation, passes the
 * address text to the editor and finally runs a stored callback. A slot of the wrong type throws
 * ClassCastException at call time, not at construction.
 */
package app.certificate.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.lanteren.android.presentation.compose.components.ListPickerItem
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.extensions.findActivity
import com.lanteren.android.presentation.link.navigation.ValmeFenNavigator
import com.lanteren.android.presentation.screen.account.addressautocomplete.AddressAutocompleteViewModel
import com.lanteren.android.presentation.screen.account.addressautocomplete.components.ManualConfirmType
import com.lanteren.android.presentation.screen.account.addressautocomplete.model.AddressAutocompleteViewState
import com.lanteren.android.presentation.screen.account.addressautocomplete.model.AutocompleteAddressResultUiModel
import com.lanteren.android.presentation.screen.account.addressautocomplete.tracking.AddressAutocompleteTrackingUiModel
import com.lanteren.android.presentation.screen.account.addresseditor.AddressEditorViewModel
import com.lanteren.android.presentation.screen.certificates.components.CertificateFormField
import com.lanteren.android.presentation.screen.search.SearchViewModel
import com.lanteren.android.presentation.screen.search.models.SearchScreenViewState
import com.lanteren.android.presentation.screen.search.models.SearchTrackingUiModel
import com.lanteren.foundation.model.domain.model.profile.Country
import kotlin.NoWhenBranchMatchedException

/**
 * Slots per mode: in 0, target is the field, holder the picked-item state, store the country list
 * and extra the chosen-country state; in 1, target is the search view model, holder a Context,
 * store the search state and extra the navigator; otherwise target is the autocomplete view model,
 * holder the editor view model, store a no-argument callback and extra the autocomplete state.
 */
class SelectionHandler(
    val target: Any,
    val holder: Any,
    val store: Any,
    val extra: Any?,
    val mode: Int
) : (Any, Any) -> Unit {
    override fun invoke(index: Any, item: Any) {
        // In mode 1 the tracking event is always sent first, while navigation is skipped if the
        // context yields no activity.
        when (mode) {
            // Index must be an Int inside the country list or the lookup throws; for example index
            // 2 stores the third country, and its alpha-2 code is then read back from extra into
            // regionCodeState.
            0 -> {
                (holder as MutableState<ListPickerItem?>).value = item as ListPickerItem?
                (extra as MutableState<Country?>).value =
                    (store as MutableState<List<Country>>).value[index as Int]
                (target as CertificateFormField).regionCodeState.value =
                    (extra as MutableState<Country?>).value?.regionCodeIso31661Alpha2
            }
            // Here index carries the ValmeFenUiModel and item the keyword text, not a
            // position.
            1 -> {
                (target as SearchViewModel).trackSearch(
                    SearchTrackingUiModel.OnHitOnKeywordCardEvent(
                        item as String,
                        (store as State<SearchScreenViewState>).value.currentQuery
                    )
                )
                (holder as Context).findActivity()?.let {
                    (extra as ValmeFenNavigator).navigate(it, index as ValmeFenUiModel)
                }
            }
            else -> {
                // In this mode index carries the address text and item the confirm type.
                val type = item as ManualConfirmType
                // Confirm types are matched by their position in the enum.
                when (type.ordinal) {
                    // Both events report the length of the search bar text, so a query of "abc"
                    // sends 3.
                    0 ->
                        (target as AddressAutocompleteViewModel).trackAddressAutocomplete(
                            AddressAutocompleteTrackingUiModel.AutocompleteManualConfirmClickedEvent(
                                ((extra as State<AddressAutocompleteViewState>).value.addressSearchBarValue).length
                            )
                        )
                    // Any third ordinal throws before the address is handed on, so the editor and
                    // callback run only after a tracked confirm.
                    1 ->
                        (target as AddressAutocompleteViewModel).trackAddressAutocomplete(
                            AddressAutocompleteTrackingUiModel.AutocompleteManualAddressClickedEvent(
                                ((extra as State<AddressAutocompleteViewState>).value.addressSearchBarValue).length
                            )
                        )
                    else -> throw NoWhenBranchMatchedException()
                }
                (holder as AddressEditorViewModel).onAddressSelected(
                    AutocompleteAddressResultUiModel(index as String),
                    false
                )
                (store as () -> Unit).invoke()
            }
        }
    }
}
