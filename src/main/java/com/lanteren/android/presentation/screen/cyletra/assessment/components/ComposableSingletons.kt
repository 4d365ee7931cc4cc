/*
 * Holds composable lambdas as properties of a private object, which Kotlin creates once on first
 * access. One lambda shows a full-size progress indicator inside the padding it is given. Several
 * draw a separator or a spacer as lazy list items, and two render previews.
 */
package com.lanteren.android.presentation.screen.cyletra.assessment.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.remember.heightSpacing24
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.compose.components.ProgressView

/**
 * Holds the composable lambda instances used by the assessment form and loading screen.
 */
private object ComposableSingletons {

  /**
   * Applies fillMaxSize before padding, so the indicator fills the whole area and is then inset by
   * innerPadding.
   */
  val loadingScreenLambda: @Composable (PaddingValues) -> Unit = { innerPadding ->
      ProgressView(
          modifier = Modifier
              .fillMaxSize()
              .padding(innerPadding)
      )
  }

  /**
   * The five item lambdas all draw the same separator with no arguments.
   */
  val firstItemLambda: @Composable LazyItemScope.() -> Unit = {
      AssessmentFormSeparator()
  }

  val secondItemLambda: @Composable LazyItemScope.() -> Unit = {
      AssessmentFormSeparator()
  }

  val thirdItemLambda: @Composable LazyItemScope.() -> Unit = {
      AssessmentFormSeparator()
  }

  /**
   * Spacer height comes from the theme's heightSpacing24 extension applied to a plain Modifier.
   */
  val spacerLambda: @Composable LazyItemScope.() -> Unit = {
      Spacer(modifier = LVAppDalteTiaTheme.heightSpacing24(Modifier))
  }

  val fourthItemLambda: @Composable LazyItemScope.() -> Unit = {
      AssessmentFormSeparator()
  }

  val fifthItemLambda: @Composable LazyItemScope.() -> Unit = {
      AssessmentFormSeparator()
  }

  val previewLambda: @Composable () -> Unit = {
      AssessmentScreenPreviewProvider()
  }

  /**
   * Passes isLoading as false so the preview shows the form rather than its loading state.
   */
  val previewFormLambda: @Composable () -> Unit = {
      AssessmentFormPreviewContent(isLoading = false)
  }
}
