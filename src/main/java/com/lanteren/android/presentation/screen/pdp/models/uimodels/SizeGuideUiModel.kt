/*
 * Holds the size guide's texts and tables, with separate country lists, labels and table maps for
 * centimetres and inches.
 */
package com.lanteren.android.presentation.screen.pdp.models.uimodels

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Each table map value is a table stored as a list of rows of cell strings; reinsurance text and
 * top description may be null.
 */
@Parcelize
data class SizeGuideUiModel(
    val title: String,
    val reinsuranceText: String?,
    val selectYourCountryTitle: String,
    val cmCountryList: List<String>,
    val inchesCountryList: List<String>,
    val cmLabel: String,
    val inchesLabel: String,
    val cmTableMap: Map<String, List<List<String>>>,
    val inchesTableMap: Map<String, List<List<String>>>,
    val howToMeasureTitle: String,
    val howToMeasureList: List<HowToMeasureItemUiModel>,
    val topDescription: String?
): Parcelable
