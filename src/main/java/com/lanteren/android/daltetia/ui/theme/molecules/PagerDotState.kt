/*
 * Computes how one pager indicator dot looks, based on a Compose PagerState: its size, padding,
 * spacing and sideways slide. Every value is a getter that reads the pager on each access, so
 * nothing is cached and the results follow a swipe as it happens. The dot's distance from the
 * current page, together with the placements of the dot and the current page, picks a State.
 * dotSize then interpolates between that State's sizes as the scroll fraction changes. Dots shrink
 * only when there are more than five pages.
 */
package com.lanteren.android.daltetia.ui.theme.molecules

import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.lerp
import kotlin.math.abs

class PagerDotState(
    private val pagerState: PagerState,
    val position: Int,
) {

    enum class Placement {
        First, Second, InBetween, SecondToLast, Last
    }

    /**
     * Each entry holds a dot's resting size plus the two sizes dotSize interpolates toward, picked
     * by the scroll direction relative to the dot; Current keeps 6 in every case.
     */
    internal enum class State(val size: Float, val previousSize: Float, val nextSize: Float) {
        Invisible(0f, 0f, 2f),
        Mini(2f, 0f, 4f),
        Small(4f, 2f, 6f),
        Normal(6f, 4f, 6f),
        Current(6f, 6f, 6f);
    }

    internal val state: State
        get() = when {
            // This is an exact comparison, so while the pager sits mid-swipe no dot is Current,
            // not even the one at currentPage.
            offsetFromCurrentPage == 0f -> State.Current
            !shrinkEffectEnabled -> State.Normal
            else -> when (currentPagePlacement) {
                Placement.First,
                Placement.Last,
                -> when {
                    absoluteOffsetFromCurrentPage < 2.5f -> State.Normal
                    absoluteOffsetFromCurrentPage < 3.5f -> State.Small
                    absoluteOffsetFromCurrentPage < 4.5f -> State.Mini
                    else -> State.Invisible
                }

                Placement.InBetween -> when {
                    absoluteOffsetFromCurrentPage < 1.5f -> State.Normal
                    absoluteOffsetFromCurrentPage < 2.5f &&
                        (dotPlacement == Placement.First || dotPlacement == Placement.Last) -> State.Normal
                    absoluteOffsetFromCurrentPage < 2.5f -> State.Small
                    else -> State.Invisible
                }

                else -> when {
                    absoluteOffsetFromCurrentPage < 1.5f -> State.Normal
                    absoluteOffsetFromCurrentPage < 2.5f -> State.Small
                    absoluteOffsetFromCurrentPage < 3.5f -> State.Mini
                    else -> State.Invisible
                }
            }
        }

    val padding: Dp
        get() = when (state) {
            // Padding grows as the dot's state shrinks; Invisible gets none.
            State.Current, State.Normal -> 0.dp
            State.Small -> 1.dp
            State.Mini -> 2.dp
            State.Invisible -> 0.dp
        }

    /**
     * This is a signed distance in pages: currentPage 2, position 4 and fraction 0.25 give -1.75.
     */
    private val offsetFromCurrentPage: Float
        get() = (pagerState.currentPage - position) + pagerState.currentPageOffsetFraction

    private val currentPageOffsetFraction: Float
        get() = pagerState.currentPageOffsetFraction

    val currentPage: Int
        get() = pagerState.currentPage

    private val pageCount: Int
        get() = pagerState.pageCount

    private val shrinkEffectEnabled: Boolean
        get() = pageCount > 5

    val translation: Float
        get() = if (shouldNotMove) {
            0f
        } else {
            -(currentPageOffsetFraction * 28)
        }

    private val absoluteOffsetFromCurrentPage: Float
        get() = abs(offsetFromCurrentPage)

    /**
     * Dots stay still unless shrinking is on, currentPage is at least 3 and, in the usual case,
     * currentPage is below pageCount - 3. Only then does translation slide them by 28 per full
     * page of scroll, against the fraction.
     */
    private val shouldNotMove: Boolean
        get() = if (currentPage >= 3 && (pageCount - 3 > currentPage || currentPage > pageCount) && shrinkEffectEnabled) {
            false
        } else {
            true
        }

    private val dotPlacement: Placement
        get() = pagerState.getPagerDotPlacement(position)

    val placement: Placement
        get() = dotPlacement

    private val currentPagePlacement: Placement
        get() = pagerState.getPagerDotPlacement(currentPage)

    @Suppress("LongMethod")
    val dotSize: Float
        get() = when (currentPagePlacement) {
            // Example: currentPage 5, position 7 and fraction 0.3 give a distance of 1.7 and, for
            // a dot that is not First or Last, the state Small. The dot is ahead and the fraction
            // is positive, so the target is nextSize 6, and lerp(4, 6, |2 - 1.7|) gives 4.6.
            Placement.InBetween -> {
                val size = when {
                    position > currentPage && currentPageOffsetFraction > 0f -> {
                        state.nextSize
                    }

                    position > currentPage && currentPageOffsetFraction < 0f -> {
                        state.previousSize
                    }

                    position < currentPage && currentPageOffsetFraction < 0f -> {
                        state.nextSize
                    }

                    position < currentPage && currentPageOffsetFraction > 0f -> {
                        state.previousSize
                    }

                    else -> {
                        state.size
                    }
                }

                val pageDistance = abs(currentPage - position)

                lerp(
                    start = state.size.dp,
                    stop = size.dp,
                    fraction = abs(pageDistance - absoluteOffsetFromCurrentPage),
                ).value
            }
            else -> state.size
        }

    val dotSpacing: Float
        get() {
            // This works out to 1 minus the clamped distance, so spacing is 20 at distance 0, 13
            // at 0.5 and 6 from one page on.
            val fraction = (absoluteOffsetFromCurrentPage.coerceIn(
                minimumValue = 0f,
                maximumValue = 1f,
            ) - 1) / -1
            return (fraction * 14f) + 6f
        }
}
