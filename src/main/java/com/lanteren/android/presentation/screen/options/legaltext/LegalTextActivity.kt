/*
 * Shows the legal text screen in Compose, drawn edge to edge. Callers build the launch intent with
 * createIntent, whose boolean extra picks whether the legal mentions page is shown. The
 * composable's callbacks either close this activity or open a tapped link in another app.
 */
package com.lanteren.android.presentation.screen.options.legaltext

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.options.legaltext.components.LegalTextComposable
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LegalTextActivity : Hilt_LegalTextActivity() {

    companion object {
        /**
         * The extra key written here must match the one read in onCreate; the two are separate
         * string literals, so renaming one breaks the link.
         */
        fun createIntent(context: Context, legalMention: Boolean): Intent {
            val intent = Intent(context, LegalTextActivity::class.java)
            intent.putExtra("PAGE_LEGAL_MENTION", legalMention)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both system bars are set transparent, so the composable draws behind them and must
        // handle insets itself.
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT)
        )
        setContent {
            LVAppDalteTiaTheme {
                // Defaults to false when the extra is absent, so an intent not built by
                // createIntent shows the non-legal-mentions page.
                val legalMention = intent.getBooleanExtra("PAGE_LEGAL_MENTION", false)
                // A tapped url becomes an ACTION_VIEW intent inside a chooser, so the user picks
                // which app opens it.
                LegalTextComposable(
                    isLegalMentions = legalMention,
                    onBackPressed = {
                        finish()
                    },
                    onDeeplinkClicked = { url ->
                        val link = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(url)
                        )
                        this.startActivity(Intent.createChooser(link, null))

                    })
            }
        }
    }

}
