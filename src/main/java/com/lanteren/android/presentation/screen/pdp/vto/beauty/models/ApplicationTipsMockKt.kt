/*
 * Holds one fixed sample of application tips built only from literal values, with no loading or
 * mapping.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty.models

import com.lanteren.android.presentation.model.common.AssetImageUiModel

/**
 * Leaves isRecommendedLoading at its default true and recommendedProducts empty, so this sample
 * always shows recommendations as loading; the step-by-step part has no asset.
 */
val mockApplicationTips = ApplicationTipsUiModel(
    id = "001",
    name = "Perfect Application Tips",
    number = "1",
    productName = "Luxury Lipstick",
    colorName = "888 Red Velvet",
    tutorial = TutorialUiModel(
        introduction = "Learn how to apply the perfect lipstick with our step-by-step guide.",
        steps = listOf("1 Prep your lips", "2 Apply the lipstick", "3 Finish with a gloss"),
        image = AssetImageUiModel(
            url = "https://example.com/tutorial-image.jpg",
            width = 100,
            height = 100
        )
    ),
    stepByStep = StepByStepUiModel(
        title = "Step 1: Prep Your Lips",
        description = "Exfoliate and moisturize your lips before applying lipstick.",
        asset = null
    )
)
