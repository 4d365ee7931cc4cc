/*
 * Holds ready-made Compose content for the distant repair form as fields of a singleton, so each
 * lambda is created once and reused wherever it is referenced. The eligibility bottom sheet is
 * built in two layers: the sheet lambda hands the description lambda to LVCustomBottomSheetContent
 * as its body. The form lambda wires DistantRepairFormComponent to a view state built from
 * inAppDispatchMock and to remembered callback objects.
 */
package com.lanteren.android.presentation.screen.cyletra.form.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import callbacks.LineClickCallback
import com.lanteren.android.daltetia.components.components.LVCustomBottomSheetContent
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.cyletra.models.DistantRepairFormViewState
import com.lanteren.android.presentation.screen.options.dispatch.models.inAppDispatchMock
import com.lanteren.foundation.resources.phrase.CoreR
import app.callbacks.ActionDispatcher3
import app.cyletra.lambdas2.ClickHandler
import app.cyletra.lambdas2.MultiCaseLambda

// Composable lambdas shared by the distant repair form screens and previews.
internal object ComposableSingletons {
    /**
     * Both handlers sit in remember, so recomposition hands showDeletion the same instances
     * instead of building new ones each pass.
     */
    internal val bottomSheetBodyLambda: @Composable (() -> Unit) = {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            showDeletion(remember{ClickHandler(3)}, remember{ LineClickCallback(25)})
        }
    }
    internal val columnContentLambda = Lambda3

    /**
     * The LazyItemScope receiver means this can only be used as lazy list item content, where it
     * adds one fixed vertical gap of the theme's 24 spacing.
     */
    internal val itemSpacerLambda: @Composable (LazyItemScope.() -> Unit) = {
        Spacer(Modifier.height(LVAppDalteTiaTheme.spacings.spacing24))
    }
    internal val lambda1379771370 = Lambda1379771370
    internal val lambda_1355720293 = Lambda2
    internal val lambda_1250265700 = Lambda1


    internal val lambda1692682075 = Lambda1692682075

    /**
     * The ColumnScope receiver lets this be passed straight into a column content slot; the bottom
     * padding keeps a 24 spacing gap below the text.
     */
    internal val eligibilityDescriptionLambda: @Composable (ColumnScope.() -> Unit) = {
        Text(
            text = stringResource(CoreR.string.dr_eligibility_bottom_sheet_description),
            style = LVAppDalteTiaTheme.typography.bodyM,
            color = LVAppDalteTiaTheme.colors.textPrimary,
            modifier = Modifier.padding(bottom = LVAppDalteTiaTheme.spacings.spacing24),
        )
    }

    /**
     * The body comes from eligibilityDescriptionLambda, so editing that field changes what this
     * sheet shows under its title.
     */
    internal val eligibilityBottomSheetLambda: @Composable (ColumnScope.() -> Unit) = {
        LVCustomBottomSheetContent(
            title = stringResource(CoreR.string.dr_eligibility_bottom_sheet_title),
            content = eligibilityDescriptionLambda,
        )
    }

    /**
     * The view state is not remembered and is rebuilt on each recomposition, while every callback
     * is remembered; the coroutine scope is cancelled when this content leaves composition.
     */
    internal val componentLambda: @Composable () -> Unit = {
        DistantRepairFormComponent(
            viewState = DistantRepairFormViewState(inAppDispatchMock),
            scope = rememberCoroutineScope(),
            onNextStepClick = remember { ClickHandler(4) },
            onCheckBoxClickTakenCare = remember{ LineClickCallback(27) },
            onCheckBoxClickSwipe = remember{ LineClickCallback(28) },
            onCheckBoxClickOutOfWarranty = remember{ LineClickCallback(29) },
            onPhoneNumberTextChange = remember{ ActionDispatcher3(9) },
            onDefectReasonChange = remember{  MultiCaseLambda(0) },
            onQuantityChange = remember{ MultiCaseLambda(1)} ,
            onPackagingChange = remember{MultiCaseLambda(2)} ,
            onInvoiceClick = remember{ClickHandler(5)} ,
            onWarrantyClick = remember{ ClickHandler(6)},
            onQuoteClick = remember{ ClickHandler(7)},
            onDeleteClick = remember{ LineClickCallback(26) },
        )
    }
}
