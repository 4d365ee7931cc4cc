/*
 * Maps a size-guide DTO into the domain SizeGuide. Missing titles and labels become empty strings,
 * and country lists and tables come from the centimetre and inch drop-downs. How-to-measure images
 * are resolved against the website origin taken from AppConfig.
 */
package com.lanteren.android.presentation.legacy.violation.data.net.dto.product.sizeguide.mapper

import com.lanteren.android.data.dto.product.sizeguide.SizeGuideDto
import com.lanteren.android.data.dto.product.sizeguide.mapper.toCountryCellPair
import com.lanteren.android.presentation.extensions.isValidNonBlankUrl
import com.lanteren.foundation.model.domain.model.config.AppConfig
import com.lanteren.foundation.model.domain.model.sizeguide.HowToMeasureItem
import com.lanteren.foundation.model.domain.model.sizeguide.SizeGuide
import java.net.URI

/**
 * The unchecked cast narrows whatever toCountryCellPair returns to the map entry type SizeGuide
 * expects; it is not checked at runtime.
 */
@Suppress("UNCHECKED_CAST")
internal fun SizeGuideDto.toSizeGuide(appConfig: AppConfig): SizeGuide =
    SizeGuide(
        title = sizeGuideTable.sizeGuideTitle ?: "",
        reinsuranceText = sizeGuideTable.reinsuranceText,
        selectYourCountryTitle = sizeGuideTable.countrySpinnerTitle ?: "",
        cmCountryList = sizeGuideTable.sizeGuideDropDownCms.mapNotNull { it.countryLabel },
        inchesCountryList = sizeGuideTable.sizeGuideDropDownInches.mapNotNull { it.countryLabel },
        cmLabel = sizeGuideTable.cmLabel ?: "",
        inchesLabel = sizeGuideTable.inchesLabel ?: "",
        cmTableMap = sizeGuideTable.sizeGuideDropDownCms
            .associate { it.toCountryCellPair() as Pair<String, List<List<String>>> },
        inchesTableMap = sizeGuideTable.sizeGuideDropDownInches
            .associate { it.toCountryCellPair() as Pair<String, List<List<String>>> },
        howToMeasureTitle = sizeGuideTable.howToMeasureTitle ?: "",
        howToMeasureList = sizeGuideTable.mediaCategories?.map { dto ->
            HowToMeasureItem(
                imageUrl = if (dto.image.isValidNonBlankUrl()) {
                    // A value that already passes isValidNonBlankUrl is kept as is.
                    dto.image
                } else {
                    val baseUrl = try {
                        val url = URI(appConfig.lvWebsiteUrl)
                        "${url.scheme}://${url.host}"
                    } catch (e: Exception) {
                        ""
                    }
                    dto.image?.takeIf { it.isNotEmpty() }?.let { baseUrl + it }
                },
                text = dto.text ?: ""
            )
        } ?: mutableListOf(),
        topDescription = sizeGuideTable.topDescription
    )
