/*
 * Runs a QR code scan screen whose work lives in a view model and whose navigation goes through an
 * injected router. Each resume cancels any running scan coroutine and starts a new one, and a
 * granted camera permission restarts the scan if that coroutine has already ended. Captured
 * picture files go to the view model through its file channel. The view model answers on two
 * LiveData streams: an error flag that may show a tutorial overlay, and a decoded QR code that
 * opens the pairing page.
 */
package com.lanteren.android.presentation.screen.scan.qrcode

import android.Manifest
import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityManager
import androidx.core.view.doOnLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.lanteren.android.R
import com.lanteren.android.presentation.databinding.FragmentCameraScanQrBinding
import com.lanteren.android.presentation.extensions.hide
import com.lanteren.android.presentation.extensions.setAsHeading
import com.lanteren.android.presentation.extensions.setupToolbar
import com.lanteren.android.presentation.extensions.show
import com.lanteren.android.presentation.extensions.viewBinding
import com.lanteren.foundation.model.domain.model.connectivity.QRCode
import com.lanteren.foundation.resources.phrase.CoreR
import app.callbacks3.ScanFragmentSupplier
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Fragment of the QR code scan screen
 */
@AndroidEntryPoint
class QrCodeScanFragment : Hilt_QrCodeScanFragment() {

    private val binding by viewBinding(FragmentCameraScanQrBinding::bind)

    override val layoutId = R.layout.fragment_camera_scan_qr

    enum class Mode {
        CONNECTED_OBJECTS
    }

    /**
     * Read once from the arguments under ARG_MODE. It falls back to CONNECTED_OBJECTS when there
     * are no arguments or the key is missing, and since the enum has one value, every path ends in
     * that mode.
     */
    private val mode by lazy {
        arguments?.getSerializable(
            ARG_MODE
        ) as Mode? ?: Mode.CONNECTED_OBJECTS
    }

    private val viewModel: QrCodeScanViewModel by viewModels<QrCodeScanViewModelImpl>()

    @Inject
    internal lateinit var qrCodeScanRouter: QrCodeScanRouter

    /**
     * Holds the coroutine returned by startScanning so it can be cancelled or checked. It is first
     * assigned in onResume.
     */
    private lateinit var job: Job

    override fun getPictureResult(file: File) {
        // The send runs on the Default dispatcher, so a suspending channel send never blocks the
        // main thread.
        lifecycleScope.launch(Dispatchers.Default) {
            viewModel.fileChannel.send(file)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // This pairs each result with its index and keeps only granted ones. For example, results
        // [GRANTED, DENIED] for [CAMERA, X] give indices [0], so only CAMERA is handled.
        val grantedPermissionIndices = grantResults
            .mapIndexed { index: Int, grantResult: Int -> index to grantResult }
            .filter { (_, grantResult) -> grantResult == PackageManager.PERMISSION_GRANTED }
            .map { (index, _) -> index }

        grantedPermissionIndices.forEach { index ->
            when (permissions[index]) {
                Manifest.permission.CAMERA -> {
                    onCameraPermissionGranted()
                    // A new scan starts only when the current job has finished or been cancelled,
                    // so two scans never run side by side.
                    if (job.isActive.not()) {
                        job = viewModel.startScanning(mode, cameraPermission, ScanFragmentSupplier(this, 1))
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The first resume has no job yet, so the cancel is guarded by isInitialized.
        if (::job.isInitialized) {
            job.cancel()
        }
        job = viewModel.startScanning(mode, cameraPermission, ScanFragmentSupplier(this, 1))
    }

    private fun initScreenForConnectedObjects(isErrorPermission: Boolean) {
        // A false flag leaves the screen unchanged.
        if (isErrorPermission) {
            // The tutorial is only shown when no spoken or braille feedback service is enabled
            val isScreenReaderActivated = (requireContext().getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager)
                .getEnabledAccessibilityServiceList(
                    AccessibilityServiceInfo.FEEDBACK_SPOKEN or AccessibilityServiceInfo.FEEDBACK_BRAILLE
                )
                .isNotEmpty()

            if (isScreenReaderActivated.not()) {
                binding.layoutCameraTutorial.show()
                binding.layoutCameraTutorialStep.animate().alpha(1f)
                // Once the user taps the tutorial it is hidden again and the scanner is
                // dismissed.
                binding.layoutCameraTutorial.setOnClickListener {
                    binding.layoutCameraTutorial.hide()
                    viewModel.dismissScanner()
                }
            }
        }
    }

    private fun openPairingPage(qrCode: QRCode?) {
        // A null result from resultLiveData is ignored, so no navigation happens.
        if (qrCode != null) {
            qrCodeScanRouter.openPairingPage(this, qrCode)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbarBinding = binding.layoutToolbar.toolbarBinding
        setupToolbar(toolbarBinding.toolbar)
        val toolbarTitle = toolbarBinding.toolbarTitle
        toolbarTitle.setAsHeading()

        when (mode) {
            Mode.CONNECTED_OBJECTS -> {
                toolbarTitle.text = getString(CoreR.string.scan_title_qr_mode)
                // The mode is passed to the view model before the two observers are attached.
                viewModel.setMode(mode)
                viewModel.errorLiveData.observe(viewLifecycleOwner) {
                    initScreenForConnectedObjects(it)
                }
                viewModel.resultLiveData.observe(viewLifecycleOwner) { code ->
                    openPairingPage(code)
                }
            }
        }
    }

    companion object {

        val TAG: String = QrCodeScanFragment::class.java.simpleName

        private const val ARG_MODE = "key_mode"

        /**
         * Only the WATCH type is exposed through getQRTypes.
         */
        private val qrTypes = listOf(QRCode.Type.WATCH)

        fun getQRTypes(): List<QRCode.Type> = qrTypes
    }
}
