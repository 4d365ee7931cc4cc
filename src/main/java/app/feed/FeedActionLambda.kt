/*
 * Wraps a zero-argument action whose behaviour is picked by caseIndex. The action reads its three
 * untyped slots, callback, value and holder, as whatever the chosen case expects. The first
 * constructor takes caseIndex directly and the second fixes it to 5. The last two take it from
 * their final Int argument. When invoked, the chosen branch casts the slots, calls feed callbacks,
 * writes Compose state and in several cases sends a tracking hit through the FeedTracker held in
 * holder. A slot of the wrong type for the chosen case fails with ClassCastException.
 */
package app.feed

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.model.onboarding.IconLauncherType
import com.lanteren.android.presentation.screen.feed.FeedTracker
import com.lanteren.android.presentation.screen.feed.models.FeedTrackingUiModel
import com.lanteren.android.presentation.screen.feed.models.toTrackingHit
import com.lanteren.android.presentation.screen.feed.models.uimodels.FeedCardTypeUiModel
import com.lanteren.android.presentation.screen.feed.models.uimodels.FeedSectionUiModel
import com.lanteren.android.presentation.screen.feed.models.uimodels.LiveFormatUiModel
import com.lanteren.android.presentation.screen.livevideo.models.LiveVideoIdUiModel
import com.lanteren.android.presentation.screen.spotlight.components.hotspotSize
import com.lanteren.android.presentation.screen.thelookimmersivearticle.models.TheLookTelneTixViewState

// Dispatches on caseIndex to one of several merged action bodies.
class FeedActionLambda private constructor(
    private val index: Int,
    private val caseIndex: Int,
    private val callback: Any?,
    private val value: Any?,
    private val holder: Any?,
) : () -> Any {
    /**
     * General form: caseIndex is given as is, and the callback, typed only as a Function, goes
     * into the callback slot.
     */
    constructor(
        index: Int,
        caseIndex: Int,
        value: Any?,
        holder: Any?,
        callback: Function<*>,
    ) : this(index, caseIndex, callback, value, holder)

    /**
     * Fixes caseIndex to 5, so invoking writes index into selectedTab, sets prefs to null and sets
     * selectedOption to false.
     */
    constructor(
        index: Int,
        selectedTab: MutableIntState,
        prefs: MutableState<*>,
        selectedOption: MutableState<*>,
    ) : this(
        index = index,
        caseIndex = 5,
        callback = selectedTab,
        value = prefs,
        holder = selectedOption,
    )

    /**
     * safeIconType becomes caseIndex and safeIndex the reported position, while the FeedTracker
     * goes into holder, where the tracking branches read it.
     */
    constructor(
        feedTracker: FeedTracker,
        clickEvent: FeedSectionUiModel,
        safeIndex: Int,
        cardKey: MutableState<*>,
        safeIconType: Int,
    ) : this(
        index = safeIndex,
        caseIndex = safeIconType,
        callback = clickEvent,
        value = cardKey,
        holder = feedTracker,
    )

    /**
     * rotation becomes caseIndex, and onLiveSectionTapped, onLink and showSnapPadding fill
     * callback, value and holder in that order.
     */
    constructor(
        onLiveSectionTapped: Any?,
        onLink: Any?,
        index: Int,
        showSnapPadding: MutableState<*>,
        rotation: Int,
    ) : this(
        index = index,
        caseIndex = rotation,
        callback = onLiveSectionTapped,
        value = onLink,
        holder = showSnapPadding,
    )

    override fun invoke(): Any {
        when (caseIndex) {
            // Live card tap: passes the live video id and format to the callback, then records a
            // card click at position index. The card's type must be FeedCardTypeUiModel.Live, or
            // the cast throws before the callback runs and no hit is sent.
            0 -> {
                val liveCard = value as FeedSectionUiModel.FeedCardUiModel
                val liveVideoId = (liveCard.type as FeedCardTypeUiModel.Live).liveInfo.id
                @Suppress("UNCHECKED_CAST")
                (callback as (LiveVideoIdUiModel, LiveFormatUiModel) -> Unit).invoke(
                    liveVideoId,
                    (liveCard.type as FeedCardTypeUiModel.Live).format,
                )
                val feedTracker = holder as FeedTracker
                feedTracker.tracker.sendHit(
                    FeedTrackingUiModel.CardClickEvent(
                        key = liveCard.id,
                        type = liveCard.type,
                        position = index,
                    ).toTrackingHit(),
                )
            }

            // Link card tap: hands the card's link, which may be null, to the callback, then
            // records the click with index unshifted as the position.
            1 -> {
                val linkCard = value as FeedSectionUiModel.FeedCardUiModel
                (callback as (ValmeFenUiModel?) -> Unit).invoke(linkCard.link)
                val feedTracker = holder as FeedTracker
                feedTracker.tracker.sendHit(
                    FeedTrackingUiModel.CardClickEvent(
                        key = linkCard.id,
                        type = linkCard.type,
                        position = index,
                    ).toTrackingHit(),
                )
            }

            // Carousel swipe: clears the Boolean flag in value first, then sends the swipe hit
            // keyed by the carousel id at position index.
            2 -> {
                (value as MutableState<Boolean>).value = false
                val feedTracker = holder as FeedTracker
                feedTracker.tracker.sendHit(
                    FeedTrackingUiModel.CarouselMSwipeEvent(
                        key = (callback as FeedSectionUiModel.FeedCarouselMUiModel).id,
                        position = index,
                    ).toTrackingHit(),
                )
            }

            // Last-viewed swipe reports index + 1, so index 0 is sent as position 1, unlike the
            // card and carousel branches, which send index unchanged. The flag in value is cleared
            // only after the hit is sent.
            3 -> {
                val feedTracker = holder as FeedTracker
                feedTracker.tracker.sendHit(
                    FeedTrackingUiModel.LastViewedSwipeEvent(
                        key = (callback as FeedSectionUiModel.FeedLastViewProductUiModel).id,
                        position = index + 1,
                    ).toTrackingHit(),
                )
                (value as MutableState<Boolean>).value = false
            }

            // Same shape as the last-viewed branch but for the recommended-for-you section, with
            // the same one-based position and the flag cleared last.
            4 -> {
                val feedTracker = holder as FeedTracker
                feedTracker.tracker.sendHit(
                    FeedTrackingUiModel.RecommendedForYouSwipeEvent(
                        key = (callback as FeedSectionUiModel.FeedRecommendedForYouUiModel).id,
                        position = index + 1,
                    ).toTrackingHit(),
                )
                (value as MutableState<Boolean>).value = false
            }

            5 -> {
                (callback as MutableIntState).intValue = index
                (value as MutableState<Any?>).value = null
                (holder as MutableState<Boolean>).value = false
            }

            // Reports the chosen icon type and index to the callback before storing the same type
            // in holder, so the callback runs while holder still has the previous choice.
            6 -> {
                @Suppress("UNCHECKED_CAST")
                (
                    callback as (
                        IconLauncherType,
                        Int,
                    ) -> Unit
                ).invoke(value as IconLauncherType, index)
                (holder as MutableState<IconLauncherType>).value = value
            }

            // Builds a new all-false list sized to the callback list and marks only index true;
            // for example, size 3 and index 1 give [false, true, false]. An index outside 0 until
            // size throws IndexOutOfBoundsException. The list is stored in holder before the index
            // callback runs.
            7 -> {
                val currentSelection =
                    MutableList(
                        size = (callback as List<*>).size,
                        init = { false },
                    )
                currentSelection[index] = true
                val hotspotSize = hotspotSize
                (holder as MutableState<List<Boolean>>).value = currentSelection
                (value as (Int) -> Unit).invoke(index)
            }

            else -> {
                // Any other caseIndex passes the article key and the element of the holder list at
                // index to the callback. That element is typed Any?, so the callback decides how
                // to read it.
                @Suppress("UNCHECKED_CAST")
                (
                    callback as (
                        String,
                        Any?,
                    ) -> Unit
                ).invoke(
                    (value as TheLookTelneTixViewState).articleKey,
                    (holder as ArrayList<*>)[index],
                )
            }
        }
        // Every branch reaches this line, so the result is Unit whichever case ran.
        return Unit
    }
}
