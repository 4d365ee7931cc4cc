/*
 * Renders step three of an assessment form, where the user picks where to receive something from
 * their saved addresses. AssessmentReceiveCard turns the incoming StepState into disabled and
 * editing flags, and those flags choose between ReceiveEditCard and ReceiveReadCard. The edit card
 * lists each address as an AddressItem radio row and adds buttons for a new address and for moving
 * on. Selection, the address form and step changes are all passed back to the caller through
 * callbacks, so the chosen address lives outside these composables. Both cards build the visible
 * address text with AddressHelper.formatAddress.
 */
package com.lanteren.android.presentation.screen.cyletra.assessment.sections

import app.ui.remember.clipRadius4Modifier
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.ui.remember.paddingSpacing16
import com.lanteren.android.core.platform.serialization.appJson
import com.lanteren.android.daltetia.components.components.LVRadioButtonBlock
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.daltetia.ui.theme.atoms.LVLinkPrimary
import com.lanteren.android.presentation.screen.account.addressbook.AddressHelper
import com.lanteren.android.presentation.screen.account.profile.AddressUiModel
import com.lanteren.android.presentation.screen.cyletra.form.components.CardHeader
import com.lanteren.android.presentation.screen.cyletra.form.models.Step
import com.lanteren.android.presentation.screen.cyletra.form.models.StepState
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * Holds no selection of its own: the caller passes in selectedAddress and updates it through
 * setSelectedAddress, and this card redraws from the new value.
 */
@Composable
fun AssessmentReceiveCard(
    inAppDispatch: InAppDispatch,
    step3State: StepState,
    addresses: List<AddressUiModel>?,
    selectedAddress: AddressUiModel?,
    setSelectedAddress: (String) -> Unit,
    openAddressForm: (String) -> Unit,
    setEditStep: (Step) -> Unit,
    goToNextStep: (Step) -> Unit
) {
    // The flags are remembered across recompositions but are rewritten from step3State in the
    // composable body on every recomposition, so the parent's step state always wins.
    val mutableIsDisabled = remember { mutableStateOf(false) }
    val disabled by mutableIsDisabled

    val mutableIsEditing = remember { mutableStateOf(false) }
    val editing by mutableIsEditing

    when (step3State) {
        // DISABLED leaves the editing flag as it was, for example still true after a switch from
        // EDIT. This makes no difference on screen, because both panels below require !disabled.
        StepState.DISABLED -> mutableIsDisabled.value = true
        StepState.EDIT -> {
            mutableIsDisabled.value = false
            mutableIsEditing.value = true
        }

        StepState.READ -> {
            mutableIsDisabled.value = false
            mutableIsEditing.value = false
        }
    }

    Column(
        Modifier
            .fillMaxWidth()
            .clipRadius4Modifier()
    ) {
        CardHeader(
            step = Step.THREE,
            CoreR.string.dr_prass_card3_title,
            step3State,
            false,
            setEditStep
        )

        // EDIT shows only the edit panel, READ shows only the read panel and DISABLED shows
        // neither; a change of state animates one panel out and the other in under the same
        // header.
        AnimatedVisibility(
            visible = !disabled && editing
        ) {
            ReceiveEditCard(
                inAppDispatch,
                addresses,
                selectedAddress,
                setSelectedAddress,
                openAddressForm,
                goToNextStep
            )
        }

        AnimatedVisibility(
            visible = !disabled && !editing
        ) {
            ReceiveReadCard(
                inAppDispatch,
                selectedAddress
            )
        }
    }
}

/**
 * Shows the saved addresses as selectable rows, followed by a button to add a new address and a
 * Next button that is gated on having a selection.
 */
@Composable
fun ReceiveEditCard(
    inAppDispatch: InAppDispatch,
    addresses: List<AddressUiModel>?,
    selectedAddress: AddressUiModel?,
    setSelectedAddress: (String) -> Unit,
    openAddressForm: (String) -> Unit,
    goToNextStep: (Step) -> Unit
) {
    val theme = LVAppDalteTiaTheme
    val context = LocalContext.current

    Column(
        Modifier
            .fillMaxWidth()
            .background(theme.colors.sem.surfaceExtraLight)
    ) {
        Text(
            text = stringResource(CoreR.string.dr_prass_card3_text1),
            modifier = Modifier.paddingSpacing16(),
            style = theme.typography.labelXSRegular
        )

        // A null or empty addresses list draws no rows, but the two buttons below still appear, so
        // the user can still add an address.
        addresses?.forEach {
            // Each row's text is formatted again on every recomposition, with no title and with
            // each missing optional address part passed as an empty string.
            AddressItem(
                it,
                selectedAddress,
                AddressHelper.formatAddress(
                    context,
                    appJson,
                    inAppDispatch,
                    realTitle = "",
                    firstName = it.firstName,
                    lastName = it.lastName,
                    addressOne = it.address1 ?: "",
                    addressTwo = it.address2 ?: "",
                    addressThree = it.address3 ?: "",
                    city = it.city,
                    regionCodeIso31661Alpha2 = it.regionCodeIso31661Alpha2,
                    state = it.state ?: "",
                    postalCode = it.postalCode ?: "",
                    county = it.county ?: ""
                ),
                setSelectedAddress,
                openAddressForm
            )
        }
        Column(modifier = Modifier.padding(horizontal = theme.spacings.spacing16)) {
            // Opens the address form with an empty id, unlike the edit link in AddressItem, which
            // passes that row's addressId.
            LVButton(
                modifier = Modifier
                    .padding(vertical = theme.spacings.spacing24)
                    .fillMaxWidth(),
                theme.buttons.secondary,
                stringResource(CoreR.string.dr_prass_card3_cta_newaddress),
                onClick = { openAddressForm("") }
            )

            HorizontalDivider(color = theme.colors.sem.borderThin)

            // Enabled only once an address is selected; the click tells the caller that step THREE
            // is done and leaves it to the caller to decide what comes next.
            LVButton(
                modifier = Modifier
                    .padding(vertical = theme.spacings.spacing24)
                    .fillMaxWidth(),
                theme.buttons.primary,
                stringResource(CoreR.string.dr_prass_card3_cta_next),
                enabled = selectedAddress != null,
                onClick = { goToNextStep(Step.THREE) }
            )
        }
    }
}

/**
 * With a null selectedAddress both texts are skipped, leaving only the padded, coloured box.
 */
@Composable
fun ReceiveReadCard(inAppDispatch: InAppDispatch, selectedAddress: AddressUiModel?) {
    val theme = LVAppDalteTiaTheme
    val context = LocalContext.current

    Column(
        Modifier
            .fillMaxWidth()
            .background(theme.colors.sem.surfaceExtraLight)
            .paddingSpacing16()
    ) {

        // The address description acts as a heading; a null description shows as empty text but
        // keeps its bottom spacing.
        if (selectedAddress != null)
            Text(
                text = selectedAddress.description ?: "",
                modifier = Modifier.padding(
                    bottom = theme.spacings.spacing8
                ),
                color = theme.colors.sem.contentIntense,
                style = theme.typography.labelMRegular
            )

        // Uses the same formatAddress arguments as the edit rows, so the summary matches the text
        // the user picked from.
        if (selectedAddress != null)
            Text(
                text = AddressHelper.formatAddress(
                    context,
                    appJson,
                    inAppDispatch,
                    realTitle = "",
                    firstName = selectedAddress.firstName,
                    lastName = selectedAddress.lastName,
                    addressOne = selectedAddress.address1 ?: "",
                    addressTwo = selectedAddress.address2 ?: "",
                    addressThree = selectedAddress.address3 ?: "",
                    city = selectedAddress.city,
                    regionCodeIso31661Alpha2 = selectedAddress.regionCodeIso31661Alpha2,
                    state = selectedAddress.state ?: "",
                    postalCode = selectedAddress.postalCode ?: "",
                    county = selectedAddress.county ?: ""
                ),
                color = theme.colors.sem.contentSubtle,
                style = theme.typography.labelXSRegular
            )
    }
}

/**
 * Emits its radio block and its indented column straight into the caller's Column without a
 * wrapper, so they stack as siblings of the other rows.
 */
@Composable
private fun AddressItem(
    address: AddressUiModel,
    selectedAddress: AddressUiModel?,
    addressText: String,
    setSelectedAddress: (String) -> Unit,
    openAddressForm: (String) -> Unit
) {
    val theme = LVAppDalteTiaTheme

    // The row is checked when the selected address's addressId equals this row's; a tap reports
    // this row's id, and the radio only changes once the caller passes back a new selectedAddress.
    LVRadioButtonBlock(
        modifier = Modifier.fillMaxWidth(),
        title = address.description ?: "",
        checked = (selectedAddress?.addressId ?: "") == address.addressId,
        onChecked = { setSelectedAddress(address.addressId) }

    )

    // The 48 start inset places the address text and the edit link under the radio title rather
    // than under the button.
    Column(
        modifier = Modifier.padding(
            start = theme.spacings.spacing48,
            bottom = theme.spacings.spacing16
        )
    ) {
        Text(
            text = addressText,
            color = theme.colors.sem.contentSubtle,
            style = theme.typography.labelXSRegular
        )
        // Opens the address form with this row's addressId so the existing address can be edited.
        LVLinkPrimary(
            text = stringResource(id = CoreR.string.dr_edit_adress_cta),
            onClick = { openAddressForm(address.addressId) },
            modifier = Modifier.padding(top = theme.spacings.spacing8)
        )
    }
}
