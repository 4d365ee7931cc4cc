/*
 * Draws a placeholder for the discover feed from theme-sized skeleton atoms: a tinted logo, one
 * large skeleton card and a horizontal carousel of skeleton tiles. It takes no parameters and
 * reads only theme values, so every call draws the same layout.
 */
package com.lanteren.android.presentation.screen.feed.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.lanteren.android.R
import com.lanteren.android.daltetia.components.components.LVFreeCarouselWithHint
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVSkeletonBody
import com.lanteren.android.daltetia.ui.theme.atoms.LVSkeletonImage
import com.lanteren.android.daltetia.ui.theme.atoms.LVSkeletonTitle
import com.lanteren.foundation.resources.phrase.CoreR

@Composable
fun FeedDiscoverLoadingScreen() {
  // verticalScroll lets the column scroll when the logo, card and carousel together are taller
  // than the screen.
  Column(
    modifier = Modifier
      .verticalScroll(rememberScrollState()),
  ) {
    Spacer(modifier = Modifier.size(LVAppDalteTiaTheme.spacings.spacing32))
    // The logo is tinted with the contentIntense colour and scaled with FillWidth to the full
    // width minus 16-spacing padding on each side.
    Image(
      painter = painterResource(id = R.drawable.ic_lv_logo),
      contentDescription = stringResource(id = CoreR.string.louis_vuitton),
      modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = LVAppDalteTiaTheme.spacings.spacing16),
      contentScale = ContentScale.FillWidth,
      colorFilter = ColorFilter.tint(
        color = LVAppDalteTiaTheme.colors.sem.contentIntense
      )
    )
    Spacer(modifier = Modifier.size(LVAppDalteTiaTheme.spacings.spacing24))
    Column(modifier = Modifier.padding(horizontal = LVAppDalteTiaTheme.spacings.spacing24)) {
      // The image's aspect ratio is 0.6666667, that is 2/3.
      LVSkeletonImage(aspectRatio = 0.6666667f)
      // The title skeleton has a fixed 83dp width, so it stays short whatever the screen width.
      LVSkeletonTitle(
        modifier = Modifier.padding(top = LVAppDalteTiaTheme.spacings.spacing16).width(83.dp),
      )
      // The body fills the width less a 32-spacing end inset, so it ends before the image's right
      // edge.
      LVSkeletonBody(
        modifier = Modifier
          .padding(
            top = LVAppDalteTiaTheme.spacings.spacing4,
            end = LVAppDalteTiaTheme.spacings.spacing32
          )
          .fillMaxWidth()
      )
    }
    // The carousel state is remembered, so its scroll position is kept across recompositions.
    LVFreeCarouselWithHint(
      modifier = Modifier.padding(top = LVAppDalteTiaTheme.spacings.spacing32),
      state = rememberLazyListState(),
      items = listOf("first", "second", "third"),
      visibleItems = 1,
      hintSize = 0.33f,
      horizontalPadding = LVAppDalteTiaTheme.spacings.spacing24.value,
      itemSpacing = LVAppDalteTiaTheme.dimens.dimens2.value
    ) { _, _ ->
      Row(Modifier.fillMaxWidth()) {
        // Each tile ignores the item and its index, so all three placeholder strings draw the same
        // skeleton, which is 33% of the row width after a 24-spacing start inset.
        LVSkeletonImage(
          modifier = Modifier
            .padding(start = LVAppDalteTiaTheme.spacings.spacing24)
            .fillMaxWidth(0.33f)
        )
      }
    }
  }
}

/**
 * Previews the loading screen on a background.
 */
@Preview(showBackground = true)
@Composable
private fun FeedDiscoverLoadingScreenPreview() {
  // The screen reads spacings, dimens and colours from LVAppDalteTiaTheme, so the preview wraps it
  // in that theme.
  LVAppDalteTiaTheme {
    FeedDiscoverLoadingScreen()
  }
}
