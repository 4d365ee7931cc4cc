/*
 * Draws a two-part top bar: a Material3 TopAppBar that stays pinned, with a larger title block
 * below it that shrinks as the bar collapses. The pinned bar's measured height and the expanded
 * title's measured height are kept in saveable state. Side effects turn those heights into the
 * scroll state's heightOffsetLimit, and the current heightOffset sets the title block's height. A
 * vertical drag writes heightOffset directly, and on release settleAppBar flings and then snaps it
 * open or closed.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.lanteren.android.daltetia.ui.theme.molecules.topbar

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateDecay
import androidx.compose.animation.core.animateTo
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.TopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.daltetia.ui.theme.defaultRippleConfiguration
import com.lanteren.android.daltetia.ui.theme.invertRippleConfiguration
import com.lanteren.foundation.resources.phrase.CoreR
import kotlin.math.abs
import app.ui.remember.contentIntenseColor
import app.ui.remember.contentSubtleColor
import app.ui.remember.invertContentIntenseColor
import app.ui.remember.invertContentSubtleColor
import app.ui.remember.invertSurfaceExtraLightColor
import app.ui.remember.surfaceExtraLightColor
/**
 * Maps collapsedFraction to the pinned title's alpha; the curve starts at 0, ends at 1, stays low
 * for most of the range and climbs mostly near the end, so the small title shows up only once the
 * large one is nearly gone.
 */
val topTitleAlphaEasing = CubicBezierEasing(
  a = 0.8f,
  b = 0.0f,
  c = 0.8f,
  d = 0.15f,
)

@OptIn(ExperimentalMaterial3Api::class)
@Suppress("LongParameterList", "CognitiveComplexMethod")
@Composable
fun LVMediumTopBar(
  modifier: Modifier = Modifier,
  scheme: LVColorScheme = LVColorScheme.DEFAULT,
  title: String,
  subtitle: String? = null,
  onBackClick: (() -> Unit)? = null,
  actions: @Composable TopBarActionScope.(scheme: LVColorScheme) -> Unit = {},
  windowInsets: WindowInsets = TopAppBarDefaults.windowInsets,
  scrollBehavior: TopAppBarScrollBehavior? = null,
) {
  val config = getMediumTopBarConfig(scheme)
  // Only the collapsible title's background uses this animated color; the TopAppBar takes
  // config.backgroundColor directly, so after a scheme change the two can differ while the
  // animation runs.
  val topTopBarWithColor by animateColorAsState(
    targetValue = config.backgroundColor,
    animationSpec = spring(stiffness = Spring.StiffnessMediumLow),
    label = "",
  )

  // With no scroll behavior the fraction stays 0, so the pinned title's alpha is 0 and only the
  // large title shows.
  val collapsedFraction = scrollBehavior?.state?.collapsedFraction ?: 0f
  val topTitleAlpha = topTitleAlphaEasing.transform(collapsedFraction)

  // Saveable so the measured heights survive recreation and the offset limit is not reset to 0
  // before the first new measurement.
  var defaultTopBarHeightPx by rememberSaveable { mutableFloatStateOf(0f) }
  var titleHeightPx by rememberSaveable { mutableFloatStateOf(0f) }
  var expandedTopBarHeightPx by rememberSaveable { mutableFloatStateOf(0f) }

  // The expanded bar is the pinned bar plus the collapsible title below it.
  SideEffect {
    expandedTopBarHeightPx = defaultTopBarHeightPx + titleHeightPx
  }

  // The scroll behavior may collapse exactly the collapsible title's height.
  SideEffect {
    // Example: a pinned bar of 168px and a title of 120px give an expanded height of 288px and a
    // limit of -120px.
    scrollBehavior?.state?.heightOffsetLimit = defaultTopBarHeightPx - expandedTopBarHeightPx
  }

  val density = LocalDensity.current
  // Visible height of the title block: the full title height plus the negative offset. For a 120px
  // title at offset -45px this is 75px, converted to dp.
  val topTitleHeightDp = with(density) {
    (expandedTopBarHeightPx - defaultTopBarHeightPx + (scrollBehavior?.state?.heightOffset ?: 0f)).toDp()
  }

  // Dragging is wired only for a non-pinned behavior; each drag delta moves heightOffset directly,
  // so dragging down (positive delta) expands the bar.
  val dragModifier = if (scrollBehavior != null && !scrollBehavior.isPinned) {
    val draggableState = rememberDraggableState { delta ->
      scrollBehavior.state.heightOffset += delta
    }
    Modifier.draggable(
      orientation = Orientation.Vertical,
      state = draggableState,
      onDragStopped = { velocity ->
        settleAppBar(
          scrollBehavior.state,
          velocity,
          scrollBehavior.flingAnimationSpec,
          scrollBehavior.snapAnimationSpec,
        )
      },
    )
  } else {
    Modifier
  }

  // Every ripple in the bar, including the back button and the caller's actions, uses the scheme's
  // ripple configuration.
  CompositionLocalProvider(LocalRippleConfiguration provides config.rippleConfiguration) {
    Column(
      modifier = modifier.then(dragModifier),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
    ) {
      TopAppBar(
        title = {
          TopBarPinnedTitle(
            title = title,
            subtitle = subtitle,
            titleColor = config.contentColor,
            subtitleColor = config.subtitleContentColor,
            titleAlpha = topTitleAlpha,
          )
        },
        modifier = Modifier.onSizeChanged {
          // This measured height is the base of both side effects above.
          defaultTopBarHeightPx = it.height.toFloat()
        },
        windowInsets = windowInsets,
        colors = TopAppBarDefaults.topAppBarColors(
          containerColor = config.backgroundColor,
          scrolledContainerColor = config.backgroundColor,
        ),
        navigationIcon = {
          if (onBackClick != null) {
            IconButton(
              onClick = onBackClick,
              modifier = Modifier.withSemanticsId("header_backArrow_button"),
            ) {
              Icon(
                painter = painterResource(LVAppDalteTiaTheme.icons.chevronLeft),
                contentDescription = stringResource(id = CoreR.string.alt_back),
                tint = config.contentColor,
              )
            }
          }
        },
        actions = { actions(TopBarActionScopeInstance, scheme) },
      )

      TopBarCollapsibleTitle(
        modifier = Modifier
          .fillMaxWidth()
          .then(
            if (scrollBehavior != null && scrollBehavior.state.collapsedFraction > 0) {
              // The height is forced only while partly collapsed; at fraction 0 the title takes
              // its natural height so the measurement below reads its full size.
              Modifier.height(topTitleHeightDp)
            } else {
              Modifier
            },
          )
          .onSizeChanged {
            // Only the fully expanded title gives its full height.
            if (scrollBehavior == null || scrollBehavior.state.collapsedFraction == 0f) {
              // A height measured under the forced height would shrink titleHeightPx and, through
              // the side effects, the offset limit itself.
              titleHeightPx = it.height.toFloat()
            }
          }
          .background(topTopBarWithColor),
        title = title,
        subtitle = subtitle,
        titleColor = config.contentColor,
        subtitleColor = config.subtitleContentColor,
      )
    }
  }
}

/**
 * Lays out the large title, an optional subtitle and bottom spacing in one column whose height the
 * caller may force smaller than its content.
 */
@Composable
fun TopBarCollapsibleTitle(
  modifier: Modifier,
  title: String,
  subtitle: String?,
  titleColor: Color,
  subtitleColor: Color,
) {
  Column(
    modifier = modifier
      .padding(start = 16.dp, end = 16.dp)
      .clipToBounds(),
  ) {
    BasicText(
      text = title,
      modifier = Modifier
        .withSemanticsId("header_title_text")
        .semantics { heading() },
      style = LVAppDalteTiaTheme.typography.headingM.copy(color = titleColor),
      overflow = TextOverflow.Ellipsis,
      maxLines = 2,
    )

    subtitle?.let {
      Spacer(
        modifier = Modifier.height(4.dp),
      )

      BasicText(
        text = it,
        modifier = Modifier.withSemanticsId("header_subtitle_text"),
        style = LVAppDalteTiaTheme.typography.labelSRegular.copy(color = subtitleColor),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
      )
    }

    // The trailing space is part of the measured title height, so it collapses together with the
    // text.
    Spacer(Modifier.height(16.dp))
  }
}

// Flings the bar with the remaining velocity, then snaps it fully open or closed.
@OptIn(ExperimentalMaterial3Api::class)
private suspend fun settleAppBar(
  state: TopAppBarState,
  velocity: Float,
  flingAnimationSpec: DecayAnimationSpec<Float>?,
  snapAnimationSpec: AnimationSpec<Float>?,
): Velocity {
  // A bar that is fully collapsed, or less than 1% collapsed, is left as it is and no velocity is
  // reported back.
  if (state.collapsedFraction < 0.01f || state.collapsedFraction == 1f) {
    return Velocity.Zero
  }
  var leftoverVelocity = velocity
  // Velocities of 1 px/s or less skip the fling and go straight to the snap step.
  if (flingAnimationSpec != null && abs(velocity) > 1f) {
    var lastValue = 0f
    // The decay runs on its own value starting at 0, and each frame adds only the change since the
    // previous frame to heightOffset, so the fling moves on from wherever the drag stopped.
    AnimationState(initialValue = 0f, initialVelocity = velocity)
      .animateDecay(flingAnimationSpec) {
        val delta = value - lastValue
        state.heightOffset += delta
        lastValue = value
        // Keeps the decay's current velocity, so the returned value is whatever speed the fling
        // had when it ended.
        leftoverVelocity = this.velocity
      }
  }
  // Snaps only when the offset lies strictly between fully open (0) and fully collapsed (the
  // limit).
  if (snapAnimationSpec != null && state.heightOffset < 0f && state.heightOffset > state.heightOffsetLimit) {
    AnimationState(initialValue = state.heightOffset).animateTo(
      targetValue = if (state.collapsedFraction < 0.5f) 0f else state.heightOffsetLimit,
      animationSpec = snapAnimationSpec,
    ) {
      state.heightOffset = value
    }
  }
  return Velocity(0f, leftoverVelocity)
}

@Composable
private fun getMediumTopBarConfig(scheme: LVColorScheme): MediumTopBarConfig {
  val theme = LVAppDalteTiaTheme
  return when (scheme) {
    LVColorScheme.DEFAULT -> {
      MediumTopBarConfig(
        backgroundColor = theme.surfaceExtraLightColor(),
        contentColor = theme.contentIntenseColor(),
        subtitleContentColor = theme.contentSubtleColor(),
        rippleConfiguration = defaultRippleConfiguration,
      )
    }

    LVColorScheme.INVERT -> {
      MediumTopBarConfig(
        backgroundColor = theme.invertSurfaceExtraLightColor(),
        contentColor = theme.invertContentIntenseColor(),
        subtitleContentColor = theme.invertContentSubtleColor(),
        rippleConfiguration = invertRippleConfiguration,
      )
    }
  }
}

@Composable
@Preview
private fun LVMediumTopBarPreview() {
  // The previews pass no scroll behavior, so the bar shows fully expanded and the drag modifier is
  // not attached.
  LVAppDalteTiaTheme {
    LVMediumTopBar(
      title = "Nietzche Double Layer",
      subtitle = "Nam et heredity",
    )
  }
}

@Composable
@Preview
private fun LVMediumTopBarInvertPreview() {
  // Same content as the default preview, drawn with the inverted colors and ripple.
  LVAppDalteTiaTheme {
    LVMediumTopBar(
      title = "Nietzche Double Layer",
      subtitle = "Nam et heredity",
      scheme = LVColorScheme.INVERT,
    )
  }
}

@Composable
@Preview
private fun LVMediumTopBarWithSubtitlePreview() {
  LVAppDalteTiaTheme {
    // The subtitle is limited to one line and ends with an ellipsis when it does not fit.
    LVMediumTopBar(
      title = "Medium Top Bar",
      subtitle = "Subtitle should be ellipsize",
    )
  }
}
