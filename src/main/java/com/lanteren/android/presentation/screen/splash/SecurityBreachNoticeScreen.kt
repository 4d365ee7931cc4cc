/*
 * Shows a full-screen notice that the operator was sanctioned under personal-data protection law,
 * with one confirm button that calls onDismissed. The outer column fills the screen and splits it
 * in two: a scrolling text area that takes all leftover height, and the button below it. The
 * composable keeps no state of its own, so hiding the notice after the tap is up to the caller.
 */
package com.lanteren.android.presentation.screen.splash

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.ui.remember.contentSubtleColor
import app.ui.remember.surfaceExtraLightColor
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton

/**
 * Stateless and without inputs besides the callback: it renders the same fixed text every time and
 * reports only the button tap.
 */
@Composable
fun SecurityBreachNoticeScreen(
    onDismissed: () -> Unit,
) {
    // Used only for the background colour; the other lines read LVAppDalteTiaTheme directly, so
    // both refer to the same theme object.
    val appDalteTia = LVAppDalteTiaTheme

    // statusBarsPadding here moves all content below the status bar, while the bottom system inset
    // is applied to the button alone.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(appDalteTia.surfaceExtraLightColor())
            .statusBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // weight(1f) gives this column exactly the height the button leaves, and verticalScroll
        // needs that bounded height, so long text scrolls instead of pushing the button off
        // screen.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Heading paragraph, with a larger top gap (spacing80) than the later paragraphs so
            // the text starts well below the status bar.
            Text(
                text = buildAnnotatedString {
                    withStyle(
                        style = SpanStyle(fontWeight = FontWeight.Bold),
                    ) {
                        // The explicit newline fixes where the heading breaks instead of leaving
                        // it to wrapping, and only this first line is bold.
                        append("가나다상사(유)는 개인정보 보호법 위반을\n")
                    }
                    append("이유로 처분등을 받은 사실이 있음")
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = LVAppDalteTiaTheme.spacings.spacing24,
                        top = LVAppDalteTiaTheme.spacings.spacing80,
                        end = LVAppDalteTiaTheme.spacings.spacing24,
                        bottom = 0.dp,
                    ),
                style = LVAppDalteTiaTheme.typography.bodyM.copy(
                    color = LVAppDalteTiaTheme.contentSubtleColor(),
                ),
                textAlign = TextAlign.Center,
            )

            // Body paragraph alternating bold and regular spans: the subject and the sanction
            // clause are bold, the described violations and the closing words regular.
            Text(
                text = buildAnnotatedString {
                    withStyle(
                        style = SpanStyle(fontWeight = FontWeight.Bold),
                    ) {
                        append("가나다상사(유)는 ")
                    }
                    // Trailing and leading spaces inside these strings keep the words separated
                    // where one span ends and the next begins.
                    append("개인정보처리시스템에 대한 접속 권한을 제한하여 인가받지 않은 접근을 제한하지 않은 행위, 개인정보취급자가 정보통신망을 통해 외부에서 개인정보처리시스템에 접속하려는 경우 안전한 인증수단을 적용하지 않은 행위에 대해 ")
                    withStyle(
                        style = SpanStyle(fontWeight = FontWeight.Bold),
                    ) {
                        append("개인정보 보호법을 위반하였다는 이유로 개인정보보호위원회로부터 과징금 처분을")
                    }
                    append(" 받은 사실이 있습니다.")
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = LVAppDalteTiaTheme.spacings.spacing24,
                        top = LVAppDalteTiaTheme.spacings.spacing24,
                        end = LVAppDalteTiaTheme.spacings.spacing24,
                        bottom = 0.dp,
                    ),
                style = LVAppDalteTiaTheme.typography.bodyM.copy(
                    color = LVAppDalteTiaTheme.contentSubtleColor(),
                ),
                textAlign = TextAlign.Center,
            )

            // Plain string without spans; the two newlines split it into three centred lines
            // (date, issuer, representative).
            Text(
                text = "2026년 4월 13일\n가나다상사(유)\n대표(이사) 홍길동",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = LVAppDalteTiaTheme.spacings.spacing24,
                        top = LVAppDalteTiaTheme.spacings.spacing32,
                        end = LVAppDalteTiaTheme.spacings.spacing24,
                        bottom = 0.dp,
                    ),
                style = LVAppDalteTiaTheme.typography.bodyM.copy(
                    color = LVAppDalteTiaTheme.contentSubtleColor(),
                ),
                textAlign = TextAlign.Center,
            )
        }

        // Sits outside the scrolling column, so it stays visible at any text length;
        // navigationBarsPadding keeps it above the system navigation bar before the spacing16 gaps
        // apply.
        LVButton(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(
                    start = LVAppDalteTiaTheme.spacings.spacing24,
                    top = LVAppDalteTiaTheme.spacings.spacing16,
                    end = LVAppDalteTiaTheme.spacings.spacing24,
                    bottom = LVAppDalteTiaTheme.spacings.spacing16,
                ),
            configuration = LVAppDalteTiaTheme.buttons.primary,
            text = "확인",
            onClick = onDismissed,
        )
    }
}
