/*
 * Models one dynamic-form field for the UI: whether it is required, its section, its typed value,
 * its label and supporting text, and an optional custom validation rule. Validation runs in two
 * stages: first a built-in check for each value type, then the custom rule's logic for the
 * section. isValid wraps both stages so that any failure other than cancellation is logged and
 * counts as valid. withErrorState turns that result into showError, which getErrorText reads to
 * choose between the custom error message and the supporting text.
 */
package com.lanteren.android.presentation.screen.dynamicform.model.field

import android.content.Context
import androidx.compose.ui.text.AnnotatedString
import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.model.stringhandling.isBlankResource
import com.lanteren.android.presentation.model.stringhandling.resolve
import com.lanteren.android.presentation.screen.dynamicform.model.field.customvalidation.FieldValidationRule
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.type.FormFieldBooleanUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.type.FormFieldFreeformUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.type.FormFieldReadOnlyUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.type.FormFieldTypeUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.type.value.takeIfValid
import com.lanteren.foundation.logger.LegacyLogger
import com.lanteren.foundation.model.domain.extensions.nullIfBlank
import java.util.concurrent.CancellationException

data class FormFieldUiModel(
    val isRequired: Boolean,
    override val sectionType: FormSectionTypeUiModel,
    val type: FormFieldTypeUiModel,
    val label: StringResourceUiModel,
    val supportingText: StringResourceUiModel,
    val customValidationRule: FieldValidationRule?,
    val automationTag: String? = null,
    val showError: Boolean = false,
    val showMandatoryAsterisk: Boolean = true,
) : FormFieldGenericUiModel(isRequired, sectionType) {

    /**
     * Declared in the class body, so copy() in withErrorState does not carry it over and a copied
     * field starts with null here.
     */
    var annotatedString: AnnotatedString? = null

    var accessibilityCustomAction: (() -> Unit)? = null

    fun getLabelText(context: Context) = label.resolve(context).let {
        // A required field labelled "Name" resolves to "Name *", and turning off
        // showMandatoryAsterisk leaves it as "Name".
        if (isRequired && showMandatoryAsterisk) it + " *"
        else it
    }

    fun getErrorText(context: Context) = if (showError) {
        val errorMessage = customValidationRule?.errorMessage?.invoke()
        // The custom message wins only when the rule's logic returns exactly false and the message
        // is non-blank; a rule without logic yields null here, which is not false, so the
        // supporting text is shown.
        val validationOverridingError = customValidationRule?.run {
            validationLogic?.let { it(sectionType) } == false && errorMessage != null && !errorMessage.isBlankResource
        } ?: false

        (if (validationOverridingError && errorMessage != null) {
            errorMessage
        } else {
            supportingText
        }).resolve(context)
    } else null

    /**
     * Optional fields pass whenever they are empty, while a non-blank freeform input must match
     * the regex in full; for example, the pattern \d+ rejects "12a".
     */
    private fun hasValidValue() = when (val type = type) {
        is FormFieldTypeUiModel.EnumBasedFormField -> !isRequired || type.selectedEnumValue.takeIfValid() != null
        is FormFieldFreeformUiModel -> if (type.userInput.isBlank()) {
            !isRequired
        } else {
            type.validationRegex?.let { validationRegex ->
                validationRegex.toRegex().matches(type.userInput)
            } ?: true
        }
        is FormFieldReadOnlyUiModel -> !isRequired || type.displayValue.isNotBlank()
        is FormFieldBooleanUiModel -> !isRequired || type.value
    }

    /**
     * A boolean field never counts as empty, so withErrorState can flag a required checkbox that
     * is left unchecked.
     */
    private fun isEmptyValue() = when (type) {
        is FormFieldTypeUiModel.EnumBasedFormField -> type.selectedEnumValue.takeIfValid() == null
        is FormFieldFreeformUiModel -> type.userInput.isBlank()
        is FormFieldReadOnlyUiModel -> type.displayValue.isBlank()
        is FormFieldBooleanUiModel -> false
    }

    private fun validateValue() = when {
        // The custom rule is only consulted after the built-in check passes, and a missing rule or
        // missing logic counts as valid.
        !hasValidValue() -> false
        else -> customValidationRule?.validationLogic?.invoke(sectionType) ?: true
    }

    fun isValid() = try {
        validateValue()
    } catch (e: Throwable) {
        // Cancellation is rethrown so that a cancelled coroutine is not swallowed as a validation
        // result.
        if (e is CancellationException) throw e
        LegacyLogger.logSafeE(TAG, "Error validating form field: $sectionType", e)
        // A rule that throws is treated as passing, so the field shows no error instead of getting
        // stuck invalid.
        true
    }

    fun withErrorState(force: Boolean): FormFieldUiModel {
        // Without showErrorEvenIfEmpty, an empty field never shows an error, so a blank required
        // text field stays quiet until the user types something invalid.
        val isError = customValidationRule?.showErrorEvenIfEmpty?.invoke() == true
        val shouldShowError = if (isError) {
            !isValid()
        } else {
            !isEmptyValue() && !isValid()
        }
        // Unless forced, only copy the field when the error state changed
        return if (force || showError != shouldShowError) copy(showError = shouldShowError)
        else this
    }

    /**
     * For an enum value with a blank identifier, a display value of "Red" and preferIdentifier
     * true, the result is "Red"; a null selection or a blank input gives an empty string.
     */
    fun getValueAsString(preferIdentifier: Boolean) = when (val type = type) {
        is FormFieldTypeUiModel.EnumBasedFormField -> type.selectedEnumValue?.run {
            val id = identifier?.nullIfBlank()
            val displayValue = displayValue?.nullIfBlank()
            if (preferIdentifier && id != null) {
                id
            } else {
                displayValue ?: id
            }
        }
        is FormFieldFreeformUiModel -> type.userInput.nullIfBlank()
        is FormFieldReadOnlyUiModel -> type.displayValue.nullIfBlank()
        is FormFieldBooleanUiModel -> type.value.toString()
    }.orEmpty()

    // showMandatoryAsterisk and the mutable UI properties are not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FormFieldUiModel) return false
        return isRequired == other.isRequired &&
            sectionType == other.sectionType &&
            type == other.type &&
            label == other.label &&
            supportingText == other.supportingText &&
            customValidationRule == other.customValidationRule &&
            automationTag == other.automationTag &&
            showError == other.showError
    }

    override fun hashCode(): Int {
        // Combines the same fields that equals compares, so two fields that are equal always
        // produce the same hash.
        var result = isRequired.hashCode()
        result = 31 * result + sectionType.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + label.hashCode()
        result = 31 * result + supportingText.hashCode()
        result = 31 * result + (customValidationRule?.hashCode() ?: 0)
        result = 31 * result + (automationTag?.hashCode() ?: 0)
        result = 31 * result + showError.hashCode()
        return result
    }

    companion object {
        private const val TAG = "FormFieldUiModel"

        /**
         * Builds a field without a custom rule and forces withErrorState, so showError is computed
         * from the start rather than left at its default.
         */
        operator fun invoke(
            isRequired: Boolean,
            sectionType: FormSectionTypeUiModel,
            type: FormFieldTypeUiModel,
            label: StringResourceUiModel,
            supportingText: StringResourceUiModel
        ) =
            FormFieldUiModel(
                isRequired = isRequired,
                sectionType = sectionType,
                type = type,
                label = label,
                supportingText = supportingText,
                customValidationRule = null
            ).withErrorState(true)
    }
}
