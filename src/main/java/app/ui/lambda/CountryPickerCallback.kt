/*
 * Handles a list picker selection by storing the picked item and the country at the same index in
 * two Compose states. It then reports the item's preview value, the country's region code and the
 * current phone number.
 */
package app.ui.lambda

import androidx.compose.runtime.MutableState
import com.lanteren.android.presentation.compose.components.ListPickerItem
import com.lanteren.android.presentation.screen.cyletra.models.CountryUiModel
import com.lanteren.android.presentation.screen.cyletra.models.PhoneNumber

class CountryPickerCallback(
    private val countries: ArrayList<CountryUiModel>,
    private val onSelected: (String?, String?, String) -> Unit,
    private val phoneNumber: PhoneNumber?,
    private val selectedItemState: MutableState<ListPickerItem?>,
    private val selectedCountryState: MutableState<CountryUiModel?>,
) : (Int, ListPickerItem) -> Unit {
    override fun invoke(p1: Int, p2: ListPickerItem) {
        selectedItemState.value = p2
        // The picker index must lie within countries, or this lookup throws
        // IndexOutOfBoundsException.
        selectedCountryState.value = countries[p1]
        onSelected(
            selectedItemState.value?.previewValue,
            selectedCountryState.value?.regionCodeIso31661Alpha2,
            phoneNumber?.number ?: ""
        )
    }
}
