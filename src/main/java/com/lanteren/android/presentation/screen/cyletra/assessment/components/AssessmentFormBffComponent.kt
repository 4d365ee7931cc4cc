/*
 * Renders an assessment form as one lazily built vertical list. The list holds three step cards
 * (preliminary, send, receive), a payment information card, a contact card that appears only in
 * the confirm state, and a trailing spacer. All data comes from a single view state, and every
 * user action is passed to callbacks supplied by the caller rather than handled here. When a step
 * card advances, the component calls goToNextStep and then launches a scroll animation to the next
 * card by a fixed index, so the order of items must match those indices.
 */
package com.lanteren.android.presentation.screen.cyletra.assessment.components

import com.lanteren.android.daltetia.R
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.cyletra.form.models.FormState
import com.lanteren.android.presentation.screen.cyletra.form.models.Step
import com.lanteren.android.presentation.screen.cyletra.models.AssessmentBffViewState
import com.lanteren.android.presentation.screen.cyletra.assessment.sections.AssessmentPreliminaryBffCard
import com.lanteren.android.presentation.screen.cyletra.assessment.sections.AssessmentReceiveCard
import com.lanteren.android.presentation.screen.cyletra.assessment.sections.AssessmentSendCard
import com.lanteren.android.presentation.screen.repairs.components.RepairContactCard
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceTransactionIdUiModel
import com.lanteren.foundation.resources.phrase.CoreR
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Keeps only the list scroll position as local state. The coroutine scope belongs to the caller
 * and is used only to launch scroll animations after a step advances.
 */
@Composable
fun AssessmentFormBffComponent(
    viewState: AssessmentBffViewState,
    scope: CoroutineScope,
    setEditStep: (Step) -> Unit,
    setSelectedAddress: (String?) -> Unit,
    openAddressForm: (String) -> Unit,
    openSheet: (AssessmentBottomSheetScreen) -> Unit,
    goToNextStep: (Step) -> Unit,
    onCallButtonClicked: () -> Unit,
    onEmailButtonClicked: (careServiceTransactionId: CareServiceTransactionIdUiModel) -> Unit,
    trackContactAnExpert: () -> Unit,
    openTerms: () -> Unit,
    openCancellationReasons: () -> Unit,
) {
    // Needed to scroll to the item when editing it.
    val listState: LazyListState = rememberLazyListState()
    // The horizontal padding is applied once to the list, so every item shares the same side inset
    // without padding itself.
    LazyColumn(
        modifier = Modifier.padding(horizontal = LVAppDalteTiaTheme.spacings.spacing16),
        state = listState,
    ) {
        // Preliminary step
        item {
            // Arguments are positional, so their order must follow the card's parameter list. The
            // assessment is passed as null when careService is null.
            AssessmentPreliminaryBffCard(
                viewState.assessmentState.step1Preliminary,
                viewState.careService?.assessment,
                setEditStep,
                {
                    // Tracking is recorded before the expert contact sheet is requested, so the
                    // event fires once per tap whether or not the sheet opens.
                    trackContactAnExpert()
                    openSheet(AssessmentBottomSheetScreen.AssessmentBottomSheetExpertContact)
                },
                { openSheet(AssessmentBottomSheetScreen.AssessmentBottomSheetDecline) },
                openTerms,
                { step ->
                    goToNextStep(step)
                    // Index 1 is the send card, the second item. The scroll is launched after
                    // goToNextStep, so it runs asynchronously and does not block the state change.
                    scope.launch { listState.animateScrollToItem(1) }
                },
            )
        }

        item {
            // Send step
            AssessmentSendCard(
                viewState.assessmentState.step2Send,
                setEditStep,
                { step ->
                    goToNextStep(step)
                    // Index 2 is the receive card, the third item in the list.
                    scope.launch { listState.animateScrollToItem(2) }
                },
            )
        }

        item {
            // Receive step
            AssessmentReceiveCard(
                viewState.inAppDispatch,
                viewState.assessmentState.step3Receive,
                viewState.addresses,
                viewState.selectedShippingAddress,
                { setSelectedAddress(it) },
                openAddressForm,
                setEditStep,
                { step ->
                    goToNextStep(step)
                    // Index 3 is the payment information card, because the receive card is the
                    // last step and nothing else sits between them.
                    scope.launch { listState.animateScrollToItem(3) }
                },
            )
        }

        // Payment info card
        item { PaymentInformationCard(viewState.isDistantRepairPaymentMethodsIconsEnabled) }

        // This item always exists even when it draws nothing. That keeps later item indices
        // stable, so the spacer stays at index 5 whatever the form state is.
        item {

            // Contact card
            if (viewState.assessmentState.formState == FormState.CONFIRM) {
                // When the form leaves CONFIRM, the whole Box is removed at once. As a result, the
                // exit slide below only plays when isLoading turns true while the form is still
                // confirming.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = LVAppDalteTiaTheme.spacings.spacing16)
                        .background(
                            color = LVAppDalteTiaTheme.colors.sem.surfaceExtraLight
                        )
                ) {
                    // Passing the full height as the offset makes the content slide up from just
                    // below its final position, and slide back down by its full height on exit.
                    AnimatedVisibility(
                        visible = viewState.assessmentState.formState == FormState.CONFIRM && !viewState.isLoading,
                        enter = slideInVertically { it },
                        exit = slideOutVertically { it }
                    ) {
                        Column(
                            modifier = Modifier.padding(LVAppDalteTiaTheme.spacings.spacing16),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Text(
                                text = stringResource(id = CoreR.string.dr_contact_info_title),
                                modifier = Modifier.padding(bottom = LVAppDalteTiaTheme.spacings.spacing16),
                                style = LVAppDalteTiaTheme.typography.headingS,
                            )
                            // The email action does nothing when careService or its transactionId
                            // is null, because the let block never runs in that case.
                            RepairContactCard(
                                viewState.cyleTraConfig.contactNumber,
                                onCallButtonClicked,
                                { viewState.careService?.transactionId?.let(onEmailButtonClicked) }

                            )
                        }
                    }
                }
            }
        }

        // A trailing spacer leaves room below the last card so the end of the list does not sit
        // flush against the screen edge.
        item { AssessmentSpacer() }
    }
}


/**
 * Padding on all sides of an empty Spacer gives it a size of twice spacing16 in each direction.
 */
@Composable
private fun AssessmentSpacer() {
    Spacer(
        Modifier.padding(
            LVAppDalteTiaTheme.spacings.spacing16
        )
    )
}

/**
 * Shows a payment title and text, with optional card-brand icons. The showIcons flag comes from
 * isDistantRepairPaymentMethodsIconsEnabled in the view state.
 */
@Composable
private fun PaymentInformationCard(
    showIcons: Boolean
) {
    // Modifier order matters here. The first top padding sits outside the background and leaves an
    // uncoloured gap above the card. The second padding sits inside the background and insets the
    // text.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = LVAppDalteTiaTheme.spacings.spacing16)
            .background(
                color = LVAppDalteTiaTheme.colors.sem.surfaceExtraLight,
            )
            .padding(LVAppDalteTiaTheme.spacings.spacing16)
        ,
        verticalArrangement = Arrangement.spacedBy(
            LVAppDalteTiaTheme.spacings.spacing16
        ),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = CoreR.string.dr_prass_payinfo_title),
            style = LVAppDalteTiaTheme.typography.headingS
        )
        Text(
            text = stringResource(id = CoreR.string.dr_prass_payinfo_text),
            style = LVAppDalteTiaTheme.typography.bodyS,
        )
        // When the flag is false the Row is skipped entirely, leaving only the two texts with no
        // trailing gap.
        if (showIcons) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The first icon has no start padding. The next two add spacing16 before
                // themselves, so gaps appear only between icons.
                Image(
                    painter = painterResource(R.drawable.ic_lv_payment_visa),
                    contentDescription = "visa icon",
                    modifier = Modifier.size(LVAppDalteTiaTheme.dimens.dimens24)
                )
                Image(
                    painter = painterResource(R.drawable.ic_lv_payment_amex),
                    contentDescription = "amex icon",
                    modifier = Modifier
                        .padding(
                            start = LVAppDalteTiaTheme.spacings.spacing16
                        )
                        .size(LVAppDalteTiaTheme.dimens.dimens24)
                )
                Image(
                    painter = painterResource(R.drawable.ic_lv_payment_mastercard),
                    contentDescription = "mastercard icon",
                    modifier = Modifier
                        .padding(
                            start = LVAppDalteTiaTheme.spacings.spacing16
                        )
                        .size(LVAppDalteTiaTheme.dimens.dimens24)
                )
            }
        }
    }
}

/**
 * Preview of the card with all three payment icons visible.
 */
@Composable
@Preview
private fun PaymentInformationCardPreview() {
    LVAppDalteTiaTheme {
        PaymentInformationCard(
            showIcons = true
        )
    }
}

/**
 * Preview of the same card with the icon row left out.
 */
@Composable
@Preview
private fun PaymentInformationCardWithoutPaymentIconsPreview() {
    LVAppDalteTiaTheme {
        PaymentInformationCard(
            showIcons = false
        )
    }
}
