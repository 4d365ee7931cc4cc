package com.lanteren.foundation.model.domain.model.sizeguide

/**
 * Represents the data for a Size Guide, including selectable country options,
 * size tables, and auxiliary information such as measuring instructions.
 *
 * @property title Title of the Size Guide.
 * @property reinsuranceText Optional reinsurance text.
 * @property selectYourCountryTitle Title label for the country selector.
 * @property cmCountryList List of countries that use centimeter units.
 * @property inchesCountryList List of countries that use inch units.
 * @property cmLabel Display label for centimeter units.
 * @property inchesLabel Display label for inch units.
 * @property cmTableMap Mapping of keys to centimeter-based size tables, each organized as rows of cells.
 * @property inchesTableMap Mapping of keys to inch-based size tables, each organized as rows of cells.
 * @property howToMeasureTitle Heading title for the "How to Measure" section.
 * @property howToMeasureList List of measuring instructions.
 * @property topDescription Optional descriptive text shown at the top.
 */
public data class SizeGuide(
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
    val howToMeasureList: List<HowToMeasureItem>,
    val topDescription: String?
)
