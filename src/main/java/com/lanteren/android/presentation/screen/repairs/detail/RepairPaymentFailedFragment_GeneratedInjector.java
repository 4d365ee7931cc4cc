/*
 * Hilt entry point installed in the fragment component; its single method lets that component
 * inject the dependencies of a RepairPaymentFailedFragment.
 */
package com.lanteren.android.presentation.screen.repairs.detail;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = RepairPaymentFailedFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface RepairPaymentFailedFragment_GeneratedInjector {
  void injectRepairPaymentFailedFragment(RepairPaymentFailedFragment repairPaymentFailedFragment);
}
