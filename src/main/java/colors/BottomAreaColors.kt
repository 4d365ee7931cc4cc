package colors

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme

/** Background of a sticky bottom action area: the extra-light surface it sits on. */
@ReadOnlyComposable
@Composable
fun LVAppDalteTiaTheme.bottomAreaBackgroundColor(): Color = colors.sem.surfaceExtraLight
