/*
 * Holds reusable composable lambdas for the assessment form: most are LazyItemScope item bodies
 * that insert vertical spacing, and two are plain composables that render the payment information
 * card with its flag set to true or false.
 */
package com.lanteren.android.presentation.screen.cyletra.assessment.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme

internal object ComposableSingletonsAssessmentFormBffComponentKt {
    /**
     * Five of the six LazyItemScope lambdas share this exact body; each is still a separate
     * instance, so callers reference them by name.
     */
    internal val `lambda$-847374675`: @Composable LazyItemScope.() -> Unit = {
        showAssessmentSpacer()
    }

    internal val `lambda$-1153077787`: @Composable LazyItemScope.() -> Unit = {
        showAssessmentSpacer()
    }

    internal val `lambda$-1904744729`: @Composable LazyItemScope.() -> Unit = {
        showAssessmentSpacer()
    }

    // Spacer sized by the design kit spacing modifier
    internal val `lambda$1638555625`: @Composable LazyItemScope.() -> Unit = {
        Spacer(SpacingModifiers.heightSpacing24(LVAppDalteTiaTheme, currentComposer, 0, Modifier))
    }

    internal val `lambda$886888683`: @Composable LazyItemScope.() -> Unit = {
        showAssessmentSpacer()
    }

    internal val `lambda$1357610918`: @Composable LazyItemScope.() -> Unit = {
        showAssessmentSpacer()
    }

    /**
     * Unlike the lambdas above, this one has no LazyItemScope receiver, so it fits an ordinary
     * composable slot; it differs from the next one only in the flag.
     */
    internal val `lambda$-1640199664`: @Composable () -> Unit = {
        showPaymentInformationCard(true)
    }

    internal val `lambda$-601842042`: @Composable () -> Unit = {
        showPaymentInformationCard(false)
    }
}
