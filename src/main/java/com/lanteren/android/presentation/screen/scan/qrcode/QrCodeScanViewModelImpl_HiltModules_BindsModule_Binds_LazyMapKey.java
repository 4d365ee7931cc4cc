/*
 * Its only member, lazyMapKeyIndex, is zero; Dagger annotations link it to the binds module's map
 * key.
 */
package com.lanteren.android.presentation.screen.scan.qrcode;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class QrCodeScanViewModelImpl_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int lazyMapKeyIndex = 0;
}
