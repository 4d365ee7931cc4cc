/*
 * Loads the KeepAll FAQ categories for a detail screen: getDocumentationDetails runs
 * GetKeepAllFaqUseCase and posts its result into a LiveData, which the view observes through
 * getKeepAllFaqCategory. Observers receive nothing until getDocumentationDetails has been called
 * once.
 */
package com.lanteren.android.presentation.screen.connectivity.lightup.keepall

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.lanteren.android.domain.usecase.connectivity.lightup.GetKeepAllFaqUseCase
import com.lanteren.android.presentation.mvvm.LVViewModel
import com.lanteren.foundation.model.domain.model.connectivity.common.FaqCategory

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

@HiltViewModel
class KeepAllDetailViewModel @Inject constructor(
    private val getKeepAllFaqUseCase: GetKeepAllFaqUseCase,
) : LVViewModel<KeepAllDetailView>() {

    /**
     * Backing store for the FAQ categories; it has no initial value, so observers stay silent
     * until the first post.
     */
    private val faqCategoryLiveData: MutableLiveData<List<FaqCategory>> = MutableLiveData()

    fun getDocumentationDetails() {
        // Loads the FAQ categories in a coroutine and publishes the result
        execute {
            // postValue can be called from any thread, and toList turns whatever collection the
            // use case returns into the List type the LiveData holds.
            faqCategoryLiveData.postValue(getKeepAllFaqUseCase.run().toList())
        }
    }

    /**
     * Exposed as read-only LiveData so only this ViewModel can change the value.
     */
    fun getKeepAllFaqCategory(): LiveData<List<FaqCategory>> = faqCategoryLiveData
}
