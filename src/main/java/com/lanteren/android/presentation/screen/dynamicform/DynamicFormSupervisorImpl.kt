/*
 * Keeps a dynamic form's field list in one state flow, and every change replaces the whole list
 * through FormUiModel.create. Loading turns a raw form into the UI model, filters and seeds its
 * fields, then hands control back through the caller's callbacks. Later edits go through the
 * private updateField, which swaps a field by section type and then hides all errors. The phone
 * methods remove the second or third phone by dropping its section types, or add one by cloning
 * the first phone's fields. Values from outside are converted for each field type before the
 * field's type is asked to take them.
 */
package com.lanteren.android.presentation.screen.dynamicform

import com.lanteren.android.presentation.screen.dynamicform.mapper.toFormUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.FormUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.forEachFieldOfState
import com.lanteren.android.presentation.screen.dynamicform.model.ext.mapNotNullFields
import com.lanteren.android.presentation.screen.dynamicform.model.field.customvalidation.FieldValidationRule
import com.lanteren.android.presentation.screen.dynamicform.model.field.FormFieldPhoneUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.FormFieldUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.phone.PhoneType
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.type.FormFieldBooleanUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.type.FormFieldDependentRemoteEnumUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.type.FormFieldFreeformUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.type.FormFieldReadOnlyEnumUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.type.FormFieldReadOnlyUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.type.FormFieldTypeUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.type.value.FormEnumValueUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.type.value.isSameValue
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.extensions.nullIfBlank
import com.lanteren.foundation.model.domain.model.forms.Form
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import prefill.FormApiFill

/**
 * Observers read form; all writes go through _formUiModel, so each change is published as a new
 * FormUiModel.
 */
internal class DynamicFormSupervisorImpl @Inject constructor(
  private val logger: Logger
) : DynamicFormSupervisor {

  private val _formUiModel = MutableStateFlow(FormUiModel.empty())
  override val form: StateFlow<FormUiModel> = _formUiModel.asStateFlow()

  override suspend fun loadDynamicForm(
    loadForm: suspend () -> Result<Form?>,
    sectionFilter: (FormSectionTypeUiModel) -> Boolean,
    onFieldChanged: (FormSectionTypeUiModel, Any) -> Unit,
    validationRules: (FormSectionTypeUiModel) -> FieldValidationRule?,
    initialValue: (FormSectionTypeUiModel) -> Any?,
    onLoaded: () -> Unit
  ) {
    // A null form and a failed conversion both become a failure here, so either one takes the
    // onFailure branch; exceptions thrown later inside onSuccess are not routed to onFailure.
    loadForm()
      .mapCatching { rawForm -> requireNotNull(rawForm) { "No form" }.toFormUiModel().getOrThrow() }
      .onSuccess { formUiModel ->
        // Only the accepted sections are kept; each keeps its own rule when the caller gives none.
        _formUiModel.update {
          FormUiModel.create(formUiModel.fieldList.mapNotNullFields { field ->
            field.takeIf { sectionFilter(it.sectionType) }
              ?.let { it.copy(customValidationRule = validationRules(it.sectionType) ?: it.customValidationRule) }
          })
        }
        // Seeding runs after the filtered list is published, so applyValueToField can find each
        // field. For each non-null initial value the value is applied first and then reported,
        // even if the field's type rejected it.
        _formUiModel.forEachFieldOfState { field ->
          initialValue(field.sectionType)?.let { value ->
            applyValueToField(field.sectionType, value)
            onFieldChanged(field.sectionType, value)
          }
        }
        // Called only on success, after every initial value has been handled.
        onLoaded()
      }
      .onFailure {
        // Resets to the empty model, so a failed load leaves no fields from an earlier load.
        _formUiModel.update { FormUiModel.empty() }
        logger.logSafeE(TAG, "❌ Form loading failed", it)
      }
  }

  // region Phone Selection
  override fun selectPhoneType(phone: PhoneType) {
    // Without a phone block field nothing happens and errors stay as they are.
    val phoneField = _formUiModel.value.getPhoneBlockField() ?: return
    when (phone) {
      PhoneType.FIRST_PHONE -> {
        logger.logSafeD(
          TAG,
          "Cannot delete the first phone. Fix your UI!"
        )
        return
      }
      // The second phone can be removed only while it exists and no third phone does; with a third
      // present this branch refuses, so phones are removed from the last one back.
      PhoneType.SECOND_PHONE -> if (phoneField.hasSecondPhone() && !phoneField.hasThirdPhone()) _formUiModel.update { formModel ->
        val deletedViews = formModel.fieldList.mapNotNullFields {
          // Fields whose section type belongs to the removed phone map to null and are dropped;
          // all other fields pass through unchanged.
          val removedPhone = when (it.sectionType) {
            FormSectionTypeUiModel.PHONE_NUMBER2 -> null
            FormSectionTypeUiModel.PHONE_NUMBER_TYPE2 -> null
            FormSectionTypeUiModel.PHONE_NUMBER_COUNTRY2 -> null
            else -> it
          }
          removedPhone
        }
        FormUiModel.create(deletedViews)
      } else {
        logger.logSafeD(
          TAG,
          "Cannot delete the second phone without a second or third phone. Fix your UI!"
        )
        return
      }
      PhoneType.THIRD_PHONE -> if (phoneField.hasThirdPhone()) _formUiModel.update { formModel ->
        val deletedViews = formModel.fieldList.mapNotNullFields {
          val removedPhone = when (it.sectionType) {
            FormSectionTypeUiModel.PHONE_NUMBER3 -> null
            FormSectionTypeUiModel.PHONE_NUMBER_TYPE3 -> null
            FormSectionTypeUiModel.PHONE_NUMBER_COUNTRY3 -> null
            else -> it
          }
          removedPhone
        }
        FormUiModel.create(deletedViews)
      } else {
        logger.logSafeD(
          TAG,
          "Cannot delete a non-existent third phone. Fix your UI!"
        )
        return
      }
    }
    // Reached only after a removal; every refusal returns early, so errors stay visible in those
    // cases.
    clearForm()
  }

  /**
   * Adds the requested phone by cloning the first phone's type, country and number fields into
   * that phone's sections.
   */
  override fun clearPhoneType(phone: PhoneType) {
    val phoneField = _formUiModel.value.getPhoneBlockField() ?: return
    when (phone) {
      PhoneType.FIRST_PHONE -> {
        logger.logSafeD(
          TAG,
          "Can't delete the first phone. How to request one? Fix your UI!"
        )
        return
      }
      // A second phone is added only when a first exists and a second does not yet.
      PhoneType.SECOND_PHONE -> if (phoneField.hasFirstPhone() && !phoneField.hasSecondPhone()) {
        replacePhoneFields(
          phoneField,
          FormSectionTypeUiModel.PHONE_NUMBER_TYPE2,
          FormSectionTypeUiModel.PHONE_NUMBER_COUNTRY2,
          FormSectionTypeUiModel.PHONE_NUMBER2
        )
      } else {
        logger.logSafeD(
          TAG,
          "Can't add a second phone without a primary. Fix your UI!"
        )
        return
      }
      // A third phone needs both earlier phones and must not exist already, so phones are added in
      // order.
      PhoneType.THIRD_PHONE -> if (phoneField.hasFirstPhone() && phoneField.hasSecondPhone() &&
        !phoneField.hasThirdPhone()
      ) {
        replacePhoneFields(
          phoneField,
          FormSectionTypeUiModel.PHONE_NUMBER_TYPE3,
          FormSectionTypeUiModel.PHONE_NUMBER_COUNTRY3,
          FormSectionTypeUiModel.PHONE_NUMBER3
        )
      } else {
        logger.logSafeD(
          TAG,
          "Can't add a third phone without primary/secondary or if it exists. Fix the UI!"
        )
        return
      }
    }
    // Errors are hidden whenever a branch passed its check, even if replacePhoneFields left the
    // model unchanged.
    clearForm()
  }
  // endregion

  // region Field state manipulation
  override fun updateField(field: FormFieldUiModel, prefillFieldWithApi: FormApiFill) {
    // The edited field is stored first, so each prefill call runs against the updated state.
    updateField(field)
    val sectionType = field.sectionType
    // Every field except the edited one is passed, together with this supervisor, to
    // prefillFieldWithApi.
    _formUiModel.forEachFieldOfState { formField ->
      if (formField.sectionType != sectionType) prefillFieldWithApi(this@DynamicFormSupervisorImpl, formField)
    }
  }

  override fun updateSectionItems(sectionType: FormSectionTypeUiModel, itemList: List<String>) {
    val field = form.value.findField(sectionType) ?: return
    val type = field.type
    // Only dependent remote enum fields take new items; other types are left alone.
    if (type is FormFieldDependentRemoteEnumUiModel) {
      // The current selection survives when a non-blank item equals its identifier or display
      // value. Example: items A and B with selection B keep B; the single item C clears the
      // selection to null.
      val updatedSelectedField =
        type.selectedEnumValue?.takeIf { selection ->
          itemList.any { field -> (field.isNotBlank() && field == selection.identifier) || (field.isNotBlank() && field == selection.displayValue) }
        }
      // Each item becomes an enum value whose identifier and display value are both the item
      // string.
      updateField(field.copy(type = type.copy(enumValueList = itemList.map { FormEnumValueUiModel(it, it) }, selectedEnumValue = updatedSelectedField)))
    }
  }

  override fun setSectionExpanded(sectionType: FormSectionTypeUiModel, expanded: Boolean) {
    val field = form.value.findField(sectionType) ?: return
    // Expanding a section marks its field required, and collapsing marks it optional.
    updateField(field.copy(isRequired = expanded))
  }

  override fun clearForm() {
    // Every field keeps its data; only the error flag is switched off.
    _formUiModel.update { FormUiModel.create(it.fieldList.mapNotNullFields { field -> field.copy(showError = false) }) }
  }

  override fun updateSectionValue(
    sectionType: FormSectionTypeUiModel,
    value: Any?,
    dispatchControl: () -> Unit
  ) {
    // Unknown section types are ignored, so dispatchControl runs only for an existing field, even
    // if its value was rejected.
    form.value.findField(sectionType)?.let {
      applyValueToField(sectionType, value)
      dispatchControl()
    }
  }

  override fun showErrors() {
    // Every field is rebuilt through withErrorState with force set, all in one state update.
    _formUiModel.update { FormUiModel.create(it.fieldList.mapNotNullFields { field -> field.withErrorState(force = true) }) }
  }
  // endregion

  private companion object {
    private const val TAG = "DynamicFormSupervisor"

    /**
     * Finds a field of the first phone by section type and returns a copy moved to targetType. The
     * copy is not required, and freeform input is reset to an empty string; other field types keep
     * their type. Returns null when the source section is absent.
     */
    private fun copyPhoneFieldToSection(
      sourcePhoneBlock: FormFieldPhoneUiModel,
      sourceType: FormSectionTypeUiModel,
      targetType: FormSectionTypeUiModel
    ) = sourcePhoneBlock.phoneFieldList.find { it.sectionType == sourceType }?.let {
      it.copy(
        isRequired = false,
        sectionType = targetType,
        type = (it.type as? FormFieldFreeformUiModel)?.let { type -> FormFieldFreeformUiModel.withUserInput(type, "") } ?: it.type
      )
    }
  }

  private fun replacePhoneFields(
    phoneField: FormFieldPhoneUiModel,
    typeType: FormSectionTypeUiModel,
    countryType: FormSectionTypeUiModel,
    phoneType: FormSectionTypeUiModel
  ) {
    val phoneTypeField = copyPhoneFieldToSection(phoneField, FormSectionTypeUiModel.PHONE_NUMBER_TYPE1, typeType)
    val phoneCountryField = copyPhoneFieldToSection(phoneField, FormSectionTypeUiModel.PHONE_NUMBER_COUNTRY1, countryType)
    // The number field must be freeform as well as present; if it or either other copy is missing,
    // the model is left unchanged.
    val phoneNumberField = copyPhoneFieldToSection(phoneField, FormSectionTypeUiModel.PHONE_NUMBER1, phoneType)
      ?.takeIf { it.type is FormFieldFreeformUiModel }
    if (phoneTypeField != null && phoneCountryField != null && phoneNumberField != null) {
      // Built from the block read before the update; the three new fields are appended in type,
      // country, number order.
      val newPhoneBlock = phoneField.phoneFieldList + listOf(phoneTypeField, phoneCountryField, phoneNumberField)
      _formUiModel.update {
        // Every top-level phone block receives the same new list; other fields pass through.
        FormUiModel.create(it.fieldList.map { fieldUiModel ->
          when (fieldUiModel) {
            is FormFieldPhoneUiModel -> fieldUiModel.copy(phoneFieldList = newPhoneBlock)
            else -> fieldUiModel
          }
        })
      }
    }
  }

  /**
   * Replaces the field with the same section type in its position, then clearForm hides all
   * errors, so every edit made here clears the error display.
   */
  private fun updateField(field: FormFieldUiModel) {
    _formUiModel.update {
      FormUiModel.create(it.fieldList.mapNotNullFields { current ->
        if (current.sectionType == field.sectionType) field else current
      })
    }
    clearForm()
  }

  /**
   * Converts value into what the field's type accepts and stores it. An unknown section, an
   * unconvertible value or a null from withValue leaves the model as it was.
   */
  private fun applyValueToField(sectionType: FormSectionTypeUiModel, value: Any?) {
    val field = form.value.findField(sectionType) ?: return
    val type = field.type
    // Boolean fields take only strict text: "true" gives true but "TRUE" gives null, and an enum
    // value tries its identifier before its display value. Freeform and read-only fields take
    // text, and any other field type throws NoWhenBranchMatchedException.
    var extractedValue = if (type is FormFieldTypeUiModel.EnumBasedFormField) {
      // Boolean and String become an enum value whose identifier and display value equal the text,
      // which must then match an entry through isSameValue. Only a read-only enum field keeps an
      // unmatched value.
      when (value) {
        is Boolean -> FormEnumValueUiModel(value.toString(), value.toString())
        is String -> FormEnumValueUiModel(value, value)
        is FormEnumValueUiModel -> value
        else -> null
      }.let { incomingValue ->
        type.enumValueList.firstOrNull { it.isSameValue(incomingValue) } ?: incomingValue.takeIf { type is FormFieldReadOnlyEnumUiModel }
      }
    } else when (type) {
      is FormFieldBooleanUiModel -> when (value) {
        is Boolean -> value
        is String -> value.toBooleanStrictOrNull()
        is FormEnumValueUiModel -> value.identifier?.toBooleanStrictOrNull() ?: value.displayValue.toBooleanStrictOrNull()
        else -> null
      }
      is FormFieldFreeformUiModel, is FormFieldReadOnlyUiModel -> when (value) {
        is Boolean -> value.toString()
        is String -> value
        is FormEnumValueUiModel -> value.identifier.nullIfBlank() ?: value.displayValue.nullIfBlank()
        else -> null
      }
      else -> throw NoWhenBranchMatchedException()
    }
    // Setting value to type
    requireNotNull(extractedValue) { return } // No value to apply. Cannot be null
    // A null extracted value has already left the function through the return in requireNotNull's
    // inline message lambda; a null from withValue likewise stops here without an update.
    val updatedType = type.withValue(extractedValue) ?: return
    // Goes through updateField, so applying a value also hides all errors.
    updateField(field.copy(type = updatedType))
  }
}
