/*
 * Hosts the dispatch country screen: it draws under transparent system bars, restarts the whole
 * application whenever the view model emits a restart event, and renders DispatchComposable inside
 * the app theme. The composable receives the view model plus callbacks to finish the activity and
 * to show or hide a progress dialog.
 */
package com.lanteren.android.presentation.screen.options.dispatch

import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.extensions.getLVApplication
import com.lanteren.android.presentation.screen.options.dispatch.components.DispatchComposable
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class DispatchCountryActivity : Hilt_DispatchCountryActivity() {

    /**
     * Obtained through DispatchCountryViewModelImpl but typed as the interface, so the screen only
     * reaches DispatchCountryViewModel's members.
     */
    private val viewModel: DispatchCountryViewModel by viewModels<DispatchCountryViewModelImpl>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT)
        )

        // Collection runs in lifecycleScope, so it stops when the activity is destroyed; each
        // emitted Unit triggers a full app restart.
        lifecycleScope.launch {
            viewModel.restartAppSingleEvent.collect {
                getLVApplication().restartApp()
            }
        }

        setContent {
            LVAppDalteTiaTheme {
                DispatchComposable(
                    viewModel = viewModel,
                    onBackClick = ::finish,
                    onAddProgressDialog = ::showProgressDialog,
                    onRemoveProgressDialog = ::hideProgressDialog
                )
            }
        }
    }

    companion object
}
