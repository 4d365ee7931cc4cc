/*
 * Holds one stored composable lambda built from TermsAndConditionsDismissibleCardLambda1 and
 * exposes it again as a plain function of a Composer and an Int.
 */
package com.lanteren.android.presentation.compose.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

internal object ComposableSingletonsTermsAndConditionsDismissibleCard {
    @JvmField
    val `termsAndConditionsCardLambda`: ComposableLambda =
        composableLambdaInstance(-414029512, false, TermsAndConditionsDismissibleCardLambda1)

    /**
     * Each read returns the same stored lambda under an unchecked cast.
     */
    @Suppress("UNCHECKED_CAST")
    val termsAndConditionsCardContent: Function2<Composer, Int, Unit>
        get() = termsAndConditionsCardLambda as Function2<Composer, Int, Unit>
}
