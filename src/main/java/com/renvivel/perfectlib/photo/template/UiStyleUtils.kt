/*
 * Gathers small helpers that read theme colors, spacings and shapes from Compose composition
 * locals, open and close composer groups, and build strings or indexes. The color helpers return
 * the theme color's value converted to Long. Several helpers start or end replace groups or nodes
 * as a side effect and return without restoring the nesting, so each call must be matched by its
 * counterpart elsewhere to keep the composer's group stack balanced. The remaining helpers are
 * plain string, JSON and arithmetic functions with no composer involvement.
 */
package com.renvivel.perfectlib.photo.template

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LocalLvColors
import com.lanteren.android.daltetia.ui.theme.localLVShapes
import com.lanteren.android.daltetia.ui.theme.localLVSpacings
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.TopBarActionScope
import com.lanteren.core.infrastructure.data.forms.models.FormFieldDto
import com.lanteren.foundation.model.domain.model.analytics.AdditionalProperty
import com.lanteren.foundation.resources.phrase.CoreR
import org.json.JSONObject
import org.w3c.dom.Element

/**
 * Shared helpers for theme lookups, string building and composer group bookkeeping.
 */
@OptIn(InternalComposeApi::class)
object UiStyleUtils {
    /**
     * Consumes LocalLvColors from the given composer and converts the borderThin color value to
     * Long.
     */
    fun borderThinColor(theme: LVAppDalteTiaTheme, composer: Composer, changed: Int): Long =
        composer.consume(LocalLvColors).sem.borderThin.value.toLong()

    @JvmStatic
    fun concatStrings(start: String, end: String): String = start + end

    fun invertSurfaceExtraLightColor(theme: LVAppDalteTiaTheme, composer: Composer, changed: Int): Long =
        composer.consume(LocalLvColors).sem.invertSurfaceExtraLight.value.toLong()

    fun invertContentSubtleColor(theme: LVAppDalteTiaTheme, composer: Composer, changed: Int): Long =
        composer.consume(LocalLvColors).sem.invertContentSubtle.value.toLong()

    /**
     * Opens a replace group keyed groupKey on composer but reads spacing8 through currentComposer,
     * and leaves the group open for the caller to end.
     */
    fun spacing8(groupKey: Int, changed: Int, composer: Composer, currentComposer: Composer, theme: LVAppDalteTiaTheme): Float =
        composer.startReplaceGroup(groupKey).let { currentComposer.consume(localLVSpacings).spacing8.value }

    /**
     * Sums the three values before taking the remainder: listSize 5, delta 2, position 4, divisor
     * 3 gives 11 % 3 = 2. A negative sum gives a negative result under Kotlin's %, and divisor 0
     * throws ArithmeticException.
     */
    fun modularIndex(listSize: Int, delta: Int, position: Int, divisor: Int): Int =
        (listSize + delta + position) % divisor

    /**
     * Int arithmetic wraps on overflow, so large hashes or ids can yield negative results.
     */
    fun scaledFormFieldHash(field: FormFieldDto, offset: Int, id: Int): Int = (field.hashCode() + offset) * id

    fun contentIntenseColor(groupKey: Int, changed: Int, composer: Composer, currentComposer: Composer, theme: LVAppDalteTiaTheme): Long {
        // Unlike spacing8, the group opened here is closed before returning, so nesting is left as
        // it was.
        composer.startReplaceGroup(groupKey)
        val color = currentComposer.consume(LocalLvColors).sem.contentIntense.value.toLong()
        composer.endReplaceGroup()
        return color
    }

    fun surfaceLightColor(theme: LVAppDalteTiaTheme, composer: Composer, changed: Int): Long =
        composer.consume(LocalLvColors).sem.surfaceLight.value.toLong()

    /**
     * Returns an arrangement whose children are separated by the theme's spacing4 gap.
     */
    fun spacing4Arrangement(theme: LVAppDalteTiaTheme, composer: Composer, changed: Int, horizontalArrangement: Arrangement): Arrangement.HorizontalOrVertical =
        composer.consume(localLVSpacings).spacing4.let { horizontalArrangement.spacedBy(it) }

    /**
     * Pads all four sides by the theme's spacing16.
     */
    fun padding16Modifier(theme: LVAppDalteTiaTheme, composer: Composer, changed: Int, companion: Modifier.Companion): Modifier =
        composer.consume(localLVSpacings).spacing16.let { companion.padding(it) }

    /**
     * Clips the given modifier to the theme's radius4 shape.
     */
    fun clipRadius4Modifier(theme: LVAppDalteTiaTheme, composer: Composer, changed: Int, modifier: Modifier): Modifier =
        composer.consume(localLVShapes).radius4.let { modifier.clip(it) }

    /**
     * Opens two nested groups, keyed groupKey then changed, and returns the stored slot value
     * without closing either, so the caller must end both and handle Composer.Empty when nothing
     * was stored yet.
     */
    fun rememberedValueAt(groupKey: Int, composer: Composer, changed: Int): Any? {
        composer.startReplaceGroup(groupKey)
        composer.startReplaceGroup(changed)
        return composer.rememberedValue()
    }

    fun closeAltLabel(res: CoreR.string, composer: Composer, changed: Int, groupKey: Int): String {
        // The string is resolved through the current context before the group is opened; the group
        // stays open after return.
        return composer.consume(LocalContext).getString(res.alt_close).also { composer.startReplaceGroup(groupKey) }
    }

    fun appendException(prefix: String, exception: Exception): String {
        return StringBuilder(prefix).append(exception).toString()
    }

    @JvmStatic
    fun joinStrings(left: String, right: String): String = left + right

    fun putXmlAttribute(element: Element, source: String, target: JSONObject, destination: String, attribute: String): String {
        // Copies the source attribute into target under destination, then returns a different
        // attribute of the same element.
        return target.put(destination, element.getAttribute(source)).let { element.getAttribute(attribute) }
    }

    fun buildIndexedString(startIndex: Int, endIndex: Int, prefix: String, separator: String, suffix: String): StringBuilder {
        // Example: 2, 7, "[", "-", "]" yields "[2-7]".
        return StringBuilder(prefix).append(startIndex).append(separator).append(endIndex).append(suffix)
    }

    @JvmStatic
    fun buildStringPair(left: String, right: String): StringBuilder {
        return StringBuilder().append(left).append(right)
    }

    fun contentIdList(contentId: String): List<AdditionalProperty.ContentId> {
        return listOf(AdditionalProperty.ContentId(contentId))
    }

    fun noWhenBranchError(composer: Composer, changed: Int): NoWhenBranchMatchedException {
        // Opens and closes an empty group keyed changed, then returns the exception without
        // throwing it; the caller is expected to throw.
        composer.startReplaceGroup(changed)
        composer.endReplaceGroup()
        return NoWhenBranchMatchedException()
    }

    fun appendFourParts(builder: StringBuilder, first: Int, separator1: String, second: Int, separator2: String) {
        // Appends in place to the given builder: 3, "x", 4, ";" adds "3x4;".
        builder.append(first).append(separator1).append(second).append(separator2)
    }

    fun contextChanged(context: Context, composer: Composer, changed: Int): Boolean {
        // Closes the current group and opens one keyed changed before the comparison, so the check
        // is recorded inside the new group.
        composer.endReplaceGroup()
        composer.startReplaceGroup(changed)
        // changedInstance compares by identity with the value stored in the slot at the previous
        // composition.
        return composer.changedInstance(context)
    }

    fun isNavTransitionTracing(pageName: AnimatedContentScope, pageKey: String, currentBackStackEntry: NavBackStackEntry, transitionKey: String): Boolean {
        // All arguments are ignored; the result only says whether a composition trace is running.
        return isTraceInProgress()
    }

    fun endThreeNodes(composer: Composer): Boolean {
        // Closes three nodes, which the caller must have started in nested order.
        composer.endNode()
        composer.endNode()
        composer.endNode()
        return isTraceInProgress()
    }

    fun stateChanged(composer: Composer, changed: Int, state: State<*>): Boolean {
        composer.endReplaceGroup()
        composer.startReplaceGroup(changed)
        // changed compares the state object by equality with the previously stored value, unlike
        // the identity check in contextChanged.
        return composer.changed(state)
    }

    fun activityChanged(composer: Composer, changed: Int, activity: Any): Boolean {
        composer.endReplaceGroup()
        composer.startReplaceGroup(changed)
        // Same group handling as contextChanged, comparing the activity by identity.
        return composer.changedInstance(activity)
    }

    fun isTopBarSchemeTracing(topBarColorScheme: TopBarActionScope, topBarColorSchemeLabel: String, colorScheme: LVColorScheme, colorSchemeLabel: String): Boolean {
        // Arguments are ignored; the result only reflects isTraceInProgress.
        return isTraceInProgress()
    }

    fun linearIndex(row: Int, columns: Int, column: Int, groupKey: Int): Int {
        // Row-major position offset by groupKey: row 2, columns 5, column 3, groupKey 0 gives 13,
        // and groupKey 10 gives 23.
        return row * columns + column + groupKey
    }

    fun invertContentIntenseColor(groupKey: Int, changed: Int, composer: Composer, currentComposer: Composer, theme: LVAppDalteTiaTheme): Long {
        // Same balanced start and end pattern as contentIntenseColor, reading the inverted intense
        // content color.
        composer.startReplaceGroup(groupKey)
        val color = currentComposer.consume(LocalLvColors).sem.invertContentIntense.value.toLong()
        composer.endReplaceGroup()
        return color
    }
}
