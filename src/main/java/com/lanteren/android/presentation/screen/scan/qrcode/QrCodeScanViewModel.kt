package com.lanteren.android.presentation.screen.scan.qrcode

import androidx.lifecycle.MutableLiveData

import app.callbacks3.ScanFragmentSupplier

import java.io.File

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel

interface QrCodeScanViewModel {
  /**
   * Elements are nullable, so a null File can be sent.
   */
  val fileChannel: Channel<File?>
  val errorLiveData: MutableLiveData<*>
  val resultLiveData: MutableLiveData<*>
  fun setMode(mode: QrCodeScanFragment.Mode)
  /**
   * Returns the scanning Job so the caller can cancel or await it; the mode is passed again here
   * as well as through setMode.
   */
  fun startScanning(
          scanMode: QrCodeScanFragment.Mode,
          cleanUtilWithCallback: Boolean,
          scanFragmentSupplier: ScanFragmentSupplier
  ): Job
  fun dismissScanner()
}
