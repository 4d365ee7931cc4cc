/*
 * Declares the Hilt entry point, installed in FragmentComponent, that the component uses to inject
 * fields into a PairingBottomSheetDialogFragment, which @OriginatingElement names as its source
 * class.
 */
package com.lanteren.android.presentation.screen.connectivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PairingBottomSheetDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PairingBottomSheetDialogFragment_GeneratedInjector {
  void injectPairingBottomSheetDialogFragment(PairingBottomSheetDialogFragment pairingBottomSheetDialogFragment);
}
