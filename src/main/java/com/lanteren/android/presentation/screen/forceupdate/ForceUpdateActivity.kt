/*
 * Shows a blocking update screen: onCreate reads the update type from the launching intent,
 * defaulting to APP_VERSION when it is missing or of another type. It then passes that type and
 * the view model to ForceUpdateComposable, whose call-to-action opens the store URL.
 */
package com.lanteren.android.presentation.screen.forceupdate

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.lanteren.android.R
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
internal class ForceUpdateActivity : Hilt_ForceUpdateActivity() {

    private val viewModel: ForceUpdateViewModel by viewModels<ForceUpdateViewModelImpl>()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // API 33 and above use the typed getSerializableExtra overload, while older releases use
        // the untyped one with a safe cast, so a wrong-typed extra becomes null.
        val forceUpdateType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("FORCE_UPDATE_TYPE", ForceUpdateType::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("FORCE_UPDATE_TYPE") as? ForceUpdateType
        } ?: ForceUpdateType.APP_VERSION

        setContent {
            LVAppDalteTiaTheme {
                ForceUpdateComposable(
                    viewModel = viewModel,
                    updateType = forceUpdateType,
                    onCtaClicked = ::redirectToAppStore
                )
            }
        }
    }

    private fun redirectToAppStore() {
        val appStoreUrl: Uri = Uri.parse(getString(R.string.app_store_url))
        startActivity(Intent(Intent.ACTION_VIEW, appStoreUrl))
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation finishes every activity in this task and removes it from recents, rather
        // than returning to an earlier screen.
        finishAndRemoveTask()
        return false
    }

    companion object

}
