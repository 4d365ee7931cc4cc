/*
 * Builds the catalog screen's state and sends its analytics hits. The class loads the catalog
 * through the use case and writes the outcome into private state flows. It combines them with the
 * delegate's contact-us model into one StateFlow that the screen collects. The catalog load starts
 * in init and again on each refresh, while the contact-us state is fetched and then refreshed
 * once, at creation. Tracking maps each tracking model case to a screen or event hit for the
 * tracker, and contact-us members not overridden here are forwarded to the injected delegate.
 */
package com.lanteren.android.presentation.screen.catalog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanteren.android.domain.usecase.catalog.GetCatalogUseCase
import com.lanteren.android.presentation.contact.ContactUsDelegate
import com.lanteren.android.presentation.contact.ContactUsMode
import com.lanteren.android.presentation.contact.models.ContactUsUiModel
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.catalog.mappers.toCatalogUiModel
import com.lanteren.android.presentation.screen.catalog.models.CatalogTrackingUiModel
import com.lanteren.android.presentation.screen.catalog.models.CatalogUiModel
import com.lanteren.android.presentation.screen.catalog.models.CatalogViewState
import com.lanteren.foundation.model.domain.model.analytics.AdditionalProperty
import com.lanteren.foundation.model.domain.model.analytics.Hit
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Hilt supplies the three dependencies, and Kotlin class delegation forwards every
 * ContactUsDelegate member not overridden below to contactUsDelegate.
 */
@HiltViewModel
class CatalogViewModelImpl @Inject constructor(
    private val getCatalogUseCase: GetCatalogUseCase,
    private val tracker: AnalyticsTracker,
    private val contactUsDelegate: ContactUsDelegate,
) : ViewModel(),
    CatalogViewModel,
    ContactUsDelegate by contactUsDelegate {
    /**
     * Stays null until the first successful load, and a later failed load leaves the last mapped
     * catalog in place.
     */
    private val catalogState = MutableStateFlow<CatalogUiModel?>(null)
    /**
     * Starts true because init launches a load straight away.
     */
    private val isLoading = MutableStateFlow(true)
    /**
     * Set only by a failed load and cleared only in refresh.
     */
    private val hasError = MutableStateFlow(false)
    private val isContentVisible = MutableStateFlow(false)
    /**
     * combine emits only after all five sources have emitted once; the four MutableStateFlows
     * always hold a value, so the first combined state waits on the delegate's flow. With
     * SharingStarted.Lazily, upstream collection begins at the first subscriber and lasts as long
     * as viewModelScope, and value is CatalogViewState() until then. A null contact-us model
     * becomes a default ContactUsUiModel.
     */
    override val viewState: StateFlow<CatalogViewState> = combine(
        catalogState,
        isLoading,
        hasError,
        isContentVisible,
        contactUsUiModel,
    ) { catalog, loading, error, visible, contactUsUiModel ->
        CatalogViewState(catalog, loading, error, visible, contactUsUiModel ?: ContactUsUiModel())
    }.stateIn(viewModelScope, SharingStarted.Lazily, CatalogViewState())

    init {
        // Runs in its own coroutine, so the catalog load and the contact-us calls below proceed
        // concurrently.
        getCatalog()
        // Both calls run in order in one coroutine, so `refreshContactUs()` always follows
        // the completion of `fetchContactUsState()`.
        viewModelScope.launch {
            contactUsDelegate.fetchContactUsState()
            contactUsDelegate.refreshContactUs()
        }
    }

    /**
     * The when is an expression with no else branch, so the language requires it to cover every
     * case, and each call sends exactly one hit.
     */
    override fun trackCatalog(hit: CatalogTrackingUiModel) {
        val analyticsHit = when (hit) {
            is CatalogTrackingUiModel.CatalogL1Screen -> {
                // The top-level screen hit carries no additional properties.
                Hit.ScreenHit.DefaultScreenHit(
                    screenName = "catalog",
                    pageName = "catalog",
                    pageType = "catalog",
                )
            }

            is CatalogTrackingUiModel.CatalogL2Screen -> {
                Hit.ScreenHit.DefaultScreenHit(
                    screenName = "catalog_l2",
                    pageName = hit.categoryL1Name,
                    pageType = "catalog",
                    additionalProperties = listOf(
                        AdditionalProperty.ContentId(hit.categoryL1Id),
                    ),
                )
            }

            is CatalogTrackingUiModel.CatalogL3Screen -> {
                Hit.ScreenHit.DefaultScreenHit(
                    screenName = "product_list_l3",
                    pageName = hit.categoryL2Name,
                    pageType = "product_list",
                    additionalProperties = listOf(
                        AdditionalProperty.ContentId(hit.categoryL2Id),
                    ),
                )
            }

            is CatalogTrackingUiModel.OnCategoryL1ClickEvent -> {
                // listOfNotNull drops the ContentId when tag is null, leaving only the ContentType
                // property.
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "catalog",
                    eventLabel = "open_l2",
                    eventCategory = "catalog",
                    eventAction = "click",
                    additionalProperties = listOfNotNull(
                        hit.tag?.let { AdditionalProperty.ContentId(it) },
                        AdditionalProperty.ContentType(hit.categoryL1Name),
                    ),
                )
            }

            is CatalogTrackingUiModel.OnCategoryL2ClickEvent -> {
                // The L1 name goes into the screen name; for example, categoryL1Name "garden"
                // gives eventScreen "catalog_garden".
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "catalog_${hit.categoryL1Name}",
                    eventLabel = "open_l3",
                    eventCategory = "catalog",
                    eventAction = "click",
                    additionalProperties = listOf(
                        AdditionalProperty.ContentId(hit.categoryL2Id),
                        AdditionalProperty.ContentType(hit.categoryL2Name),
                    ),
                )
            }

            is CatalogTrackingUiModel.OnCategoryL2CardClickEvent -> {
                // Unlike the other click events, this one carries no additional properties.
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "catalog_${hit.categoryL1Name}",
                    eventLabel = "open_push",
                    eventCategory = "catalog",
                    eventAction = "click",
                )
            }

            is CatalogTrackingUiModel.OnCategoryL3ClickEvent -> {
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "product_list_${hit.categoryL2Name}",
                    eventLabel = "select_plp",
                    eventCategory = "catalog",
                    eventAction = "click",
                    additionalProperties = listOf(
                        AdditionalProperty.ContentId(hit.categoryL3Id),
                        AdditionalProperty.ContentType(hit.categoryL3Name),
                        AdditionalProperty.CategoryWithImage(hit.hasImage),
                    ),
                )
            }

            is CatalogTrackingUiModel.OnCategoryL1ScrollEvent -> {
                // The percentage is turned into a ContentId with a suffix, so 50 becomes
                // "50_scroll".
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "catalog",
                    eventLabel = "scroll_l1",
                    eventCategory = "catalog",
                    eventAction = "scroll",
                    additionalProperties = listOf(
                        AdditionalProperty.ContentId("${hit.percentage}_scroll"),
                    ),
                )
            }

            is CatalogTrackingUiModel.OnCategoryL2ScrollEvent -> {
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "catalog_${hit.categoryL1Name}",
                    eventLabel = "scroll_l2",
                    eventCategory = "catalog",
                    eventAction = "scroll",
                    additionalProperties = listOf(
                        AdditionalProperty.ContentId("${hit.percentage}_scroll"),
                    ),
                )
            }

            is CatalogTrackingUiModel.OnCategoryL3SwipeEvent -> {
                // This uses the same pattern with a "_swipe" suffix, so 75 becomes "75_swipe", and
                // the screen name uses the L2 name.
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "product_list_${hit.categoryL2Name}",
                    eventLabel = "swipe_l3",
                    eventCategory = "catalog",
                    eventAction = "swipe",
                    additionalProperties = listOf(
                        AdditionalProperty.ContentId("${hit.percentage}_swipe"),
                    ),
                )
            }
        }
        tracker.sendHit(analyticsHit)
    }

    /**
     * This forwards explicitly to the same delegate that class delegation uses.
     */
    override fun setMode(mode: ContactUsMode) {
        contactUsDelegate.setMode(mode)
    }

    /**
     * The getter reads the constructor property, so it already works when the viewState
     * initializer above calls it.
     */
    override val contactUsUiModel: Flow<ContactUsUiModel?>
        get() = contactUsDelegate.contactUsUiModel

    /** Loads the catalog again, clearing the error of an earlier load. */
    override fun refresh() {
        // The flag is cleared before the new load so the screen leaves its error state, and a
        // repeated failure sets it again.
        hasError.value = false
        getCatalog()
    }

    override fun getCatalog() {
        // Each call starts a separate coroutine without cancelling an earlier one, so overlapping
        // loads each write their result and the last to finish decides catalogState.
        viewModelScope.launch {
            isLoading.value = true

            // On success, the domain catalog is mapped into the UI model. On failure, only the
            // error flag is raised.
            getCatalogUseCase.getCatalog()
                .onSuccess { catalog ->
                    catalogState.value = catalog.toCatalogUiModel()
                }.onFailure {
                    hasError.value = true
                }

            // This is reached after either outcome, as long as the use case returns rather than
            // throwing.
            isLoading.value = false
        }
    }
}
