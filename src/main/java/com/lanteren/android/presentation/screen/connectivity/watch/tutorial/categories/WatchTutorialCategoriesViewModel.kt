/*
 * Contract the categories fragment relies on: it asks for screen tracking and a load, and reads
 * the success or failure from one LiveData.
 */
package com.lanteren.android.presentation.screen.connectivity.watch.tutorial.categories

import androidx.lifecycle.LiveData
import com.lanteren.android.presentation.screen.connectivity.watch.models.WatchTrackingUiModel
import kotlin.Result

interface WatchTutorialCategoriesViewModel {

    val watchTutorialCategoriesResult: LiveData<Result<List<WatchTutorialCategoryUi>>>

    fun trackScreen(page: WatchTrackingUiModel)

    fun getWatchTutorialCategories()
}
