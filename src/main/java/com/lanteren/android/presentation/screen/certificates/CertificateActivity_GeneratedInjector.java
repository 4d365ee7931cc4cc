/*
 * Hilt entry point installed in the activity component. Hilt_CertificateActivity casts its
 * generated component to this interface and calls injectCertificateActivity to fill the activity's
 * injected members.
 */
package com.lanteren.android.presentation.screen.certificates;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CertificateActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface CertificateActivity_GeneratedInjector {
  void injectCertificateActivity(CertificateActivity certificateActivity);
}
