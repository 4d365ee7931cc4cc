/*
 * Collects helpers into the ComposeHelpersKt facade class, so Java calls them as static methods.
 * They make a remembered video player, append values to builders, and reopen a replace group
 * before a change check. No helper keeps state; each works only on its arguments.
 */
@file:JvmName("ComposeHelpersKt")
@file:JvmMultifileClass

package app.ui.remember

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.challenge.StringCodec
import com.solretix.a.PSSSignatureSpi.SHA512_224withRSA
import com.solretix.dependencies.internal.bouncycastle.asn1.ASN1ObjectIdentifier
import com.googlecode.mp4parser.RequiresParseDetailAspect
import com.renvivel.perfectlib.ymk.model.BeautyMode
import com.renvivel.thirdparty.com.google.common.collect.ImmutableList
import com.lanteren.android.presentation.compose.LvExoPlayer
import com.lanteren.android.presentation.screen.filter.ProductFilterViewModel
import org.aspectj.lang.JoinPoint
import kotlin.jvm.internal.ReflectionFactory

// The helpers of ComposeHelpersKt.kt that use the AR SDK, the video player and other parts of the
// app, and appendReflected, which calls a ReflectionFactory member the library does not have.

fun rememberExoPlayer(context: Context, composer: Composer): LvExoPlayer {
    val player = LvExoPlayer(context)
    // Always builds a new player and writes it into the composer's current slot without reading an
    // earlier value.
    composer.updateRememberedValue(player)
    return player
}

/**
 * Keyed on context, so a new context builds a new player while recompositions with the same one
 * keep it.
 */
@Composable
fun rememberExoPlayer(context: Context = LocalContext.current): LvExoPlayer = remember(context) { LvExoPlayer(context) }

fun BeautyMode.addFeatureType(builder: ImmutableList.Builder<String>) {
    builder.add(featureType.toString())
}

fun String.appendTransformedString(suffix: String, builder: StringBuilder) {
    builder.append(StringCodec.transform(this))
    builder.append(suffix)
}

fun StringBuilder.configureSignature(identifier: ASN1ObjectIdentifier, signature: SHA512_224withRSA, value: String?) {
    append(identifier)
    // The builder's whole text, earlier content included, goes to configure.
    signature.configure(toString(), value)
}

fun applyParseDetailAspect(point: JoinPoint) {
    RequiresParseDetailAspect.a()
    RequiresParseDetailAspect.b(point)
}

fun Composer.rememberChangedModel(key: Int, model: ProductFilterViewModel): Boolean {
    // The caller must already be inside a replace group, because it is ended before the group for
    // key opens and the change is checked.
    endReplaceGroup()
    startReplaceGroup(key)
    return changedInstance(model)
}

fun ReflectionFactory.appendReflected(type: Class<*>, builder: StringBuilder): String {
    builder.append(b(type))
    return builder.toString()
}
