/*
 * Shows the cart's perfume samples card. When the list is empty it is a placeholder inviting the
 * user to add samples; otherwise it is a list card with one row per sample and a remove cross on
 * each. Both variants open the samples picker on tap, through clickableOnce.
 */
package com.lanteren.android.presentation.screen.cart.components.giftmessage

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.lanteren.android.R
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.presentation.compose.components.LVCard
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.screen.cart.models.AutomationTagsCart
import com.lanteren.android.presentation.screen.cart.models.PerfumeSampleUiModel
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * View is responsible for showing [com.lanteren.android.presentation.compose.components.LVCard].
 *
 * @param modifier [Modifier] for the element.
 * @param samples samples to display.
 * @param openPerfumeSamples onClick action for the card.
 * @param onRemoveSample removes added samples.
 *
 */
@Composable
fun PerfumeSamplesCard(
    modifier: Modifier = Modifier,
    samples: List<PerfumeSampleUiModel>,
    openPerfumeSamples: () -> Unit,
    onRemoveSample: (PerfumeSampleUiModel) -> Unit
) {
    // Only the empty case shows a description; with samples, the card lists their names instead.
    if (samples.isEmpty()) {
        LVCard(
            modifier = modifier.clickableOnce(onClick = openPerfumeSamples),
            header = stringResource(id = CoreR.string.samples_title),
            description = stringResource(id = CoreR.string.samples_card_description),
            placeholderRes = R.drawable.ic_sample,
            testIdType = AutomationTagsCart.CardType.SAMPLE,
        )
    } else {
        SelectableItemsCard(
            modifier = modifier.clickableOnce(onClick = openPerfumeSamples),
            header = stringResource(id = CoreR.string.samples_title),
            items = samples.map {
                // Rows keep the order of samples, so the index given to onCrossClick maps straight
                // back to samples. A null name shows as empty text, and a null imageUrl shows no
                // image.
                CardItemUiModel(
                    name = StringResourceUiModel.Text(it.name.orEmpty()),
                    description = null,
                    image = it.imageUrl?.let { image ->
                        ImageData(raw = image)
                    },
                )
            },
            onCrossClick = { index -> onRemoveSample(samples[index]) }
        )
    }
}
