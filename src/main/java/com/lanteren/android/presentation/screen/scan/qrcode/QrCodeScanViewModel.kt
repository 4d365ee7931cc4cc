/*
 * Contract for a QR scan screen model: a scan runs as a coroutine, and its error flag and decoded
 * QRCode surface through LiveData.
 */
package com.lanteren.android.presentation.screen.scan.qrcode

import androidx.lifecycle.MutableLiveData

import app.callbacks3.ScanFragmentSupplier
import com.lanteren.foundation.model.domain.model.connectivity.QRCode

import java.io.File

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel

interface QrCodeScanViewModel {
  val fileChannel: Channel<File>
  val errorLiveData: MutableLiveData<Boolean>
  val resultLiveData: MutableLiveData<QRCode?>
  fun setMode(mode: QrCodeScanFragment.Mode)
  /**
   * The returned Job lets callers cancel or join the scan.
   */
  fun startScanning(
          scanMode: QrCodeScanFragment.Mode,
          cleanUtilWithCallback: Boolean,
          scanFragmentSupplier: ScanFragmentSupplier
  ): Job
  fun dismissScanner()
}
