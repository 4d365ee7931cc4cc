/*
 * Checks the mapping from form DTOs decoded with kotlinx.serialization to domain form fields:
 * which type variant a field takes when its type object carries several or none, and how a phone
 * group builds and orders its three sub-fields.
 */
package com.lanteren.core.infrastructure.data.forms.models

import com.lanteren.foundation.model.domain.model.forms.FormEnumValue
import com.lanteren.foundation.model.domain.model.forms.FormField
import com.lanteren.foundation.model.domain.model.forms.FormFieldBoolean
import com.lanteren.foundation.model.domain.model.forms.FormFieldEnum
import com.lanteren.foundation.model.domain.model.forms.FormFieldFreeform
import com.lanteren.foundation.model.domain.model.forms.FormSectionType
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class FormMapperTest {

    private val json = Json { ignoreUnknownKeys = true }

    /**
     * Builds a non-mandatory field DTO with the given order, splicing in the raw JSON of its type
     * object.
     */
    private fun field(order: Int, type: String) =
        json.decodeFromString(FormFieldDto.serializer(), """{"isMandatory":false,"order":$order,"type":$type}""")

    @Test
    fun firstKnownVariantWinsAndUnknownFallsBackToFreeform() {
        // With both freeform and boolean present, the freeform variant is chosen and keeps its
        // regex and default; the section type passed in is copied onto the field.
        val freeformAndBoolean = toFormField(field(1, """{"freeform":{"validationRegExp":"^\\d+$","defaultValue":"7"},"boolean":{}}"""), FormSectionType.POSTAL_CODE)
        assertEquals(FormFieldFreeform("^\\d+$", "7"), freeformAndBoolean.type)
        assertEquals(FormSectionType.POSTAL_CODE, freeformAndBoolean.sectionType)

        val enum = toFormField(field(2, """{"enum":{"values":[{"displayValue":"Mr","identifier":"1"}],"defaultValue":{"displayValue":"Mr"}},"boolean":{"defaultValue":true}}"""), FormSectionType.CIVILITY)
        // Enum beats boolean, and a default value without an identifier maps to a null identifier.
        assertEquals(FormFieldEnum(listOf(FormEnumValue("Mr", "1")), FormEnumValue("Mr", null)), enum.type)

        // A boolean without defaultValue maps to false, and an empty type object falls back to a
        // freeform field with no regex and no default.
        assertEquals(FormFieldBoolean(false), toFormField(field(3, """{"boolean":{}}"""), FormSectionType.EMAIL).type)
        assertEquals(FormFieldFreeform(null, null), toFormField(field(4, "{}"), FormSectionType.EMAIL).type)
    }

    @Test
    fun phoneGroupIsMandatoryAndSortsItsSubFieldsByTheirOwnOrder() {
        val phone = toFormFieldPhone(
            FormFieldPhoneDto(
                minCount = 1, maxCount = 2,
                phoneNumberType = field(1, "{}"),
                phoneNumberCountry = field(3, "{}"),
                phoneNumber = field(2, "{}"),
                order = 9,
            )
        )
        // The group is mandatory although each sub-field DTO is not, and it takes the group's
        // order 9. Its sub-fields come out by their own orders 1, 2, 3, which gives type, number,
        // country.
        assertTrue(phone.isMandatory)
        assertEquals(9, phone.order)
        assertEquals(
            listOf(FormSectionType.PHONE_NUMBER_TYPE, FormSectionType.PHONE_NUMBER, FormSectionType.PHONE_NUMBER_COUNTRY),
            phone.phoneFieldList.map(FormField::sectionType),
        )
    }
}
