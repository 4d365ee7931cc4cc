/*
 * Handles a crop-button click by showing the host activity's progress dialog and, when the crop
 * view yields a bitmap, handing it with resultRef to the fragment's saveCroppedImage on the IO
 * dispatcher.
 */
package com.lanteren.android.presentation.screen.imagepicker

import android.view.View
import com.lanteren.android.presentation.databinding.FragmentImageCropBinding
import com.lanteren.android.presentation.screen.base.BaseActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class CropButtonListener(
    private val fragment: ImageCropFragment,
    private val binding: FragmentImageCropBinding,
    private val resultRef: Ref.ObjectRef<*>
) : (Any) -> Unit {

    override operator fun invoke(view: Any) {
        val v = view as View
        (fragment.requireActivity() as BaseActivity).showProgressDialog()
        // If getCroppedImage returns null, nothing is launched and saveCroppedImage is not called.
        binding.cropView.getCroppedImage()?.let { bitmap ->

            MainScope().launch(Dispatchers.IO) {
                // Runs off the main thread, in a new MainScope created for each click.
                fragment.saveCroppedImage(resultRef, bitmap)
            }
        }
    }
}
