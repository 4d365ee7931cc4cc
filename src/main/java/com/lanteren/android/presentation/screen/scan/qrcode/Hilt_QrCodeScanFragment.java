package com.lanteren.android.presentation.screen.scan.qrcode;

import com.lanteren.android.presentation.screen.scan.BaseCameraFragment;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base for QrCodeScanFragment. Its own base is a Hilt fragment already, so it only adds the
 * injection of the scan fragment's fields when the fragment is attached.
 */
public abstract class Hilt_QrCodeScanFragment extends BaseCameraFragment {
  private boolean injected = false;

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((QrCodeScanFragment_GeneratedInjector) generatedComponent()).injectQrCodeScanFragment(UnsafeCasts.<QrCodeScanFragment>unsafeCast(this));
    }
  }
}
