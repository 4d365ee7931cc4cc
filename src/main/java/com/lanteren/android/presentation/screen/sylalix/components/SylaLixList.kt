/*
 * Shows a scrolling list of entries that the user can pick from. Each row shows the entry's HTML
 * label and an optional disclaimer, both in a font and size looked up by matching the entry's
 * value against the uuid sets in SylaLixFontItem. Tapping a row passes that entry to onClick. The
 * row at selectedIndex gets a check icon at its end, and thin dividers separate the rows.
 */
package com.lanteren.android.presentation.screen.sylalix.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.fromHtml

import app.ui.remember.borderThinColor
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.sylalix.SylaLixInformationData
import com.lanteren.android.presentation.screen.sylalix.model.SylaLixFontItem

/**
 * Without a selectedIndex argument the first row is marked. An index outside 0 until
 * listOfValue.size marks no row.
 */
@Composable
fun SylaLixList(
    listOfValue: List<SylaLixInformationData>,
    selectedIndex: Int = 0,
    onClick: (SylaLixInformationData) -> Unit
) {
    LazyColumn(
        modifier = Modifier
            .padding(horizontal = LVAppDalteTiaTheme.spacings.spacing16)
            .fillMaxSize()
    ) {
        itemsIndexed(listOfValue) { index, item ->
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(
                        LVAppDalteTiaTheme.dimens.dimens72
                    )
                    .clickableOnce { onClick(item) }
            ) {
                // The search goes through the entries in declaration order, and the first one
                // whose uuids contain item.value wins. If no entry matches, NO_SPECIFIC_SCRIPT
                // supplies the font.
                val font = SylaLixFontItem.entries.find { font ->
                    item.value in font.uuids
                }?.font ?: SylaLixFontItem.NO_SPECIFIC_SCRIPT.font

                val diamondFontFamily = FontFamily(Font(font))
                // This repeats the same search as the font lookup, so the size and the font always
                // come from the same entry, or both fall back to NO_SPECIFIC_SCRIPT.
                val fontSize =
                    SylaLixFontItem.entries.find { font ->
                        item.value in font.uuids
                    }?.fontSize
                        ?: SylaLixFontItem.NO_SPECIFIC_SCRIPT.fontSize

                val textStyle = TextStyle(
                    fontFamily = diamondFontFamily,
                    fontSize = fontSize
                )
                Text(
                    text = AnnotatedString.fromHtml(item.label),
                    style = textStyle
                )

                // Only ids above zero are resolved through stringResource. Zero or below gives an
                // empty string, so the Text is still placed but shows nothing.
                Text(
                    text = SylaLixFontItem.findDisclaimerByUuid(item.value)
                        .takeIf { it > 0 }?.let { stringResource(it) }.orEmpty(),
                    modifier = Modifier.padding(
                        start = LVAppDalteTiaTheme.spacings.spacing4
                    ),
                    style = textStyle
                )
                if (index == selectedIndex) {
                    // The weighted spacer takes up the row's remaining width, which pushes the
                    // check icon to the far end.
                    Spacer(modifier = Modifier.weight(1f))
                    Icon(
                        painter = painterResource(
                            LVAppDalteTiaTheme.icons.check
                        ),
                        contentDescription = "selected font"
                    )
                }
            }
            // Dividers go only between rows. With three items, rows 0 and 1 get one and row 2 does
            // not. An empty list draws no rows and no dividers.
            if (index < listOfValue.size - 1) {
                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth(),
                    color = borderThinColor(
                        LVAppDalteTiaTheme
                    )
                )
            }
        }
    }
}
