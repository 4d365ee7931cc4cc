/*
 * Holds one Int and a kind switch, and acts as a one-argument function whose body is chosen by
 * kind. invoke casts p1 to the type that kind needs and builds something from the Int. Depending
 * on kind, that is list or item collection semantics, a tint filter for animation frames, an image
 * from an image request's context, an index error, or a slide transition. Semantics and database
 * kinds return Unit, the others return the object they build, and a receiver of the wrong type
 * throws ClassCastException.
 */
package app.bottomsheet.scope

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.sqlite.db.SupportSQLiteDatabase

import coil3.Image_androidKt
import coil3.request.ImageRequest
import coil3.util.ContextsKt

import com.airbnb.lottie.value.LottieFrameInfo
import com.lanteren.android.presentation.compose.animation.slideInEnterTransition
import com.lanteren.android.presentation.compose.animation.slideInPopEnterTransition
import com.lanteren.android.presentation.compose.animation.slideOutExitTransition
import com.lanteren.android.presentation.compose.animation.slideOutPopExitTransition

// Shared lambda over an int value; kind selects the body.
class CollectionInfoLambda(
    val value: Int,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                // Describes a single-row list with value columns, so a value of 5 becomes a 1×5
                // grid.
                receiver.collectionInfo = CollectionInfo(rowCount = 1, columnCount = value)
                Unit
            }

            1 -> {
                val frameInfo = p1 as LottieFrameInfo
                // Here value is a color int. SRC_ATOP paints it only where the frame already has
                // pixels, which keeps the shape's alpha. The frame info is never read, so every
                // frame gets an equal but new filter object. Kinds 1 through 7 and 9 are all this
                // same body.
                PorterDuffColorFilter(value, PorterDuff.Mode.SRC_ATOP)
            }

            2 -> {
                val frameInfo = p1 as LottieFrameInfo
                PorterDuffColorFilter(value, PorterDuff.Mode.SRC_ATOP)
            }

            3 -> {
                val frameInfo = p1 as LottieFrameInfo
                PorterDuffColorFilter(value, PorterDuff.Mode.SRC_ATOP)
            }

            4 -> {
                val frameInfo = p1 as LottieFrameInfo
                PorterDuffColorFilter(value, PorterDuff.Mode.SRC_ATOP)
            }

            5 -> {
                val frameInfo = p1 as LottieFrameInfo
                PorterDuffColorFilter(value, PorterDuff.Mode.SRC_ATOP)
            }

            6 -> {
                val frameInfo = p1 as LottieFrameInfo
                PorterDuffColorFilter(value, PorterDuff.Mode.SRC_ATOP)
            }

            7 -> {
                val frameInfo = p1 as LottieFrameInfo
                PorterDuffColorFilter(value, PorterDuff.Mode.SRC_ATOP)
            }

            8 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                // Marks the item at column value of a single-row list. This mirrors the kind 0
                // list semantics.
                receiver.collectionItemInfo = CollectionItemInfo(
                    rowIndex = 0,
                    rowSpan = 1,
                    columnIndex = value,
                    columnSpan = 1
                )
                Unit
            }

            9 -> {
                val frameInfo = p1 as LottieFrameInfo
                PorterDuffColorFilter(value, PorterDuff.Mode.SRC_ATOP)
            }

            10 -> {
                val newImageRequest = p1 as ImageRequest
                // Only the request's context is taken from p1. The value and that context go to
                // ContextsKt.a, and the result of Image_androidKt.b is returned. Kinds 10 and 11
                // are identical.
                Image_androidKt.b(ContextsKt.a(value, newImageRequest.context))
            }

            11 -> {
                val newImageRequest = p1 as ImageRequest
                Image_androidKt.b(ContextsKt.a(value, newImageRequest.context))
            }

            12 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                // Marks the item at row value in a one-column list. Kinds 12 through 15 are the
                // same body.
                receiver.collectionItemInfo = CollectionItemInfo(
                    rowIndex = value,
                    rowSpan = 1,
                    columnIndex = 0,
                    columnSpan = 1
                )
                Unit
            }

            13 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.collectionItemInfo = CollectionItemInfo(
                    rowIndex = value,
                    rowSpan = 1,
                    columnIndex = 0,
                    columnSpan = 1
                )
                Unit
            }

            14 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.collectionItemInfo = CollectionItemInfo(
                    rowIndex = value,
                    rowSpan = 1,
                    columnIndex = 0,
                    columnSpan = 1
                )
                Unit
            }

            15 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.collectionItemInfo = CollectionItemInfo(
                    rowIndex = value,
                    rowSpan = 1,
                    columnIndex = 0,
                    columnSpan = 1
                )
                Unit
            }

            16 -> {
                val sQLiteDatabase = p1 as SupportSQLiteDatabase
                // Forwards the Int to the database and returns Unit.
                sQLiteDatabase.s0(value)
                Unit
            }

            17 -> {
                // The cast only checks that p1 is an Int, and this branch always throws. A value
                // of 3 yields "Sequence doesn't contain element at index 3."
                p1 as Int
                throw IndexOutOfBoundsException(
                    "Sequence doesn't contain element at index " + value + '.'
                )
            }

            18 -> {
                val animatedContentTransitionScope = p1 as AnimatedContentTransitionScope<*>
                // Kinds 18 through 20 and the else branch map to enter, exit, pop-enter and
                // pop-exit slides. Each passes value and the constant 1 to its helper.
                animatedContentTransitionScope.slideInEnterTransition(value, 1)
            }

            19 -> {
                val animatedContentTransitionScope = p1 as AnimatedContentTransitionScope<*>
                animatedContentTransitionScope.slideOutExitTransition(value, 1)
            }

            20 -> {
                val animatedContentTransitionScope = p1 as AnimatedContentTransitionScope<*>
                animatedContentTransitionScope.slideInPopEnterTransition(value, 1)
            }

            else -> {
                // The else branch catches every kind not listed above, including negative kinds
                // and kinds above 21, so all of them produce a pop-exit slide.
                val animatedContentTransitionScope = p1 as AnimatedContentTransitionScope<*>
                animatedContentTransitionScope.slideOutPopExitTransition(value, 1)
            }
        }
    }
}
