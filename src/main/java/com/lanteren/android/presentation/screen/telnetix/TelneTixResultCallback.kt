/*
 * Handles the results of the activity's launchers, with requestCode picking the branch. Code 0
 * reads a customization id and a SKU from a successful result and opens the product page with that
 * customization. Code 1 takes a permission grant as a Boolean and either downloads the current
 * wallpaper section or clears its download flag. Any other code opens the care services creation
 * page after a successful result. Each instance must be registered with a launcher whose result
 * type matches its branch, or the cast throws.
 */
package com.lanteren.android.presentation.screen.telnetix

import android.os.Build
import android.os.Parcelable
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.lanteren.android.core.extensions.startIntentActivity
import com.lanteren.android.presentation.screen.connectivity.lightup.ExtrasReader
import com.lanteren.android.presentation.screen.pdp.PdpActivity
import com.lanteren.android.presentation.screen.pdp.models.uimodels.CustomizationIdUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.services.ServicesDestinations
import com.lanteren.android.presentation.screen.services.toIntent

// One callback class for several launchers of the activity; requestCode selects the behaviour
class TelneTixResultCallback(
    val activity: TelneTixActivity,
    val requestCode: Int
) : ActivityResultCallback<Any?> {

    override fun onActivityResult(result: Any?) {
        when (requestCode) {
            0 -> {
                val activityResult = result as ActivityResult
                // -1 is Activity.RESULT_OK, so cancelled results and results without data do
                // nothing.
                if (activityResult.resultCode == -1) {
                    activityResult.data?.let { intent ->
                        val customizationId = if (Build.VERSION.SDK_INT >= 33) {
                            ExtrasReader.getCustomizationId(intent) as Parcelable?
                        } else {
                            @Suppress("DEPRECATION")
                            intent.getParcelableExtra<Parcelable>("CUSTOMIZATION_ID") as? CustomizationIdUiModel
                        }
                        val sku = intent.getStringExtra("SKU")
                        if (customizationId != null && sku != null) {
                            activity.startActivity(PdpActivity.Companion.createCustomizationIntent(
                                activity,
                                SkuIdUiModel(sku),
                                customizationId as CustomizationIdUiModel
                            ))
                        }
                    }
                }
            }
            1 -> {
                if (result as Boolean) {
                    activity.downloadWallpapers(activity.currentWallpapersSection.wallpapers)
                } else {
                    // copy(false) sets the first constructor property of the download state to
                    // false and leaves the rest as they were.
                    activity.currentWallpapersSection.wallpaperDownloadState.value =
                        activity.currentWallpapersSection.wallpaperDownloadState.value.copy(false)
                }
            }
            else -> {
                val activityResult = result as ActivityResult
                if (activityResult.resultCode == -1) {
                    ServicesDestinations.ToCareServicesCreatePage.toIntent(activity)?.let { intent ->
                        activity.startIntentActivity(intent)
                    }
                }
            }
        }
    }
}
