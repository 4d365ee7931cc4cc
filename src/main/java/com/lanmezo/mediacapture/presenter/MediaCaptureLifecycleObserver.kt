/*
 * Wraps the system photo picker for a lifecycle owner: the launcher is registered in onCreate, and
 * each select method launches it with a different media filter. The picked Uri, or null when
 * nothing is chosen, is passed to selectedUri.
 */
package com.lanmezo.mediacapture.presenter

import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

internal class MediaCaptureLifecycleObserver(
    private val registry: ActivityResultRegistry,
    private val selectedUri: (Uri?) -> Unit
) : DefaultLifecycleObserver {

    private lateinit var pickMedia: ActivityResultLauncher<PickVisualMediaRequest>

    /**
     * Registering here, while the owner is created but not yet started, meets the registry's rule
     * that lifecycle-bound registrations happen before STARTED.
     */
    override fun onCreate(owner: LifecycleOwner) {
        pickMedia = registry.register(
            "key",
            owner,
            ActivityResultContracts.PickVisualMedia()
        ) { uri: Uri? ->
            selectedUri(uri)
        }
    }

    /**
     * This must run after onCreate, or the lateinit pickMedia throws.
     */
    fun selectPhoto() {
        pickMedia.launch(
            PickVisualMediaRequest(
                ActivityResultContracts.PickVisualMedia.ImageOnly
            )
        )
    }

    fun selectVideo() {
        pickMedia.launch(
            PickVisualMediaRequest(
                ActivityResultContracts.PickVisualMedia.VideoOnly
            )
        )
    }

    fun selectVideoAndPhoto() {
        pickMedia.launch(
            PickVisualMediaRequest(
                ActivityResultContracts.PickVisualMedia.ImageAndVideo
            )
        )
    }
}
