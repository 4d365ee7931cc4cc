package com.lanteren.android.presentation.loading

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.remember.contentIntenseColor
import com.lanteren.android.daltetia.components.components.LVCustomBottomSheetContent
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * Full-screen indeterminate loader in light mode. Nothing runs when its exit animation finishes.
 */
internal val lightLoaderLambda = @Composable {
    LvLoadingWithEnterExitAnimation(
        modifier = Modifier.fillMaxSize(),
        indeterminateBehavior = true,
        loadingMode = LoadingMode.LightMode,
        onExitAnimationFinished = {},
    )
}

/**
 * Bottom sheet shown when loading fails, with a localized title and the body below.
 */
internal val sheetContentLambda: @Composable ColumnScope.() -> Unit = {
    LVCustomBottomSheetContent(
        title = stringResource(CoreR.string.loader_error_message_title),
        bodyText = bodyTextLambda,
    )
}

/**
 * The error message uses the design kit's intense content color and small body style.
 */
internal val bodyTextLambda: @Composable ColumnScope.() -> Unit = {
    val loaderErrorMessage = stringResource(CoreR.string.loader_error_message)
    val theme = LVAppDalteTiaTheme
    Text(
        text = loaderErrorMessage,
        color = theme.contentIntenseColor,
        style = theme.typography.bodyS,
    )
}

/**
 * Dark counterpart of lightLoaderLambda, with the same size, indeterminate behavior and no-op exit
 * callback.
 */
internal val darkLoaderLambda: @Composable (() -> Unit) = {
    LvLoadingWithEnterExitAnimation(
        modifier = Modifier.Companion.fillMaxSize(),
        indeterminateBehavior = true,
        loadingMode = LoadingMode.DarkMode,
        onExitAnimationFinished = {},
    )
}
