/*
 * Shows a horizontal picker of symbols drawn from a font resource. On first composition it checks
 * sixteen code points and turns each one the typeface can draw into a bitmap paired with its
 * character. It remembers that list and shows each bitmap in a bordered tile below a label.
 * Tapping a tile passes that tile's character to onAddSymbol. If no code point yields a glyph,
 * nothing is shown.
 */
package com.lanteren.android.presentation.screen.sylalix.components

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Density
import androidx.core.content.res.ResourcesCompat
import app.ui.remember.surfaceExtraLightColor
import com.lanteren.android.R
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.sylalix.GlyphExtractor
import com.lanteren.foundation.resources.phrase.CoreR

@Composable
fun SylaLixSymbolView(
    modifier: Modifier,
    onAddSymbol: (Char) -> Unit
) {
    val context = LocalContext.current
    // remember has no keys, so loading the font and drawing the bitmaps happen once for this call
    // site; later changes to context or density do not rebuild them.
    val symbols = remember {
        val glyphExtractor = GlyphExtractor()
        val paint = Paint().apply {
            typeface = ResourcesCompat.getFont(context, R.font.louisvuitton_engraving_logo)
            color = Color.BLACK
            // Converts the extractor's font size to pixels using the context's display density, so
            // each glyph is drawn at screen scale.
            with(Density(context)) { textSize = glyphExtractor.fontSize.toPx() }
            strokeWidth = 10f
        }

        ('\u2FE0'..'\u2FEF').mapNotNull {
            val char = it
            val string = char.toString()
            if (paint.hasGlyph(string))
                // Width is the text's advance width; height is bottom minus top of the font
                // metrics, so top -40 and bottom 10 give a 50-pixel-tall bitmap.
                Bitmap.createBitmap(
                    paint.measureText(string).toInt(),
                    (paint.fontMetrics.bottom - paint.fontMetrics.top).toInt(),
                    Bitmap.Config.ARGB_8888
                ).let { bitmap ->
                    val canvas = Canvas(bitmap)
                    // Clears every pixel to transparent, so only the glyph's strokes cover the
                    // tile's background.
                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                    // fontMetrics.top is negative because it lies above the baseline, so -top is
                    // used as the baseline y; with top -40 the baseline sits at y = 40 and the
                    // tallest glyph starts at row 0.
                    canvas.drawText(string, 0f, -paint.fontMetrics.top, paint)
                    bitmap to char
                }
            else null
        }
    }
    // With an empty list, neither the label nor the row is composed.
    if (symbols.isNotEmpty()) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = CoreR.string.engraving_Logo_Selector_Label),
                modifier = Modifier.padding(
                    top = LVAppDalteTiaTheme.spacings.spacing16,
                    start = LVAppDalteTiaTheme.spacings.spacing16
                )
            )
            LazyRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = LVAppDalteTiaTheme.spacings.spacing8),
                contentPadding = PaddingValues(horizontal = LVAppDalteTiaTheme.spacings.spacing16),
                content = {
                    itemsIndexed(symbols) { index, pair ->
                        Box(
                            modifier = Modifier
                                .size(LVAppDalteTiaTheme.dimens.dimens60)
                                .clickable { onAddSymbol(pair.second) }
                                .background(color = LVAppDalteTiaTheme.surfaceExtraLightColor())
                                .border(
                                    BorderStroke(
                                        LVAppDalteTiaTheme.dimens.dimens1,
                                        LVAppDalteTiaTheme.colors.sem.borderThin
                                    )
                                ),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // The padding insets the glyph inside the tile, which is the same size
                            // as the image.
                            Image(
                                modifier = Modifier
                                    .size(LVAppDalteTiaTheme.dimens.dimens60)
                                    .padding(all = LVAppDalteTiaTheme.spacings.spacing8),
                                bitmap = pair.first.asImageBitmap(),
                                contentDescription = null
                            )
                        }
                        // Adds a spacer only between items: with three symbols, indices 0 and 1
                        // get one and index 2 does not.
                        if (index < symbols.size - 1)
                            Spacer(modifier = Modifier.width(LVAppDalteTiaTheme.spacings.spacing8))
                    }
                }
            )
        }
    }
}

@Preview
@Composable
private fun SylaLixSymbolViewPreview() {
    LVAppDalteTiaTheme {
        // A no-op callback is passed, so taps in the preview do nothing.
        SylaLixSymbolView(modifier = Modifier, onAddSymbol = {})
    }
}
