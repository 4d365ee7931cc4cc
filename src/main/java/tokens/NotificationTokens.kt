package tokens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme

/** Surface behind in-app notifications: the theme's lightest surface. */
val LVAppDalteTiaTheme.surfaceColorNotifications: Color
    @ReadOnlyComposable @Composable get() = colors.sem.surfaceExtraLight
