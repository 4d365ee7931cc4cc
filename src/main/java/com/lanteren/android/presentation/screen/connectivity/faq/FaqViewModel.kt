/*
 * Drives the FAQ screen by turning tracking models into analytics hits and by loading FAQ items
 * for a given type for the attached view. getFaqItemList runs the use case inside execute and
 * keeps only FaqItem elements. It then calls displayItemList, which launches a coroutine in
 * viewModelScope and passes the items to the view's showItems together with the dispatch value
 * read at construction. Load failures reach the view through showError. trackHit maps each
 * tracking variant to a screen or event hit, and every hit's screen path comes from pathFor.
 */
package com.lanteren.android.presentation.screen.connectivity.faq

import com.lanteren.android.domain.usecase.connectivity.GetFaqItemListUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.presentation.mvvm.LVViewModel
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.connectivity.faq.models.FaqTrackingUiModel
import com.lanteren.android.presentation.screen.connectivity.faq.models.pathFor
import com.lanteren.foundation.model.domain.model.analytics.AdditionalProperty
import com.lanteren.foundation.model.domain.model.analytics.Hit
import com.lanteren.foundation.model.domain.model.connectivity.common.FaqItem
import com.lanteren.foundation.model.domain.model.connectivity.common.FaqType
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class FaqViewModel @Inject constructor(
    requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase,
    private val getFaqItemListUseCase: GetFaqItemListUseCase,
    private val analyticsTracker: AnalyticsTracker
) : LVViewModel<FaqView>() {

    /**
     * Evaluated once when the view model is created, then passed unchanged to every showItems
     * call.
     */
    val inAppDispatch: InAppDispatch =
        requireUserInAppDispatchUseCase()

    /**
     * The when is used as an expression over a sealed interface, so it must stay exhaustive: a new
     * FaqTrackingUiModel variant will not compile until it is mapped here.
     */
    fun trackHit(hit: FaqTrackingUiModel) {
        analyticsTracker.sendHit(
            when (hit) {
                is FaqTrackingUiModel.FaqPageScreen -> {
                    // Page views carry no page name, and their type is the fixed "IoT" value
                    // shared with all event hits below.
                    Hit.ScreenHit.DefaultScreenHit(
                        screenName = pathFor(hit.faqType, hit.categoryId),
                        pageName = null,
                        pageType = "IoT"
                    )
                }
                is FaqTrackingUiModel.OpenFaqItemEvent -> {
                    // Question numbers in labels are one above questionPosition, so position 0
                    // gives "Question_1".
                    Hit.EventHit.DefaultEventHit(
                        eventAction = "Open",
                        eventScreen = pathFor(hit.faqType, hit.categoryId),
                        eventLabel = "Question_${hit.questionPosition + 1}",
                        eventCategory = "IoT"
                    )
                }
                is FaqTrackingUiModel.CloseFaqItemEvent -> {
                    // Built exactly like the open event except for eventAction, so an open and a
                    // close of the same question share one label.
                    Hit.EventHit.DefaultEventHit(
                        eventAction = "Close",
                        eventScreen = pathFor(hit.faqType, hit.categoryId),
                        eventLabel = "Question_${hit.questionPosition + 1}",
                        eventCategory = "IoT"
                    )
                }
                is FaqTrackingUiModel.OpenFaqQuestionEvent -> {
                    // The label joins category and question number, so categoryId "care" with
                    // position 2 gives "care_3" and ContentId "Question_3". A null categoryId
                    // gives "null_3".
                    Hit.EventHit.DefaultEventHit(
                        eventAction = "faq_question_unfolded",
                        eventScreen = pathFor(hit.faqType, hit.categoryId),
                        eventLabel = "${hit.categoryId}_${hit.questionPosition + 1}",
                        eventCategory = "IoT",
                        additionalProperties = listOf(
                            AdditionalProperty.ContentId("Question_${hit.questionPosition + 1}")
                        )
                    )
                }
                is FaqTrackingUiModel.CloseFaqQuestionEvent -> {
                    // Mirrors the unfolded event, and only eventAction differs.
                    Hit.EventHit.DefaultEventHit(
                        eventAction = "faq_question_folded",
                        eventScreen = pathFor(hit.faqType, hit.categoryId),
                        eventLabel = "${hit.categoryId}_${hit.questionPosition + 1}",
                        eventCategory = "IoT",
                        additionalProperties = listOf(
                            AdditionalProperty.ContentId("Question_${hit.questionPosition + 1}")
                        )
                    )
                }
            }
        )
    }

    /**
     * The onError lambda forwards the exception to the view's showError, and the safe call skips
     * it when no view is attached.
     */
    fun getFaqItemList(faqType: FaqType) {
        execute(
            onError = { e: Exception ->
                callView { it?.showError(e) }
            }
        ) {
            // The speaker repositories hand their FAQ items back as a list of Any.
            val items = getFaqItemListUseCase.run(faqType).filterIsInstance<FaqItem>()
            // If no element is a FaqItem, an empty list still reaches the view.
            displayItemList(items)
        }
    }

    // Hands the loaded items to the view in a new coroutine.
    fun displayItemList(itemList: List<FaqItem>) {
        // Launching in viewModelScope ties the view update to the view model's lifetime, so it is
        // cancelled when the view model is cleared.
        viewModelScope.launch {
            callView {
                it?.showItems(inAppDispatch, itemList)
            }
        }
    }
}
