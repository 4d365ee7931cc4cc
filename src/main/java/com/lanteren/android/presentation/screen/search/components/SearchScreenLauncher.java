/*
 * Serves as a no-argument callback that, each time it is invoked, launches a coroutine in the
 * captured scope carrying the focus manager, completion callback and search view model. The kind
 * field picks which of two suspend blocks runs, and invoke returns Unit right after launching
 * without waiting for the block.
 */
package com.lanteren.android.presentation.screen.search.components;

import androidx.compose.ui.focus.FocusManager;

import com.lanteren.android.presentation.screen.search.SearchViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final 
class SearchScreenLauncher implements Function0 {
  public final int $kind;
  
  public final CoroutineScope $coroutineScope;
  
  public final FocusManager $focusManager;
  
  public final Function0 $onComplete;
  
  public final SearchViewModel $viewModel;
  
  public SearchScreenLauncher(CoroutineScope coroutineScope, FocusManager focusManager, Function0 onComplete, SearchViewModel viewModel, int kind) {
    this.$kind = kind;
    this.$coroutineScope = coroutineScope;
    this.$focusManager = focusManager;
    this.$onComplete = onComplete;
    this.$viewModel = viewModel;
  }
  
  @Override
  public final Object invoke() {
    // Only kind 0 selects the first block; every other value, such as 1 or 5, falls to the default
    // block.
    switch (this.$kind) {
      default:
        BuildersKt.c(this.$coroutineScope, null, null, new SearchScreenComposableKt$SearchScreenComposable$3$1$3$5$1$1(this.$focusManager, this.$onComplete, this.$viewModel, null), 3);
        return Unit.INSTANCE;
      case 0:
        BuildersKt.c(this.$coroutineScope, null, null, new SearchScreenComposableKt$SearchScreenComposable$3$1$1$1$1(this.$focusManager, this.$onComplete, this.$viewModel, null), 3);
        return Unit.INSTANCE;
    } 
  }
}
