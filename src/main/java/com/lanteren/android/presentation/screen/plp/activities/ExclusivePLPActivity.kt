/*
 * Shows the exclusive-sale product list screen. onCreate sets transparent edge-to-edge bars with
 * dark system icons, then builds the Compose tree inside the app theme and the catalog local
 * provider, where a Hilt-supplied PLPExclusiveViewModelImpl feeds PLPSimpleComposable. Back closes
 * the activity, and a product tap starts PdpActivity for that product's SKU, flagged as an
 * exclusive sale. Callers open the screen through createIntent, which stores the given id as a
 * DIM_ID extra.
 */
package com.lanteren.android.presentation.screen.plp.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.lanteren.android.core.type.SystemIcons
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.compose.components.compositionlocalprovider.LVCatalogLocalProvider
import com.lanteren.android.presentation.compose.components.edgeToEdgeFullTransparency
import com.lanteren.android.presentation.screen.plp.components.composables.PLPSimpleComposable
import com.lanteren.android.presentation.screen.plp.viewmodels.impl.PLPExclusiveViewModelImpl
import com.lanteren.android.presentation.screen.pdp.PdpActivity
import dagger.hilt.android.AndroidEntryPoint

/**
 * Exclusive Articles PLP Activity
 */
@AndroidEntryPoint
internal class ExclusivePLPActivity : Hilt_ExclusivePLPActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        edgeToEdgeFullTransparency(isSystemBarsLight = SystemIcons.DARK, isNavigationBarLight = SystemIcons.DARK)

        setContent {
            LVAppDalteTiaTheme {
                LVCatalogLocalProvider {
                    // hiltViewModel scopes the view model to this activity, so the same instance
                    // survives recompositions and configuration changes.
                    val viewModel = hiltViewModel<PLPExclusiveViewModelImpl>()

                    PLPSimpleComposable(
                        viewModel = viewModel,
                        title = null,
                        onBackClick = ::finish,
                        onProductClick = { product ->
                            startActivity(
                                PdpActivity.createIntentWithOptions(
                                    context = this,
                                    sku = product.data.value.sku.id,
                                    isExclusiveSale = true
                                )
                            )
                        }
                    )
                }
            }
        }
    }

    companion object {
        private const val EXTRA_DIM_ID = "DIM_ID"

        fun createIntent(context: Context, dimId: String): Intent =
            Intent(context, ExclusivePLPActivity::class.java).apply {
                putExtra(EXTRA_DIM_ID, dimId)
            }

    }
}
