/*
 * Loads the tutorial items for one chosen tutorial type and exposes them to the screen, and
 * forwards tracking events to the analytics tracker. The screen calls setTutorialType, which
 * starts a coroutine that runs the matching use case and publishes either the list or the thrown
 * error as a Result in tutorialList. Nothing is published until setTutorialType has been called at
 * least once. Each later call starts a new load that publishes into the same LiveData.
 */
package com.lanteren.android.presentation.screen.connectivity.tutorial

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanteren.android.domain.usecase.connectivity.earphone.GetEarphoneTutorialUseCase
import com.lanteren.android.domain.usecase.connectivity.horizon.GetHorizonSpeakerTutorialUseCase
import com.lanteren.android.domain.usecase.connectivity.watchv3.GetWatchV3TutorialUseCase
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.connectivity.earphone.models.EarphoneTrackingUiModel
import com.lanteren.android.presentation.screen.connectivity.earphone.models.toHit
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
internal class TutorialViewModelImpl @Inject constructor(
    private val watchV3TutorialUseCase: GetWatchV3TutorialUseCase,
    private val earphoneTutorialUseCase: GetEarphoneTutorialUseCase,
    private val horizonSpeakerTutorialUseCase: GetHorizonSpeakerTutorialUseCase,
    private val analyticsTracker: AnalyticsTracker
) : ViewModel(), TutorialViewModel {
    /**
     * Observers get a success holding the loaded items or a failure holding the exception, so they
     * must handle both.
     */
    override val tutorialList = MutableLiveData<Result<List<Any>>>()

    override fun trackEvent(hit: EarphoneTrackingUiModel) {
        analyticsTracker.sendHit(hit.toHit())
    }

    override fun setTutorialType(tutorialType: TutorialType) {
        // The load runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            runCatching {
                // The when is used as an expression, so it has to cover every TutorialType case.
                when (tutorialType) {
                    TutorialType.WATCH_V3 -> watchV3TutorialUseCase.run()
                    TutorialType.EARPHONE -> earphoneTutorialUseCase()
                    TutorialType.HORIZON_SPEAKER -> horizonSpeakerTutorialUseCase()
                }
            }.onSuccess { tutorialList.value = Result.success(it) }
                .onFailure { tutorialList.postValue(Result.failure(it)) }
        }
    }
}
