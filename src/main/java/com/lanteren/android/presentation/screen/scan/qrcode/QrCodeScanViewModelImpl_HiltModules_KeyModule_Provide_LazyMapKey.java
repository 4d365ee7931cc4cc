/*
 * Its only member, lazyMapKeyIndex, is zero; Dagger annotations link it to the key module's
 * provider.
 */
package com.lanteren.android.presentation.screen.scan.qrcode;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class QrCodeScanViewModelImpl_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int lazyMapKeyIndex = 0;
}
