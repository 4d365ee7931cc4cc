/*
 * Hilt entry point installed on the service component. Its one method fills the injectable fields
 * of a RecoveryToolForService, and Hilt_RecoveryToolForService.inject calls it.
 */
package com.lanteren.android.presentation.servicerecovery;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn({ServiceComponent.class})
@OriginatingElement(topLevelClass = RecoveryToolForService.class)
public interface RecoveryToolForService_GeneratedInjector {
    void injectRecoveryToolForService(RecoveryToolForService contextMixin);
}
