/*
 * Immutable value holding a subcategory's id, label and URL, where equality compares all three.
 */
package com.lanteren.android.domain.model

data class SubCategory(val id: String, val label: String, val url: String)
