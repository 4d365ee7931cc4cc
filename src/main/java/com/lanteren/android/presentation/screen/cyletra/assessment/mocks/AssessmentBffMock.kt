/*
 * Builds one fixed AssessmentBffViewState, assessmentBffMock, around a bff
 * CareServiceDetailUiModel whose only filled-in part is an Assessment with a date, a total price
 * and four priced items. Because the value is a top-level val, it is created once when the file's
 * class loads, and every reader shares that same instance.
 */
package com.lanteren.android.presentation.screen.cyletra.assessment.mocks

import com.lanteren.android.presentation.screen.cyletra.models.AssessmentBffViewState
import com.lanteren.android.presentation.screen.options.dispatch.models.inAppDispatchMock
import com.lanteren.android.presentation.screen.pdp.models.uimodels.PriceSpecificationUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.PriceUiModel
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceDetailUiModel
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceIdUiModel
import com.lanteren.foundation.model.domain.model.careservices.bff.CareServiceCategory
import com.lanteren.foundation.model.domain.model.careservices.bff.CareServiceType

/**
 * Most CareServiceDetailUiModel arguments are passed by position between named ones. Kotlin
 * accepts this only while each named argument sits at its own parameter position, so these nulls,
 * empty strings and lists bind by the constructor's parameter order. Reordering that constructor
 * can move them onto other parameters of the same type or stop this code from compiling. Each
 * PriceUiModel pairs a ready-made displayPrice text with a separate numeric value and
 * currencyCode, and editing one leaves the other unchanged. The achievementPrice is 300.0, while
 * the four items add up to 4 × 300.0 = 1200.0.
 */
val assessmentBffMock = AssessmentBffViewState(
    inAppDispatch = inAppDispatchMock,
    isTechnicalIssue = false,
    careServiceDetail = CareServiceDetailUiModel(
        id = CareServiceIdUiModel.EMPTY,
        null,
        "",
        "",
        "",
        "",
        type = CareServiceType.Distant,
        category = CareServiceCategory.History,
        emptyList(),
        null,
        null,
        null,
        null,
        productFamily = "",
        null,
        null,
        null,
        null,
        null,
        null,
        assessment = CareServiceDetailUiModel.Assessment(
            receivedAtProductDate = "",
            receivedAtProductMonth = "",
            achievementDate = "Jan 1, 2023",
            achievementPrice = PriceUiModel(
                displayPrice = "300.00$",
                priceSpecification = PriceSpecificationUiModel(
                    currencyCode = "USD",
                    value = 300.0
                ),
            ),
            null,
            null,
            false,
            items = listOf(
                CareServiceDetailUiModel.AssessmentItem(
                    name = "Instruction 1",
                    price = PriceUiModel(
                        displayPrice = "300.00$",
                        priceSpecification = PriceSpecificationUiModel(
                            currencyCode = "USD",
                            value = 300.0
                        ),
                    )
                ),
                CareServiceDetailUiModel.AssessmentItem(
                    name = "Instruction 2",
                    price = PriceUiModel(
                        displayPrice = "300.00$",
                        priceSpecification = PriceSpecificationUiModel(
                            currencyCode = "USD",
                            value = 300.0
                        ),
                    )
                ),
                CareServiceDetailUiModel.AssessmentItem(
                    name = "Instruction 3",
                    price = PriceUiModel(
                        displayPrice = "300.00$",
                        priceSpecification = PriceSpecificationUiModel(
                            currencyCode = "USD",
                            value = 300.0
                        ),
                    )
                ),
                CareServiceDetailUiModel.AssessmentItem(
                    name = "Instruction 4",
                    price = PriceUiModel(
                        displayPrice = "300.00$",
                        priceSpecification = PriceSpecificationUiModel(
                            currencyCode = "USD",
                            value = 300.0
                        ),
                    )
                )
            )
        ),
        null,
        emptyList(),
        emptyList(),
        true,
    ),
    currency = "",
)
