package com.lanteren.android.presentation.screen.cart.components.giftmessage

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.foundation.resources.phrase.CoreR
import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel

// Sample content for previewing SelectableItemsCard
internal val selectableItemsCardPreviewContent: @Composable () -> Unit = {
    SelectableItemsCard(
        header = "Samples",
        items = listOf(
            CardItemUiModel(
                name = StringResourceUiModel.Text("Tonnerre infini"),
                description = null,
                image = null,
            ),
            CardItemUiModel(
                name = StringResourceUiModel.Text("Bonheur enivré"),
                description = null,
                image = null,
            ),
        ),
        onCrossClick = { },
    )
}

// Round close icon used to remove an item
internal val removeItemIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(LVAppDalteTiaTheme.icons.close),
        contentDescription = stringResource(CoreR.string.alt_remove),
        modifier = Modifier
            .clip(CircleShape)
            .size(LVAppDalteTiaTheme.dimens.dimens16),
    )
}
