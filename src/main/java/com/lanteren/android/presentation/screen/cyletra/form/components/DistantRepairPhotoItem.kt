/*
 * Draws one square photo slot with rounded corners. When `photo` is set, the slot shows that
 * image; unless `readOnly` is true, a clear icon in the top-right corner passes the slot `index`
 * to `onDeleteItem`. When `photo` is null, the slot shows an add icon, and an editable slot passes
 * `index` to `onItemClick` when the tile is tapped. The slot never changes its own state: `index`
 * goes to the caller unchanged, so the caller decides what to add or remove.
 */
package com.lanteren.android.presentation.screen.cyletra.form.components

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import app.ui.remember.clipRadius4Modifier
import app.ui.remember.surfaceLightColor
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader
import com.lanteren.android.presentation.screen.cyletra.models.DistantRepairPhoto
import app.ui.remember.contentIntenseColor
import app.ui.remember.invertContentIntenseColor
@SuppressLint("UnnecessaryComposedModifier")
@Composable
internal fun PhotoItem(
    modifier: Modifier = Modifier,
    index: Int,
    photo: DistantRepairPhoto?,
    readOnly: Boolean = false,
    onItemClick: (index: Int) -> Unit = {},
    onDeleteItem: (index: Int) -> Unit = {},
    semanticsId: String? = null
) {
    val theme = LVAppDalteTiaTheme

    // Padding comes before `fillMaxWidth` and `aspectRatio(1f)`, so the square is sized from the
    // width left inside the padding. For example, a 120-wide cell with 8 of padding on each side
    // gives a 104 by 104 tile, and the clip and background cover only that tile.
    Box(
        modifier = theme.clipRadius4Modifier(
            modifier
                .padding(theme.spacings.spacing8)
                .fillMaxWidth()
                .aspectRatio(1f)
        )
            .background(color = theme.surfaceLightColor())
            .then(semanticsId?.let { Modifier.withSemanticsId(it) } ?: Modifier)
            .composed {
                // Only an empty, editable slot reacts to clicks
                if (!readOnly && photo == null) {
                    // The caller's modifier is already applied above, so only the click handling
                    // is added here.
                    Modifier.clickableOnce(onClick = { onItemClick(index) })
                } else {
                    Modifier
                }
            },
        contentAlignment = Alignment.Center,
    ) {
        // The inner box aligns its children to the top end. The clear icon is drawn after the
        // image, so it sits over the image's corner.
        if (photo != null) {
            Box(
                modifier = Modifier
                    .fillMaxSize(),
                contentAlignment = Alignment.TopEnd,
            ) {
                ImageLoader(
                    data = ImageData(photo.uri.toString()),
                )
                // A read-only filled slot gets no icon, so it has no click handling at all.
                if (!readOnly) {
                    Icon(
                        painter = painterResource(theme.icons.clear),
                        contentDescription = "Clear",
                        modifier = Modifier
                            .padding(all = theme.spacings.spacing4)
                            .clickableOnce(onClick = { onDeleteItem(index) }),
                        tint = theme.invertContentIntenseColor()
                    )
                }
            }
        } else {
            // This icon always has its own fixed semantics id, whatever `semanticsId` was given
            // for the tile.
            Icon(
                painter = painterResource(theme.icons.add),
                contentDescription = "Add item",
                modifier = Modifier
                    .size(theme.dimens.dimens20)
                    .withSemanticsId("careservicesForm_productDetailsAddImage_button"),
                tint = theme.contentIntenseColor(),
            )
        }
    }
}

/**
 * The preview only sets up the theme and shows no slot.
 */
@Preview
@Composable
private fun PhotoItemPreview() {
    LVAppDalteTiaTheme {
    }
}
