/*
 * Lays out several segmented controls in one padded column and shows what each one reports. Every
 * control gets its own state from rememberSegmentedControlState, and that state is both passed to
 * LVSegmentedControl and read back through currentIndex. LaunchedEffects keyed on currentIndex
 * copy the index into remembered text, which BasicText shows. The last control runs under a
 * right-to-left layout direction.
 */
package com.lanteren.android.daltetia.ui.theme.molecules

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme

// Shared composable lambda showing the segmented control variants.
object ComposableSingletonsLVSegmentedControlKt {
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda-1`: @Composable () -> Unit = @Composable {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp), horizontalAlignment = Alignment.Start) {
          val items = listOf("In Store", "Online")
          val stateDefault = rememberSegmentedControlState(labels = items, initialIndex = 0)
          // A second state over the same labels, so picking a segment in one control leaves the
          // other control's selection unchanged.
          val stateInverted = rememberSegmentedControlState(labels = items, initialIndex = 0)
          // No scheme argument is passed, so this control uses LVSegmentedControl's own default,
          // shown next to the INVERT one below.
          LVSegmentedControl(Modifier.fillMaxWidth(), stateDefault)
          LVSegmentedControl(Modifier.fillMaxWidth(), stateInverted, scheme = LVColorScheme.INVERT)
          var result by remember {
            mutableStateOf("index not changed yet")
          }
          // No initialIndex is passed here, so the starting segment comes from the helper's
          // default.
          val stateList = rememberSegmentedControlState(labels = listOf("One", "Two", "Three", "Four", "Five"))
          // The effect also runs on first composition, so the placeholder text is replaced at once
          // with the starting index. After that it reruns each time currentIndex changes,
          // cancelling any earlier run.
          LaunchedEffect(key1 = stateList.currentIndex) {
              result = "index changed to " + stateList.currentIndex
          }
          LVSegmentedControl(Modifier.fillMaxWidth(), stateList, scheme = LVColorScheme.INVERT)
          BasicText(text = result)
          val text = "Right-to-Left"
          val headingS = LVAppDalteTiaTheme.typography.headingS
          BasicText(text = text, style = headingS)
          var rtlResult by remember {
            mutableStateOf("index not changed yet")
          }
          // This control has its own state, so its index and message stay independent of the
          // five-label list above.
          val stateCustom = rememberSegmentedControlState(labels = listOf("One", "Two", "Three"))
          LaunchedEffect(key1 = stateCustom.currentIndex) {
              rtlResult = "RtL index changed to " + stateCustom.currentIndex
          }
          // Only the control and its message see Rtl direction; everything above keeps the
          // inherited direction.
          CompositionLocalProvider(value = LocalLayoutDirection.provides(LayoutDirection.Rtl), content = @Composable {
              LVSegmentedControl(Modifier.fillMaxWidth(), stateCustom, scheme = LVColorScheme.INVERT)
              BasicText(text = rtlResult)
          })
        }
    }
}
