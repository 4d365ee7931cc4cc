/*
 * Routes an activity result by the requestType fixed at construction. Type 0 is a gallery pick: on
 * RESULT_OK it navigates the picker's nav host to the crop screen with the picked URI and
 * isFromGallery set to true, and resets the activity's wasStopped flag. Any other type treats the
 * result as a Boolean camera permission and passes it to ImagePickerActivity.updateCameraState.
 */
package com.lanteren.android.presentation.screen.imagepicker

import android.app.Activity
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.navigation.findNavController
import com.lanteren.android.R

class ImagePickerResultCallback(
    private val activity: ImagePickerActivity,
    private val requestType: Int
) : ActivityResultCallback<Any> {
    override fun onActivityResult(result: Any) {
        when (requestType) {
            0 -> {
                // The cast throws if a non-ActivityResult reaches this branch.
                val activityResult = result as ActivityResult

                if (activityResult.resultCode == Activity.RESULT_OK) {
                    val bundle = Bundle().apply {
                        val uriString =
                            activityResult.data?.data?.toString()
                        putString(
                            "uri",
                            uriString
                        )
                        putBoolean(
                            "isFromGallery",
                            true
                        )
                    }

                    activity
                        .findNavController(R.id.image_picker_nav_host)
                        .navigate(R.id.action_imagePickerFragment_to_imageCropFragment, bundle)

                    // Reset only after a successful pick; cancelled picks leave it unchanged.
                    activity.wasStopped = false
                }
            }

            else -> ImagePickerActivity.updateCameraState(activity, result as Boolean)
        }
    }
}
