/*
 * Keeps two composable lambdas that draw the same packaging card, once through LVCard and once
 * through LVCardCheck. Both use the same two texts and the drawable image_section_watch_v3.
 */
package com.lanteren.android.presentation.compose.components

import androidx.compose.runtime.Composable
import com.lanteren.android.R
import com.lanteren.android.presentation.screen.cart.models.AutomationTagsCart.CardType

/**
 * A Composable Singleton (from the Compose Compiler) that hosts
 * the composable lambdas for [LVCard].
 */
public object ComposableSingletonsLVCardKt {
  /**
   * The card type is CardType.PACKAGING and the final flag is true, while nulls fill the first and
   * fourth positions.
   */
  internal val `lambda853094562`: @Composable () -> Unit = {
    LVCard(
      null,
      "Je souhaite un sac en papier recyclé Louis Vuitton",
      "Ce sac est 100% recyclable et fabriqué en France",
      null,
      R.drawable.image_section_watch_v3,
      CardType.PACKAGING,
      true,
    )
  }

  /**
   * Takes two boolean flags before the card type, and the trailing {} makes its function parameter
   * a no-op.
   */
  internal val `lambda-564743240`: @Composable () -> Unit = {
    LVCardCheck(
      null,
      "Je souhaite un sac en papier recyclé Louis Vuitton",
      "Ce sac est 100% recyclable et fabriqué en France",
      null,
      R.drawable.image_section_watch_v3,
      true,
      true,
      CardType.PACKAGING,
      {},
    )
  }
}
