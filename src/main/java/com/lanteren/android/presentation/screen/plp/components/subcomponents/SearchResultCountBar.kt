/*
 * Draws the bar above the PLP results: a label that grows to fill the spare width, then an
 * optional filter icon button with a notification badge. In search mode the label is a fixed
 * string. Otherwise it is a plural count message, or a weighted Spacer when there is no positive
 * count, so the filter button still lands at the end of the row. ResultText needs the RowScope
 * receiver so that its weight applies inside this Row.
 */
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package com.lanteren.android.presentation.screen.plp.components.subcomponents

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.lanteren.android.daltetia.components.components.LVNotificationIcon
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.helper.pluralStringResourcesWithFallback
import com.lanteren.foundation.resources.phrase.CoreR
import app.ui.remember.contentSubtleColor
/**
 * A null resultCount and a zero count both take the Spacer branch. searchQuery only feeds the
 * plural message, so it has no effect in search mode.
 */
@Composable
fun SearchResultCountBar(
  modifier: Modifier = Modifier,
  resultCount: Int?,
  searchQuery: String = "",
  isSearchMode: Boolean = false,
  onFilterClick: () -> Unit,
  showFilterButton: Boolean,
  hasNotification: Boolean
) {
  val dimens = LVAppDalteTiaTheme.dimens

  Row(
    modifier = modifier.height(dimens.dimens52),
    horizontalArrangement = Arrangement.Center,
    verticalAlignment = Alignment.CenterVertically
  ) {
    if (isSearchMode) {
      ResultText(stringResource(CoreR.string.search_results))
    } else {
      when {
        // This branch is reached only outside search mode with a count of at least 1. For example,
        // 12 renders the plural message built from 12 and the query.
        resultCount != null && resultCount > 0 -> {
          val resultCountLabel = pluralStringResourcesWithFallback(
            CoreR.plurals.search_results_number_message,
            resultCount,
            resultCount,
            searchQuery
          )
          ResultText(resultCountLabel)
        }

        else -> Spacer(modifier = Modifier.weight(1f))
      }
    }

    // With showFilterButton false and no positive count, the row holds only the Spacer.
    if (showFilterButton) {
      IconButton(onClick = { onFilterClick() }) {
        Box(modifier = Modifier) {
          Icon(
            painter = painterResource(LVAppDalteTiaTheme.icons.filters),
            contentDescription = "Filters"
          )
          // Badge in the top end corner of the filter icon
          if (hasNotification) {
            // The badge is drawn after the icon in the same Box, so it overlays the icon.
            LVNotificationIcon(
              Modifier.align(Alignment.TopEnd),
              LVAppDalteTiaTheme.dimens.dimens8
            )
          }
        }
      }
    }
  }
}

/**
 * weight(1f) lets the label take all the width left over by the filter button. The end padding
 * keeps the label text clear of the button.
 */
@Composable
private fun RowScope.ResultText(text: String) {
  Text(
    text = text,
    modifier =
      Modifier.weight(1f)
        .wrapContentHeight()
        .padding(
          end = LVAppDalteTiaTheme.spacings.spacing16
        ),
    color = LVAppDalteTiaTheme.contentSubtleColor,
    style = LVAppDalteTiaTheme.typography.labelSRegular
  )
}
