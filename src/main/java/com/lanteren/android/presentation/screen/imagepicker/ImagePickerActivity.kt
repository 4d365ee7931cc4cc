/*
 * Asks for camera permission on creation and publishes the outcome through the view model's
 * cameraState. A denial sets the state to false and shows a bottom sheet. Its positive button
 * opens this app's settings page, and its negative button sets false again. After onStop, the next
 * onResume re-runs the check unless the sheet is still added, so a grant made in settings is
 * picked up on return. Gallery results go through a separate launcher to
 * ImagePickerResultCallback.
 */
package com.lanteren.android.presentation.screen.imagepicker

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.lanteren.android.presentation.databinding.ActivityImagePickerBinding
import com.lanteren.android.presentation.view.bottomsheets.GenericBottomSheet
import com.lanteren.foundation.resources.phrase.CoreR
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ImagePickerActivity : Hilt_ImagePickerActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(ActivityImagePickerBinding.inflate(layoutInflater).root)

        // The gallery's answer goes to the crop screen, as a camera capture does.
        resultLauncher =
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
                ImagePickerResultCallback(this, 0)::onActivityResult
            )

        bottomSheetCamera = GenericBottomSheet.newInstance(
            message = getString(CoreR.string.camera_access_subtitle),
            negativeButtonText = this.getString(CoreR.string.button_no),
            positiveButtonText = this.getString(CoreR.string.cta_open_settings),
            title = getString(CoreR.string.camera_access_title),
        )

        bottomSheetCamera.positiveClickListener =
            object : GenericBottomSheet.OnPositiveClickListener {
                override fun onPositiveClick() {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        // The "package" scheme uri targets this app's own details page, where
                        // camera access can be granted.
                        data = Uri.fromParts("package", this@ImagePickerActivity.packageName, null)
                    }
                    this@ImagePickerActivity.startActivity(intent)
                }
            }

        bottomSheetCamera.negativeClickListener =
            object : GenericBottomSheet.OnNegativeClickListener {
                override fun onNegativeClick() {
                    viewModel.cameraState.value = false
                }
            }

        // This is registered in onCreate because result launchers must be registered before the
        // activity reaches STARTED.
        permissionCameraResultLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
                updateCameraState(this, isGranted)
            }

        // This call must come after the sheet and the permission launcher are assigned, since the
        // request and its denial path use both lateinit fields.
        requestCameraPermission()
    }

    fun requestCameraPermission() {
        // When permission is already granted, the state is set directly with no system dialog;
        // otherwise the dialog's answer arrives in updateCameraState.
        if (ContextCompat.checkSelfPermission(
                applicationContext,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            viewModel.cameraState.value = true
        } else {
            permissionCameraResultLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    override fun onResume() {
        super.onResume()

        if (wasStopped) {
            // While the sheet is added, the check is skipped and wasStopped stays true, so the
            // next resume after it closes tries again.
            if (!bottomSheetCamera.isAdded) {
                requestCameraPermission()
                wasStopped = false
            }
        }
    }

    override fun onStop() {
        super.onStop()

        wasStopped = true
    }

    companion object {
        /**
         * Each denial sets the state to false and shows the sheet again under
         * GenericBottomSheet.TAG.
         */
        internal fun updateCameraState(activity: ImagePickerActivity, isGranted: Boolean) {
            if (isGranted) {
                activity.viewModel.cameraState.value = true
            } else {
                activity.viewModel.cameraState.value = false
                activity.bottomSheetCamera.show(
                    activity.supportFragmentManager,
                    GenericBottomSheet.TAG
                )
            }
        }
    }

    private val viewModel: ImagePickerViewModel by viewModels()

    lateinit var resultLauncher: ActivityResultLauncher<Intent>

    /**
     * This is cleared only by an onResume that re-requests permission. It starts false, so the
     * first resume does not repeat the check made in onCreate.
     */
    internal var wasStopped = false

    lateinit var permissionCameraResultLauncher: ActivityResultLauncher<String>
    lateinit var bottomSheetCamera: GenericBottomSheet
}
