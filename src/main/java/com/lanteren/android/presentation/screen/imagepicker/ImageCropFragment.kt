/*
 * Lets the user crop an image and returns the result to the hosting activity. The crop view loads
 * the "uri" argument, and a tap on the crop button writes the crop as a JPEG on the IO dispatcher.
 * When "isFromGallery" is set, the picked image is first copied into a new file and the uri is
 * pointed at that copy, so the copy is overwritten instead of the source. The activity then
 * finishes with RESULT_OK and the file uri under "IMAGE_RESULT", or with RESULT_CANCELED on an
 * IOException.
 */
package com.lanteren.android.presentation.screen.imagepicker

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import com.lanteren.android.R
import com.lanteren.android.presentation.databinding.FragmentImageCropBinding
import com.lanteren.android.presentation.extensions.hide
import com.lanteren.android.presentation.extensions.setOnSafeClickListener
import com.lanteren.android.presentation.extensions.viewBinding
import com.lanteren.android.presentation.lifecycleaware.BottomBarHandling
import com.lanteren.android.presentation.lifecycleaware.SystemBarsHandling
import com.lanteren.android.presentation.utils.FileUtils
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URI

@AndroidEntryPoint
class ImageCropFragment : Hilt_ImageCropFragment(R.layout.fragment_image_crop) {
    private val binding by viewBinding { view -> FragmentImageCropBinding.bind(view) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        SystemBarsHandling(this, SystemBarsHandling.SystemBarsConfig())
        BottomBarHandling(this, BottomBarHandling.BottomBarConfig.GONE_NO_ANIM)

        binding.bottomButtonsContainer.hide()

        // This is a var because the gallery branch replaces it with the copy's uri, and the click
        // closure reads that same variable.
        var uri: String? = arguments?.getString("uri")

        with(binding) {
            buttonCrop.setOnSafeClickListener {
                // A null crop makes the tap do nothing: no file is written and the activity stays
                // open. Otherwise createScaledBitmap below forces exactly 600x600, so a 480x480
                // crop would be scaled up before compression at quality 90.
                val croppedImage: Bitmap? = cropView.getCroppedImage(600, 600)

                croppedImage?.let {
                    // Save the cropped image off the main thread and return its uri to the activity
                    lifecycleScope.launch(Dispatchers.IO) {
                        // File(URI(uri)) accepts only an absolute file: URI, so outside the
                        // gallery branch the argument must already name a local file.
                        try {
                            // A missing flag counts as false, so the crop is written straight over
                            // the file the incoming uri names.
                            val isFromGallery = arguments?.getBoolean("isFromGallery") ?: false

                            // 1. If from gallery, copy the picked image into a new file
                            if (isFromGallery) {
                                // If the uri argument is null, nothing is copied, but the uri
                                // still moves to this new file and the crop is written there.
                                val permaFile = FileUtils.createCyleTraFile(requireContext())

                                val sourceUri = uri?.let { it.toUri() }

                                // Pass the actual Android Activity context to copyUriToFile
                                sourceUri?.let { FileUtils.copyUriToFile(requireActivity(), it, permaFile) }

                                // Point the uri at the copied file
                                uri = permaFile.toUri().toString()
                            }

                            // 2. Save the bitmap to the (now updated) uri
                            FileOutputStream(File(URI(uri))).use { mFileOutputStream ->
                                Bitmap.createScaledBitmap(croppedImage, 600, 600, true)
                                    .compress(Bitmap.CompressFormat.JPEG, 90, mFileOutputStream)

                                // 3. Send the final URI back through the Intent
                                activity?.apply {
                                    // After a gallery pick, the extra carries the copy's uri and
                                    // not the one passed in.
                                    setResult(Activity.RESULT_OK, Intent().putExtra("IMAGE_RESULT", uri))
                                    finish()
                                }
                            }
                        } catch (e: IOException) {
                            // Only IOException is caught; the activity is closed with a cancelled
                            // result.
                            e.printStackTrace()
                            activity?.apply {
                                setResult(Activity.RESULT_CANCELED)
                                finish()
                            }
                        }
                    }
                }
            }
            // This runs at view creation, before any tap can reassign uri, so the crop view always
            // loads the uri as passed in.
            cropView.setImageUriAsync(uri?.let { Uri.parse(it) })
        }
    }

    companion object {
    }
}
