/*
 * Fragment-component entry point for Hilt; its single method injects the dependencies of a
 * QrCodeScanFragment into that fragment.
 */
package com.lanteren.android.presentation.screen.scan.qrcode;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = QrCodeScanFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface QrCodeScanFragment_GeneratedInjector {
  void injectQrCodeScanFragment(QrCodeScanFragment qrCodeScanFragment);
}
