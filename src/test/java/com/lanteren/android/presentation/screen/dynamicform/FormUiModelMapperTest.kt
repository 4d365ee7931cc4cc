/*
 * Checks the mapper from a domain form to UI fields. Each test builds a domain Form by hand, calls
 * toFormUiModel and reads the returned Result with getOrThrow or exceptionOrNull. The passing
 * cases cast each mapped entry to FormFieldUiModel and then to its freeform or enum type, checking
 * section order, keyboard, autofill hint, default input, selection and the required flag. The
 * failing case shows that one bad field fails the whole mapping as a failed Result rather than a
 * thrown exception.
 */
package com.lanteren.android.presentation.screen.dynamicform

import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.text.input.KeyboardType
import com.lanteren.android.presentation.screen.dynamicform.mapper.toFormUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.FormFieldUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.type.FormFieldEnumUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.type.FormFieldFreeformUiModel
import com.lanteren.foundation.model.domain.model.forms.Form
import com.lanteren.foundation.model.domain.model.forms.FormEnumDependentValue
import com.lanteren.foundation.model.domain.model.forms.FormEnumValue
import com.lanteren.foundation.model.domain.model.forms.FormField
import com.lanteren.foundation.model.domain.model.forms.FormFieldDependentEnum
import com.lanteren.foundation.model.domain.model.forms.FormFieldEnum
import com.lanteren.foundation.model.domain.model.forms.FormFieldFreeform
import com.lanteren.foundation.model.domain.model.forms.FormSectionType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class FormUiModelMapperTest {

    @Test
    fun domainFormBecomesFieldsWithKeyboardAutofillAndSelection() {
        // The first FormField argument is the required flag read back below. The civility default
        // has an empty label but the identifier F, which matches Ms at position 1 of the list, so
        // the mapped selection index is 1 even though no label matches.
        val form = Form(
            listOf(
                FormField(true, 0, FormSectionType.EMAIL, FormFieldFreeform(validationRegex = ".+@.+", defaultUserInput = null)),
                FormField(
                    false, 1, FormSectionType.CIVILITY,
                    FormFieldEnum(
                        enumValueList = listOf(FormEnumValue("Mr", "M"), FormEnumValue("Ms", "F")),
                        defaultEnumValue = FormEnumValue("", "F"),
                    )
                ),
            )
        )

        // Each cast throws ClassCastException, failing the test, if the mapper turns either field
        // into some other kind of entry.
        val fields = form.toFormUiModel().getOrThrow().fieldList.map { it as FormFieldUiModel }

        // The order of the domain list is kept, and each section type maps to the UI value of the
        // same name.
        assertEquals(listOf(FormSectionTypeUiModel.EMAIL, FormSectionTypeUiModel.CIVILITY), fields.map { it.sectionType })
        val email = fields[0].type as FormFieldFreeformUiModel
        // Mapping an EMAIL section yields the email keyboard and the EmailAddress autofill hint.
        assertEquals(KeyboardType.Email, email.keyboardType)
        assertEquals(ContentType.EmailAddress, email.fieldContentType)
        // a missing default input becomes an empty string
        assertEquals("", email.userInput)
        assertTrue(fields[0].isRequired)
        // the default enum value is found by its identifier
        assertEquals(1, (fields[1].type as FormFieldEnumUiModel).getSelectedIndex())
        assertFalse(fields[1].isRequired)
    }

    @Test
    fun aFieldDependingOnAnUnknownSectionFailsTheWholeForm() {
        val form = Form(
            listOf(
                FormField(
                    true, 0, FormSectionType.STATE,
                    FormFieldDependentEnum("no-such-section", listOf(FormEnumDependentValue("FR", emptyList(), null)))
                )
            )
        )

        // The dependent enum names a parent section that is absent from the form, so mapping
        // returns a failed Result holding IllegalArgumentException; the field is not simply
        // dropped, and nothing is thrown.
        assertTrue(form.toFormUiModel().exceptionOrNull() is IllegalArgumentException)
    }

    @Test
    fun aPasswordFieldAsksAutofillForTheSavedPassword() {
        // A PASSWORD field with neither a regex nor a default input still maps, and its autofill
        // hint is Password.
        val form = Form(listOf(FormField(true, 0, FormSectionType.PASSWORD, FormFieldFreeform(validationRegex = null, defaultUserInput = null))))

        val password = (form.toFormUiModel().getOrThrow().fieldList.single() as FormFieldUiModel).type as FormFieldFreeformUiModel
        assertEquals(ContentType.Password, password.fieldContentType)
    }
}
