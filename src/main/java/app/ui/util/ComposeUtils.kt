/*
 * Gathers small Compose helpers: accessors for one theme colour, builders for vector path
 * segments, string concatenation and a composer group step. Some path helpers create and return a
 * fresh PathBuilder. Others extend an existing builder and add to it in place, and some of those
 * return its nodes list, which holds every node added so far and not only the new ones. The
 * composer helper has to run inside composition, because it ends one replace group and starts the
 * next.
 */
package app.ui.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheetState
import com.lanteren.foundation.model.domain.model.product.SkuId
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.Flags

/**
 * The property and both functions below all read the same colors.sem.invertAccent. Being read-only
 * composables, they read the theme without creating a composition group.
 */
internal val LVAppDalteTiaTheme.invertAccentColor: Color
    @ReadOnlyComposable @Composable get() = colors.sem.invertAccent

@Composable
@ReadOnlyComposable
@JvmName("invertAccentColor")
internal fun LVAppDalteTiaTheme.invertAccentColor(): Color = colors.sem.invertAccent

/**
 * The result depends only on the theme passed in; composer and changed do not affect it.
 */
@Composable
@ReadOnlyComposable
internal fun invertAccentColor(theme: LVAppDalteTiaTheme, composer: Composer? = null, changed: Int = 0): Color =
    theme.colors.sem.invertAccent

/**
 * Returns a new builder whose only node is a move to (x, y).
 */
internal fun moveToPath(
    x: Float,
    y: Float
) = PathBuilder().apply {
    moveTo(x, y)
}

internal fun moveAndLineToRelativePath(
    x: Float,
    y: Float,
    dx: Float,
    dy: Float
) = PathBuilder().apply {
    // Example: (10, 10, 5, 0) starts at (10, 10) and draws a segment to (15, 10).
    moveTo(x, y)
    lineToRelative(dx, dy)
}

internal fun lineToRelativeParams(
    paramA: String, paramB: String, paramC: String, paramD: String
): String = paramA + paramB + paramC + paramD

/**
 * The cast to Any selects append(Any), which appends the builder's text, so "a" with a builder
 * holding "bc" gives "abc".
 */
internal fun appendParamsNewline(
    prefix: String,
    builder: StringBuilder
): String = StringBuilder(prefix).append(builder as Any).toString()

/**
 * Changes the receiver in place, and the returned string also includes whatever the receiver held
 * before the Throwable's text and the suffix.
 */
internal fun StringBuilder.appendError(
    e: Throwable,
    suffix: String
): String {
    append(e)
    append(suffix)
    return toString()
}

internal fun PathBuilder.appendTriangle(
    x1: Float,
    y1: Float,
    x2: Float,
    y2: Float
): List<PathNode> {
    // From the current point (0, 0), arguments (4, 0, 0, 3) reach (4, 0) and then (4, 3), and
    // close() draws the third side back to (0, 0).
    lineToRelative(x1, y1)
    lineToRelative(x2, y2)
    close()
    return nodes
}

internal fun skuIdList(sku: String): List<SkuId> = listOf(SkuId(sku))

internal fun PathBuilder.appendVerticalLineToRelative(
    x: Float,
    y: Float,
    dy: Float
) {
    // Example: (2, 2, 5) draws to (2, 2), then down to (2, 7), then closes back to the subpath
    // start.
    lineTo(x, y)
    verticalLineToRelative(dy)
    close()
}

internal fun PathBuilder.startPath(
    x: Float,
    y: Float,
    dx: Float,
    dy: Float
) {
    // The path is left open here. Example: (0, 0, 4, 3) moves to (0, 0), then goes to (4, 0) and
    // then (4, 3).
    moveTo(x, y)
    horizontalLineToRelative(dx)
    verticalLineToRelative(dy)
}

// Closes the current replace group and opens a new one before checking the sheet state for changes.
internal fun Composer.changedModalBottomSheetState(key: Int, value: LVModalBottomSheetState): Boolean {
    // Ending the current replace group before starting one keyed by key keeps the group stack
    // balanced. changedInstance then reports whether this sheet state is a different instance from
    // the one recorded for this slot.
    endReplaceGroup()
    startReplaceGroup(key)
    return changedInstance(value)
}

internal fun Flags.BooleanFlagField.getRequired(flags: Int, expression: String): Boolean =
    get(flags) ?: throw NullPointerException("$expression must not be null")

internal fun appendPath(
    x: Float,
    y: Float,
    x2: Float,
    y2: Float
) = PathBuilder().apply {
    // Returns a new builder holding one straight segment from (x, y) to (x2, y2).
    moveTo(x, y)
    lineTo(x2, y2)
}

internal fun PathBuilder.appendLine(
    x: Float,
    y: Float,
    x2: Float,
    y2: Float
): List<PathNode> {
    lineTo(x, y)
    lineTo(x2, y2)
    close()
    return nodes
}

internal fun PathBuilder.appendCurve(
    x: Float,
    y: Float,
    x2: Float,
    y2: Float
): List<PathNode> {
    // Adds a relative cubic curve whose first control point mirrors the previous curve's second
    // one, with (x, y) as the second control offset and (x2, y2) as the end offset, then closes
    // the subpath.
    reflectiveCurveToRelative(x, y, x2, y2)
    close()
    return nodes
}
