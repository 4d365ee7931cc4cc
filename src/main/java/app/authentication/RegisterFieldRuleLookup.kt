/*
 * Picks the validation rule for a registration form section and serves as a function from section
 * type to a nullable rule. The integer `kind` selects the group of fields handled: 0 covers the
 * email and password sections, 1 the birthdate and phone sections, and any other value the
 * civility and name sections. Field values are read from the view model's step state at call time,
 * by casting that state to the step's UI model. A state holding another model type throws at that
 * point. Section types are compared by ordinal, so reordering that enum changes which rule each
 * section receives.
 */
package app.authentication

import com.lanteren.android.presentation.screen.authentication.register.NativeRegisterViewModelImpl
import com.lanteren.android.presentation.screen.authentication.register.models.NativeRegisterStepOneUiModel
import com.lanteren.android.presentation.screen.authentication.register.models.NativeRegisterStepThreeUiModel
import com.lanteren.android.presentation.screen.authentication.register.models.NativeRegisterStepTwoUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.customvalidation.FieldValidationRule
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel

// Section types are matched by their ordinal.
class RegisterFieldRuleLookup(
    private val viewModel: NativeRegisterViewModelImpl,
    private val kind: Int,
) : (FormSectionTypeUiModel) -> FieldValidationRule? {
    /**
     * The step state is read on every call rather than at construction, so the rule is built from
     * the value the user has entered at that moment.
     */
    override fun invoke(sectionType: FormSectionTypeUiModel): FieldValidationRule? = when (kind) {
        // Ordinal 10 gets the email rule; every other ordinal under kind 0, including unexpected
        // ones, falls through to the password rule.
        0 -> if (sectionType.ordinal == 10) {
            viewModel.emailValidationRules.getEmailValidationRule()
        } else {
            // The password rule receives the current step-one password and the section type
            // itself, so one call covers every password-related section.
            viewModel.passwordValidationRules.passwordValidationRule(
                viewModel::getUseCase,
                (viewModel.stepOneState.value as NativeRegisterStepOneUiModel).password,
                sectionType,
            )
        }

        // Kind 1 never returns null: ordinals other than 3 and 22 still get a phone rule, built
        // with a null phone value.
        1 -> when (sectionType.ordinal) {
            3 ->
                viewModel.genericFieldValidationRules.fieldValidationRule((viewModel.stepThreeState.value as NativeRegisterStepThreeUiModel).birthdate)

            // Only ordinal 22 passes the entered phone; the fallback branch below builds the same
            // kind of rule without a value.
            22 ->
                viewModel.phoneValidationRules.createValidationRule(
                    viewModel::getUseCase,
                    sectionType,
                    (viewModel.stepThreeState.value as NativeRegisterStepThreeUiModel).phone,
                )

            else -> viewModel.phoneValidationRules.createValidationRule(
                viewModel::getUseCase,
                sectionType,
                null,
            )
        }

        else -> when (sectionType.ordinal) {
            // For kinds other than 0 and 1, only ordinals 6, 11, 12, 13 and 14 get a rule; every
            // other section type returns null.
            6 ->
                viewModel.genericFieldValidationRules.fieldValidationRule((viewModel.stepTwoState.value as NativeRegisterStepTwoUiModel).civility)

            11 ->
                viewModel.genericFieldValidationRules.fieldValidationRule((viewModel.stepTwoState.value as NativeRegisterStepTwoUiModel).firstname)

            13 ->
                viewModel.genericFieldValidationRules.fieldValidationRule((viewModel.stepTwoState.value as NativeRegisterStepTwoUiModel).lastname)

            // Ordinals 12 and 14 map to firstName2 and lastName2, which sit between the ordinals
            // used for firstname and lastname.
            12 ->
                viewModel.genericFieldValidationRules.fieldValidationRule((viewModel.stepTwoState.value as NativeRegisterStepTwoUiModel).firstName2)

            14 ->
                viewModel.genericFieldValidationRules.fieldValidationRule((viewModel.stepTwoState.value as NativeRegisterStepTwoUiModel).lastName2)

            else -> null
        }
    }
}
