/*
 * Builds the by-category delegate for PLPCatalogViewModelImpl on demand. The constructor only
 * stores the view model and its collaborators, and invoke assembles a PLPByCategoryDelegate from
 * them. Each call reads the view model's scope, initial key and quick access filters flag at that
 * moment and returns a fresh delegate, so two calls give two separate delegates.
 */
package com.lanteren.android.presentation.screen.plp.viewmodels.impl;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.viewmodel.internal.CloseableCoroutineScope;

import com.lanteren.android.domain.monitoring.Monitor;
import com.lanteren.android.domain.usecase.plp.GetCategoryPLPUseCase;
import com.lanteren.android.domain.usecase.plp.GetProductPLPUseCase;
import com.lanteren.android.domain.usecase.wishlist.IsProductInWishlistUseCase;
import com.lanteren.android.presentation.screen.filter.quickaccess.FilterCommand;
import com.lanteren.android.presentation.screen.plp.viewmodels.impl.delegates.parameters.PLPByCategoryDelegate;
import com.lanteren.foundation.model.domain.model.sync.Feature;

import kotlin.jvm.functions.Function0;

public final class PLPByCategoryDelegateProvider implements Function0 {
    public final GetCategoryPLPUseCase getCategoryUseCase;
    public final PLPCatalogViewModelImpl viewModel;

    public final GetProductPLPUseCase getProductUseCase;

    public final FilterCommand filterCommand;

    public final Monitor monitor;

    public final IsProductInWishlistUseCase isProductInWishlistUseCase;

    public PLPByCategoryDelegateProvider(
            PLPCatalogViewModelImpl viewModel,
            GetProductPLPUseCase getProductUseCase,
            IsProductInWishlistUseCase isProductInWishlistUseCase,
            FilterCommand filterCommand, Monitor monitor,
            GetCategoryPLPUseCase getCategoryUseCase) {
        this.viewModel = viewModel;
        this.getProductUseCase = getProductUseCase;
        this.isProductInWishlistUseCase = isProductInWishlistUseCase;
        this.filterCommand = filterCommand;
        this.monitor = monitor;
        this.getCategoryUseCase = getCategoryUseCase;
    }

    @Override
    public final Object invoke() {
        PLPCatalogViewModelImpl viewModel = this.viewModel;
        // The delegate runs its work in viewModelScope, so that work is tied to the view model and
        // cancelled when the view model is cleared.
        CloseableCoroutineScope viewModelScope = ViewModelKt.getViewModelScope(
                viewModel);
        String initialKey = viewModel.getInitialKey();
        Feature[] features = {Feature.QUICK_ACCESS_FILTERS};
        // Checks a one-element feature array, so the flag is true only when QUICK_ACCESS_FILTERS
        // is enabled.
        boolean quickAccessFiltersEnabled = viewModel.featureAvailability.isEnabled(features);
        // Category loading is passed in as an object built from the monitor, the view model and
        // the category use case, rather than handing that use case to the delegate directly.
        PLPCatalogViewModelImpl$delegate$2$1 loadCategory = new PLPCatalogViewModelImpl$delegate$2$1(this.monitor,
                viewModel, this.getCategoryUseCase, null);
        // Arguments are positional and must match the delegate's constructor order. The two
        // literal booleans are the same for every delegate built here.
        return new PLPByCategoryDelegate(this.getProductUseCase,
                this.isProductInWishlistUseCase,
                viewModelScope, initialKey, true, false, quickAccessFiltersEnabled,
                loadCategory, this.filterCommand);
    }
}
