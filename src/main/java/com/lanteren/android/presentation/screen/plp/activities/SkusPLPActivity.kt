/*
 * Shows a plain product list in Compose for a set of SKUs passed by intent, with no title and a
 * back action that finishes the activity. createIntent stores the SKUs as one string extra. A
 * PLPSkusViewModelImpl from Hilt is created inside the catalog local provider and handed to
 * PLPSimpleComposable.
 */
package com.lanteren.android.presentation.screen.plp.activities

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.fragment.app.FragmentActivity
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.lanteren.android.core.type.SystemIcons
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.compose.components.compositionlocalprovider.LVCatalogLocalProvider
import com.lanteren.android.presentation.compose.components.edgeToEdgeFullTransparency
import com.lanteren.android.presentation.screen.plp.components.composables.PLPSimpleComposable
import com.lanteren.android.presentation.screen.plp.viewmodels.impl.PLPSkusViewModelImpl
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SkusPLPActivity : Hilt_SkusPLPActivity() {

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Both status and navigation bar icons are set to DARK over a fully transparent
		// edge-to-edge window.
		edgeToEdgeFullTransparency(SystemIcons.DARK, SystemIcons.DARK)

		setContent {
			LVAppDalteTiaTheme {
				LVCatalogLocalProvider {
					val viewModel: PLPSkusViewModelImpl = hiltViewModel()
					PLPSimpleComposable(
						viewModel = viewModel,
						title = null,
						onBackClick = ::finish,
					)
				}
			}
		}
	}

	companion object {
		/**
		 * The SKUs are sent as a single string under nav_arg_plp_list_sku, joined with
		 * joinToString's default ", " separator. For example, listOf("A", "B") is stored as "A,
		 * B".
		 */
		fun createIntent(
			context: FragmentActivity,
			skus: List<String>,
		): Intent = Intent(context, SkusPLPActivity::class.java)
			.putExtra(
				"nav_arg_plp_list_sku",
				skus.joinToString(),
			)
	}
}
