/*
 * Its only member, lazyMapKeyIndex, is zero; annotations tie it to the key module.
 */
package com.lanteren.android.presentation.screen.search;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class SearchViewModelImpl_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int lazyMapKeyIndex = 0;
}
