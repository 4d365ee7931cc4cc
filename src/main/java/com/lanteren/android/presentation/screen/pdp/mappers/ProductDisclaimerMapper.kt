/*
 * Builds the disclaimer for products on back order or pre-order, either from the product's own
 * disclaimer text or from a lead-time shipping warning. Both builders share the pop-in helpers.
 * These prefer the product's HTML pop-in text rendered to plain text and otherwise fall back to
 * fixed back-order or pre-order strings. A null result from either builder means no disclaimer is
 * shown.
 */
package com.lanteren.android.presentation.screen.pdp.mappers

import com.lanteren.android.presentation.extensions.toHtmlSpanned
import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ProductDisclaimerUiModel
import com.lanteren.foundation.model.domain.extensions.nullIfEmpty
import com.lanteren.foundation.model.domain.model.product.ProductDisclaimer
import com.lanteren.foundation.model.domain.model.product.availability.AvailabilityTimeFormat
import com.lanteren.foundation.resources.phrase.CoreR

internal fun ProductDisclaimer.toProductDisclaimerUiModel(
    backOrder: Boolean,
    preOrder: Boolean,
    showDisclaimer: Boolean
): ProductDisclaimerUiModel? {
    // Needs non-blank text plus at least one of the three flags. For example, a blank value with
    // backOrder = true still gives null.
    return if (value.isNotBlank() && (backOrder || preOrder || showDisclaimer)) {
        ProductDisclaimerUiModel(
            disclaimerStringResource = StringResourceUiModel.Text(value),
            popInTitle = toPopInTitleUiModel(backOrder = backOrder, preOrder = preOrder),
            popInContent = toPopInContentUiModel(backOrder = backOrder, preOrder = preOrder)
        )
    } else null
}

internal fun toShippingDisclaimerUiModel(
    showStaticWarning: Boolean,
    showDynamicWarning: Boolean,
    backOrder: Boolean,
    preOrder: Boolean,
    disclaimer: ProductDisclaimer?,
    minLeadTime: Int?,
    maxLeadTime: Int?,
    leadTimeFormat: AvailabilityTimeFormat?,
    minValue: Int?,
    maxValue: Int?
): ProductDisclaimerUiModel? {
    // The dynamic warning wins only when all three lead-time inputs are present. Otherwise the
    // static min and max values are tried, and if neither branch applies there is no warning.
    val value = when {
        showDynamicWarning && minLeadTime != null && maxLeadTime != null && leadTimeFormat != null -> {
            // The time unit selects the day, week or month string set, and all three apply the
            // same single-versus-range rule.
            when (leadTimeFormat) {
                AvailabilityTimeFormat.DAY -> {
                    // A zero minimum, or equal bounds, collapses to the single-value message using
                    // the maximum. For example, min 3 and max 3 gives the single message with 3,
                    // while min 2 and max 5 gives the range 2 to 5.
                    if (minLeadTime == 0 || minLeadTime == maxLeadTime) {
                        StringResourceUiModel.ResId(CoreR.string.pdp_dynamic_shipping_warning_single_date_bo, listOf(maxLeadTime))
                    } else {
                        StringResourceUiModel.ResId(CoreR.string.pdp_dynamic_shipping_warning_bo, listOf(minLeadTime, maxLeadTime))
                    }
                }
                AvailabilityTimeFormat.WEEK -> {
                    if (minLeadTime == 0 || minLeadTime == maxLeadTime) {
                        StringResourceUiModel.ResId(CoreR.string.pdp_dynamic_shipping_warning_single_date_bo_week, listOf(maxLeadTime))
                    } else {
                        StringResourceUiModel.ResId(CoreR.string.pdp_dynamic_shipping_warning_bo_week, listOf(minLeadTime, maxLeadTime))
                    }
                }
                AvailabilityTimeFormat.MONTH -> {
                    if (minLeadTime == 0 || minLeadTime == maxLeadTime) {
                        StringResourceUiModel.ResId(CoreR.string.pdp_dynamic_shipping_warning_single_date_bo_month, listOf(maxLeadTime))
                    } else {
                        StringResourceUiModel.ResId(CoreR.string.pdp_dynamic_shipping_warning_bo_month, listOf(minLeadTime, maxLeadTime))
                    }
                }
            }
        }
        showStaticWarning && minValue != null && maxValue != null -> {
            // A maximum of zero or less gives the generic warning with no numbers, whatever
            // minValue holds.
            if (maxValue <= 0) {
                StringResourceUiModel.ResId(CoreR.string.pdp_shipping_warning_bo)
            } else {
                // Unlike the dynamic branch, a negative minimum also collapses to the single form;
                // min -1 and max 4 gives the single message with 4. Static values always use the
                // day strings.
                if (minValue <= 0 || minValue == maxValue) {
                    StringResourceUiModel.ResId(CoreR.string.pdp_dynamic_shipping_warning_single_date_bo, listOf(maxValue))
                } else {
                    StringResourceUiModel.ResId(CoreR.string.pdp_dynamic_shipping_warning_bo, listOf(minValue, maxValue))
                }
            }
        }
        else -> null
    }

    // With a null disclaimer, both the pop-in title and the content are Empty, so the order flags
    // only affect the pop-in when a disclaimer is passed.
    return value?.let {
        ProductDisclaimerUiModel(
            disclaimerStringResource = it,
            popInTitle = disclaimer?.toPopInTitleUiModel(backOrder = backOrder, preOrder = preOrder) ?: StringResourceUiModel.Empty,
            popInContent = disclaimer?.toPopInContentUiModel(backOrder = backOrder, preOrder = preOrder) ?: StringResourceUiModel.Empty
        )
    }
}

internal fun ProductDisclaimer.toPopInTitleUiModel(
    backOrder: Boolean,
    preOrder: Boolean
): StringResourceUiModel {
    // The HTML is rendered and turned into a plain string. An empty result becomes null, so it
    // falls through to the fixed strings instead of producing an empty Text.
    val htmlPopInTitle = popInTitle?.toHtmlSpanned(false, false, false)?.toString()?.nullIfEmpty()
    return when {
        htmlPopInTitle != null -> {
            StringResourceUiModel.Text(htmlPopInTitle)
        }
        // Back order is checked before pre-order, so when both flags are true the back-order title
        // is used. With neither flag set and no custom title, the result is Empty.
        backOrder -> {
            StringResourceUiModel.ResId(CoreR.string.global_backorder_info_popin_title)
        }
        preOrder -> {
            StringResourceUiModel.ResId(CoreR.string.pre_order_disclaimer_info_popin_title)
        }
        else -> {
            StringResourceUiModel.Empty
        }
    }
}

/**
 * Follows the same precedence as toPopInTitleUiModel, using the content field and the content
 * strings, so the title and content always come from matching sources.
 */
internal fun ProductDisclaimer.toPopInContentUiModel(
    backOrder: Boolean,
    preOrder: Boolean
): StringResourceUiModel {
    val htmlPopInText = popInContent?.toHtmlSpanned(false, false, false)?.toString()?.nullIfEmpty()
    return when {
        htmlPopInText != null -> {
            StringResourceUiModel.Text(htmlPopInText)
        }
        backOrder -> {
            StringResourceUiModel.ResId(CoreR.string.global_backorder_info_popin_content)
        }
        preOrder -> {
            StringResourceUiModel.ResId(CoreR.string.pre_order_disclaimer_info_popin_content)
        }
        else -> {
            StringResourceUiModel.Empty
        }
    }
}
