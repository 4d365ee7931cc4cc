/*
 * Builds a vertically scrolling confirmation view from a DistantRepairFormViewState: a heading, a
 * summary card and a contact box. The public composable keeps no state of its own. It reads
 * everything from the view state on each composition and sends every user action out through its
 * callbacks. The summary card reads three parts of the state: step 1 gives the contact method and
 * formatted date, step 2 gives the email and phone, and step 3 gives the description and photos.
 * The contact box passes the configured contact number and the call and email handlers to
 * RepairContactCard.
 */
package com.lanteren.android.presentation.screen.cyletra.form.components

import com.lanteren.android.presentation.screen.options.dispatch.models.inAppDispatchMock
import app.ui.remember.clipRadius4Modifier
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.daltetia.ui.theme.atoms.LVLinkPrimary
import com.lanteren.android.presentation.screen.cyletra.form.models.DistantRepairContactMethod
import com.lanteren.android.presentation.screen.cyletra.models.DistantRepairFormViewState
import com.lanteren.android.presentation.screen.repairs.components.RepairContactCard
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceIdUiModel
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * The caller supplies five callbacks, and nothing here changes state. The summary card receives
 * three of them, and the contact box receives the other two. The opt-in is needed because
 * ConfirmationCard, which is called below, carries the ExperimentalLayoutApi marker for its
 * FlowRow.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun DistantRepairConfirmationComponent(
    viewState: DistantRepairFormViewState,
    openPrepareAppointmentBS: () -> Unit,
    addToCalendar: () -> Unit,
    goToCareService: () -> Unit,
    onCallButtonClicked: () -> Unit,
    onEmailButtonClicked: (careServiceId: CareServiceIdUiModel) -> Unit
) {
    // Local alias for the theme object. A few modifiers below use LVAppDalteTiaTheme directly and
    // read the same spacing values.
    val theme = LVAppDalteTiaTheme
    // The whole screen scrolls as one column, so a long description or several rows of photos push
    // the contact box further down instead of squeezing it.
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // This heading is padded on start, top and end only. The card below adds 16 of padding on
        // every side, which supplies the gap underneath.
        Text(
            modifier = Modifier
                .padding(
                    start = theme.spacings.spacing16,
                    top = theme.spacings.spacing16,
                    end = theme.spacings.spacing16
                )
                .withSemanticsId("careservicesConfirmation_requestSubmitted_text"),
            text = stringResource(CoreR.string.dr_confimation_title),
            style = theme.typography.headingS,
            color = theme.colors.sem.contentIntense
        )

        // Only the summary callbacks go into the card. The call and email handlers are used by the
        // contact box further down.
        ConfirmationCard(
            viewState,
            openPrepareAppointmentBS,
            addToCalendar,
            goToCareService
        )

        // Padding comes before background, so the 16 margin stays outside the coloured surface and
        // the two boxes sit apart with a visible gap.
        Box(
            modifier = Modifier
                .padding(LVAppDalteTiaTheme.spacings.spacing16)
                .fillMaxWidth()
                .clipRadius4Modifier()
                .background(theme.colors.sem.surfaceExtraLight),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier
                    .padding(LVAppDalteTiaTheme.spacings.spacing16),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    modifier = Modifier
                        .padding(bottom = theme.spacings.spacing16),
                    text = stringResource(CoreR.string.dr_contact_info_title),
                    color = theme.colors.sem.contentIntense,
                    style = theme.typography.headingS
                )

                // The number shown here comes from the form configuration, not from the user's
                // step 2 input. The user's own phone number appears in the summary card instead.
                val contactNumber = viewState.cyleTraConfig.contactNumber

                // RepairContactCard takes a plain no-argument email callback, while the caller
                // needs a care service id. The lambda therefore binds viewState.careServiceId from
                // the state this composition was built with.
                RepairContactCard(
                    contactNumber,
                    onCallButtonClicked,
                    { onEmailButtonClicked(viewState.careServiceId) },
                )
            }
        }
    }
}

/**
 * The summary card has three stacked regions: a text column covering the contact method, date,
 * contact details and description; an optional photo grid; and the action buttons.
 */
@ExperimentalLayoutApi
@Composable
private fun ConfirmationCard(
    state: DistantRepairFormViewState,
    openPrepareAppointmentBS: () -> Unit,
    addToCalendar: () -> Unit,
    goToCareService: () -> Unit
) {
    val theme = LVAppDalteTiaTheme
    Box(
        modifier = Modifier
            .padding(LVAppDalteTiaTheme.spacings.spacing16)
            .fillMaxWidth()
            .clipRadius4Modifier()
            .background(theme.colors.sem.surfaceExtraLight),
        contentAlignment = Alignment.TopStart
    ) {
        // The outer column pads only vertically because its children need different side padding.
        // The text and button columns add 16 on each side themselves, while the photo grid uses 8
        // so that three thumbnails get more width.
        Column(
            modifier = Modifier.padding(vertical = theme.spacings.spacing16),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Header call/email
            Column(
                modifier = Modifier.padding(horizontal = theme.spacings.spacing16),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The title string is chosen per contact method. Any value not matched by the
                // three branches falls to else and yields null, and the elvis operator turns that
                // into an empty string. The Text is still laid out, just with no characters.
                Text(
                    modifier = Modifier
                        .padding(bottom = theme.spacings.spacing8)
                        .withSemanticsId("careservicesConfirmation_repairTypeTitle_text"),
                    text = when (state.step1StateUIModel.contactMethod) {
                        DistantRepairContactMethod.VIDEO_CALL -> stringResource(CoreR.string.dr_title_video_call)
                        DistantRepairContactMethod.PHONE_CALL -> stringResource(CoreR.string.dr_title_call)
                        DistantRepairContactMethod.EMAIL -> stringResource(CoreR.string.dr_title_mail)
                        else -> null
                    } ?: "",
                    color = theme.colors.sem.contentIntense,
                    style = theme.typography.labelMRegular,
                )

                // Video and phone calls both show the same formattedCallDate, while email shows a
                // fixed confirmation string instead of a date. For example, PHONE_CALL shows the
                // call title over the date, and EMAIL shows the mail title over the fixed text. An
                // unmatched method gives an empty line, as in the title above.
                Text(
                    modifier = Modifier
                        .withSemanticsId("careservicesConfirmation_repairTypeDescription_text"),
                    text = when (state.step1StateUIModel.contactMethod) {
                        DistantRepairContactMethod.VIDEO_CALL -> state.step1StateUIModel.formattedCallDate
                        DistantRepairContactMethod.PHONE_CALL -> state.step1StateUIModel.formattedCallDate
                        DistantRepairContactMethod.EMAIL -> stringResource(CoreR.string.dr_card1_email_done)
                        else -> null
                    } ?: "",
                    color = theme.colors.sem.contentSubtle,
                    style = theme.typography.labelXSRegular
                )

                HorizontalDivider(
                    modifier = Modifier
                        .padding(vertical = theme.spacings.spacing24),
                    color = theme.colors.sem.borderThin,
                )

                // Contact Information
                Text(
                    modifier = Modifier
                        .padding(bottom = theme.spacings.spacing8)
                        .withSemanticsId("careservicesConfirmation_contactInformationTitle_text"),
                    text = stringResource(CoreR.string.dr_contact_info),
                    color = theme.colors.sem.contentSubtle,
                    style = theme.typography.labelXSRegular,
                )

                // The email line is always composed. A missing profile or email renders an empty
                // line instead of removing the row, so the layout does not shift.
                Text(
                    text = state.step2StateUIModel.profile?.email ?: "",
                    modifier = Modifier.withSemanticsId("careservicesConfirmation_contactInformationEmail_text"),
                    color = theme.colors.sem.contentIntense,
                    style = theme.typography.labelXSRegular
                )

                // The phone line appears only when step 2 holds a phone number. Its text is the
                // value's toString(), so the displayed format depends on that type.
                state.step2StateUIModel.phoneNumber?.let {
                    Text(
                        text = it.toString(),
                        modifier = Modifier.withSemanticsId("careservicesConfirmation_contactInformationPhoneNumber_text"),
                        color = theme.colors.sem.contentIntense,
                        style = theme.typography.labelXSRegular
                    )
                }

                // Repair Description
                if (state.step3StateUIModel.productDescription.isEmpty() && state.step3StateUIModel.photosList.isEmpty())
                {
                    // This fallback heading and its "no info" text appear only when both the
                    // description and the photo list are empty. If photos exist but there is no
                    // description, neither description block is shown, and the photo section alone
                    // represents the repair details.
                    Text(
                        modifier = Modifier
                            .padding(
                                top = theme.spacings.spacing24,
                                bottom = theme.spacings.spacing8
                            )
                            .withSemanticsId("careservicesConfirmation_repairDescrptionTitle_text"),
                        text = stringResource(CoreR.string.dr_card3_title),
                        color = theme.colors.sem.contentSubtle,
                        style = theme.typography.labelXSRegular,
                    )
                    Text(
                        modifier = Modifier.withSemanticsId("careservicesConfirmation_repairDescrption_text"),
                        text = stringResource(CoreR.string.dr_no_info),
                        color = theme.colors.sem.contentIntense,
                        style = theme.typography.labelXSRegular,
                    )
                }
                // This block and the fallback above can never both show, because one requires an
                // empty description and the other a non-empty one. As a result, the semantics ids
                // they share are never on screen twice at the same time.
                if (state.step3StateUIModel.productDescription.isNotEmpty()) {
                    Text(
                        modifier = Modifier
                            .padding(
                                top = theme.spacings.spacing24,
                                bottom = theme.spacings.spacing8
                            )
                            .withSemanticsId("careservicesConfirmation_repairDescrptionTitle_text"),
                        text = stringResource(CoreR.string.dr_description_title),
                        color = theme.colors.sem.contentSubtle,
                        style = theme.typography.labelXSRegular,
                    )
                    Text(
                        modifier = Modifier
                            .withSemanticsId("careservicesConfirmation_repairDescrption_text"),
                        text = state.step3StateUIModel.productDescription,
                        color = theme.colors.sem.contentIntense,
                        style = theme.typography.labelXSRegular
                    )
                }
            }

            // Uploaded photos
            if (state.step3StateUIModel.photosList.isNotEmpty()) {
                // The photo heading sets its own 16 start and end padding to line up with the text
                // column above, since its parent column pads only vertically.
                Text(
                    modifier = Modifier
                        .padding(
                            start = theme.spacings.spacing16,
                            top = theme.spacings.spacing24,
                            end = theme.spacings.spacing16,
                            bottom = theme.spacings.spacing8
                        )
                        .withSemanticsId("careservicesConfirmation_repairImageTitle_text"),
                    text = stringResource(CoreR.string.dr_uploaded_pic_title),
                    color = theme.colors.sem.contentSubtle,
                    style = theme.typography.labelXSRegular,
                )
                // The grid holds at most three photos per row, each a third of the row width. For
                // example, five photos lay out as a row of three followed by a row of two. The
                // second row's two items stay a third wide and start from the left, because
                // FlowRow's default arrangement is Start.
                FlowRow(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = theme.spacings.spacing8),
                    maxItemsInEachRow = 3,
                ) {
                    // Each item receives its position in the list along with the photo. All items
                    // share one semantics id string, so they are distinguished only by order.
                    state.step3StateUIModel.photosList.forEachIndexed { index, photo ->
                        PhotoItem(
                            Modifier
                                .fillMaxWidth(.33f),
                            index,
                            photo,
                            true,
                            semanticsId = "careservicesConfirmation_repairImage_image"
                        )
                    }
                }
            }

            // CTA buttons
            Column(
                modifier = Modifier
                    .padding(horizontal = theme.spacings.spacing16)
                    .padding(top = theme.spacings.spacing24),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The prepare-appointment link and the add-to-calendar button appear for every
                // contact method except EMAIL, including a value that matched none of the branches
                // above. An email request therefore gets only the care service button.
                if (state.step1StateUIModel.contactMethod != DistantRepairContactMethod.EMAIL) {
                    Row(
                        modifier = Modifier
                            .padding(bottom = theme.spacings.spacing32),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            modifier = Modifier
                                .height(theme.dimens.dimens16)
                                .padding(end = theme.spacings.spacing8),
                            painter = painterResource(id = theme.icons.info),
                            contentDescription = "Info"
                        )
                        LVLinkPrimary(
                            text = stringResource(CoreR.string.dr_cta_prepare_appointment),
                            onClick = openPrepareAppointmentBS
                        )
                    }
                    // Primary style marks calendar as the main action. Its 16 bottom padding
                    // separates it from the secondary button that always follows.
                    LVButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = theme.spacings.spacing16),
                        configuration = theme.buttons.primary,
                        text = stringResource(CoreR.string.dr_cta_add_calendar),
                        onClick = addToCalendar
                    )
                }
                // This button sits outside the EMAIL check, so every contact method ends the card
                // with a way to open the care service.
                LVButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .withSemanticsId("careservicesConfirmation_goToCareServices_button"),
                    configuration = theme.buttons.secondary,
                    text = stringResource(CoreR.string.dr_cta_open_care_service),
                    onClick = goToCareService
                )
            }
        }
    }
}

@ExperimentalLayoutApi
@Preview
@Composable
private fun PreviewDistantRepairFormComponent() {
    // All five callbacks are empty lambdas, so taps in the preview do nothing. The state is built
    // from inAppDispatchMock, with every other field left at its default value.
    LVAppDalteTiaTheme {
        // The preview uses an empty form state, so it shows the "no info" fallbacks and all
        // three buttons.
        DistantRepairConfirmationComponent(
            DistantRepairFormViewState(inAppDispatch = inAppDispatchMock),
            {}, {}, {}, {}, { }
        )
    }
}
