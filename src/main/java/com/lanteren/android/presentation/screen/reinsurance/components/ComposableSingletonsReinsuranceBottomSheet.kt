/*
 * Holds one stored composable lambda that calls ReinsuranceBottomSheet with no arguments, reused
 * on each read.
 */
package com.lanteren.android.presentation.screen.reinsurance.components

import androidx.compose.runtime.Composable

@Suppress("unused")
object ComposableSingletonsReinsuranceBottomSheet {

	internal val bottomSheetLambda: @Composable () -> Unit = { ReinsuranceBottomSheet() }
}
