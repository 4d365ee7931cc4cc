/*
 * Checks the matching and validity rules for enum form values, and the read-only enum field built
 * on them. Values are built with a display value first and an identifier second.
 */
package com.lanteren.android.presentation.screen.dynamicform

import com.lanteren.android.presentation.screen.dynamicform.model.field.type.FormFieldReadOnlyEnumUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.type.value.FormEnumValueUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.type.value.isSameValue
import com.lanteren.android.presentation.screen.dynamicform.model.field.type.value.takeIfValid
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class FormEnumFieldRulesTest {

    @Test
    fun enumValuesMatchByIdentifierElseByDisplayValue() {
        val france = FormEnumValueUiModel("France", "FR")
        // Equal identifiers match even when the display values differ.
        assertTrue(france.isSameValue(FormEnumValueUiModel("Frankreich", "FR")))
        // Different identifiers do not match.
        assertFalse(france.isSameValue(FormEnumValueUiModel("Belgique", "BE")))
        // without identifiers the display value decides; blank values never match
        assertTrue(FormEnumValueUiModel("Mr", null).isSameValue(FormEnumValueUiModel("Mr", null)))
        // Two empty display values with no identifiers do not match each other.
        assertFalse(FormEnumValueUiModel("", null).isSameValue(FormEnumValueUiModel("", null)))
        // Comparing against null is never a match.
        assertFalse(FormEnumValueUiModel("Mr", null).isSameValue(null))
    }

    @Test
    fun onlyValuesWithADisplayValueOrIdentifierAreValid() {
        // A whitespace display value with an empty identifier is not valid, so takeIfValid returns
        // null.
        assertNull(FormEnumValueUiModel(" ", "").takeIfValid())
        // Called on a null receiver, it returns null.
        assertNull((null as FormEnumValueUiModel?).takeIfValid())
        // An identifier alone makes the value valid even with an empty display value.
        assertEquals("FR", FormEnumValueUiModel("", "FR").takeIfValid()?.identifier)
    }

    @Test
    fun readOnlyEnumFieldSelectsItsValueAndTakesOnlyEnumValues() {
        // The field holds one value, so its selection can only be index 0.
        val field = FormFieldReadOnlyEnumUiModel(FormEnumValueUiModel("Paris", "75"))
        // A read-only enum field is disabled.
        assertFalse(field.isEnabled)
        assertEquals(0, field.getSelectedIndex())
        // A plain string is rejected: withValue returns null for anything but an enum value.
        assertNull(field.withValue("Lyon"))
        // The new value replaces the list rather than being added to it.
        val updated = field.withValue(FormEnumValueUiModel("Lyon", "69")) as FormFieldReadOnlyEnumUiModel
        assertEquals(listOf(FormEnumValueUiModel("Lyon", "69")), updated.enumValueList)
        // a value that is neither identified nor named selects nothing
        assertNull(FormFieldReadOnlyEnumUiModel(FormEnumValueUiModel("", null)).getSelectedIndex())
    }
}
