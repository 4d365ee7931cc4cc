/*
 * Stores shared composable blocks used around image chips, so each block is created once and
 * reused. imageChipBoxLambda and imageChipLogoLambda draw the same logo image, stretched to fill
 * its Box over a light gray background. imageChipLambda3 draws the play icon, and imageChipLambda2
 * draws an unselected LVImageChip whose change callback and content slot do nothing.
 */
package com.lanteren.android.daltetia.ui.theme.atoms

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.lanteren.android.daltetia.R

object ComposableSingletonsLVImageChipKt {
  @JvmField
  val imageChipBoxLambda: @Composable BoxScope.() -> Unit = @Composable {
      Image(
        painterResource(
            R.drawable.ic_lv_logo
        ), "",
        Modifier.fillMaxSize().background(Color.LightGray)
        )


  }

  @JvmField
  val imageChipLogoLambda: @Composable BoxScope.() -> Unit = @Composable {
    Image(
      painterResource(
        R.drawable.ic_lv_logo
      ), "",
      Modifier.fillMaxSize().background(Color.LightGray)
    )
  }

  @JvmField
  val imageChipLambda2: @Composable () -> Unit = @Composable {
    // Draws an unselected LVImageChip with an empty content slot, so nothing is placed in it.
    LVImageChip(selected = false, onValueChange = {}) {
    }
  }

  @JvmField
  val imageChipLambda3: @Composable BoxScope.() -> Unit = @Composable {
    // With no modifier passed, the play icon keeps the painter's own size instead of filling the
    // Box.
    Image(
      painterResource(
        R.drawable.ic_lv_play
      ), ""
    )
  }

  /**
   * Each internal getter returns the matching stored field, so every read yields that same lambda
   * object.
   */
  internal val `lambda$_1144989517`: @Composable BoxScope.() -> Unit
    get() = imageChipBoxLambda

  internal val `lambda$_1679939501`: @Composable () -> Unit
    get() = imageChipLambda2

  internal val `lambda$_484460780`: @Composable BoxScope.() -> Unit
    get() = imageChipLambda3

  internal val `lambda$1372580093`: @Composable BoxScope.() -> Unit
    get() = imageChipLogoLambda
}
