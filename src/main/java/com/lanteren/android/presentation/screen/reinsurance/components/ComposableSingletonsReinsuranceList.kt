/*
 * Holds three stored composable lambdas that render reinsurance UI from fixed sample data. One
 * builds four ReinsuranceUiModel entries, turns them into an immutable list and hands them to
 * ReinsuranceList on a background taken from the theme's surfaceLightColor. The other two each
 * render a single ReinsuranceItem, one without a subtitle and one with it. Every click callback is
 * empty, so taps do nothing.
 */
package com.lanteren.android.presentation.screen.reinsurance.components

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.remember.surfaceLightColor
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.reinsurance.models.ReinsuranceTypeUiModel
import com.lanteren.android.presentation.screen.reinsurance.models.ReinsuranceUiModel
import kotlinx.collections.immutable.toImmutableList

@Suppress("unused")
object ComposableSingletonsReinsuranceList {

	/**
	 * All four entries share PAYMENT and empty text and differ only in title and subtitle: a null
	 * subtitle, then short and long title/subtitle combinations.
	 */
	internal val previewLambda: @Composable () -> Unit = {
		val reinsurances = listOf(
			ReinsuranceUiModel(
				type = ReinsuranceTypeUiModel.PAYMENT,
				title = "Lorem ipsum dolor sit amet",
				subtitle = null,
				text = "",
			),
			ReinsuranceUiModel(
				type = ReinsuranceTypeUiModel.PAYMENT,
				title = "Lorem ipsum dolor sit amet",
				subtitle = "Sed ut perspiciatis unde omnis iste natus",
				text = "",
			),
			ReinsuranceUiModel(
				type = ReinsuranceTypeUiModel.PAYMENT,
				title = "Sed ut perspiciatis unde omnis iste natus error sit voluptatem accusantium doloremque",
				subtitle = "Sed ut perspiciatis unde omnis iste",
				text = "",
			),
			ReinsuranceUiModel(
				type = ReinsuranceTypeUiModel.PAYMENT,
				title = "Lorem ipsum dolor",
				subtitle = "Sed ut perspiciatis unde omnis iste natus error sit voluptatem accusantium doloremqu",
				text = "",
			),
		)
		ReinsuranceList(modifier = Modifier.background(LVAppDalteTiaTheme.surfaceLightColor()), reinsurances.toImmutableList()) { }
	}

	/**
	 * A null subtitle here matches the first entry of the list sample.
	 */
	internal val simpleItemLambda: @Composable () -> Unit = {
		ReinsuranceItem(title = "Secure payment", subtitle = null) { }
	}

	internal val subtitleItemLambda: @Composable () -> Unit = {
		ReinsuranceItem(
			title = "Secure payment",
			subtitle = "Credit card, debit card or PayPal"
		) { }
	}
}
