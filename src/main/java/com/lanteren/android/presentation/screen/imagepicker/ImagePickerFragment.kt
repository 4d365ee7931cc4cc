/*
 * Drives the picker's first screen, where a photo is taken with the camera or picked from the
 * gallery, and both routes lead to the crop destination. onViewCreated wires the controls. It also
 * watches cameraPermission on the activity-scoped ImagePickerViewModel, which enables the camera
 * buttons and opens the camera. A captured picture is written to a file made in onViewCreated, and
 * its path is passed to the crop screen under "uri". A gallery pick goes through the host
 * activity's resultLauncher instead. onDestroyView closes the camera and then drops the binding.
 */
package com.lanteren.android.presentation.screen.imagepicker

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.findNavController
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.PictureResult
import com.lanteren.android.R
import com.lanteren.android.presentation.databinding.FragmentImagePickerBinding
import com.lanteren.android.presentation.extensions.hide
import com.lanteren.android.presentation.extensions.setOnClick
import com.lanteren.android.presentation.extensions.show
import com.lanteren.android.presentation.lifecycleaware.BottomBarHandling
import com.lanteren.android.presentation.lifecycleaware.SystemBarsHandling
import com.lanteren.android.presentation.screen.base.BaseActivity
import com.lanteren.android.presentation.utils.FileUtils
import com.lanteren.android.presentation.view.bottomsheets.GenericBottomSheet
import com.lanteren.foundation.resources.phrase.CoreR
import dagger.hilt.android.AndroidEntryPoint
import java.io.File

@AndroidEntryPoint
class ImagePickerFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding: FragmentImagePickerBinding? = null
    private val binding: FragmentImagePickerBinding get() = _binding!!

    /**
     * Scoped to the host activity, so this fragment and the activity share one instance and its
     * permission state.
     */
    private val viewModel: ImagePickerViewModel by activityViewModels()

    /**
     * Set in onViewCreated and written to when a camera picture is taken.
     */
    private lateinit var file: File
    /**
     * Taken from the binding in onViewCreated; onDestroyView relies on it having been set.
     */
    private lateinit var camera: CameraView

    companion object {
        /**
         * A grant enables both camera buttons and opens the camera. A denial only disables the
         * buttons and leaves an open camera as it is.
         */
        private fun applyCameraPermission(fragment: ImagePickerFragment, isGranted: Boolean) {
            if (isGranted) {
                fragment.binding.cameraButton.isEnabled = true
                fragment.binding.borderCameraButton.isEnabled = true
                // Reopen the camera if it is already open
                if (fragment.camera.isOpened) {
                    fragment.camera.close()
                }

                // Runs on every true emission, so closing first ensures each grant starts the
                // camera afresh.
                fragment.camera.open()
            } else {
                fragment.binding.cameraButton.isEnabled = false
                fragment.binding.borderCameraButton.isEnabled = false
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false, because the fragment manager attaches the returned
        // root itself.
        _binding = FragmentImagePickerBinding.bind(
            inflater.inflate(
                R.layout.fragment_image_picker,
                container,
                false
            )
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The camera is closed before the binding is cleared; camera keeps its own reference, so
        // it is still reachable here.
        camera.close()
        _binding = null
    }

    private fun launchGalleryPicker() {
        val intent =
            Intent(Intent.ACTION_PICK).apply {
                type = "image/*"
            }

        // Throws ClassCastException if the host is not an ImagePickerActivity.
        val activity = this.activity as ImagePickerActivity
        activity.resultLauncher.launch(intent)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Only the count of granted results is kept, and that many leading permission names are
        // checked. With the single-permission request made in the gallery handler, a grant opens
        // the picker. The request code is not read.
        val filteredGrantResults = mutableListOf<Int>()
        grantResults.forEach { grantResult ->
            if (grantResult == PackageManager.PERMISSION_GRANTED) {
                filteredGrantResults.add(grantResult)
            }
        }
        filteredGrantResults.indices.forEach {
            @Suppress("DEPRECATION")
            if (permissions[it] == Manifest.permission.READ_MEDIA_IMAGES ||
                permissions[it] == Manifest.permission.READ_EXTERNAL_STORAGE
            ) {
                launchGalleryPicker()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SystemBarsHandling(this, SystemBarsHandling.SystemBarsConfig())
        BottomBarHandling(this, BottomBarHandling.BottomBarConfig.GONE_NO_ANIM)
        // On entry the top controls are shown and the bottom container is hidden.
        binding.topButtonsContainer.show()
        binding.bottomButtonsContainer.hide()

        // A new file is created each time the view is created; the camera callback writes into it.
        file = FileUtils.createCyleTraFile(requireContext())

        camera = binding.camera
        // The progress dialog shown here is hidden again in onPictureTaken.
        binding.cameraCaptureButton.setOnClick {
            (requireActivity() as BaseActivity).showProgressDialog()
            // Ask the camera engine to take a picture
            camera.takePicture()
        }

        binding.galleryButton.setOnClick {
            @Suppress("DEPRECATION")
            val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Manifest.permission.READ_MEDIA_IMAGES
            } else {
                Manifest.permission.READ_EXTERNAL_STORAGE
            }

            // With no context the left side is null, which never equals PERMISSION_GRANTED, so
            // isAllowed is false.
            val isAllowed = context?.let {
                ContextCompat.checkSelfPermission(it, permission)
            } == PackageManager.PERMISSION_GRANTED

            // After an earlier denial, a bottom sheet explains the need and offers the app
            // settings instead of asking again.
            if (!isAllowed && shouldShowRequestPermissionRationale(permission)) {
                activity?.supportFragmentManager?.let { fragmentmanager ->
                    val bottomSheet = GenericBottomSheet.newInstance(
                        getString(CoreR.string.gallery_access_subtitle),
                        negativeButtonText = getString(CoreR.string.cancel),
                        positiveButtonText = getString(CoreR.string.cta_open_settings),
                        cancellable = true,
                        title = getString(CoreR.string.gallery_access_title)
                    )
                    // Only the positive action is handled here; it opens this package's
                    // app-details settings page.
                    bottomSheet.positiveClickListener =
                        object : GenericBottomSheet.OnPositiveClickListener {
                            override fun onPositiveClick() {
                                val intent = Intent(
                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                ).apply {
                                    data = Uri.fromParts(
                                        "package",
                                        (activity as ImagePickerActivity).packageName,
                                        null
                                    )
                                }
                                startActivity(intent)
                            }
                        }
                    bottomSheet.show(fragmentmanager, GenericBottomSheet.TAG)
                }
            } else {
                // Without the rationale case, a missing permission is requested with code 1002.
                // Otherwise the picker opens at once.
                if (!isAllowed) {
                    requestPermissions(arrayOf(permission), 1002)
                } else {
                    launchGalleryPicker()
                }
            }
        }

        // The observer is tied to the view lifecycle. A recreated view gets the latest value
        // again, which reapplies button state and reopens the camera.
        viewModel.cameraPermission.observe(viewLifecycleOwner) {
            applyCameraPermission(this@ImagePickerFragment, it)
        }

        // Register a listener on the camera's listener list
        camera.addCameraListener(
            object : CameraListener() {
                override fun onPictureTaken(result: PictureResult) {
                    (requireActivity() as BaseActivity).hideProgressDialog()
                    // The "uri" key matches the gallery route's bundle. The camera route leaves
                    // out isFromGallery.
                    result.toFile(file) {
                        val uri = it.toString()
                        val bundle = Bundle().apply {
                            putString(
                                "uri",
                                uri
                            )
                        }

                        requireView().findNavController().navigate(R.id.action_imagePickerFragment_to_imageCropFragment, bundle)
                    }
                }
            }
        )

        // Closing finishes the whole host activity, not just this fragment.
        binding.closeButton.setOnClickListener {
            activity?.finish()
        }
    }
}
