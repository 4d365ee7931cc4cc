/*
 * Renders dynamic form field composables under the app theme and checks how they behave. The cases
 * are a required freeform email field in error, a boolean field, and the phone block of the French
 * guest appointment form. Callbacks record their values in lists that are checked on the idle UI
 * thread. The phone test loads the form through the file-backed form repository into
 * DynamicFormSupervisorImpl before rendering. It then draws the block from supervisor.form, so a
 * supervisor change after a click recomposes the block.
 */
package com.lanteren.android.presentation.screen.dynamicform

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.text.input.KeyboardType
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.screen.dynamicform.components.fields.FormFieldBoolean
import com.lanteren.android.presentation.screen.dynamicform.components.fields.FormFieldFreeform
import com.lanteren.android.presentation.screen.dynamicform.model.field.FormFieldUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.type.FormFieldBooleanUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.type.FormFieldFreeformUiModel
import org.junit.Assert.assertEquals
import com.lanteren.android.core.platform.serialization.appJson
import com.lanteren.android.domain.frenchDispatch
import com.lanteren.android.domain.usecase.forms.BestFormDispatchIdUseCase
import com.lanteren.android.domain.usecase.forms.GetDispatchIdentifierListForFormUseCase
import com.lanteren.android.domain.usecase.forms.GetGuestAppointmentFormUseCase
import com.lanteren.android.presentation.screen.dynamicform.components.fields.FormFieldPhone
import com.lanteren.android.testing.fake
import com.lanteren.core.infrastructure.data.forms.datasource.FormSystemDataSource
import com.lanteren.core.infrastructure.data.forms.reader.FileReader
import com.lanteren.core.infrastructure.data.forms.reader.FormFilePathProvider
import com.lanteren.core.infrastructure.data.forms.repository.FormRepositoryImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import com.lanteren.android.start.composeHost
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FormFieldComposablesTest {

    private val composeRule = createComposeRule()

    @get:Rule
    val rules: RuleChain = composeHost(composeRule)

    @Test
    fun freeformFieldShowsStarredLabelReportsInputAndItsErrorState() {
        // An email keyboard with the EmailAddress autofill content type.
        val type = FormFieldFreeformUiModel(null, "", KeyboardType.Email, ContentType.EmailAddress)
        // Because the field is required, its label gets a star; showError marks it in error.
        val field = FormFieldUiModel(
            isRequired = true,
            sectionType = FormSectionTypeUiModel.EMAIL,
            type = type,
            label = StringResourceUiModel.Text("Email"),
            supportingText = StringResourceUiModel.Text("Enter a valid email"),
            customValidationRule = null,
            automationTag = "email_field",
            showError = true,
        )
        // Holds each value passed to onFieldUpdated.
        val typed = mutableListOf<String>()
        composeRule.setContent {
            LVAppDalteTiaTheme {
                FormFieldFreeform(formField = field, formFieldType = type, keyboardOptions = KeyboardOptions.Default, onFieldUpdated = { typed += it })
            }
        }
        // The required field's label is drawn with " *" appended.
        composeRule.onNodeWithText("Email *").assertExists()
        // the field is flagged in error (its supporting text is drawn but hidden from accessibility)
        composeRule.onNodeWithTag("email_field").assert(SemanticsMatcher.keyIsDefined(SemanticsProperties.Error))
        // The supporting text is found only in the unmerged tree, and assertIsDisplayed shows that
        // it is still drawn.
        composeRule.onNodeWithText("Enter a valid email", useUnmergedTree = true).assertIsDisplayed()
        composeRule.onNodeWithTag("email_field").performTextInput("ana@")
        // One callback carries the whole typed text, not one call per character.
        composeRule.runOnIdle { assertEquals(listOf("ana@"), typed) }
    }

    @Test
    fun booleanFieldTogglesItsValue() {
        val updates = mutableListOf<Boolean>()
        // The switch starts off, so a single click should report true.
        val type = FormFieldBooleanUiModel(value = false)
        composeRule.setContent {
            LVAppDalteTiaTheme {
                FormFieldBoolean(
                    formField = FormFieldUiModel(
                        isRequired = false,
                        sectionType = FormSectionTypeUiModel.MARKETING_EMAILS_CONSENT,
                        type = type,
                        label = StringResourceUiModel.Text("Emails"),
                        supportingText = StringResourceUiModel.Empty,
                        customValidationRule = null,
                    ),
                    formFieldType = type,
                    onFieldUpdated = { updates += it },
                )
            }
        }
        // The label text can match more than one node, so the first match is clicked.
        composeRule.onAllNodesWithText("Emails").onFirst().performClick()
        // Exactly one update, holding the negation of the initial false.
        composeRule.runOnIdle { assertEquals(listOf(true), updates) }
    }

    @Test
    fun aRequiredPhoneBlockOpensWithItsOneNumberAndAddsASecond() {
        // The French guest appointment form's phone block, as the form files and the supervisor build it.
        val files = FileReader(appJson, Dispatchers.Unconfined)
        // The repository reads the form files shipped with the app through FileReader, on
        // Dispatchers.Unconfined.
        val forms = FormRepositoryImpl(FormSystemDataSource(FormFilePathProvider(), files))
        val supervisor = DynamicFormSupervisorImpl(fake { _, _ -> null })
        // runBlocking ensures the form is loaded into the supervisor before the assertions and
        // before composition.
        runBlocking {
            // BestFormDispatchIdUseCase picks the form's dispatch id from the identifiers the
            // repository lists for frenchDispatch.
            val form = GetGuestAppointmentFormUseCase(BestFormDispatchIdUseCase(GetDispatchIdentifierListForFormUseCase(forms)), forms).run(frenchDispatch)
            supervisor.loadDynamicForm({ form })
        }
        // The !! fails the test if the loaded form has no phone block.
        val phoneBlock = supervisor.form.value.getPhoneBlockField()!!
        // The block is mandatory and opens with one number and no second one.
        assertTrue(phoneBlock.isMandatory() && phoneBlock.hasFirstPhone() && !phoneBlock.hasSecondPhone())
        composeRule.setContent {
            LVAppDalteTiaTheme {
                // collectAsState recomposes the block whenever the supervisor publishes a new
                // form.
                val form by supervisor.form.collectAsState()
                // Adding a phone calls clearPhoneType and deleting one calls selectPhoneType,
                // while field edits are ignored.
                FormFieldPhone(
                    form.getPhoneBlockField()!!, isEnabled = true, isReadOnly = false,
                    onPhoneAdditionRequested = supervisor::clearPhoneType, onFieldUpdated = { _, _ -> }, onPhoneDeleted = supervisor::selectPhoneType,
                )
            }
        }
        composeRule.onNodeWithTag("addressBook_addAdditionalPhoneNumber_button").performClick()
        // After the add click, the supervisor's form holds a second phone.
        composeRule.runOnIdle { assertTrue(supervisor.form.value.getPhoneBlockField()!!.hasSecondPhone()) }
    }
}
