/*
 * Renders step three of the distant repair form as a card that switches between an editable form
 * and a read-only summary. DistantRepairProductCard maps the incoming StepState to two remembered
 * flags. It uses them to choose whether ProductEditCard or ProductReadCard is animated into view
 * below a shared CardHeader, and in the disabled state neither is shown. The edit card sends text
 * and photo actions back to the caller through callbacks and moves on to step four only once its
 * button is enabled. Whether the contact method is VIDEO_CALL changes the texts, the asterisk on
 * required fields and the button's enabling rule.
 */
package com.lanteren.android.presentation.screen.cyletra.form.formsections

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.daltetia.ui.theme.atoms.LVLinkPrimary
import com.lanteren.android.daltetia.ui.theme.atoms.textfield.LVMultilineTextField
import com.lanteren.android.presentation.screen.cyletra.form.components.CardHeader
import com.lanteren.android.presentation.screen.cyletra.form.components.PhotoItem
import com.lanteren.android.presentation.screen.cyletra.form.models.DistantRepairContactMethod
import com.lanteren.android.presentation.screen.cyletra.form.models.Step
import com.lanteren.android.presentation.screen.cyletra.form.models.StepState
import com.lanteren.android.presentation.screen.cyletra.models.DistantRepairPhoto
import com.lanteren.android.presentation.screen.cyletra.models.Step3StateUIModel
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * Composes the step three card. Text and photos come in as plain values and every change goes out
 * through the callbacks, so the caller owns the form data and this function holds only the two
 * visibility flags.
 */
@Composable
internal fun DistantRepairProductCard(
    step3State: StepState,
    contactMethod: DistantRepairContactMethod?,
    step3StateUIModel: Step3StateUIModel,
    photos: List<DistantRepairPhoto?>,
    setEditStep: (Step) -> Unit,
    setDescription: (String) -> Unit,
    getPhoto: (Int) -> Unit,
    onDelete: (Int) -> Unit,
    goToNextStep: (Step) -> Unit,
    openTutorial: () -> Unit
) {
    // Remembered across recompositions, but rewritten from step3State on each composition by the
    // when below.
    val isDisabled = remember { mutableStateOf(false) }
    val isVisible = remember { mutableStateOf(false) }

    when (step3State) {
        // DISABLED sets only isDisabled and leaves isVisible at its last value, but both content
        // blocks below require isDisabled to be false, so only the header shows.
        StepState.DISABLED -> isDisabled.value = true
        StepState.EDIT -> {
            isDisabled.value = false
            isVisible.value = true
        }
        StepState.READ -> {
            isDisabled.value = false
            isVisible.value = false
        }
    }

    // The header title switches to the video call text only for VIDEO_CALL; a null contact method
    // keeps the default title.
    var cardHeaderType = CoreR.string.dr_card3_title
    if (contactMethod == DistantRepairContactMethod.VIDEO_CALL) {
        cardHeaderType = CoreR.string.dr_card3_title_videocall
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = LVAppDalteTiaTheme.colors.sem.surfaceExtraLight),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CardHeader(
            step = Step.THREE,
            index = cardHeaderType,
            stepState = step3State,
            setEditStep = setEditStep
        )
        // In EDIT or READ exactly one of the two blocks is visible. EDIT gives disabled false and
        // visible true, so the edit card shows; READ gives both false, so the read card shows.
        AnimatedVisibility(visible = (!isDisabled.value && isVisible.value)) {
            ProductEditCard(
                method = contactMethod,
                productDescription = step3StateUIModel.productDescription,
                photosList = step3StateUIModel.photosList,
                minPhotoNumber = step3StateUIModel.minPhotoNumber,
                photos = photos,
                setDescription = setDescription,
                getPhoto = getPhoto,
                onDelete = onDelete,
                goToNextStep = goToNextStep,
                openTutorial = openTutorial
            )
        }
        // The summary reads photos from the UI model's photosList, not from the photos slot list
        // that the edit card uses.
        AnimatedVisibility(visible = (!isDisabled.value && !isVisible.value)) {
            ProductReadCard(
                productDescription = step3StateUIModel.productDescription,
                photos = step3StateUIModel.photosList
            )
        }
    }
}

@Composable
@Preview
private fun DistantRepairProductCardPreview() {
    LVAppDalteTiaTheme {
    }
}

/**
 * Editable form for step three, with an intro text, a multiline description field, a grid of up to
 * seven photo slots, a tutorial link and a Next button that calls goToNextStep with Step.FOUR.
 */
@Composable
private fun ProductEditCard(
    method: DistantRepairContactMethod?,
    productDescription: String,
    photosList: List<DistantRepairPhoto>,
    minPhotoNumber: Int,
    photos: List<DistantRepairPhoto?>,
    setDescription: (String) -> Unit,
    getPhoto: (Int) -> Unit,
    onDelete: (Int) -> Unit,
    goToNextStep: (Step) -> Unit,
    openTutorial: () -> Unit
) {
    val focusManager = LocalFocusManager.current
    // Suffix appended to the description placeholder and the photo caption. It is an asterisk for
    // any method except VIDEO_CALL, including null, and empty for VIDEO_CALL, where the fields are
    // optional.
    var mandatoryField = "*"
    if (method == DistantRepairContactMethod.VIDEO_CALL) {
        mandatoryField = ""
    }

    // Cache
    val description = remember { mutableStateOf(productDescription) }

    val dalteTia = LVAppDalteTiaTheme

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = dalteTia.colors.sem.surfaceExtraLight)
            .padding(top = dalteTia.spacings.spacing16),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier
                .padding(horizontal = dalteTia.spacings.spacing16)
                ,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The intro text and the photo caption each have a VIDEO_CALL variant; any other
            // method, or null, uses the default strings.
            var introTextRes = CoreR.string.dr_card3_text1
            if (method == DistantRepairContactMethod.VIDEO_CALL) {
                introTextRes = CoreR.string.dr_card3_text1_opt2
            }
            Text(
                text = stringResource(introTextRes),
                modifier = Modifier.withSemanticsId("careservicesForm_productDetailsDescription_text"),
                color = dalteTia.colors.sem.contentIntense,
                style = dalteTia.typography.bodyS
            )
            // The field shows the locally remembered text, seeded once from productDescription.
            // Each keystroke updates that local copy and also reports the value through
            // setDescription, so typing does not wait for the caller to pass a new value back.
            LVMultilineTextField(
                value = description.value,
                onValueChange = {
                    description.value = it
                    setDescription(it)
                },
                modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = dalteTia.spacings.spacing24).withSemanticsId("careservicesForm_productDetailsDescribeRepair_textfield"),
                placeholder = stringResource(CoreR.string.dr_card3_sub_description) +mandatoryField
            )
            var photoCaptionRes = CoreR.string.dr_card3_subImage
            if (method == DistantRepairContactMethod.VIDEO_CALL) {
                photoCaptionRes = CoreR.string.dr_card3_subImage_opt2
            }
            Text(
                text = stringResource(photoCaptionRes) + mandatoryField,
                modifier = Modifier.padding(top = dalteTia.spacings.spacing24).withSemanticsId("careservicesForm_productDetailsImages_text"),
                color = dalteTia.colors.sem.contentIntense,
                style = dalteTia.typography.labelMRegular
            )
        } //End column

        // Three slots fit in each row, each taking a third of the width, so seven slots wrap into
        // rows of three, three and one.
        FlowRow (
            modifier = Modifier
                .fillMaxWidth()
                .padding(all = dalteTia.spacings.spacing8),
            maxItemsInEachRow = 3
        ) {
            // A slot shows its photo only while photosList reaches that index
            photos.take(7).forEachIndexed { index, photo ->
                val item = if(photosList.isNotEmpty() && photosList.size > index) photo else null

                // The slot index is passed so getPhoto and onDelete know which slot was tapped. A
                // slot shows its photo only when photosList has more than index entries. For
                // example, with a photosList of size 2, slots 0 and 1 show their entries from
                // photos, and slots 2 to 6 get null even if photos holds values there.
                PhotoItem(
                    modifier = Modifier.fillMaxWidth(0.33f),
                    index = index,
                    photo = item,
                    onItemClick = getPhoto,
                    onDeleteItem = onDelete
                )
            }
        }

        Column(
            modifier = Modifier
                .padding(horizontal = dalteTia.spacings.spacing16),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                val iconPainter = painterResource(id = dalteTia.icons.info)

                Icon(
                    painter = iconPainter,
                    contentDescription = "Info",
                    modifier = Modifier
                        .padding(end = dalteTia.spacings.spacing8)
                )
                // Clears focus first so the description field gives up focus before the tutorial
                // opens.
                LVLinkPrimary(
                    modifier = Modifier.withSemanticsId("careservicesForm_productDetailsHowTo_button"),
                    text = stringResource(CoreR.string.dr_card3_cta_how_to),
                    onClick = {
                        focusManager.clearFocus()

                        openTutorial()
                    }
                )
            }
            Spacer(modifier = Modifier.height(dalteTia.spacings.spacing32))
            // The mandatory field legend shows only when the fields carry an asterisk, that is,
            // for every method other than VIDEO_CALL.
            if (method != DistantRepairContactMethod.VIDEO_CALL) {
                Text(
                    text = stringResource(CoreR.string.mylv_mandatoryfield),
                    color = dalteTia.colors.sem.contentIntense,
                    style = dalteTia.typography.labelXXSRegular
                )
            }

            // For VIDEO_CALL the button is always enabled. Otherwise photosList must be non-empty
            // and hold at least minPhotoNumber entries, and productDescription must be non-empty;
            // for example, minPhotoNumber 3 with two photos keeps the button disabled whatever the
            // text. The description check reads the productDescription parameter, not the locally
            // edited text, so it follows what the caller passes back after setDescription.
            LVButton(
                modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            top = dalteTia.spacings.spacing8,
                            bottom = dalteTia.spacings.spacing16
                        ).withSemanticsId("careservicesForm_productDetailsNext_button"),
                configuration = dalteTia.buttons.primary,
                text = stringResource(CoreR.string.dr_card1_cta_next),
                enabled = (method == DistantRepairContactMethod.VIDEO_CALL) || (photosList.isNotEmpty() && photosList.size >= minPhotoNumber && productDescription.isNotEmpty()),
                onClick = {
                    goToNextStep(Step.FOUR)
                }
            )
        }
    }
}

/**
 * Read-only summary of step three, showing the description and the uploaded photos, or a single
 * no-info text when both are empty.
 */
@Composable
private fun ProductReadCard(productDescription: String, photos: List<DistantRepairPhoto>) {
    val dalteTia = LVAppDalteTiaTheme
    val descriptionTitle = stringResource(CoreR.string.dr_card3_sub_description)
    val photosTitle = stringResource(CoreR.string.dr_card3_sub_uploaded_pics)
    val noInfo = stringResource(CoreR.string.dr_no_info)

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = dalteTia.colors.sem.surfaceExtraLight)
            .padding(all = dalteTia.spacings.spacing8),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Check if EMPTY
        if (productDescription.isEmpty() && photos.isEmpty()) {
            // Used only when the description is empty and there are no photos; if either one is
            // present, the titled layout below is used instead.
            Column(
                modifier = Modifier
                    .padding(all = dalteTia.spacings.spacing8),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = noInfo,
                    color = dalteTia.colors.sem.contentIntense,
                    style = dalteTia.typography.labelXSRegular
                )
            }
        } else {
            // Both titles are always shown in this branch, so an empty description renders as an
            // empty text under its title.
            Column(
                modifier = Modifier
                    .padding(all = dalteTia.spacings.spacing8),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Text input pair
                Text(
                    text = descriptionTitle,
                    modifier = Modifier.withSemanticsId("careservicesFormRecap_productDetailsDescription_text"),
                    color = dalteTia.colors.sem.contentSubtle,
                    style = dalteTia.typography.labelXSRegular
                )
                Text(
                    text = productDescription,
                    modifier = Modifier.padding(top = dalteTia.spacings.spacing8).withSemanticsId("careservicesFormRecap_productDetailsContent_text"),
                    color = dalteTia.colors.sem.contentIntense,
                    style = dalteTia.typography.labelXSRegular
                )

                Text(
                    text = photosTitle,
                    modifier = Modifier.padding(
                            top = dalteTia.spacings.spacing24,
                            bottom = dalteTia.spacings.spacing8
                        ).withSemanticsId("careservicesFormRecap_productDetailsPicturesTitle_text"),
                    color = dalteTia.colors.sem.contentSubtle,
                    style = dalteTia.typography.labelXSRegular
                )
            }

            // With a description but no photos, the pictures title appears with no grid beneath
            // it.
            if(photos.isNotEmpty()) {
                FlowRow(
                    modifier = Modifier
                        .fillMaxWidth(),
                    maxItemsInEachRow = 3
                ) {
                    // Unlike the edit grid, this shows every photo in the list with no cap of
                    // seven. The slots are read-only, get no click or delete callbacks and share
                    // one semantics id.
                    photos.forEachIndexed { index, photo ->
                        PhotoItem(
                            modifier = Modifier
                                .fillMaxWidth(0.33f),
                            index = index,
                            photo = photo,
                            readOnly = true,
                            semanticsId = "careservicesFormRecap_productDetailsPictures_image"
                        )
                    }
                }
            }
        }
    }
}
