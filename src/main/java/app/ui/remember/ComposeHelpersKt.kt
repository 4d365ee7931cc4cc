package app.ui.remember

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import app.challenge.StringCodec
import com.solretix.a.PSSSignatureSpi.SHA512_224withRSA
import com.solretix.dependencies.internal.bouncycastle.asn1.ASN1ObjectIdentifier
import com.googlecode.mp4parser.RequiresParseDetailAspect
import com.renvivel.perfectlib.ymk.model.BeautyMode
import com.renvivel.thirdparty.com.google.common.collect.ImmutableList
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.compose.LvExoPlayer
import com.lanteren.android.presentation.screen.filter.ProductFilterViewModel
import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.jvm.internal.ReflectionFactory
import kotlin.reflect.KProperty1
import org.aspectj.lang.JoinPoint

// Shared helpers for design-kit theme lookups, parcel handling, string building and Compose group bookkeeping.

fun LVAppDalteTiaTheme.paddingSpacing16(
    composer: Composer,
    parameterCount: Int,
    receiver: Modifier
): Modifier = receiver.padding(getSpacings(composer, parameterCount).spacing16)

fun LVAppDalteTiaTheme.accentColor(composer: Composer, parameterCount: Int): Color =
    getColors(composer, parameterCount).sem.accent

fun LVAppDalteTiaTheme.contentSubtleColor(composer: Composer, parameterCount: Int): Color =
    getColors(composer, parameterCount).sem.contentSubtle

fun LVAppDalteTiaTheme.invertContentIntenseColor(composer: Composer, parameterCount: Int): Color =
    getColors(composer, parameterCount).sem.invertContentIntense

/**
 * Example: this 10, scale 4, previousScale 2, currentLeft 5 gives (10-4)*2+5 = 17.
 */
fun Float.scaleOffset(scale: Float, previousScale: Float, currentLeft: Float): Float = (this - scale) * previousScale + currentLeft

/**
 * Plain Int addition, so a large total wraps around instead of failing.
 */
fun Int.sumOfFour(
    toolbarDifference: Int,
    toolbarHeight: Int,
    correctToolbarTop: Int
): Int = this + toolbarDifference + toolbarHeight + correctToolbarTop

/**
 * Appends one decoded element and returns the advanced loop index, e.g. index 3 with step 1 gives
 * 4.
 */
fun Parcelable.Creator<*>.addFromParcel(parcel: Parcel, list: ArrayList<Any?>, index: Int, step: Int): Int {
    list.add(createFromParcel(parcel))
    return index + step
}

fun LVAppDalteTiaTheme.surfaceExtraLightColor(composer: Composer, parameterCount: Int): Color =
    getColors(composer, parameterCount).sem.surfaceExtraLight

fun LVAppDalteTiaTheme.spacedBy8(
    composer: Composer,
    parameterCount: Int,
    receiver: Arrangement
): Arrangement.HorizontalOrVertical =
    receiver.spacedBy(getSpacings(composer, parameterCount).spacing8)

fun LVAppDalteTiaTheme.heightSpacing16(
    composer: Composer,
    parameterCount: Int,
    receiver: Modifier.Companion
): Modifier =
    receiver.height(getSpacings(composer, parameterCount).spacing16)

fun LVAppDalteTiaTheme.clipRadius8(
    composer: Composer,
    parameterCount: Int,
    receiver: Modifier
): Modifier =
    receiver.clip(getShapes(composer, parameterCount).radius8)

fun chevronRightPainter(
    parameterCount: Int,
    painterChanged: Int,
    composer: Composer,
    painterComposer: Composer,
    theme: LVAppDalteTiaTheme
): Painter =
    painterResource(theme.getIcons(composer, parameterCount).chevronRight, painterComposer, painterChanged)

/**
 * The player is stored as the remembered value on every call; nothing here reads an earlier one
 * first, so each call builds a new player.
 */
fun rememberExoPlayer(context: Context, composer: Composer): LvExoPlayer {
    val player = LvExoPlayer(context)
    composer.updateRememberedValue(player)
    return player
}

/**
 * Stores value under key, with null allowed as a HashMap key; index is passed through unchanged.
 */
fun putInteger(value: Int, map: HashMap<Any?, Any?>, key: Int?, index: Int): Int? {
    map.put(key, value)
    return index
}

/**
 * Closes the current replace group before opening one under the new key, so the remembered slot
 * read belongs to that key; swapping the two calls corrupts group nesting.
 */
fun Composer.rememberValue(key: Int): Any? {
    endReplaceGroup()
    startReplaceGroup(key)
    return rememberedValue()
}

/**
 * Appends onto the caller's builder, so any earlier content stays at the front of the result.
 */
fun String.concatStrings(suffix: String, builder: StringBuilder): String {
    builder.append(this)
    builder.append(suffix)
    return builder.toString()
}

fun ReflectionFactory.appendReflected(type: Class<*>, builder: StringBuilder): String {
    builder.append(b(type))
    return builder.toString()
}

/**
 * Appends the length remainder, e.g. "abcde" with divisor 3 appends 2; a divisor of 0 throws
 * ArithmeticException.
 */
fun StringBuilder.appendModulo(text: String, divisor: Int) {
    append(text.length % divisor)
}

/**
 * Writes the count ahead of the elements so a reader knows how many to read back; the caller must
 * then write every element the iterator yields.
 */
fun List<*>.writeSizeAndIterate(parcel: Parcel): Iterator<*> {
    parcel.writeInt(size)
    return iterator()
}

fun createPropertyReference(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    factory: ReflectionFactory
): KProperty1<*, *> = factory.property1(PropertyReference1Impl(owner, name, signature, flags))

fun BeautyMode.addFeatureType(builder: ImmutableList.Builder<String>) {
    builder.add(featureType.toString())
}

fun String.appendTransformedString(suffix: String, builder: StringBuilder) {
    builder.append(StringCodec.transform(this))
    builder.append(suffix)
}

/**
 * The identifier is appended before the builder text is read, so the configured string includes
 * it.
 */
fun StringBuilder.configureSignature(identifier: ASN1ObjectIdentifier, signature: SHA512_224withRSA, value: String?) {
    append(identifier)
    signature.configure(toString(), value)
}

fun newBuilderWith(text: String): StringBuilder = StringBuilder().append(text)

/**
 * Calls a before b with the join point; keep this order.
 */
fun applyParseDetailAspect(point: JoinPoint) {
    RequiresParseDetailAspect.a()
    RequiresParseDetailAspect.b(point)
}

/**
 * Same group switch as rememberValue, then reports whether the model instance differs from the one
 * stored in that group.
 */
fun Composer.rememberChangedModel(key: Int, model: ProductFilterViewModel): Boolean {
    endReplaceGroup()
    startReplaceGroup(key)
    return changedInstance(model)
}

/**
 * Same group switch, then compares this function by equality via changed, not by identity.
 */
fun Function1<*, *>.rememberChangedFunction(composer: Composer, key: Int): Boolean {
    composer.endReplaceGroup()
    composer.startReplaceGroup(key)
    return composer.changed(this)
}

fun LVAppDalteTiaTheme.contentIntenseColor(composer: Composer, parameterCount: Int): Color =
    getColors(composer, parameterCount).sem.contentIntense

fun LVAppDalteTiaTheme.spacedBy16(
    composer: Composer,
    parameterCount: Int,
    receiver: Arrangement
): Arrangement.HorizontalOrVertical =
    receiver.spacedBy(getSpacings(composer, parameterCount).spacing16)

fun LVAppDalteTiaTheme.heightSpacing24(
    composer: Composer,
    parameterCount: Int,
    receiver: Modifier.Companion
): Modifier =
    receiver.height(getSpacings(composer, parameterCount).spacing24)
