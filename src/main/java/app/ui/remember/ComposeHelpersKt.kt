/*
 * Turns design-kit theme tokens into Compose modifiers, arrangements, painters and colours, and
 * adds small parcel, string, map and composer-group helpers. Each theme helper comes in several
 * call shapes. The extension on LVAppDalteTiaTheme reads the token and does the work. The Modifier
 * or Arrangement extension and the plain function only forward to it, filling in the theme or
 * receiver by default. The composer helpers need a replace group already open, because they end it
 * before starting the next.
 */
@file:JvmName("ComposeHelpersKt")
@file:JvmMultifileClass

package app.ui.remember

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColor
import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.jvm.internal.ReflectionFactory
import kotlin.reflect.KProperty1

// Shared helpers for design-kit theme lookups, parcel handling, string building and Compose group bookkeeping.

@Composable
fun LVAppDalteTiaTheme.paddingSpacing16(modifier: Modifier = Modifier): Modifier = modifier.padding(spacings.spacing16)

/**
 * Swaps receiver and parameter, so modifier.paddingSpacing16() pads by spacing16 of the
 * LVAppDalteTiaTheme object unless another theme is passed.
 */
@Composable
fun Modifier.paddingSpacing16(theme: LVAppDalteTiaTheme = LVAppDalteTiaTheme): Modifier = theme.paddingSpacing16(this)

@Composable
fun paddingSpacing16(theme: LVAppDalteTiaTheme, modifier: Modifier): Modifier = theme.paddingSpacing16(modifier)

/**
 * Subtracts scale, multiplies by previousScale and adds currentLeft: 10 with scale 2,
 * previousScale 1.5 and currentLeft 4 gives (10 − 2) × 1.5 + 4 = 16.
 */
fun Float.scaleOffset(scale: Float, previousScale: Float, currentLeft: Float): Float = (this - scale) * previousScale + currentLeft

/**
 * Plain Int addition, so a sum above Int.MAX_VALUE wraps to a negative number instead of failing.
 */
fun Int.sumOfFour(
    toolbarDifference: Int,
    toolbarHeight: Int,
    correctToolbarTop: Int
): Int = this + toolbarDifference + toolbarHeight + correctToolbarTop

/**
 * Reads one object from the parcel's current position and appends it, then returns the advanced
 * index, so index 3 with step 1 gives 4. Calls must follow the order in which the items were
 * written, because each read moves the parcel on.
 */
fun Parcelable.Creator<*>.addFromParcel(parcel: Parcel, list: ArrayList<Any?>, index: Int, step: Int): Int {
    list.add(createFromParcel(parcel))
    return index + step
}

/**
 * Puts a fixed spacing8 gap between the children of a Row or Column. The receiver defaults to the
 * Arrangement object itself.
 */
@Composable
fun LVAppDalteTiaTheme.spacedBy8(receiver: Arrangement = Arrangement): Arrangement.HorizontalOrVertical =
    receiver.spacedBy(spacings.spacing8)

@Composable
fun Arrangement.spacedBy8(theme: LVAppDalteTiaTheme = LVAppDalteTiaTheme): Arrangement.HorizontalOrVertical = theme.spacedBy8(this)

/**
 * Fixes the height to spacing16, after whatever the receiver modifier already holds.
 */
@Composable
fun LVAppDalteTiaTheme.heightSpacing16(receiver: Modifier = Modifier): Modifier =
    receiver.height(spacings.spacing16)

@Composable
fun Modifier.heightSpacing16(theme: LVAppDalteTiaTheme = LVAppDalteTiaTheme): Modifier = theme.heightSpacing16(this)

/**
 * composer and changed are never read; only theme and receiver decide the result.
 */
@Composable
fun heightSpacing16(theme: LVAppDalteTiaTheme, composer: Composer?, changed: Int, receiver: Modifier = Modifier): Modifier =
    theme.heightSpacing16(receiver)

@Composable
fun LVAppDalteTiaTheme.clipRadius8(receiver: Modifier = Modifier): Modifier =
    receiver.clip(shapes.radius8)

@Composable
fun Modifier.clipRadius8(theme: LVAppDalteTiaTheme = LVAppDalteTiaTheme): Modifier = theme.clipRadius8(this)

@Composable
fun clipRadius8(theme: LVAppDalteTiaTheme, receiver: Modifier): Modifier = theme.clipRadius8(receiver)

/**
 * Loads the chevronRight icon through painterResource, so it must run in composition.
 */
@Composable
fun chevronRightPainter(theme: LVAppDalteTiaTheme = LVAppDalteTiaTheme): Painter =
    painterResource(theme.icons.chevronRight)

/**
 * Stores value under key, replacing any earlier value for that key; HashMap also accepts a null
 * key. The index comes back unchanged.
 */
fun putInteger(value: Int, map: HashMap<Any?, Any?>, key: Int?, index: Int): Int? {
    map.put(key, value)
    return index
}

/**
 * Ends the caller's open replace group and starts one keyed by key, then reads the value
 * remembered in that slot. If nothing is stored yet, rememberedValue gives Composer.Empty, so the
 * caller must check for it.
 */
fun Composer.rememberValue(key: Int): Any? {
    endReplaceGroup()
    startReplaceGroup(key)
    return rememberedValue()
}

/**
 * The builder is not cleared first, so its earlier content leads the result: a builder holding
 * "a", with this "b" and suffix "c", returns "abc" and keeps that text.
 */
fun String.concatStrings(suffix: String, builder: StringBuilder): String {
    builder.append(this)
    builder.append(suffix)
    return builder.toString()
}

/**
 * Appends the remainder as decimal digits, so "hello" with divisor 3 appends "2". A divisor of 0
 * throws ArithmeticException.
 */
fun StringBuilder.appendModulo(text: String, divisor: Int) {
    append(text.length % divisor)
}

/**
 * Writes the count first and leaves the elements to the caller through the returned iterator. A
 * reader can then take the count and read that many items, one per addFromParcel call.
 */
fun List<*>.writeSizeAndIterate(parcel: Parcel): Iterator<*> {
    parcel.writeInt(size)
    return iterator()
}

/**
 * Wraps owner, name and JVM signature in a PropertyReference1Impl and returns the KProperty1 that
 * the factory makes from it.
 */
fun createPropertyReference(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    factory: ReflectionFactory
): KProperty1<*, *> = factory.property1(PropertyReference1Impl(owner, name, signature, flags))

fun newBuilderWith(text: String): StringBuilder = StringBuilder().append(text)

/**
 * Moves to a new replace group keyed by key, as rememberValue does. changed then compares this
 * function with the value stored in that slot, records it, and is true when they differ.
 */
fun Function1<*, *>.rememberChangedFunction(composer: Composer, key: Int): Boolean {
    composer.endReplaceGroup()
    composer.startReplaceGroup(key)
    return composer.changed(this)
}

@Composable
fun LVAppDalteTiaTheme.spacedBy16(receiver: Arrangement = Arrangement): Arrangement.HorizontalOrVertical =
    receiver.spacedBy(spacings.spacing16)

@Composable
fun Arrangement.spacedBy16(theme: LVAppDalteTiaTheme = LVAppDalteTiaTheme): Arrangement.HorizontalOrVertical = theme.spacedBy16(this)

/**
 * As with heightSpacing16, composer and changed are ignored.
 */
@Composable
fun spacedBy16(theme: LVAppDalteTiaTheme, composer: Composer?, changed: Int, receiver: Arrangement = Arrangement): Arrangement.HorizontalOrVertical =
    theme.spacedBy16(receiver)

@Composable
fun LVAppDalteTiaTheme.heightSpacing24(receiver: Modifier = Modifier): Modifier =
    receiver.height(spacings.spacing24)

@Composable
fun Modifier.heightSpacing24(theme: LVAppDalteTiaTheme = LVAppDalteTiaTheme): Modifier = theme.heightSpacing24(this)

@Composable
fun heightSpacing24(theme: LVAppDalteTiaTheme, composer: Composer?, changed: Int, receiver: Modifier = Modifier): Modifier =
    theme.heightSpacing24(receiver)

/**
 * Clips to the radius4 shape. The Modifier extension below forwards here with the theme defaulted.
 */
@Composable
fun LVAppDalteTiaTheme.clipRadius4Modifier(modifier: Modifier = Modifier): Modifier = modifier.clip(shapes.radius4)

@Composable
fun Modifier.clipRadius4Modifier(theme: LVAppDalteTiaTheme = LVAppDalteTiaTheme): Modifier = theme.clipRadius4Modifier(this)

// The colour helpers, in the shapes their callers use: theme.x, theme.x() (from Java the compiled
// x(theme, composer, changed)), x(theme) and x(theme, currentComposer, 0), and colors.x.

val LVAppDalteTiaTheme.accentColor: Color
    /**
     * Only reads colors.sem.accent and writes nothing to the composition, which is what
     * ReadOnlyComposable allows.
     */
    @ReadOnlyComposable @Composable get() = colors.sem.accent

@ReadOnlyComposable @Composable @JvmName("accentColor")
fun LVAppDalteTiaTheme.accentColor(): Color = colors.sem.accent

/**
 * composer and changed default to null and 0 and are never read.
 */
@ReadOnlyComposable @Composable
fun accentColor(theme: LVAppDalteTiaTheme, composer: Composer? = null, changed: Int = 0): Color = theme.colors.sem.accent

/**
 * Not composable and takes the palette directly, so it also works outside composition.
 */
val LVColor.accentColor: Color get() = sem.accent

/**
 * Each colour below repeats the four accent forms, reading one field of colors.sem.
 */
val LVAppDalteTiaTheme.contentSubtleColor: Color
    @ReadOnlyComposable @Composable get() = colors.sem.contentSubtle

@ReadOnlyComposable @Composable @JvmName("contentSubtleColor")
fun LVAppDalteTiaTheme.contentSubtleColor(): Color = colors.sem.contentSubtle

@ReadOnlyComposable @Composable
fun contentSubtleColor(theme: LVAppDalteTiaTheme, composer: Composer? = null, changed: Int = 0): Color = theme.colors.sem.contentSubtle

val LVColor.contentSubtleColor: Color get() = sem.contentSubtle

val LVAppDalteTiaTheme.invertContentIntenseColor: Color
    @ReadOnlyComposable @Composable get() = colors.sem.invertContentIntense

@ReadOnlyComposable @Composable @JvmName("invertContentIntenseColor")
fun LVAppDalteTiaTheme.invertContentIntenseColor(): Color = colors.sem.invertContentIntense

@ReadOnlyComposable @Composable
fun invertContentIntenseColor(theme: LVAppDalteTiaTheme, composer: Composer? = null, changed: Int = 0): Color = theme.colors.sem.invertContentIntense

val LVColor.invertContentIntenseColor: Color get() = sem.invertContentIntense

val LVAppDalteTiaTheme.surfaceExtraLightColor: Color
    @ReadOnlyComposable @Composable get() = colors.sem.surfaceExtraLight

@ReadOnlyComposable @Composable @JvmName("surfaceExtraLightColor")
fun LVAppDalteTiaTheme.surfaceExtraLightColor(): Color = colors.sem.surfaceExtraLight

@ReadOnlyComposable @Composable
fun surfaceExtraLightColor(theme: LVAppDalteTiaTheme, composer: Composer? = null, changed: Int = 0): Color = theme.colors.sem.surfaceExtraLight

val LVColor.surfaceExtraLightColor: Color get() = sem.surfaceExtraLight

val LVAppDalteTiaTheme.contentIntenseColor: Color
    @ReadOnlyComposable @Composable get() = colors.sem.contentIntense

@ReadOnlyComposable @Composable @JvmName("contentIntenseColor")
fun LVAppDalteTiaTheme.contentIntenseColor(): Color = colors.sem.contentIntense

@ReadOnlyComposable @Composable
fun contentIntenseColor(theme: LVAppDalteTiaTheme, composer: Composer? = null, changed: Int = 0): Color = theme.colors.sem.contentIntense

val LVColor.contentIntenseColor: Color get() = sem.contentIntense

val LVAppDalteTiaTheme.surfaceLightColor: Color
    @ReadOnlyComposable @Composable get() = colors.sem.surfaceLight

@ReadOnlyComposable @Composable @JvmName("surfaceLightColor")
fun LVAppDalteTiaTheme.surfaceLightColor(): Color = colors.sem.surfaceLight

@ReadOnlyComposable @Composable
fun surfaceLightColor(theme: LVAppDalteTiaTheme, composer: Composer? = null, changed: Int = 0): Color = theme.colors.sem.surfaceLight

val LVColor.surfaceLightColor: Color get() = sem.surfaceLight

/**
 * borderThin follows the same four forms; all of them return the identical field.
 */
val LVAppDalteTiaTheme.borderThinColor: Color
    @ReadOnlyComposable @Composable get() = colors.sem.borderThin

@ReadOnlyComposable @Composable @JvmName("borderThinColor")
fun LVAppDalteTiaTheme.borderThinColor(): Color = colors.sem.borderThin

@ReadOnlyComposable @Composable
fun borderThinColor(theme: LVAppDalteTiaTheme, composer: Composer? = null, changed: Int = 0): Color = theme.colors.sem.borderThin

val LVColor.borderThinColor: Color get() = sem.borderThin

val LVAppDalteTiaTheme.invertContentSubtleColor: Color
    @ReadOnlyComposable @Composable get() = colors.sem.invertContentSubtle

@ReadOnlyComposable @Composable @JvmName("invertContentSubtleColor")
fun LVAppDalteTiaTheme.invertContentSubtleColor(): Color = colors.sem.invertContentSubtle

@ReadOnlyComposable @Composable
fun invertContentSubtleColor(theme: LVAppDalteTiaTheme, composer: Composer? = null, changed: Int = 0): Color = theme.colors.sem.invertContentSubtle

val LVColor.invertContentSubtleColor: Color get() = sem.invertContentSubtle

val LVAppDalteTiaTheme.invertSurfaceExtraLightColor: Color
    @ReadOnlyComposable @Composable get() = colors.sem.invertSurfaceExtraLight

@ReadOnlyComposable @Composable @JvmName("invertSurfaceExtraLightColor")
fun LVAppDalteTiaTheme.invertSurfaceExtraLightColor(): Color = colors.sem.invertSurfaceExtraLight

@ReadOnlyComposable @Composable
fun invertSurfaceExtraLightColor(theme: LVAppDalteTiaTheme, composer: Composer? = null, changed: Int = 0): Color = theme.colors.sem.invertSurfaceExtraLight

val LVColor.invertSurfaceExtraLightColor: Color get() = sem.invertSurfaceExtraLight

/** The surface colour a rounded overlay strip draws, so it blends into the content it closes. */
@ReadOnlyComposable @Composable
fun LVAppDalteTiaTheme.overlayColor(): Color = colors.sem.surfaceExtraLight
