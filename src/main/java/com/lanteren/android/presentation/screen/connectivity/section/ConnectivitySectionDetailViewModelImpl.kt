/*
 * Loads the connectivity screen's content, which is videos and SKU lists for several device kinds,
 * and also forwards tracking models to the analytics tracker. Each loader launches a coroutine in
 * viewModelScope and calls its use cases. It wraps the outcome in a Result and posts it to its own
 * LiveData, which the UI observes. The loaders share no state, so they can be called in any order
 * or repeated, and each call posts one new Result. The card loaders fetch a video and an SKU list
 * concurrently and publish them together as one Pair.
 */
package com.lanteren.android.presentation.screen.connectivity.section

import com.lanteren.android.presentation.screen.connectivity.meltalin.models.MeltaLinTrackingUiModel
import com.lanteren.android.presentation.screen.connectivity.meltalin.models.toHit
import com.lanteren.android.presentation.screen.connectivity.watch.models.WatchTrackingUiModel
import com.lanteren.android.presentation.screen.connectivity.watch.models.toHit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanteren.android.domain.usecase.connectivity.earphone.GetEarphoneSkuListUseCase
import com.lanteren.android.domain.usecase.connectivity.earphone.GetEarphoneVideoUseCase
import com.lanteren.android.domain.usecase.connectivity.horizon.GetHorizonSpeakerSkuListUseCase
import com.lanteren.android.domain.usecase.connectivity.horizon.GetHorizonSpeakerVideoUseCase
import com.lanteren.android.domain.usecase.connectivity.lightup.GetLightUpVideoUseCase
import com.lanteren.android.domain.usecase.connectivity.meltalin.GetMeltaLinSkuListUseCase
import com.lanteren.android.domain.usecase.connectivity.meltalin.GetMeltaLinVideoUseCase
import com.lanteren.android.domain.usecase.connectivity.watch.GetWatchVideoUseCase
import com.lanteren.android.domain.usecase.connectivity.watchv3.GetWatchV3SkuListUseCase
import com.lanteren.android.domain.usecase.connectivity.watchv3.GetWatchV3VideoUseCase
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.connectivity.VideoUiModel
import com.lanteren.android.presentation.screen.connectivity.lightup.models.LVLightUpTrackingUiModel
import com.lanteren.android.presentation.screen.connectivity.lightup.models.toTrackingHit
import com.lanteren.android.presentation.screen.connectivity.models.ConnectivityTrackingUiModel
import com.lanteren.android.presentation.screen.connectivity.models.toHit
import com.lanteren.android.presentation.screen.connectivity.toVideoUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Hilt builds this ViewModel with every use case and the tracker injected, so callers only invoke
 * the loaders and observe the exposed LiveData.
 */
@HiltViewModel
internal class ConnectivitySectionDetailViewModelImpl @Inject constructor(
    private val watchVideoUseCase: GetWatchVideoUseCase,
    private val earphoneVideoUseCase: GetEarphoneVideoUseCase,
    private val earphoneSkuListUseCase: GetEarphoneSkuListUseCase,
    private val lightUpVideoUseCase: GetLightUpVideoUseCase,
    private val meltaLinVideoUseCase: GetMeltaLinVideoUseCase,
    private val meltaLinSkuListUseCase: GetMeltaLinSkuListUseCase,
    private val horizonSpeakerSkuListUseCase: GetHorizonSpeakerSkuListUseCase,
    private val horizonSpeakerVideoUseCase: GetHorizonSpeakerVideoUseCase,
    private val watchV3VideoUseCase: GetWatchV3VideoUseCase,
    private val watchV3SkuListUseCase: GetWatchV3SkuListUseCase,
    private val analyticsTracker: AnalyticsTracker,
) : ViewModel(), ConnectivitySectionDetailViewModel {

    /**
     * Each section keeps a private MutableLiveData behind a read-only LiveData getter, so only
     * this class can post results.
     */
    private val mutableWatchVideoResult = MutableLiveData<Result<VideoUiModel>>()
    override val watchVideoResult: LiveData<Result<VideoUiModel>>
        get() = mutableWatchVideoResult

    private val mutableEarphoneVideoResult = MutableLiveData<Result<VideoUiModel>>()
    override val earphoneVideoResult: LiveData<Result<VideoUiModel>>
        get() = mutableEarphoneVideoResult

    private val mutableEarphoneSkuListResult = MutableLiveData<Result<List<SkuIdUiModel>>>()
    override val earphoneSkuListResult: LiveData<Result<List<SkuIdUiModel>>>
        get() = mutableEarphoneSkuListResult

    private val mutableLightUpVideoResult = MutableLiveData<Result<VideoUiModel>>()
    override val lightUpVideoResult: LiveData<Result<VideoUiModel>>
        get() = mutableLightUpVideoResult

    /**
     * The Pair holds the video first and the SKU list second. The UI gets either both values or a
     * single failure, never one value alone.
     */
    private val mutableMeltaLinCardsResult =
        MutableLiveData<Result<Pair<VideoUiModel, List<SkuIdUiModel>>>>()
    override val meltaLinCardsResult: LiveData<Result<Pair<VideoUiModel, List<SkuIdUiModel>>>>
        get() = mutableMeltaLinCardsResult

    private val mutableHorizonSpeakerCardsResult =
        MutableLiveData<Result<Pair<VideoUiModel, List<SkuIdUiModel>>>>()
    override val horizonSpeakerCardsResult: LiveData<Result<Pair<VideoUiModel, List<SkuIdUiModel>>>>
        get() = mutableHorizonSpeakerCardsResult

    private val mutableWatchV3CardsResult = MutableLiveData<Result<Pair<VideoUiModel, List<SkuIdUiModel>>>>()
    override val watchV3CardsResult: LiveData<Result<Pair<VideoUiModel, List<SkuIdUiModel>>>>
        get() = mutableWatchV3CardsResult

    fun getEarphoneCardsToDisplay() {
        viewModelScope.launch {
            // The SKU mapping runs inside runCatching, so an exception from the use case or from
            // SkuIdUiModel.from becomes a posted failure. postValue delivers the value to
            // observers on the main thread, even though it is called from the coroutine.
            mutableEarphoneSkuListResult.postValue(runCatching { earphoneSkuListUseCase().map { SkuIdUiModel.from(it) } })
        }
    }

    fun getEarphoneVideo() {
        viewModelScope.launch {
            // Here only the use case call sits inside runCatching. Result.map does not catch, so
            // an exception thrown by toVideoUiModel propagates out of the launched coroutine
            // instead of being posted.
            mutableEarphoneVideoResult.postValue(runCatching { earphoneVideoUseCase() }.map { it.toVideoUiModel() })
        }
    }

    fun getHorizonSpeakerCardsToDisplay() {
        viewModelScope.launch {
            // The two async calls run at the same time inside coroutineScope. If either one
            // throws, the sibling is cancelled and the exception reaches runCatching, which posts
            // one failure for the whole card.
            mutableHorizonSpeakerCardsResult.postValue(runCatching { coroutineScope {
                val video = async { horizonSpeakerVideoUseCase() }
                val skuList = async { horizonSpeakerSkuListUseCase().map { SkuIdUiModel.from(it) } }
                awaitAll(video, skuList)

                // After awaitAll both deferreds have completed, so these await calls return at
                // once. The video is converted to its UI model only after the pair succeeds.
                Pair(video.await(), skuList.await())
            } }.map { Pair(it.first.toVideoUiModel(), it.second) })
        }
    }

    fun getLightUpVideo() {
        viewModelScope.launch {
            mutableLightUpVideoResult.postValue(runCatching { lightUpVideoUseCase.run() }.map { it.toVideoUiModel() })
        }
    }

    fun getMeltaLinCardsToDisplay() {
        viewModelScope.launch {
            mutableMeltaLinCardsResult.postValue(runCatching { coroutineScope {
                val video = async { meltaLinVideoUseCase.run() }
                val skuList = async { meltaLinSkuListUseCase.run().map { SkuIdUiModel.from(it) } }
                awaitAll(video, skuList)

                // The !! turns a null video into a NullPointerException. Because runCatching
                // catches it, a missing video posts a failure instead of a card with no video.
                Pair(video.await()!!, skuList.await())
            } }.map { Pair(it.first.toVideoUiModel(), it.second) })
        }
    }

    fun getWatchV3CardsToDisplay() {
        viewModelScope.launch {
            mutableWatchV3CardsResult.postValue(runCatching { coroutineScope {
                val video = async { watchV3VideoUseCase.run() }
                val skuList = async { watchV3SkuListUseCase.run().map { SkuIdUiModel.from(it) } }
                awaitAll(video, skuList)

                Pair(video.await(), skuList.await())
            } }.map { Pair(it.first.toVideoUiModel(), it.second) })
        }
    }

    fun getWatchVideo() {
        viewModelScope.launch {
            // The same null check as in the MeltaLin loader applies here: a null video from the
            // use case becomes a posted failure.
            mutableWatchVideoResult.postValue(runCatching { watchVideoUseCase.run()!! }.map { it.toVideoUiModel() })
        }
    }

    /**
     * Tracking calls are synchronous and never touch the LiveData. Each overload picks the
     * imported toHit extension that matches its model's type.
     */
    fun trackConnectivity(hit: ConnectivityTrackingUiModel) {
        analyticsTracker.sendHit(hit.toHit())
    }

    fun trackWatch(hit: WatchTrackingUiModel) {
        analyticsTracker.sendHit(hit.toHit())
    }

    fun trackMeltaLin(hit: MeltaLinTrackingUiModel) {
        analyticsTracker.sendHit(hit.toHit())
    }

    fun trackLightUp(hit: LVLightUpTrackingUiModel) {
        // The LightUp model uses toTrackingHit rather than toHit, but its hit is sent through the
        // same tracker.
        analyticsTracker.sendHit(hit.toTrackingHit())
    }
}
