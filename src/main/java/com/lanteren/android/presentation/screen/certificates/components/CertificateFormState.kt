/*
 * Holds the fields a form currently shows, checks them and collects their text into a map keyed by
 * field name. CertificateForm fills fields before either method is useful.
 */
package com.lanteren.android.presentation.screen.certificates.components

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class CertificateFormState {
	var fields: List<CertificateFormField> = emptyList()
	val validity: MutableState<Boolean> = mutableStateOf(false)

	fun validate(): Boolean {
		// An empty field list counts as valid.
		var isFormValid = true
		// stops at the first invalid field
		for (field in fields) {
			if (!field.validate()) {
				isFormValid = false
				break
			}
		}
		validity.value = isFormValid
		return isFormValid
	}

	fun getFormData(): Map<String, String> {
		val mapOfData = mutableMapOf<String, String>()
		fields.forEach {
			// A duplicate name keeps the last field's text, and null text becomes an empty string.
			mapOfData.put(it.name, it.getText().orEmpty())
		}
		return mapOfData
	}
}
