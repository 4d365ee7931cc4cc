/*
 * Backs the travel form screen by loading the cached user id and the profile off the main thread
 * when it is created, and by turning a submitted form into a domain travel whose outcome is
 * published through LiveData. The three LiveData fields are read-only views of private mutable
 * holders that only this class writes. Analytics hits from the screen are mapped and forwarded as
 * they arrive.
 */
package com.lanteren.android.presentation.screen.connectivity.travel.form

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lanteren.android.domain.usecase.account.GetCachedUserIdUseCase
import com.lanteren.android.domain.usecase.account.GetProfileUseCase
import com.lanteren.android.domain.usecase.travel.CreateTravelUseCase
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.connectivity.travel.TravelUiModel
import com.lanteren.android.presentation.screen.connectivity.travel.models.TravelTrackingUiModel
import com.lanteren.android.presentation.screen.connectivity.travel.models.toHit
import com.lanteren.android.presentation.screen.connectivity.travel.toTravel
import com.lanteren.foundation.model.domain.model.profile.Profile

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Travel VM implementation
 *
 */
@HiltViewModel
internal class TravelFormViewModelImpl @Inject constructor(
    private val createTravelUseCase: CreateTravelUseCase,
    private val getProfileUseCase: GetProfileUseCase,
    private val getCachedUserIdUseCase: GetCachedUserIdUseCase,
    private val tracker: AnalyticsTracker,
) : ViewModel(), TravelFormViewModel {

    /**
     * Holds the outcome of the latest submitTravel call; each call that completes posts one value,
     * either success or the thrown error.
     */
    private val _travelsResult = MutableLiveData<Result<Unit>>()
    /**
     * Set only when the profile request succeeds; on failure nothing is posted, so observers get
     * no value.
     */
    private val _profileResult = MutableLiveData<Profile>()
    /**
     * Nullable because the cached id lookup can return null, and that null is posted as is.
     */
    private val _userId = MutableLiveData<String?>()

    override val userId: LiveData<String?>
        get() = _userId

    override val profileResult: LiveData<Profile>
        get() = _profileResult

    override val travelsResult: LiveData<Result<Unit>>
        get() = _travelsResult

    init{
        // Runs on the IO dispatcher, which is why values go out through postValue; the user id is
        // posted before the profile request starts.
        viewModelScope.launch(Dispatchers.IO){
            loadUserId()
            // A failed profile result is dropped without any value being posted.
            getProfileUseCase.run().fastest()
                .onSuccess { profile ->
                    _profileResult.postValue(profile)
                }
        }
    }

    /**
     * Called from the IO coroutine in init; postValue lets a background thread set the value.
     */
    private fun loadUserId(){
        _userId.postValue(
            getCachedUserIdUseCase()
        )
    }

    override fun trackTravel(hit: TravelTrackingUiModel) {
        // Maps the UI model to a hit and sends it on the caller's thread.
        tracker.sendHit(hit.toHit())
    }

    override fun submitTravel(travel: TravelUiModel) {
        viewModelScope.launch {
            // The travel.toTravel() conversion sits inside runCatching, so a mapping exception is
            // reported as a failure just like a use case error.
            kotlin.runCatching {
                createTravelUseCase.run(travel.toTravel())
            }
                .onSuccess {
                    // The use case's return value is discarded, and observers only ever see Unit
                    // on success.
                    _travelsResult.postValue(Result.success(Unit))
                }
                .onFailure {
                    _travelsResult.postValue(Result.failure(it))
                }
        }
    }
}
