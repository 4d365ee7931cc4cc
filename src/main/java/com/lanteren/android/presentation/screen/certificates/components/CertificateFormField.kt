/*
 * Models one certificate form field whose text, error flag, error message and phone region code
 * live in Compose mutable state, so the composables redraw when validation changes them. Content
 * picks a text, phone or custom rendering from the field type. Edits write textState, and validate
 * runs every validator to decide the result, the error flag and the message shown under the field.
 * The phone variant loads a country list, lets the user pick a prefix, and stores that country's
 * region code. The PhoneNumber validator then reads this code, so the region should be set before
 * phone validation can pass.
 */
package com.lanteren.android.presentation.screen.certificates.components

import android.util.Patterns
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.lanteren.android.R
import com.lanteren.android.core.extensions.readTextStrippingBom
import com.lanteren.android.core.platform.serialization.appJson
import com.lanteren.android.core.utils.FormatHelper
import com.lanteren.android.daltetia.components.withTestTag
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.textfield.LVTextField
import com.lanteren.android.presentation.compose.KeyboardState
import com.lanteren.android.presentation.compose.keyboardAsState
import com.lanteren.android.presentation.compose.components.LVDialogListPicker
import com.lanteren.android.presentation.compose.components.ListPickerItem
import com.lanteren.android.presentation.helper.PhoneNumberHelper
import com.lanteren.android.presentation.screen.certificates.model.CertificateFormFieldCustom
import com.lanteren.android.presentation.screen.certificates.model.CertificateFormFieldPhone
import com.lanteren.android.presentation.screen.certificates.model.CertificateFormFieldText
import com.lanteren.android.presentation.screen.certificates.model.CertificateFormFieldType
import com.lanteren.android.presentation.screen.certificates.model.CompareTo
import com.lanteren.android.presentation.screen.certificates.model.Email
import com.lanteren.android.presentation.screen.certificates.model.PhoneNumber
import com.lanteren.android.presentation.screen.certificates.model.Required
import com.lanteren.android.presentation.screen.certificates.model.Validator
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.model.domain.model.profile.Country
import com.lanteren.foundation.resources.phrase.CoreR
import kotlinx.serialization.decodeFromString

/**
 * Model that represents a Form Field
 *
 * @param name Name of the field. Used on the [CertificateFormFieldData] to get the value of this field
 * @param label Field label
 * @param formFieldType Type of the field/
 * @param validators List of validators to validate the field value
 * @param onValueChanged Callback called on input value changed. It returns true the input has or not value
 */
class CertificateFormField(
    val name: String = "",
    val label: String = "",
    val value: String? = null,
    private val formFieldType: CertificateFormFieldType = CertificateFormFieldText,
    private val validators: List<Validator> = listOf(),
    private val imeAction: ImeAction = ImeAction.Next,
    private val automationTag: String? = null,
    internal val onValueChanged: ((Boolean) -> Unit)? = null,
) {

    /**
     * Null means the field has not been touched yet, while an empty string means it was cleared.
     * Validators use this difference to decide whether to show an error.
     */
    internal val textState = mutableStateOf(value)
    /**
     * Each failing validator overwrites this text, so the message from the last failing validator
     * in list order is shown.
     */
    internal val errorMessageState = mutableStateOf("")
    /**
     * Stays null until PhoneNumberContent runs its loading effect or the user picks a prefix.
     */
    private val regionCodeState = mutableStateOf<String?>(null)
    internal val hasErrorState = mutableStateOf(false)

    /**
     * Text of the field. Null if it hasnt input
     */
    fun getText(): String? = textState.value

    /**
     * Composable used to render the field
     * @param inAppDispatch - [InAppDispatch] details use for country logic
     * @param onValidateField - Callback to validate the field with a boolean response
     */
    @Composable
    fun Content(inAppDispatch: InAppDispatch, onValidateField: (Boolean) -> Unit) {
        // Binding the type to a local val lets the CertificateFormFieldCustom branch smart-cast
        // and reach its composable. Any other type renders nothing.
        when (val formFieldType = this.formFieldType) {
            is CertificateFormFieldText -> TextContent(onValidateField)
            is CertificateFormFieldPhone -> PhoneNumberContent(inAppDispatch, onValidateField)
            is CertificateFormFieldCustom -> formFieldType.composable()
            else -> {}
        }
    }

    /**
     * Validates the field based on the validators
     *
     * @return true if field is valid
     */
    fun validate(): Boolean {
        // Once a Required validator has run, the other validators only report errors for a non-null text
        var hasRequired = false
        // The error state is cleared first, so an error only stays shown while a validator fails.
        hasErrorState.value = false
        errorMessageState.value = ""
        // Map is used instead of all or any so that every validator runs, even after one fails,
        // and each gets a chance to set the error state.
        val results = validators.map { validator ->
            var result = true

            // Order matters. With null text and validators [Required, Email], both fail and no
            // message is shown, because hasRequired is already true when Email runs. With [Email,
            // Required], Email runs first with hasRequired false, so its error is shown.
            when (validator) {
                is Required -> {
                    hasRequired = true
                    // An empty string fails just like null.
                    result = !getText().isNullOrEmpty()
                    // The Required message is nullable. Its error is shown only for touched text
                    // and when a message is set.
                    if (getText() != null && validator.message != null && !result) {
                        hasErrorState.value = true
                        errorMessageState.value = validator.message
                    }
                }

                is Email -> {
                    // Null text is matched as an empty string, which does not match the email
                    // pattern.
                    result = Patterns.EMAIL_ADDRESS.matcher(getText().orEmpty()).matches()
                    if (!result && (getText() != null || !hasRequired)) {
                        hasErrorState.value = true
                        errorMessageState.value = validator.message
                    }
                }

                is com.lanteren.android.presentation.screen.certificates.model.Regex -> {
                    // The pattern is compiled on every call, and matches requires the whole text
                    // to match, not just a part of it.
                    result = Regex(validator.regex).matches(getText().orEmpty())
                    if (!result && (getText() != null || !hasRequired)) {
                        hasErrorState.value = true
                        errorMessageState.value = validator.message
                    }
                }

                is CompareTo -> {
                    // Compares against the value stored under validator.entry in the shared form
                    // data. A null text equals a null stored value, so two untouched fields pass.
                    result = getText() == validator.formState.getFormData()[validator.entry]
                    if (!result && (getText() != null || !hasRequired)) {
                        hasErrorState.value = true
                        errorMessageState.value = validator.message
                    }
                }

                is PhoneNumber -> {
                    // A null region code is passed as an empty string.
                    result = PhoneNumberHelper.isValidPhoneNumber(getRegionCodeIso31661Alpha2().orEmpty(), getText().orEmpty())
                    if (!result && (getText() != null || !hasRequired)) {
                        hasErrorState.value = true
                        errorMessageState.value = validator.message
                    }
                }
            }

            result
        }

        // Same as all results being true. An empty validator list is valid.
        return !results.any { !it }
    }

    /**
     * Lays out a fixed-width prefix picker and a phone number text field that fills the rest of
     * the row.
     */
    @Composable
    private fun PhoneNumberContent(dispatch: InAppDispatch, onValidateField: (Boolean) -> Unit) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = LVAppDalteTiaTheme.spacings.spacing16),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The context is needed to open the raw countries resource inside the effect.
            val context = LocalContext.current

            // These states are remembered only while this composable is in the composition. They
            // are rebuilt by the effect below when it comes back.
            var selectedCountry by remember { mutableStateOf<Country?>(null) }
            var countries by remember { mutableStateOf(listOf<Country>()) }
            var pickerItems4PhoneNumberPrefix by remember { mutableStateOf<List<ListPickerItem>>(emptyList()) }
            var selectedPickerItem by remember { mutableStateOf<ListPickerItem?>(null) }

            // The constant key runs this block once each time the row enters the composition.
            LaunchedEffect(true) {
                // Countries without a prefix are dropped, and the rest are sorted by name with
                // diacritics stripped. The picker items are built from this same list and order.
                countries = context.resources
                    .openRawResource(R.raw.countries)
                    .readTextStrippingBom()
                    .let {
                        appJson.decodeFromString<List<Country>>(it)
                    }
                    .filter { it.prefix != null }
                    .sortedBy { FormatHelper.stripDiacritics(it.name) }
                // Replaces any region code set earlier with the dispatch region.
                regionCodeState.value = dispatch.dispatchRegionCode.value
                // firstOrNull yields null when no country matches the dispatch region, either by
                // ISO code or by prefix, and that includes a null region code. The firstOrNull
                // lookup that follows returns the same country again.
                selectedCountry = countries.firstOrNull { it.regionCodeIso31661Alpha2 == getRegionCodeIso31661Alpha2() || it.prefix == getRegionCodeIso31661Alpha2() }?.run { countries.firstOrNull { it == this } }
                pickerItems4PhoneNumberPrefix = countries.map {
                    // Each item label reads as prefix, then name. The preview value is the prefix
                    // alone.
                    ListPickerItem("${it.prefix} ${it.name}", previewValue = it.prefix ?: "")
                }
                // Matched by prefix, so if several countries share the selected prefix, the first
                // of them in sorted order is shown.
                selectedPickerItem = pickerItems4PhoneNumberPrefix.firstOrNull { it.previewValue == selectedCountry?.prefix }
            }

            // Remembering a constant width only avoids recreating the value on recomposition.
            val pickerWidth = remember { 111.dp }
            // Choosing an item updates both the shown item and regionCodeState. A null selection
            // leaves the country and region as they were.
            LVDialogListPicker(
                modifier = Modifier.width(pickerWidth),
                label = stringResource(id = CoreR.string.profile_call_sign),
                selectedItem = selectedPickerItem,
                options = pickerItems4PhoneNumberPrefix,
                onSelected = { _, selectedItem ->
                    selectedPickerItem = selectedItem
                    if (selectedPickerItem != null) {
                        // The items are built from the countries in order, so the country is
                        // taken at the position of the tapped item.
                        selectedCountry = countries.getOrNull(pickerItems4PhoneNumberPrefix.indexOf(selectedItem))
                        // Becomes null if the chosen country has no ISO code, and then phone
                        // validation gets an empty region.
                        regionCodeState.value = selectedCountry?.regionCodeIso31661Alpha2
                    }
                },
            )

            Spacer(modifier = Modifier.width(LVAppDalteTiaTheme.spacings.spacing16))

            // The weight makes the number field take the width left after the picker and spacer.
            PhoneNumberTextField(
                modifier = Modifier
                    .weight(1f)
                    .wrapContentHeight(),
                onValidateField = onValidateField,
            )
        }
    }

    @Composable
    private fun PhoneNumberTextField(modifier: Modifier, onValidateField: (Boolean) -> Unit) {
        val interactionSource = remember { MutableInteractionSource() }
        LaunchedEffect(interactionSource) {
            interactionSource.interactions.collect {
                if (it is FocusInteraction.Unfocus) {
                    // A field that already shows an error is not validated again on blur. The
                    // flag is cleared again whenever validate runs.
                    if (!hasError) {
                        onValidateField(validate())
                    }
                }
            }
        }
        // Unlike TextContent, this field validates on every accepted edit and does not call
        // onValueChanged.
        LVTextField(
            value = getText().orEmpty(),
            modifier = modifier.withTestTag(automationTag),
            label = stringResource(id = CoreR.string.profile_phone_number),
            isError = hasError,
            assistiveText = getErrorMessage(),
            onValueChange = {
                // Only digits are accepted for the phone number
                if (it.isEmpty() || DIGITS_REGEX.matches(it)) {
                    // Rejected input never reaches textState, so the shown text stays unchanged.
                    // Typing "12a" leaves "12".
                    textState.value = it
                    // Once text has been typed it is non-null, so any failing validator now shows
                    // its message.
                    onValidateField(validate())
                }
            },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = imeAction,
            ),
        )
    }

    /**
     * Renders a plain text field. It validates when focus leaves it or the keyboard is closed, not
     * on each keystroke.
     */
    @Composable
    private fun TextContent(onValidateField: (Boolean) -> Unit) {
        // Tracks whether the soft keyboard is open, using the shared keyboardAsState helper.
        val isKeyboardOpen by keyboardAsState()
        val focusManager = LocalFocusManager.current
        val interactionSource = remember { MutableInteractionSource() }
        // Collects the focus events from the interaction source that is passed to the text field
        // below.
        LaunchedEffect(interactionSource) {
            interactionSource.interactions.collect {
                if (it is FocusInteraction.Unfocus) {
                    if (!hasError) {
                        onValidateField(validate())
                    }
                }
            }
        }
        // Edits only store the text and report whether it is non-empty. Validation waits for blur
        // or a closed keyboard.
        LVTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = LVAppDalteTiaTheme.spacings.spacing16)
                .withTestTag(automationTag),
            interactionSource = interactionSource,
            value = getText().orEmpty(),
            onValueChange = { text ->
                textState.value = text
                onValueChanged?.invoke(text.isNotEmpty())
            },
            label = label,
            isError = hasError,
            assistiveText = getErrorMessage(),
            keyboardOptions = KeyboardOptions(
                imeAction = imeAction,
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                    focusManager.clearFocus()
                },
                onNext = {
                    focusManager.moveFocus(FocusDirection.Next)
                },
            ),
        )
        // This check sits in the composable body, so it runs on every recomposition while the
        // keyboard is closed, including the first one. With null text and Required first, that
        // gives onValidateField(false) without showing a message.
        if (isKeyboardOpen == KeyboardState.Closed) {
            // In case the keyboard is closed, we try to validate the field.
            onValidateField(validate())
        }
    }

    /**
     * Holds a country ISO code or, as loaded from the dispatch region, possibly a prefix.
     */
    private fun getRegionCodeIso31661Alpha2(): String? = regionCodeState.value
    private val hasError: Boolean get() = hasErrorState.value
    fun getErrorMessage(): String = errorMessageState.value

    companion object {
        /**
         * Anchored to the whole text and needing at least one digit, so "0123" passes and "+31" or
         * "1 2" fail. The empty string is allowed by a separate check.
         */
        internal val DIGITS_REGEX = Regex("^\\d+$")
    }
}
