/*
 * Loads the watch tutorial category list through the use case on viewModelScope and publishes it,
 * wrapped in a Result, through a LiveData the screen observes. Nothing loads until
 * getWatchTutorialCategories is called, and each call posts one new Result. Screen tracking sends
 * one fixed analytics hit.
 */
package com.lanteren.android.presentation.screen.connectivity.watch.tutorial.categories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanteren.android.domain.usecase.connectivity.watch.GetWatchTutorialCategoryListUseCase
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.connectivity.watch.models.WatchTrackingUiModel
import com.lanteren.android.presentation.screen.connectivity.watch.models.WatchTrackingUiModel.WatchTutorialCategoriesPageScreen
import com.lanteren.android.presentation.screen.connectivity.watch.models.toHit
import com.lanteren.android.presentation.screen.connectivity.watch.tutorial.detail.WatchTutorialUi
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class WatchTutorialCategoriesViewModelImpl @Inject constructor(
    private val getCategoryListUseCase: GetWatchTutorialCategoryListUseCase,
    private val tracker: AnalyticsTracker,
) : ViewModel(), WatchTutorialCategoriesViewModel {

    /**
     * Only this class writes this holder; observers read it through watchTutorialCategoriesResult.
     * It has no value until the first load finishes.
     */
    private val _categories = MutableLiveData<Result<List<WatchTutorialCategoryUi>>>()
    override val watchTutorialCategoriesResult: LiveData<Result<List<WatchTutorialCategoryUi>>> = _categories

    /**
     * Any exception from the use case becomes Result.failure instead of leaving the coroutine; on
     * success, domain models are mapped to parcelable UI models. Two calls run two loads, and
     * observers end up with whichever finishes last.
     */
    override fun getWatchTutorialCategories() {
        viewModelScope.launch {
            runCatching {
                getCategoryListUseCase.run()
            }
                .onSuccess { categories ->
                    _categories.postValue(
                        Result.success(
                            categories.map {
                                // Null text fields become empty strings. For example, a category
                                // with a null iconUrl gets iconUrl "", so the UI never receives
                                // null here.
                                WatchTutorialCategoryUi(
                                    title = it.title ?: "",
                                    subtitle = it.subtitle ?: "",
                                    iconUrl = it.iconUrl ?: "",
                                    content = it.content.map {
                                        // The inner title passes through unchanged; only the two
                                        // URLs fall back to "".
                                        WatchTutorialUi(
                                            title = it.title,
                                            videoUrl = it.videoUrl ?: "",
                                            videoSubtitlesUrl = it.videoSubtitlesUrl ?: "",
                                        )
                                    },
                                )
                            },
                        ),
                    )
                }
                .onFailure {
                    _categories.postValue(Result.failure(it))
                }
        }
    }

    /**
     * Converts the WatchTutorialCategoriesPageScreen model into a hit and hands it to the tracker.
     */
    override fun trackScreen(screenLabel: WatchTrackingUiModel) {
        WatchTutorialCategoriesPageScreen.toHit().let {
            tracker.sendHit(it)
        }
    }
}
