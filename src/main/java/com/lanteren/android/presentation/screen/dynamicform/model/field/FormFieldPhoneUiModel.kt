/*
 * Describes a phone block whose phones are each made of a number, country and type field, all held
 * in one flat phoneFieldList. The block carries its own mandatory flag and min and max counts. The
 * has-phone checks find fields by section type, not by position, so list order does not matter.
 */
package com.lanteren.android.presentation.screen.dynamicform.model.field

import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel

data class FormFieldPhoneUiModel(
    private val isMandatory: Boolean,
    override val sectionType: FormSectionTypeUiModel,
    val maxCount: Int,
    val minCount: Int,
    val phoneFieldList: List<FormFieldUiModel>,
) : FormFieldGenericUiModel(isMandatory, sectionType) {

    /**
     * Returns the constructor flag, which was also passed to the base as mandatory, so both agree.
     */
    override fun isMandatory(): Boolean {
        return isMandatory
    }

    fun isSingle(): Boolean {
        // True only when exactly one phone is both required and allowed; min 1 with max 2 gives
        // false.
        return minCount == 1 && maxCount == 1
    }

    fun hasFirstPhone(): Boolean {
        // All three parts must be present: PHONE_NUMBER1 and PHONE_NUMBER_COUNTRY1 without
        // PHONE_NUMBER_TYPE1 gives false.
        return phoneFieldList.any { it.sectionType == FormSectionTypeUiModel.PHONE_NUMBER1 }
                && phoneFieldList.any { it.sectionType == FormSectionTypeUiModel.PHONE_NUMBER_COUNTRY1 }
                && phoneFieldList.any { it.sectionType == FormSectionTypeUiModel.PHONE_NUMBER_TYPE1 }
    }

    fun hasSecondPhone(): Boolean {
        return phoneFieldList.any { it.sectionType == FormSectionTypeUiModel.PHONE_NUMBER2 }
                && phoneFieldList.any { it.sectionType == FormSectionTypeUiModel.PHONE_NUMBER_COUNTRY2 }
                && phoneFieldList.any { it.sectionType == FormSectionTypeUiModel.PHONE_NUMBER_TYPE2 }
    }

    fun hasThirdPhone(): Boolean {
        return phoneFieldList.any { it.sectionType == FormSectionTypeUiModel.PHONE_NUMBER3 }
                && phoneFieldList.any { it.sectionType == FormSectionTypeUiModel.PHONE_NUMBER_COUNTRY3 }
                && phoneFieldList.any { it.sectionType == FormSectionTypeUiModel.PHONE_NUMBER_TYPE3 }
    }

    companion object
}
