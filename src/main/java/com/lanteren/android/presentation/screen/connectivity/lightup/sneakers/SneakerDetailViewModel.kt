/*
 * Loads the sneaker FAQ categories through GetSneakerFaqUseCase and exposes them as read-only
 * LiveData. Callers observe getSneakerFaqCategory, then call getDocumentationDetails to fill it.
 * Each call loads the data again and replaces the previous value.
 */
package com.lanteren.android.presentation.screen.connectivity.lightup.sneakers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanteren.android.domain.usecase.connectivity.lightup.GetSneakerFaqUseCase
import com.lanteren.android.presentation.mvvm.LVViewModel
import com.lanteren.foundation.model.domain.model.connectivity.common.FaqCategory
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SneakerDetailViewModel @Inject constructor(
    private val faqUseCase: GetSneakerFaqUseCase
) : LVViewModel<SneakerDetailView>() {

    private val faqCategories: MutableLiveData<List<FaqCategory>> = MutableLiveData()

    fun getDocumentationDetails() {
        execute {
            // postValue works from any thread, whichever one execute uses for this block. The use
            // case result is turned into a List.
            faqCategories.postValue(faqUseCase.run().toList())
        }
    }

    fun getSneakerFaqCategory(): LiveData<List<FaqCategory>> {
        return faqCategories
    }
}
