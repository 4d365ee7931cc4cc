/*
 * Renders an assessment form as one scrolling list: three step cards (preliminary, send, receive),
 * a payment information card, a contact block, and a bottom spacer. All data comes from the view
 * state and every action goes out through callbacks, so the only state held here is the list's
 * scroll position. When a step card reports that its step is done, its handler calls goToNextStep
 * and then starts a scroll, on the caller's coroutine scope, to the list item that holds the next
 * card. Those hard-coded scroll indices only work while the items stay in their current order.
 */
package com.lanteren.android.presentation.screen.cyletra.assessment.components

import com.lanteren.android.daltetia.R
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.cyletra.assessment.sections.AssessmentPreliminaryCard
import com.lanteren.android.presentation.screen.cyletra.assessment.sections.AssessmentReceiveCard
import com.lanteren.android.presentation.screen.cyletra.assessment.sections.AssessmentSendCard
import com.lanteren.android.presentation.screen.cyletra.form.models.FormState
import com.lanteren.android.presentation.screen.cyletra.form.models.Step
import com.lanteren.android.presentation.screen.cyletra.models.AssessmentViewState
import com.lanteren.android.presentation.screen.repairs.components.RepairContactCard
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceTransactionIdUiModel
import com.lanteren.foundation.resources.phrase.CoreR
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Scroll animations are suspend calls, so the click handlers launch them in the passed-in scope
 * rather than running them directly inside a plain lambda.
 */
@Composable
fun AssessmentFormComponent(
    viewState: AssessmentViewState,
    totalAmount: String,
    scope: CoroutineScope,
    setEditStep: (Step) -> Unit,
    setSelectedAddress: (String) -> Unit,
    openAddressForm: (String?) -> Unit,
    openSheet: (AssessmentBottomSheetScreen) -> Unit,
    goToNextStep: (Step) -> Unit,
    onCallButtonClicked: () -> Unit,
    onEmailButtonClicked: (CareServiceTransactionIdUiModel) -> Unit,
    trackContactAnExpert: () -> Unit,
    openTerms: () -> Unit,
    openCancellationReasons: () -> Unit
) {
    // Remembered so the scroll position survives recomposition and the completion handlers can
    // animate the same list to a given item index.
    val listState = rememberLazyListState()
    LazyColumn(
        modifier = Modifier
            .padding(horizontal = LVAppDalteTiaTheme.spacings.spacing16),
        state = listState
    ) {
        // Item index 0; the later scroll targets count from here.
        item {
            AssessmentPreliminaryCard(
                viewState.inAppDispatch,
                viewState.assessmentState.step1Preliminary,
                viewState.assessment,
                totalAmount,
                setEditStep,
                {
                    // Tracking runs first, then the expert-contact sheet opens, so the event is
                    // recorded even if the sheet changes screen state.
                    trackContactAnExpert()
                    openSheet(AssessmentBottomSheetScreen.AssessmentBottomSheetExpertContact)
                },
                {
                    // The cancellation reasons are requested before the decline sheet opens, so
                    // the sheet can show them.
                    openCancellationReasons()
                    openSheet(AssessmentBottomSheetScreen.AssessmentBottomSheetDecline)
                },
                openTerms,
                { step ->
                    goToNextStep(step)
                    // Bring the next section into view once this step is done
                    scope.launch { listState.animateScrollToItem(1) }
                }
            )
        }
        // Item index 1, the target of the preliminary card's completion scroll.
        item {
            AssessmentSendCard(
                viewState.assessmentState.step2Send,
                setEditStep,
                { step ->
                    goToNextStep(step)
                    // Index 2 is the receive card, the next step after sending.
                    scope.launch { listState.animateScrollToItem(2) }
                }
            )
        }
        // Item index 2, the last of the three step cards.
        item {
            AssessmentReceiveCard(
                viewState.inAppDispatch,
                viewState.assessmentState.step3Receive,
                viewState.addresses,
                viewState.selectedShippingAddress,
                setSelectedAddress,
                { addressId -> openAddressForm(addressId) },
                setEditStep,
                { step ->
                    goToNextStep(step)
                    // Index 3 is the payment information card, so finishing the receive step
                    // brings the payment details into view.
                    scope.launch { listState.animateScrollToItem(3) }
                }
            )
        }
        // Item index 3; the icon row inside depends on a flag in the view state.
        item {
            PaymentInformationCard(viewState.isDistantRepairPaymentMethodsIconsEnabled)
        }
        item {
            // The outer check removes the whole block outside the confirm state. The
            // AnimatedVisibility inside checks the form state again and also hides the content
            // while loading. So when isLoading becomes true, the contact content slides out but
            // the background box stays.
            if (viewState.assessmentState.formState == FormState.CONFIRM) {
                val theme = LVAppDalteTiaTheme
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = theme.spacings.spacing16)
                        .background(theme.colors.sem.surfaceExtraLight)
                ) {
                    // Both offsets equal the content's full height, so it slides in from just
                    // below its own bottom edge and leaves the same way.
                    AnimatedVisibility(
                        visible = viewState.assessmentState.formState == FormState.CONFIRM && !viewState.isLoading,
                        enter = slideInVertically(initialOffsetY = { height -> height }),
                        exit = slideOutVertically(targetOffsetY = { height -> height })
                    ) {
                        Column(
                            modifier = Modifier.padding(theme.spacings.spacing16)
                        ) {
                            Text(
                                text = stringResource(CoreR.string.dr_contact_info_title),
                                modifier = Modifier.padding(bottom = theme.spacings.spacing16),
                                style = theme.typography.headingS
                            )
                            // The email action does nothing when careService or its transactionId
                            // is null, so the callback only ever receives a real id.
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
        // The final item adds bottom space so the last card is not flush with the end of the list.
        item {
            AssessmentSpacer()
        }
    }
}

/**
 * A fixed spacing16 gap, used only as the list's last item.
 */
@Composable
private fun AssessmentSpacer() {
    Spacer(modifier = Modifier.height(LVAppDalteTiaTheme.spacings.spacing16))
}

/**
 * Shows static payment text with an optional row of card-brand icons.
 */
@Composable
private fun PaymentInformationCard(
    showPaymentIcons: Boolean
) {
    val theme = LVAppDalteTiaTheme
    // Modifier order matters here: the first padding sits outside the background as a vertical
    // margin, and the second sits inside it as inner padding. For example, with spacing16, the
    // tinted area starts 16 below the item's top edge and its text starts 16 further in.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = theme.spacings.spacing16)
            .background(theme.colors.sem.surfaceExtraLight)
            .padding(theme.spacings.spacing16),
        verticalArrangement = Arrangement.spacedBy(theme.spacings.spacing16),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(CoreR.string.dr_prass_payinfo_title),
            style = theme.typography.headingS
        )

        Text(
            text = stringResource(CoreR.string.dr_prass_payinfo_text),
            style = theme.typography.bodyS
        )

        // When the flag is false, only the title and body text are shown.
        if (showPaymentIcons) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_lv_payment_visa),
                    contentDescription = "visa icon",
                    modifier = Modifier.size(theme.dimens.dimens24)
                )
                // The second and third icons carry start padding and the first does not, so the
                // icons are spaced spacing16 apart with no leading gap.
                Image(
                    painter = painterResource(id = R.drawable.ic_lv_payment_amex),
                    contentDescription = "amex icon",
                    modifier = Modifier
                        .padding(start = theme.spacings.spacing16)
                        .size(theme.dimens.dimens24)
                )
                Image(
                    painter = painterResource(id = R.drawable.ic_lv_payment_mastercard),
                    contentDescription = "mastercard icon",
                    modifier = Modifier
                        .padding(start = theme.spacings.spacing16)
                        .size(theme.dimens.dimens24)
                )
            }
        }
    }
}

/**
 * Renders the card with the icon row showing.
 */
@Preview
@Composable
private fun PaymentInformationCardPreview() {
    LVAppDalteTiaTheme {
        PaymentInformationCard(showPaymentIcons = true)
    }
}

/**
 * Renders the card without the icon row, to check the layout when the flag is off.
 */
@Preview
@Composable
private fun PaymentInformationCardWithoutPaymentIconsPreview() {
    LVAppDalteTiaTheme {
        PaymentInformationCard(showPaymentIcons = false)
    }
}
