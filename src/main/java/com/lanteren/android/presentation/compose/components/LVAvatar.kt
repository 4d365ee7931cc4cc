/*
 * Draws one AvatarItemUiModel as a circular avatar, with its isSelected flag driving the inner
 * inset, the outer ring and the accessibility selected state together. The outer Box sets size,
 * semantics, border, circular clip and click handling. The inner Box applies the animated inset,
 * so the image and initials shrink away from the ring. A click reports the item's id, not the
 * whole model, back to the caller. The four previews show the image-only, small, selected and
 * initials-over-image cases.
 */
package com.lanteren.android.presentation.compose.components

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.lanteren.android.R
import com.lanteren.android.daltetia.components.conditional
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader
import com.lanteren.android.presentation.screen.account.editavatar.models.AvatarItemUiModel
import app.ui.remember.contentIntenseColor
import app.ui.remember.invertContentIntenseColor

/**
 * The gap exists only while selected: the image then loses 8dp on each side, so its diameter is
 * the box size minus 16dp, while at 0dp it reaches the ring.
 */
private val selectedPadding = 8.dp
private val unselectedPadding = 0.dp

/**
 * Displays an avatar image with optional selection border and text overlay.
 *
 * Features:
 * - Full-size image display
 * - Selection indicator with contrasting border (uses contentIntenseColor)
 * - Optional text overlay (initials)
 * - Spring animation for padding changes
 * - Optional click handling
 *
 * @param onClick Callback invoked when the avatar is clicked.
 *   - When `onClick` is not provided (null), the avatar is display-only and not interactive.
 *
 * @see AvatarSize for available size options.
 */
@Composable
fun LVAvatar(
    modifier: Modifier = Modifier,
    avatarItem: AvatarItemUiModel,
    initials: String? = null,
    size: AvatarSize = AvatarSize.Regular,
    onClick: ((String) -> Unit)? = null,
) {
    val sizeDp = size.dp

    // The animation re-targets whenever isSelected changes, so toggling selection moves the inset
    // between 0dp and 8dp over several frames; the label only names the animation for tooling.
    val borderPadding by
        animateDpAsState(
            targetValue = if (avatarItem.isSelected) selectedPadding else unselectedPadding,
            label = "avatarInnerPadding",
        )

    // Modifier order matters here: the border is added before the clip so the 1dp ring follows the
    // outer circle, and the click modifier comes after the clip.
    Box(
        modifier =
            modifier
                .size(sizeDp)
                .aspectRatio(1f)
                .semantics(mergeDescendants = true) {
                    // With mergeDescendants, accessibility services treat the image and the
                    // initials as one node, announced as a switch whose selected state mirrors
                    // isSelected.
                    role = Role.Switch
                    selected = avatarItem.isSelected
                }
                .conditional(avatarItem.isSelected) {
                    // The ring is drawn only for the selected item, in the same theme colour
                    // family whose inverse is used for the initials text.
                    Modifier.border(1.dp, LVAppDalteTiaTheme.contentIntenseColor, CircleShape)
                }
                .clip(CircleShape)
                .conditional(onClick != null) {
                    Modifier.clickableOnce {
                        // The safe call is needed because the lambda captures the nullable
                        // parameter, even though this modifier is only added when onClick is
                        // non-null.
                        onClick?.invoke(avatarItem.id)
                    }
                },
        contentAlignment = Alignment.Center,
    ) {
        // This Box holds the animated padding and clips again so the inset content stays circular.
        // An empty imageUrl is passed to ImageLoader as null data rather than as an ImageData with
        // an empty string.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(borderPadding)
                .clip(CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            // Image layer
            ImageLoader(
                modifier = Modifier
                    .fillMaxSize()
                    .clip(CircleShape),
                data = avatarItem.imageUrl.takeIf { it.isNotEmpty() }?.let { ImageData(it) },
                scale = ContentScale.Crop,
                placeholder = R.drawable.placeholder_transparent,
                errorRes = R.drawable.placeholder_transparent,
            )

            // Text layer
            if (avatarItem.hasInitials && initials != null && initials.isNotEmpty()) {
                // Text appears only when the model allows initials and the caller supplies a
                // non-empty string. For example, LVAvatarWithImagePreview sets hasInitials to true
                // but passes no initials, so only the image shows.
                Text(
                    text = initials,
                    color = LVAppDalteTiaTheme.invertContentIntenseColor,
                    style =
                        when (size) {
                            // The when is used as a value, so each AvatarSize case needs its own
                            // typography branch.
                            AvatarSize.Small -> LVAppDalteTiaTheme.typography.overline
                            AvatarSize.Regular -> LVAppDalteTiaTheme.typography.headingL
                        },
                )
            }
        }
    }
}

/**
 * Each preview wraps LVAvatar in LVAppDalteTiaTheme because the component reads the theme's
 * colours and typography.
 */
@Preview(showBackground = true)
@Composable
private fun LVAvatarWithImagePreview() {
    LVAppDalteTiaTheme {
        LVAvatar(
            avatarItem =
                AvatarItemUiModel(
                    id = "1",
                    imageUrl = "https://placehold.co/100x100/png",
                    hasInitials = true,
                ),
            size = AvatarSize.Regular,
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun LVAvatarSmallPreview() {
    LVAppDalteTiaTheme {
        LVAvatar(
            avatarItem =
                AvatarItemUiModel(
                    id = "1",
                    imageUrl = "https://placehold.co/100x100/png",
                    hasInitials = false,
                ),
            size = AvatarSize.Small,
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun LVAvatarSelectedPreview() {
    LVAppDalteTiaTheme {
        LVAvatar(
            avatarItem =
                AvatarItemUiModel(
                    id = "1",
                    imageUrl = "https://placehold.co/100x100/png",
                    hasInitials = true,
                    isSelected = true,
                ),
            size = AvatarSize.Regular,
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun LVAvatarWithInitialsOverImagePreview() {
    LVAppDalteTiaTheme {
        LVAvatar(
            avatarItem =
                AvatarItemUiModel(
                    id = "1",
                    imageUrl = "https://placehold.co/100x100/png",
                    hasInitials = true,
                ),
            initials = "PP",
            size = AvatarSize.Regular,
        )
    }
}
