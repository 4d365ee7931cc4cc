/*
 * Renders an editable or read-only group of up to three phone entries, each made of a type
 * selector, a country code selector and a number input, all looked up by section type in one field
 * list. FormFieldPhone decides which of the three PhoneBlock slots are visible by combining what
 * the model reports with flags set locally by the add button, and it decides which slot owns the
 * delete link. PhoneBlock lays out one slot and passes every edit upward as a section-type key
 * plus a value. PhoneNumberCountry draws the country selector. No field value is stored here:
 * changes leave through the callbacks and come back in a new model.
 */
package com.lanteren.android.presentation.screen.dynamicform.components.fields

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.input.ImeAction
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.daltetia.ui.theme.atoms.LVLinkPrimary
import com.lanteren.android.presentation.screen.dynamicform.model.field.FormFieldPhoneUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.FormFieldUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.type.FormFieldFreeformUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.type.FormFieldTypeUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.type.value.FormEnumValueUiModel
import com.lanteren.foundation.resources.phrase.CoreR
import com.lanteren.android.presentation.screen.dynamicform.model.field.phone.PhoneType

/**
 * Slot one is always drawn, and slots two and three follow their visibility flags. The list must
 * hold the type, country and number fields of slot one, and those of slots two and three whenever
 * they are shown. Each lookup uses first, which throws NoSuchElementException when a section type
 * is missing.
 */
@Composable
internal fun FormFieldPhone(
    phoneBlock: FormFieldPhoneUiModel,
    isEnabled: Boolean,
    isReadOnly: Boolean,
    onPhoneAdditionRequested: (PhoneType) -> Unit,
    onFieldUpdated: (key: FormSectionTypeUiModel, value: Any?) -> Unit,
    onPhoneDeleted: (phoneType: PhoneType) -> Unit,
    onClearRequested: () -> Unit = {},
    colorScheme: LVColorScheme = LVColorScheme.DEFAULT
) {
    // Both flags are keyed on phoneFieldList, so a new list resets them to what the model reports,
    // and any block revealed locally through the add button is hidden again.
    var secondPhoneVisibilityFlag by
        remember(phoneBlock.phoneFieldList) { mutableStateOf(phoneBlock.hasSecondPhone()) }
    var thirdPhoneVisibilityFlag by
        remember(phoneBlock.phoneFieldList) { mutableStateOf(phoneBlock.hasThirdPhone()) }

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val theme = LVAppDalteTiaTheme
        // In read-only mode this heading is left out, as are the type selectors and delete links
        // inside PhoneBlock.
        if (!isReadOnly) {
            Text(
                text = stringResource(id = CoreR.string.profile_phone_number),
                modifier = Modifier
                    .padding(top = theme.spacings.spacing16)
                    .withSemanticsId("addressBook_phoneNum_text"),
                style = theme.typography.headingS
            )
        }
        // Chained to is left-associative, so this builds Pair(Pair(type, country), number). That
        // makes first.first the type field, first.second the country field and second the number
        // field.
        val mainPhoneBlock =
            phoneBlock.phoneFieldList.first { it.sectionType == FormSectionTypeUiModel.PHONE_NUMBER_TYPE1 } to
                phoneBlock.phoneFieldList.first { it.sectionType == FormSectionTypeUiModel.PHONE_NUMBER_COUNTRY1 } to
                phoneBlock.phoneFieldList.first { it.sectionType == FormSectionTypeUiModel.PHONE_NUMBER1 }
        // removePhoneBlockCta is true here only when neither extra slot is visible, which also
        // makes this slot's number key show Done. Since removal of slot one is always disabled,
        // that case shows a disabled link.
        PhoneBlock(
            typeField = mainPhoneBlock.first.first,
            countryField = mainPhoneBlock.first.second,
            numberField = mainPhoneBlock.second,
            canAddNewPhoneNumber = !phoneBlock.hasThirdPhone(),
            removePhoneBlockCta =
                isEnabled && !secondPhoneVisibilityFlag && !thirdPhoneVisibilityFlag,
            // The first phone cannot be deleted, so its link is shown disabled.
            isRemoveEnabled = { false },
            onUpdateField = onFieldUpdated,
            onClear = onClearRequested,
            isReadOnly = isReadOnly,
            colorScheme = colorScheme
        )
        AnimatedVisibility(visible = secondPhoneVisibilityFlag) {
            // This check means the slot's content, and its lookups for the slot-two fields, is
            // composed only while the flag is true. Once the flag turns false, the exit transition
            // runs over empty content.
            if (secondPhoneVisibilityFlag) {
                val secondPhoneBlock =
                    phoneBlock.phoneFieldList.first { it.sectionType == FormSectionTypeUiModel.PHONE_NUMBER_TYPE2 } to
                        phoneBlock.phoneFieldList.first { it.sectionType == FormSectionTypeUiModel.PHONE_NUMBER_COUNTRY2 } to
                        phoneBlock.phoneFieldList.first { it.sectionType == FormSectionTypeUiModel.PHONE_NUMBER2 }
                // Slot two owns the delete link only while slot three is hidden. Both lambdas are
                // remembered, so they keep their identity across recompositions until
                // onPhoneDeleted or phoneBlock changes. The link is enabled only while
                // hasSecondPhone() is true, so a slot shown only through its local flag gets a
                // disabled link.
                PhoneBlock(
                    typeField = secondPhoneBlock.first.first,
                    countryField = secondPhoneBlock.first.second,
                    numberField = secondPhoneBlock.second,
                    canAddNewPhoneNumber = !phoneBlock.hasThirdPhone(),
                    removePhoneBlockCta = isEnabled && !thirdPhoneVisibilityFlag,
                    onRemoveRequested = remember(onPhoneDeleted) {
                        { onPhoneDeleted(PhoneType.SECOND_PHONE) }
                    },
                    isRemoveEnabled = remember(phoneBlock) {
                        { phoneBlock.hasSecondPhone() }
                    },
                    onUpdateField = onFieldUpdated,
                    onClear = onClearRequested,
                    isReadOnly = isReadOnly,
                    colorScheme = colorScheme
                )
            }
        }
        AnimatedVisibility(visible = thirdPhoneVisibilityFlag) {
            if (thirdPhoneVisibilityFlag) {
                val thirdPhoneBlock =
                    phoneBlock.phoneFieldList.first { it.sectionType == FormSectionTypeUiModel.PHONE_NUMBER_TYPE3 } to
                        phoneBlock.phoneFieldList.first { it.sectionType == FormSectionTypeUiModel.PHONE_NUMBER_COUNTRY3 } to
                        phoneBlock.phoneFieldList.first { it.sectionType == FormSectionTypeUiModel.PHONE_NUMBER3 }
                // Slot three is the last slot, so whenever it is visible and isEnabled holds, it
                // owns the delete link, which is enabled while the model reports a third phone.
                PhoneBlock(
                    typeField = thirdPhoneBlock.first.first,
                    countryField = thirdPhoneBlock.first.second,
                    numberField = thirdPhoneBlock.second,
                    canAddNewPhoneNumber = !phoneBlock.hasThirdPhone(),
                    removePhoneBlockCta = isEnabled,
                    onRemoveRequested = remember(onPhoneDeleted) {
                        { onPhoneDeleted(PhoneType.THIRD_PHONE) }
                    },
                    isRemoveEnabled = remember(phoneBlock) {
                        { phoneBlock.hasThirdPhone() }
                    },
                    onUpdateField = onFieldUpdated,
                    onClear = onClearRequested,
                    isReadOnly = isReadOnly,
                    colorScheme = colorScheme
                )
            }
        }
        // The add button disappears once the model reports a third phone, and it is disabled only
        // when both extra slots are already shown. Example: second flag true and third false gives
        // !false || !true = true, so a click reveals slot three; with both flags true the button
        // is disabled.
        if (!phoneBlock.hasThirdPhone()) {
            LVButton(
                modifier = Modifier
                    .padding(vertical = theme.spacings.spacing16)
                    .fillMaxWidth()
                    .withSemanticsId("addressBook_addAdditionalPhoneNumber_button"),
                configuration = theme.buttons.secondary,
                text = stringResource(id = CoreR.string.add_phone_number),
                enabled = !thirdPhoneVisibilityFlag || !secondPhoneVisibilityFlag,
                onClick = {
                    // Reveals the next hidden phone block
                    if (!secondPhoneVisibilityFlag) {
                        // The flag is flipped locally before the caller is notified, so the slot
                        // appears on the next recomposition whatever the caller does with the
                        // request.
                        secondPhoneVisibilityFlag = true
                        onPhoneAdditionRequested(PhoneType.SECOND_PHONE)
                    } else {
                        thirdPhoneVisibilityFlag = true
                        onPhoneAdditionRequested(PhoneType.THIRD_PHONE)
                    }
                }
            )
        }
    }
}

/**
 * Lays out one phone slot: an optional type selector above a row holding the country selector and
 * the number input. Each edit goes to onUpdateField keyed by that field's own sectionType, so the
 * caller can tell which slot and which part changed. The OptIn covers testTagsAsResourceId, which
 * is experimental Compose UI API.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun PhoneBlock(
    typeField: FormFieldUiModel,
    countryField: FormFieldUiModel,
    numberField: FormFieldUiModel,
    canAddNewPhoneNumber: Boolean,
    removePhoneBlockCta: Boolean,
    onRemoveRequested: () -> Unit = {},
    isRemoveEnabled: () -> Boolean,
    isReadOnly: Boolean,
    onUpdateField: (key: FormSectionTypeUiModel, value: Any?) -> Unit,
    onClear: () -> Unit = {},
    colorScheme: LVColorScheme = LVColorScheme.DEFAULT,
    onFocus: (hasFocus: Boolean) -> Unit = {}
) {
    // The row weights split the width 4:6, giving the country selector 40% and the number input
    // 60%. The input's start padding comes out of its own share.
    val countryCodeWeight = remember { 4f }
    val phoneNumberWeight = remember { 6f }
    val theme = LVAppDalteTiaTheme
    Column(
        modifier = Modifier.then(
            if (!isReadOnly) Modifier.padding(top = theme.spacings.spacing24) else Modifier
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (!isReadOnly) {
            // The as cast throws ClassCastException if the type field is not enum based. The
            // country field, by contrast, is checked with as? in PhoneNumberCountry.
            EnumBasedFormField(
                modifier = Modifier.withSemanticsId("addressBook_phoneType_textField"),
                formField = typeField,
                formFieldType = typeField.type as FormFieldTypeUiModel.EnumBasedFormField,
                onFieldUpdated = { enumValue: FormEnumValueUiModel ->
                    onUpdateField(typeField.sectionType, enumValue)
                },
                scheme = colorScheme
            )
        }
        // Read-only mode drops this top spacing, as it does on the column above, because the type
        // selector is not drawn there.
        val freeFormModifier =
            if (!isReadOnly) Modifier.padding(top = theme.spacings.spacing12) else Modifier
        Row(
            modifier = Modifier.then(freeFormModifier),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            PhoneNumberCountry(
                modifier = Modifier
                    .weight(countryCodeWeight)
                    .withSemanticsId("addressBook_countryCode_textField"),
                model = countryField,
                onValueChanged = { enumValue ->
                    onUpdateField(countryField.sectionType, enumValue)
                },
                colorScheme = colorScheme
            )
            // The number field's type is cast to FormFieldFreeformUiModel twice, once to pass it
            // and once for its keyboard type, so any other type throws ClassCastException.
            // testTagsAsResourceId exposes the semantics test tag as a resource id. onFocus
            // defaults to a no-op, and FormFieldPhone never sets it.
            FormFieldFreeform(
                modifier = Modifier
                    .weight(phoneNumberWeight)
                    .padding(start = theme.spacings.spacing16)
                    .withSemanticsId("addressBook_phoneNum_textField")
                    .semantics { testTagsAsResourceId = true },
                formField = numberField,
                formFieldType = numberField.type as FormFieldFreeformUiModel,
                keyboardOptions = KeyboardOptions(
                    keyboardType = (numberField.type as FormFieldFreeformUiModel).keyboardType,
                    imeAction = if (removePhoneBlockCta) {
                        // Done goes to the block that owns the delete link, which is the last
                        // visible one, and every other block gets Next. When isEnabled is false,
                        // no block owns the link, so every block gets Next.
                        ImeAction.Done
                    } else {
                        ImeAction.Next
                    }
                ),
                onFieldUpdated = { stringValue ->
                    onUpdateField(numberField.sectionType, stringValue)
                },
                onFocusChanged = onFocus,
                colorScheme = colorScheme
            )
        }

        // The delete link is shown only while removePhoneBlockCta is true and the form is not
        // read-only, so only the last visible block offers it.
        if (removePhoneBlockCta && !isReadOnly) {
            // isRemoveEnabled is called during composition, so its result is read again on each
            // recomposition of this block.
            LVLinkPrimary(
                modifier = Modifier
                    .withSemanticsId("addressBook_phoneNumberDelete_button"),
                text = stringResource(CoreR.string.profile_delete_phone_number),
                enabled = isRemoveEnabled(),
                onClick = onRemoveRequested
            )
        }
    }
}

/**
 * Draws the country code selector and passes each chosen enum value to onValueChanged.
 */
@Composable
private fun PhoneNumberCountry(
    modifier: Modifier = Modifier,
    model: FormFieldUiModel,
    onValueChanged: (FormEnumValueUiModel) -> Unit,
    colorScheme: LVColorScheme = LVColorScheme.DEFAULT
) {
    // When the country field is not enum based, nothing is drawn for it and no error is raised.
    // The number input is then the only weighted child, so it fills the row alone.
    val field = model.type as? FormFieldTypeUiModel.EnumBasedFormField ?: return

    EnumBasedFormField(
        modifier = modifier,
        formField = model,
        formFieldType = field,
        onFieldUpdated = onValueChanged,
        scheme = colorScheme
    )
}
