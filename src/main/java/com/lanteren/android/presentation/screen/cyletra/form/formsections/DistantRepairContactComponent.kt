/*
 * Renders the contact step of a multi-step form as a card that shows either an editable contact
 * form or a read-only recap, depending on the step state. DistantRepairContactCard turns that
 * state into two flags that choose between ContactEditCard and ContactReadCard. The edit card
 * keeps its own typed postal code, country and phone text in remembered state and reports every
 * change upward through callbacks. Its Next button is enabled only from the values the caller
 * passes back in, so callers must feed updated values back after each callback. The recap lays out
 * each row through ContactReadCardRow.
 */
package com.lanteren.android.presentation.screen.cyletra.form.formsections

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.DropdownItem
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.daltetia.ui.theme.atoms.LVDropdown
import com.lanteren.android.daltetia.ui.theme.atoms.textfield.LVTextField
import com.lanteren.android.presentation.compose.components.LVDialogListPicker
import com.lanteren.android.presentation.compose.components.ListPickerItem
import com.lanteren.android.presentation.helper.PhoneNumberHelper
import com.lanteren.android.presentation.screen.cyletra.form.components.CardHeader
import com.lanteren.android.presentation.screen.cyletra.form.models.Step
import com.lanteren.android.presentation.screen.cyletra.form.models.StepState
import com.lanteren.android.presentation.screen.cyletra.models.CountryUiModel
import com.lanteren.android.presentation.screen.cyletra.models.PhoneNumber
import com.lanteren.android.presentation.screen.cyletra.models.Step2StateUIModel
import com.lanteren.foundation.model.domain.model.dispatch.locale.component.DispatchRegionCode
import com.lanteren.foundation.resources.phrase.CoreR
import java.util.ArrayList
import kotlin.text.Regex
import kotlin.text.RegexOption

@Composable
fun DistantRepairContactCard(
    step2State: StepState,
    step2StateUIModel: Step2StateUIModel,
    regionCode: DispatchRegionCode?,
    showZipPostalCode: Boolean,
    currentZipCode: String?,
    setPhoneNumber: (String, String, String) -> Unit,
    setEditStep: (Step) -> Unit,
    goToNextStep: (Step) -> Unit,
    onZipCodeExcluded: () -> Unit,
    onZipPostalCodeUpdated: (String) -> Unit,
) {
    // These flags are remembered across recompositions; DISABLED sets only isDisabled and leaves
    // isEdit at its earlier value, but both panels below require !isDisabled, so neither shows in
    // that state.
    var isDisabled by remember { mutableStateOf(false) }
    var isEdit by remember { mutableStateOf(false) }

    // Runs on every recomposition, so the flags follow whatever step2State the caller currently
    // passes.
    when (step2State) {
        StepState.DISABLED -> isDisabled = true
        StepState.EDIT -> {
            isDisabled = false
            isEdit = true
        }
        StepState.READ -> {
            isDisabled = false
            isEdit = false
        }
    }

    Column(modifier = with(LVAppDalteTiaTheme) {
        Modifier
            .fillMaxWidth()
            .padding(horizontal = spacings.spacing16)
    }) {
        CardHeader(step = Step.TWO, index = CoreR.string.dr_card2_title, stepState = step2State, setEditStep = setEditStep)
        // Only the EDIT state gives !isDisabled && isEdit, so the form appears just while the step
        // is being edited.
        AnimatedVisibility(visible = !isDisabled && isEdit) {
            ContactEditCard(
                step2StateUIModel.profile?.email,
                step2StateUIModel.phoneNumber,
                step2StateUIModel.countryList,
                regionCode,
                step2StateUIModel.zipPostalCode,
                step2StateUIModel.zipPostalCodeValidityRegex,
                currentZipCode,
                showZipPostalCode,
                setPhoneNumber,
                goToNextStep,
                onZipCodeExcluded,
                onZipPostalCodeUpdated,
            )
        }
        // Only the READ state makes this true; the recap shows the postal code from the UI model
        // rather than currentZipCode.
        AnimatedVisibility(visible = !isDisabled && !isEdit) {
            ContactReadCard(step2StateUIModel.profile?.email, step2StateUIModel.zipPostalCode, step2StateUIModel.phoneNumber)
        }
    }
}

/**
 * Takes saved values as parameters and sends edits out through setPhoneNumber and
 * onZipPostalCodeUpdated; the caller is expected to return the updated values so the Next button's
 * checks see them.
 */
@Composable
fun ContactEditCard(
    email: String?,
    phoneNumber: PhoneNumber?,
    countryList: ArrayList<CountryUiModel>,
    regionCode: DispatchRegionCode?,
    zipPostalCode: String?,
    zipPostalCodeValidityRegex: String?,
    currentZipCode: String?,
    showZipPostalCode: Boolean,
    setPhoneNumber: (String, String, String) -> Unit,
    goToNextStep: (Step) -> Unit,
    onZipCodeExcluded: () -> Unit,
    onZipPostalCodeUpdated: (String) -> Unit,
) {
    // May be null when no software keyboard controller is available, which is why every hide call
    // below uses a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current
    Column(modifier = with(LVAppDalteTiaTheme) {
        Modifier
            .fillMaxWidth()
            .background(colors.sem.surfaceExtraLight)
            .padding(top = spacings.spacing16)
    }) {
        Text(
            text = stringResource(id = CoreR.string.dr_card2_text1),
            style = LVAppDalteTiaTheme.typography.bodyS,
            color = LVAppDalteTiaTheme.colors.sem.contentIntense,
            modifier = Modifier
                .padding(bottom = LVAppDalteTiaTheme.spacings.spacing24)
                .withSemanticsId("careservicesForm_contactInformationDescription_text"),
        )
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // Row weights 3, 1 and 6 split the width 30%, 10% and 60% between label, gap and
            // email.
            Text(
                text = stringResource(id = CoreR.string.dr_card1_email),
                style = LVAppDalteTiaTheme.typography.labelXSRegular,
                color = LVAppDalteTiaTheme.colors.sem.contentIntense,
                modifier = Modifier
                    .weight(3f)
                    .withSemanticsId("careservicesForm_contactInformationEmailTitle_text"),
            )
            Spacer(modifier = Modifier.weight(1f))
            // A null email renders as an empty line, and it also keeps the Next button disabled
            // further down.
            Text(
                text = email ?: "",
                style = LVAppDalteTiaTheme.typography.labelXSRegular,
                color = LVAppDalteTiaTheme.colors.sem.contentIntense,
                modifier = Modifier
                    .weight(6f)
                    .withSemanticsId("careservicesForm_contactInformationEmail_text"),
                textAlign = TextAlign.End,
            )
        }
        if (showZipPostalCode) {
            // Remembered without a key, so only the first composition's zipPostalCode seeds the
            // field; later changes to the parameter do not overwrite typed text.
            var zipPostalCodeInput by remember {
                mutableStateOf(zipPostalCode ?: "")
            }
            // An empty field never shows an error, and a null regex counts as a match.
            // containsMatchIn accepts a match anywhere in the input, so an unanchored five-digit
            // pattern accepts "a12345b" while "12a4" is flagged.
            val isZipCodeError = zipPostalCodeInput.isNotEmpty() &&
                !(zipPostalCodeValidityRegex?.let {
                    Regex(zipPostalCodeValidityRegex, RegexOption.IGNORE_CASE).containsMatchIn(zipPostalCodeInput)
                } ?: true)
            Row(
                modifier = Modifier.padding(top = LVAppDalteTiaTheme.spacings.spacing24), horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The asterisk marks the field as required, matching the mandatory-field note
                // shown below the phone inputs.
                val fieldName = stringResource(id = CoreR.string.global_postal_code) + "*"
                // Each edit updates the local text first and then reports the same string upward,
                // so validity of the Next button depends on the caller echoing it back as
                // zipPostalCode.
                LVTextField(
                    value = zipPostalCodeInput,
                    onValueChange = {
                        zipPostalCodeInput = it
                        onZipPostalCodeUpdated(it)
                    },
                    label = fieldName,
                    isError = isZipCodeError,
                    assistiveText = if (isZipCodeError) stringResource(id = CoreR.string.global_form_invalid_postal_code) else null,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                    keyboardActions = KeyboardActions(
                        onDone = {
                            keyboardController?.hide()
                        }
                    ),
                    modifier = Modifier.withSemanticsId("careservicesForm_contactInformationZipcode_textfield")
                )
            }
        }
        Row(
            modifier = Modifier.padding(top = LVAppDalteTiaTheme.spacings.spacing24),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // One option is built per PhoneNumber.Type entry in declaration order, and index 0 is
            // passed as the selection on every composition.
            LVDropdown(
                modifier = Modifier
                    .fillMaxWidth()
                    .withSemanticsId("careservicesForm_contactInformationMobileType_textfield"),
                options = PhoneNumber.Type.entries.map { type -> DropdownItem(stringResource(type.displayStringId), true) },
                label = stringResource(id = CoreR.string.profile_phone_type),
                selectedIndex = 0,
                isError = false,
            )
        }
        // Region of the saved phone number, falling back to the dispatch region
        val currentRegionCodeState = phoneNumber?.regionCodeIso31661Alpha2 ?: regionCode?.value
        // Picks the first country whose region code equals the phone's region, or the dispatch
        // region when the phone has none; it is null when nothing matches.
        val initCountry = countryList.firstOrNull { it.regionCodeIso31661Alpha2 == currentRegionCodeState }
        // Remembered without a key, so a later change to phoneNumber or countryList does not
        // change the chosen country.
        var selectedCountry by remember { mutableStateOf(initCountry) }
        // Items are built in countryList order, so an item's position in callSigns matches its
        // country's position in countryList; a missing calling code gives an empty id.
        val callSigns = countryList.map {
            ListPickerItem(
                id = it.callingCode ?: "",
                previewValue = "${it.callingCode} ${it.name}",
            )
        }.let {
            // Copies the mapped list into an ArrayList for the picker's options.
            ArrayList(it)
        }
        var callSignListPickerItem by remember {
            // Picks the item built from selectedCountry, since callSigns follows countryList order.
            // The picker starts with no selection when no country is selected.
            mutableStateOf(selectedCountry?.let { callSigns.getOrNull(countryList.indexOf(it)) })
        }
        // Seeded once from the saved number; later edits live only here and in the setPhoneNumber
        // calls.
        var phoneNumberString by remember {
            mutableStateOf(phoneNumber?.number ?: "")
        }
        Row(
            modifier = Modifier.padding(top = LVAppDalteTiaTheme.spacings.spacing24),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Column(modifier = Modifier.weight(4f)) {
                // On selection, the country is looked up by the item's index in callSigns.
                // setPhoneNumber then gets its region, the item's value and the saved phoneNumber
                // number rather than the typed phoneNumberString. For example, picking a new code
                // after typing "612" sends the old saved number until the next keystroke.
                LVDialogListPicker(
                    selectedItem = callSignListPickerItem,
                    options = callSigns,
                    label = stringResource(id = CoreR.string.profile_call_sign),
                    onSelected = { _, listPickerItem ->
                        callSignListPickerItem = listPickerItem
                        selectedCountry = countryList.getOrNull(callSigns.indexOf(listPickerItem))
                        setPhoneNumber(
                            selectedCountry?.regionCodeIso31661Alpha2 ?: "",
                            listPickerItem?.value ?: "",
                            phoneNumber?.number ?: "",
                        )
                    },
                    modifier = Modifier.withSemanticsId("careservicesForm_contactInformationCallSign_textfield")
                )
            }
            Column(modifier = Modifier.weight(6f)) {
                // Each keystroke sends the current country's region, or "" when none is selected,
                // along with the picker's value and the new text, so the caller always gets all
                // three parts together.
                LVTextField(
                    value = phoneNumberString,
                    onValueChange = { temptValue ->
                        phoneNumberString = temptValue
                        setPhoneNumber(
                            selectedCountry?.regionCodeIso31661Alpha2 ?: "",
                            callSignListPickerItem?.value ?: "",
                            temptValue,
                        )
                    },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(
                        onDone = {
                            keyboardController?.hide()
                        }
                    ),
                    label = stringResource(id = CoreR.string.dr_card2_phone) + "*",
                    modifier = Modifier
                        .padding(start = LVAppDalteTiaTheme.spacings.spacing16)
                        .withSemanticsId("careservicesForm_contactInformationPhoneNumber_textfield")
                )
            }
        }
        // Disclaimer text about the phone number, shown under the inputs.
        Text(
            text = stringResource(id = CoreR.string.dr_card2_text2),
            color = LVAppDalteTiaTheme.colors.sem.contentIntense,
            style = LVAppDalteTiaTheme.typography.labelXXSRegular,
            modifier = Modifier
                .padding(vertical = LVAppDalteTiaTheme.spacings.spacing16)
                .withSemanticsId("careservicesForm_contactInformationPhoneDisclaimer_text")
        )
        // Note on mandatory fields, tied to the asterisks on the postal code and phone labels.
        Text(
            text = stringResource(id = CoreR.string.mylv_mandatoryfield),
            color = LVAppDalteTiaTheme.colors.sem.contentIntense,
            style = LVAppDalteTiaTheme.typography.labelXXSRegular,
            modifier = Modifier
                .padding(top = LVAppDalteTiaTheme.spacings.spacing16, bottom = LVAppDalteTiaTheme.spacings.spacing8)
                .withSemanticsId("careservicesForm_contactInformationPhoneMandatory_text")
        )
        // Gates the Next button on the saved zipPostalCode parameter rather than the typed
        // zipPostalCodeInput. With the postal code shown, a null regex accepts any non-empty code,
        // as the inline error check treats a null regex as a match.
        val isZipCodeValid = if (showZipPostalCode) {
            (!zipPostalCode.isNullOrEmpty() && zipPostalCodeValidityRegex?.let {
                // The same case-insensitive partial match as the inline error check, but here run
                // on the saved code, which the caller must keep in sync with the typed text.
                Regex(
                    zipPostalCodeValidityRegex,
                    RegexOption.IGNORE_CASE
                ).containsMatchIn(zipPostalCode)
            } ?: true) && !email.isNullOrEmpty() && isPhoneNumberValid(
                phoneNumber
            )
        } else {
            // Without the postal code field, only a non-empty email and a valid saved phone number
            // are needed. For example, an email with an empty number keeps the button disabled.
            !email.isNullOrEmpty() && isPhoneNumberValid(
                phoneNumber
            )
        }
        // When the postal code field is shown and the saved code differs from currentZipCode,
        // onZipCodeExcluded runs instead of advancing. For example, currentZipCode "75001" with a
        // saved "69002" takes the excluded path, and a null currentZipCode with any saved code
        // does too.
        LVButton(
            configuration = LVAppDalteTiaTheme.buttons.primary,
            enabled = isZipCodeValid,
            text = stringResource(id = CoreR.string.dr_card1_cta_next),
            onClick = {
                if (showZipPostalCode && currentZipCode != zipPostalCode) {
                    onZipCodeExcluded()
                } else {
                    goToNextStep(Step.THREE)
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .withSemanticsId("careservicesForm_contactInformationNext_button")
        )
    }
}

/**
 * Returns false for a null phone or an empty number before PhoneNumberHelper is reached, and the
 * == true check lets the smart cast make phoneNumber non-null inside the helper call.
 */
fun isPhoneNumberValid(phoneNumber: PhoneNumber?): Boolean {
    return phoneNumber?.number?.isNotEmpty() == true && PhoneNumberHelper.isValidPhoneNumber(
        phoneNumber.regionCodeIso31661Alpha2,
        phoneNumber.number
    )
}

/**
 * Read-only recap of email, optional postal code and phone, each rendered by ContactReadCardRow
 * with its own title, value and semantics ids.
 */
@Composable
fun ContactReadCard(
    currentEmail: String?,
    currentZipCode: String?,
    phoneNumber: PhoneNumber?
) {
    // spacedBy puts a fixed 24-spacing gap between the recap rows instead of padding each row.
    Column(
        modifier = with(LVAppDalteTiaTheme) {
            Modifier
                .fillMaxWidth()
                .background(colors.sem.surfaceExtraLight)
                .padding(top = spacings.spacing16)
        },
        verticalArrangement = Arrangement.spacedBy(LVAppDalteTiaTheme.spacings.spacing24),
    ) {
        // Weights 3, 6 and 1 give the email value 60% of the row, the widest share of the three
        // rows.
        ContactReadCardRow(
            stringResource(id = CoreR.string.dr_card2_email), currentEmail,
            "careservicesFormRecap_contactInformationEmailTitle_text",
            "careservicesFormRecap_contactInformationEmail_text",
            3f,
            6f,
            1f,
        )

        // The postal code row is skipped only for null; an empty string still shows a row with a
        // blank value.
        if (currentZipCode != null) {
            ContactReadCardRow(
                stringResource(id = CoreR.string.global_postal_code), currentZipCode,
                "careservicesFormRecap_contactInformationZipcodeTitle_text",
                "careservicesFormRecap_contactInformationZipcode_text",
                4f,
                4f,
                1f,
            )
        }
        // The phone text comes from PhoneNumber.toString(), so its format is set by that class; a
        // null phone shows as an empty value.
        ContactReadCardRow(
            stringResource(id = CoreR.string.dr_card2_phone), phoneNumber?.toString(),
            "careservicesFormRecap_contactInformationPhoneNumberTitle_text",
            "careservicesFormRecap_contactInformationPhoneNumber_text",
            6f,
            4f,
            1f,
        )
    }
}

/**
 * Shared layout for one recap row: title, spacer, then value. Each part's width is its weight over
 * the weights' sum, so 4, 4 and 1 give the title and value 4/9 each.
 */
@Composable
private fun ContactReadCardRow(title: String, value: String?, titleId: String, valueId: String, weightTitle: Float, weightText: Float, weightSpace: Float) {
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = title,
            style = LVAppDalteTiaTheme.typography.labelXSRegular,
            color = LVAppDalteTiaTheme.colors.sem.contentIntense,
            modifier = Modifier
                .weight(weightTitle)
                .withSemanticsId(titleId),
        )
        // The spacer's weight sets the gap between title and value; with 6, 4 and 1 it takes 1/11
        // of the row.
        Spacer(modifier = Modifier.weight(weightSpace))
        // The value is right-aligned and a null shows as an empty string, so a missing value
        // leaves a blank space.
        Text(
            text = value ?: "",
            style = LVAppDalteTiaTheme.typography.labelXSRegular,
            color = LVAppDalteTiaTheme.colors.sem.contentIntense,
            modifier = Modifier
                .weight(weightText)
                .withSemanticsId(valueId),
            textAlign = TextAlign.End,
        )
    }
}

/**
 * Preview that renders only a CardHeader for Step.ONE in the EDIT state, not the contact card
 * itself.
 */
@Preview
@Composable
private fun PreviewDistantRepairContactCard() {
    // The theme wrapper supplies the LVAppDalteTiaTheme values that the header's components read.
    LVAppDalteTiaTheme {
        CardHeader(
            Step.ONE,
            CoreR.string.dr_card1_title,
            StepState.EDIT,
            false,
            {},
        )
    }
}
