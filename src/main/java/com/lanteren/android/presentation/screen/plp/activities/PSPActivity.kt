/*
 * Hosts the PSP screen in Compose and picks a store-mode layout or a regular one from a boolean
 * intent extra read once in onCreate. In store mode it builds one ProductFilterViewModel for each
 * StoreModeContentUIModel entry and passes the map to the store-mode composable. Both layouts
 * close the screen by calling finish.
 */
package com.lanteren.android.presentation.screen.plp.activities

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.lanteren.android.core.type.SystemIcons
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.compose.components.edgeToEdgeFullTransparency
import com.lanteren.android.presentation.screen.filter.ProductFilterViewModel
import com.lanteren.android.presentation.screen.plp.components.composables.PSPComposable
import com.lanteren.android.presentation.screen.plp.components.composables.PSPStoreModeComposable
import com.lanteren.android.presentation.screen.plp.models.StoreModeContentUIModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PSPActivity : Hilt_PSPActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // make full transparent statusBar
        edgeToEdgeFullTransparency(SystemIcons.DARK, SystemIcons.DARK)
        // If the IS_STORE_MODE extra is missing, it defaults to false, so the regular layout is
        // shown.
        val isStoreMode = intent.getBooleanExtra("IS_STORE_MODE", false)

        setContent {
            LVAppDalteTiaTheme {
                if (isStoreMode) {
                    val viewModels = StoreModeContentUIModel.entries.associateWith {
                        // Keying by the entry name gives each entry its own view model instance.
                        // Without a key, hiltViewModel would return one shared instance for all
                        // entries.
                        hiltViewModel<ProductFilterViewModel>(key = it.name)
                    }
                    PSPStoreModeComposable(filterViewModelMap = viewModels, onFinish = ::finish)
                } else {
                    PSPComposable(onFinish = ::finish)
                }
            }
        }
    }

    companion object
}
