/*
 * Defines shared composable blocks for the nav bar: one that draws nothing, one that shows
 * LVNavBarShowRoomView, and one that draws an item from its index and label. Each internal getter
 * returns its stored block, so callers reuse one object.
 */
package com.lanteren.android.daltetia.ui.theme.atoms

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.selection.selectable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import com.lanteren.android.daltetia.ui.theme.atoms.LVNavBarScope

object ComposableSingletonsLVNavBarKt {
  /**
   * Both arguments are ignored, so this block places no content.
   */
  @JvmField
  val navBarEmptyLambda: @Composable LVNavBarScope.(Int, Any?) -> Unit = @Composable { _: Int, _: Any? ->
  }

  @JvmField
  val navBarShowRoomLambda: @Composable () -> Unit = @Composable {
    LVNavBarShowRoomView()
  }

  @JvmField
  val navBarItemLambda: @Composable LVNavBarScope.(Int, String) -> Unit = @Composable { index: Int, item: String ->
    val selected: Boolean = index == 0
    Box(Modifier.fillMaxWidth().selectable(selected = selected, role = Role.Tab, onClick = {})) {
      // The second argument is 2 only when the index is 2; for example, indexes 0 and 1 pass 0.
      LVNavBarItem(item, if (index == 2) 2 else 0)
    }
  }

  internal val `lambda$_1886189410`: @Composable LVNavBarScope.(Int, String) -> Unit
    get() = navBarItemLambda

  internal val `lambda$1132835385`: @Composable LVNavBarScope.(Int, Any?) -> Unit
    get() = navBarEmptyLambda

  internal val `lambda$65403593`: @Composable () -> Unit
    get() = navBarShowRoomLambda
}
