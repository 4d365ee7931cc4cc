/*
 * Hosts one fragment container and, only on first creation, picks the fragment to show from the
 * extras of the launching intent. The checks run in order: "DEEPLINK", then "PAIRING_V2", then an
 * "IOT_CODE" plus "SERIAL_CODE" pair, then a default. "DEEPLINK" with value "TRAVEL" opens
 * TravelListFragment; every other branch opens ConnectivityFragment, passing the extras it found
 * as arguments. Because the deeplink check comes first, it wins over pairing data sent in the same
 * intent. Up navigation pops the fragment back stack before it closes the activity.
 */
package com.lanteren.android.presentation.screen.connectivity.home

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.core.os.bundleOf
import com.lanteren.android.presentation.databinding.ActivityFragmentContainerBinding
import com.lanteren.android.presentation.screen.connectivity.travel.list.TravelListFragment
import com.lanteren.android.presentation.screen.connectivity.watch.PairWatchV2Ui
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ConnectivityActivity : Hilt_ConnectivityActivity() {

    /**
     * Set in onCreate before anything reads it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityFragmentContainerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Transparent scrims in both light and dark themes let the layout draw behind the status
        // and navigation bars.
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.auto(
                lightScrim = Color.TRANSPARENT,
                darkScrim = Color.TRANSPARENT
            ),
            navigationBarStyle = SystemBarStyle.auto(
                lightScrim = Color.TRANSPARENT,
                darkScrim = Color.TRANSPARENT
            )
        )
        binding = ActivityFragmentContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        /**
         * Pair Watch v1: Check for deeplink
        */
        if (savedInstanceState == null) intent?.run {
            // hasExtra is true even when the extra was stored as null, which newIntent does for a
            // null deeplink. That case reaches the else branch and passes a null "DEEPLINK"
            // argument.
            if (this.hasExtra("DEEPLINK")) {
                val deeplink = getStringExtra("DEEPLINK")
                // For example, "TRAVEL" opens the travel list marked as coming from a deeplink,
                // while "WATCH" or null goes to ConnectivityFragment.
                if (deeplink == "TRAVEL") {
                    supportFragmentManager
                        .beginTransaction()
                        .replace(
                            binding.fragmentContainer.id,
                            TravelListFragment().apply {
                                arguments = bundleOf("FROM_DEEPLINK" to true)
                            },
                            TravelListFragment.TAG
                        )
                        .commit()
                } else {
                supportFragmentManager
                    .beginTransaction()
                    .replace(
                        binding.fragmentContainer.id,
                        ConnectivityFragment().apply {
                            arguments = bundleOf("DEEPLINK" to deeplink)
                        },
                        ConnectivityFragment.TAG
                    )
                    .commit()
                }
            }else if (this.hasExtra("PAIRING_V2")) {
                // On API 33 and later the typed overload is used. Older versions cast instead, so
                // a value of another type becomes null rather than throwing.
                val pairWatchV2Ui = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    this.getParcelableExtra(
                        "PAIRING_V2",
                        PairWatchV2Ui::class.java
                    )
                } else {
                    @Suppress("DEPRECATION")
                    this.getParcelableExtra<Parcelable>("PAIRING_V2") as? PairWatchV2Ui
                }
                // Pair Watch v2: Load ConnectivityFragment with the pairing data
                supportFragmentManager
                    .beginTransaction()
                    .replace(
                        binding.fragmentContainer.id,
                        ConnectivityFragment().apply {
                            // The key is set even when the parcelable could not be read, so the
                            // fragment may receive null here.
                            arguments = bundleOf("PAIRING_V2" to pairWatchV2Ui)
                        },
                        ConnectivityFragment.TAG
                    )
                    .commit()
            } else if (this.hasExtra("IOT_CODE") && this.hasExtra("SERIAL_CODE")) {
                /**
                 * Pair Watch from QRCode
                 * */
                val iot = getStringExtra("IOT_CODE")
                val serial = getStringExtra("SERIAL_CODE")
                // Both keys must be present, but either value can still be null after
                // getStringExtra.
                supportFragmentManager
                    .beginTransaction()
                    .replace(
                        binding.fragmentContainer.id,
                        ConnectivityFragment().apply {
                            arguments = bundleOf("IOT_CODE" to iot, "SERIAL_CODE" to serial)
                        },
                        ConnectivityFragment.TAG
                    )
                    .commit()
            } else {
                // No recognised extra, so ConnectivityFragment starts without arguments.
                supportFragmentManager
                    .beginTransaction()
                    .replace(binding.fragmentContainer.id, ConnectivityFragment(), ConnectivityFragment.TAG)
                    .commit()
            }
        }
    }

    /**
     * Always returns true, reporting the up event as handled whether it popped a fragment or
     * finished the activity.
     */
    override fun onSupportNavigateUp(): Boolean {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
        return true
    }

    companion object {
        /**
         * Sets only "DEEPLINK", so intents built here always take the first branch in onCreate.
         */
        fun newIntent(context: Context, deeplink: String?): Intent =
            Intent(context, ConnectivityActivity::class.java).apply {
                putExtra("DEEPLINK", deeplink)
            }
    }
}
