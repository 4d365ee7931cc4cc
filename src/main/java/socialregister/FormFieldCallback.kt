/*
 * Reads the social registration form state for one section type. Mode 0 returns the current first
 * name, last name or email. Any other mode turns the matching name error into a rule through
 * genericFieldValidationRules. Both branches cast the view model's current uiModelState value to
 * SocialRegisterUiModel, so they throw if the state holds another type.
 */
package socialregister

import com.lanteren.android.presentation.screen.authentication.social.SocialRegisterViewModelImpl
import com.lanteren.android.presentation.screen.authentication.social.models.SocialRegisterUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel

class FormFieldCallback(
    private val viewModel: SocialRegisterViewModelImpl,
    private val mode: Int,
) : (FormSectionTypeUiModel) -> Any? {

    // Section types are matched by their position in FormSectionTypeUiModel.
    override fun invoke(sectionType: FormSectionTypeUiModel): Any? {
        return when (mode) {
            0 -> {
                val uiModel = viewModel.uiModelState.value as SocialRegisterUiModel
                // Reordering the enum constants shifts these ordinals and changes which field is
                // returned; unmatched types give null.
                when (sectionType.ordinal) {
                    11 -> uiModel.firstName
                    13 -> uiModel.lastName
                    10 -> uiModel.email
                    else -> null
                }
            }
            else -> {
                val uiModel = viewModel.uiModelState.value as SocialRegisterUiModel
                when (sectionType.ordinal) {
                    // Ordinals 12 and 14 reuse the first-name and last-name error rules, even
                    // though mode 0 returns no value for them.
                    11, 12 -> {
                        viewModel.genericFieldValidationRules
                            .fieldValidationRule(uiModel.firstNameError)
                    }

                    13, 14 -> {
                        viewModel.genericFieldValidationRules
                            .fieldValidationRule(uiModel.lastNameError)
                    }

                    else -> null
                }
            }
        }
    }
}
