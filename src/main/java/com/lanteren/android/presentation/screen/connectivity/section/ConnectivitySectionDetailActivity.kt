/*
 * Hosts the connectivity section screens in a single fragment container and hands a scanned QR
 * code back to whoever started it. createIntent packs the section type and a watch-faces flag into
 * extras. On first creation only, onCreate reads them and installs either the watch face pager or
 * the section detail fragment. Screens pushed later onto the back stack, such as the QR scanner,
 * call back into onCodeScanned, which sets the result and closes the activity, while
 * onSupportNavigateUp pops that stack before finishing.
 */
package com.lanteren.android.presentation.screen.connectivity.section

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.commit
import com.lanteren.android.R
import com.lanteren.android.presentation.compose.components.edgeToEdgeFullTransparency
import com.lanteren.android.presentation.screen.connectivity.lightup.ExtrasReader
import com.lanteren.android.presentation.screen.connectivity.watchface.WatchfacePresentationPagerFragment
import com.lanteren.android.presentation.screen.scan.qrcode.QrCodeScanListener
import com.lanteren.foundation.model.domain.model.connectivity.QRCode
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ConnectivitySectionDetailActivity : Hilt_ConnectivitySectionDetailActivity(), QrCodeScanListener {

    companion object {
        private const val SECTION_TYPE = "SECTION_TYPE"
        private const val SHOULD_SHOW_WATCH_FACES_PAGE = "SHOULD_SHOW_WATCH_FACES_PAGE"
        private const val RESULT_QR_CODE = "RESULT_QR_CODE"

        /**
         * Both extras are always written, so a caller cannot leave out the flag; SectionType is an
         * enum and travels as a Serializable extra.
         */
        fun createIntent(context: Context, sectionType: SectionType, shouldShowWatchFacesPage: Boolean) =
            Intent(context, ConnectivitySectionDetailActivity::class.java)
                .putExtra(SECTION_TYPE, sectionType)
                .putExtra(SHOULD_SHOW_WATCH_FACES_PAGE, shouldShowWatchFacesPage)
    }

    override fun onCodeScanned(qrCode: QRCode) {
        // The domain QRCode is copied into the Parcelable QRCodeUiModel so it can travel as an
        // intent extra in the result.
        setResult(Activity.RESULT_OK, Intent().putExtra(RESULT_QR_CODE, QRCodeUiModel(qrCode.type, qrCode.code)))
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the window is configured before any content is attached.
        edgeToEdgeFullTransparency()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_container)
        // On API 33 and above the extra is read through ExtrasReader, and older versions use the
        // untyped getter; in both cases a missing or mistyped extra falls back to EARPHONE.
        val sectionType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.let { ExtrasReader.getSectionType(it) as SectionType? } ?: SectionType.EARPHONE
        } else {
            intent?.getSerializableExtra(SECTION_TYPE) as? SectionType ?: SectionType.EARPHONE
        }

        // On recreation the fragment manager restores the previous screens and back stack.
        if (savedInstanceState != null) return

        val shouldShowWatchFacesPage = intent?.getBooleanExtra(SHOULD_SHOW_WATCH_FACES_PAGE, false) ?: false
        if (shouldShowWatchFacesPage) {
            supportFragmentManager.commit {
                replace(
                    R.id.fragment_container,
                    WatchfacePresentationPagerFragment(),
                    WatchfacePresentationPagerFragment.TAG
                )
            }
        } else {
            supportFragmentManager.commit {
                replace(
                    R.id.fragment_container,
                    ConnectivitySectionDetailFragment.newInstance(sectionType),
                    ConnectivitySectionDetailFragment.TAG
                )
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
        return true
    }
}
