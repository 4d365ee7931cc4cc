/*
 * Renders one titled group of avatar choices: a title above a horizontally scrolling row of
 * avatars. No selection state is kept here. The caller passes the selected URL and receives click
 * callbacks. Each avatar's selected flag is worked out again from that URL on every composition.
 */
package com.lanteren.android.presentation.screen.account.editavatar.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId

import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.compose.components.LVAvatar
import com.lanteren.android.presentation.screen.account.editavatar.models.AvatarSectionUiModel

/**
 * The opt-in is needed for the experimental testTagsAsResourceId semantics property set on the
 * title.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun AvatarSectionItem(
    modifier: Modifier = Modifier,
    section: AvatarSectionUiModel,
    selectedAvatarUrl: String?,
    onAvatarSelected: (String?) -> Unit,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = section.title,
            style = LVAppDalteTiaTheme.typography.labelXSRegular,
            color = LVAppDalteTiaTheme.colors.sem.contentIntense,
            modifier = Modifier
                .padding(start = LVAppDalteTiaTheme.spacings.spacing16)
                .padding(bottom = LVAppDalteTiaTheme.spacings.spacing8)
                .withSemanticsId("avatarLibrary_sectionTitle_text")
                .semantics {
                    // Keeps this title's subtree from exposing its test tags as resource ids.
                    testTagsAsResourceId = false
                }
        )
        // The row's start padding is spacing16, the same as the title's start padding, so the
        // first avatar lines up under the title text.
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(LVAppDalteTiaTheme.spacings.spacing24),
            contentPadding = PaddingValues(
                horizontal = LVAppDalteTiaTheme.spacings.spacing16,
            ),
        ) {
            // A null selection is compared as an empty string. Every avatar whose imageUrl equals
            // the selected URL is marked, so avatars with duplicate URLs are all marked together.
            // The copy leaves section.avatars unchanged. onAvatarSelected is passed through as is,
            // so LVAvatar decides which string it reports.
            items(section.avatars) { avatar ->
                LVAvatar(
                    modifier = Modifier.withSemanticsId("avatarLibrary_avatar_button"),
                    avatarItem = avatar.copy(isSelected = avatar.imageUrl == (selectedAvatarUrl ?: "")),
                    onClick = onAvatarSelected,
                )
            }
        }
    }
}
