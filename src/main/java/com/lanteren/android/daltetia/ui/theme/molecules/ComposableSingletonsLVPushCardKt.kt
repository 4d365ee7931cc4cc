/*
 * Holds fixed composable lambdas that render push card samples, each created once as a property of
 * the object and reused wherever it is referenced. The first seven take a RowScope receiver, so
 * they can only run inside a row scope. Each of them calls LVPushCardContent with a placeholder
 * drawable and a style from LVAppDalteTiaTheme.pushCardsContent: three use the content style, and
 * four use the service style with a label. The last lambda has no receiver and only renders
 * LVPushCardView.
 */
package com.lanteren.android.daltetia.ui.theme.molecules

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.lanteren.android.daltetia.R
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme

// Shared composable lambdas for the push card variants.
object ComposableSingletonsLVPushCardKt {
  @Suppress("ktlint:standard:property-naming")
  internal val `lambda-1`: @Composable RowScope.() -> Unit = {
    LVPushCardContent(
      content = LVAppDalteTiaTheme.pushCardsContent.content,
      image = painterResource(id = R.drawable.background_placeholder),
      title = "Title",
      description = "A short description of the service provided.",
    )
  }

  /**
   * A long title with a short description, the reverse of the text balance in lambda-1.
   */
  @Suppress("ktlint:standard:property-naming")
  internal val `lambda-2`: @Composable RowScope.() -> Unit = {
    LVPushCardContent(
      content = LVAppDalteTiaTheme.pushCardsContent.content,
      image = painterResource(id = R.drawable.background_placeholder),
      title = "Title very very very very long",
      description = "A short description",
    )
  }

  /**
   * No description is passed, so LVPushCardContent falls back to its own default for that
   * parameter.
   */
  @Suppress("ktlint:standard:property-naming")
  internal val `lambda-3`: @Composable RowScope.() -> Unit = {
    LVPushCardContent(
      content = LVAppDalteTiaTheme.pushCardsContent.content,
      image = painterResource(id = R.drawable.background_placeholder),
      title = "Title",
    )
  }

  /**
   * Same text as lambda-1, but with the service style and a label added.
   */
  @Suppress("ktlint:standard:property-naming")
  internal val `lambda-4`: @Composable RowScope.() -> Unit = {
    LVPushCardContent(
      content = LVAppDalteTiaTheme.pushCardsContent.service,
      image = painterResource(id = R.drawable.background_placeholder),
      title = "Title",
      description = "A short description of the service provided.",
      label = "Label",
    )
  }

  @Suppress("ktlint:standard:property-naming")
  internal val `lambda-5`: @Composable RowScope.() -> Unit = {
    LVPushCardContent(
      content = LVAppDalteTiaTheme.pushCardsContent.service,
      image = painterResource(id = R.drawable.background_placeholder),
      title = "Title",
      description = "A short description",
      label = "Label",
    )
  }

  @Suppress("ktlint:standard:property-naming")
  internal val `lambda-6`: @Composable RowScope.() -> Unit = {
    LVPushCardContent(
      content = LVAppDalteTiaTheme.pushCardsContent.service,
      image = painterResource(id = R.drawable.background_placeholder),
      title = "Title",
      label = "Label",
    )
  }

  /**
   * Only the label text differs from lambda-6; the style and all other arguments are identical.
   */
  @Suppress("ktlint:standard:property-naming")
  internal val `lambda-7`: @Composable RowScope.() -> Unit = {
    LVPushCardContent(
      content = LVAppDalteTiaTheme.pushCardsContent.service,
      image = painterResource(id = R.drawable.background_placeholder),
      title = "Title",
      label = "Disabled",
    )
  }

  /**
   * Unlike the others it has no RowScope receiver, so any composable context can invoke it.
   */
  @Suppress("ktlint:standard:property-naming")
  internal val `lambda-8`: @Composable () -> Unit = { LVPushCardView() }
}
