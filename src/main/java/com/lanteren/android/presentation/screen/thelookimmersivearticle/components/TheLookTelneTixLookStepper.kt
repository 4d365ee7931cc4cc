package com.lanteren.android.presentation.screen.thelookimmersivearticle.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.presentation.screen.telnetix.models.LookSkuTypeUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel

@Preview
@Composable
private fun runStepperPreview() {
    // Remembered so the selected step survives recomposition; the preview starts at step 5 of 10.
    val selectedSku = remember {
        mutableIntStateOf(5)
    }

    // isLoading is true, so this previews the loading state of the stepper.
    TheLookTelneTixStepper(
        title = "title",
        subTitle = "subtitle",
        isLoading = true,
        lookName = SkuIdUiModel("M41414"),
        type = LookSkuTypeUiModel.LOOK,
        selectedStep = selectedSku.intValue,
        stepsQty = 10,
        onClickProduct = { _, _ ->
        },
        updateStep = {
            selectedSku.intValue = it
        },
        closeStepper = {
            selectedSku.intValue = it
        },
    )
}
