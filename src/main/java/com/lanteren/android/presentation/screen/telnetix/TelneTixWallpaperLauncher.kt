/*
 * Handles a chosen wallpaper section in a coroutine on the given scope. It stores the section on
 * the activity, then launches the permission request when a media permission is returned, or
 * downloads straight away when it is null. The section must be stored first, because the
 * permission result handler reads currentWallpapersSection.
 */
package com.lanteren.android.presentation.screen.telnetix

import com.lanteren.android.presentation.screen.telnetix.models.WallpaperArticleSectionUiModel
import com.lanteren.foundation.resources.phrase.CoreR
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TelneTixWallpaperLauncher(val scope: CoroutineScope, val activity: TelneTixActivity) : (WallpaperArticleSectionUiModel) -> Unit {
    override fun invoke(wallpaperSection: WallpaperArticleSectionUiModel) {
        scope.launch {
            activity.currentWallpapersSection = wallpaperSection
            val mediaPermission = WallpaperManagerCompat.getMediaLocationPermission(activity.getString(CoreR.string.wallpaper_rationale))
            if (mediaPermission != null) {
                activity.requestPermissionLauncher.launch(mediaPermission)
            } else {
                activity.downloadWallpapers(wallpaperSection.wallpapers)
            }
        }
    }
}
