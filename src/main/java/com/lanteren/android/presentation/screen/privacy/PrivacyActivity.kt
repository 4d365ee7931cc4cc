package com.lanteren.android.presentation.screen.privacy

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.navigation.compose.rememberNavController
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.templates.rememberLVModalBottomSheetState
import com.lanteren.android.presentation.screen.main.MainActivity
import com.lanteren.android.presentation.screen.options.legaltext.LegalTextActivity
import com.lanteren.android.presentation.screen.privacy.components.PrivacyNavHost
import com.lanteren.android.presentation.screen.privacy.components.PrivacyRoutes
import dagger.hilt.android.AndroidEntryPoint

/**
 * Privacy consents screen. Opened through [createIntent] (settings, sign-in deep link) it shows the
 * consent settings; opened by the splash (no extras) it shows the pre-compliance banner first. A
 * deep link the splash hands over in the data is kept for the screens after it.
 */
@AndroidEntryPoint
class PrivacyActivity : Hilt_PrivacyActivity() {

    private val viewModel: PrivacyViewModelImpl by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val startDestination = if (intent.hasExtra(EXTRA_SHOW_BOTTOM_SHEET)) {
            PrivacyRoutes.Privacy
        } else {
            PrivacyRoutes.PrivacyPreCompliance
        }
        val showBottomSheet = intent.getBooleanExtra(EXTRA_SHOW_BOTTOM_SHEET, false)
        setContent {
            LVAppDalteTiaTheme {
                val bottomSheetState = rememberLVModalBottomSheetState()
                PrivacyNavHost(
                    navController = rememberNavController(),
                    bottomSheetState = bottomSheetState,
                    startDestination = startDestination,
                    privacyViewModel = viewModel,
                    openPrivacyPolicy = { startActivity(LegalTextActivity.createIntent(this, false)) },
                    onCloseActivity = ::finish,
                    onCloseBottomSheet = {
                        // Closing the confirmation sheet of a flow opened from outside ends it.
                        // Opened by the splash, it goes on to the app's main screen.
                        bottomSheetState.hide {
                            if (showBottomSheet) finish() else if (startDestination == PrivacyRoutes.PrivacyPreCompliance) finishWithIntentToLaunch()
                        }
                    },
                    onDeeplinkClicked = { url -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) },
                )
            }
        }
    }

    /** Leaves for the app's main screen with the deep link the splash handed over, if any. */
    fun finishWithIntentToLaunch() {
        val deepLink = intent.data ?: intent.getStringExtra(EXTRA_DEEP_LINK)?.let(Uri::parse)
        startActivity(Intent(this, MainActivity::class.java).setData(deepLink))
        finish()
    }

    companion object {
        private const val EXTRA_DEEP_LINK = "EXTRA_DEEP_LINK"
        private const val EXTRA_SHOW_BOTTOM_SHEET = "EXTRA_SHOW_BOTTOM_SHEET"

        fun createIntent(context: Context, deepLink: String?, showBottomSheet: Boolean): Intent =
            Intent(context, PrivacyActivity::class.java)
                .putExtra(EXTRA_DEEP_LINK, deepLink)
                .putExtra(EXTRA_SHOW_BOTTOM_SHEET, showBottomSheet)
    }
}
