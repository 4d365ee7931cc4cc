/*
 * Shows a pass QR code full screen, under a close-style floating top bar, with a centered title
 * and a dimmed description above the image. The caller supplies the bitmap and two callbacks. One
 * runs on the top bar's close button and the other is handed to ScreenshotListener. The Scaffold
 * gets zero window insets and its content ignores the inner padding, so the column is placed only
 * by its own horizontal padding. A preview renders the screen inside the app theme with a plain
 * coloured bitmap.
 */
package com.lanteren.android.presentation.screen.account.lvpass.components

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.shadowBottom
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.FloatingTopBarStyle
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVFloatingTopBar
import com.lanteren.android.presentation.extensions.zeroInsets
import com.lanteren.android.presentation.lifecycle.observer.ScreenshotListener
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * The lint suppression is needed because the Scaffold content lambda discards its PaddingValues
 * argument.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun QRCode2DScreen(
    qrCodeBitmap: Bitmap,
    onTopBarClose: () -> Unit,
    modifier: Modifier = Modifier,
    onScreenShotDetected: () -> Unit
) {
    // The screenshot callback goes straight to ScreenshotListener, and this screen adds no
    // handling of its own.
    ScreenshotListener(onScreenshotDetected = onScreenShotDetected)

    Scaffold(
        contentWindowInsets = WindowInsets.zeroInsets(),
        topBar = {
            LVFloatingTopBar(
                style = FloatingTopBarStyle.Close,
                navigationIconContentDescription = stringResource(id = CoreR.string.alt_close),
                onNavigationClick = onTopBarClose
            )
        },
    ) { _ ->
        Column(
            modifier = modifier
                .fillMaxSize()
                .padding(
                    horizontal = LVAppDalteTiaTheme.spacings.spacing40,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The title gets spacing16 above and spacing8 below, so it sits close to the
            // description that follows.
            Text(
                modifier = Modifier.padding(
                    top = LVAppDalteTiaTheme.spacings.spacing16,
                    bottom = LVAppDalteTiaTheme.spacings.spacing8,
                ),
                textAlign = TextAlign.Center,
                text = stringResource(CoreR.string.mylv_store_user_pass_lvpass_title),
                style = LVAppDalteTiaTheme.typography.labelMRegular,
            )
            // onSurface at 70 percent alpha makes the description read lighter than the title. Its
            // bottom padding of spacing32 separates the text from the QR image.
            Text(
                modifier = Modifier.padding(
                    bottom = LVAppDalteTiaTheme.spacings.spacing32,
                ),
                textAlign = TextAlign.Center,
                text = stringResource(CoreR.string.mylv_store_user_pass_lvpass_description),
                style = LVAppDalteTiaTheme.typography.labelXSRegular,
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7F)
            )
            // FillBounds stretches the bitmap to the box set by fillMaxWidth and aspectRatio,
            // ignoring the bitmap's own proportions. For example, a 300dp-wide column gives a
            // height of 300 / 0.6301653 ≈ 476dp.
            Image(
                bitmap = qrCodeBitmap.asImageBitmap(),
                contentDescription = "qr code",
                contentScale = ContentScale.FillBounds,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(0.6301653f)
                    .shadowBottom(offset = LVAppDalteTiaTheme.dimens.dimens8)
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun QRCode2DScreenPreview() {
    // The 305 by 483 size gives a width-to-height ratio of about 0.6315, close to the aspectRatio
    // above, so FillBounds barely distorts it.
    val bitmap = Bitmap.createBitmap(305, 483, Bitmap.Config.ARGB_8888).apply {
        Canvas(this).drawColor(android.graphics.Color.BLUE)
    }
    LVAppDalteTiaTheme {
        // The modifier is left at its default, so the preview shows the column with only its
        // built-in padding.
        QRCode2DScreen(
            qrCodeBitmap = bitmap,
            onTopBarClose = {},
            onScreenShotDetected = {}
        )
    }
}
