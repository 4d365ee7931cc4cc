/*
 * Turns a fixed integer index into one value: Wire map adapters, lists built from
 * ServiceLoaderComponentRegistry, kotlinx.serialization serializers for DTO fields, and a few
 * single calls into other classes. Each instance always yields the same kind of value, but invoke
 * reruns its branch on every call and keeps nothing between calls. The result is typed Any?, so
 * the caller must cast it to whatever its index produces.
 */
package unnamed

import coil3.`RealImageLoaderKt$addServiceLoaderComponents$lambda$3$$inlined$sortedByDescending$1`
import coil3.`RealImageLoaderKt$addServiceLoaderComponents$lambda$6$$inlined$sortedByDescending$1`
import coil3.disk.UtilsKt
import coil3.util.FetcherServiceLoaderTarget
import coil3.util.ServiceLoaderComponentRegistry
import com.squareup.wire.ProtoAdapter
import com.lanteren.android.data.applink.ExcludedAppLinksDto
import com.lanteren.android.data.dto.connectivity.common.FaqCategoryDto
import com.lanteren.android.data.dto.connectivity.lightup.LightUpSectionDto
import com.lanteren.android.data.dto.product.vto.BeautyProductTypeDto
import com.lanteren.android.data.dto.product.vto.LookDto
import com.lanteren.android.data.dto.product.vto.RecommendationDto
import com.lanteren.android.data.dto.product.vto.SelraTiaRequestDto
import com.lanteren.android.data.dto.product.vto.SelraTiaResponseDto
import com.lanteren.android.data.dto.product.vto.TryOnProductDto
import com.lanteren.android.data.dto.product.vto.TryOnProductResponseDto
import com.lanteren.android.data.dto.product.vto.TutorialDto
import com.lanteren.android.presentation.di.dispatch.DispatchFactory
import com.lanteren.android.presentation.screen.authentication.common.validation.FormPasswordValidationRules
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.StringSerializer

/* Value providers for several lazily created objects, selected by index. */
class IndexedSupplier(val index: Int) : () -> Any? {
    /**
     * Any index outside 0 to 18, negative ones included, falls to the else branch and returns Unit
     * rather than throwing.
     */
    override fun invoke(): Any? {
        // Loop counter for the two registry branches; it is local, so it restarts at 0 on every
        // call.
        var i = 0
        return when (this.index) {
            0 -> {
                // Map adapter with unsigned 32-bit keys and Thread.ADAPTER values; index 1 yields
                // the same kind of adapter.
                ProtoAdapter.newMapAdapter(ProtoAdapter.UINT32, Thread.ADAPTER)
            }
            1 -> {
                ProtoAdapter.newMapAdapter(ProtoAdapter.UINT32, Thread.ADAPTER)
            }
            2 -> {
                UtilsKt.a()
            }
            3 -> {
                // The loop walks the targets in the order the comparator gives and keeps that
                // order in the result.
                val sorted = ServiceLoaderComponentRegistry.fetchers.sortedWith(
                    `RealImageLoaderKt$addServiceLoaderComponents$lambda$3$$inlined$sortedByDescending$1`()
                )
                val result = ArrayList<Any>()
                val size = sorted.size
                while (i < size) {
                    val target = sorted[i] as FetcherServiceLoaderTarget<Any>
                    val factory = target.a()
                    val type = target.type()
                    // Targets without a type are skipped
                    val pair = if (type == null) null else Pair(factory, type)
                    if (pair != null) {
                        result.add(pair)
                    }
                    i++
                }
                result
            }
            4 -> {
                val sorted = ServiceLoaderComponentRegistry.decoders.sortedWith(
                    `RealImageLoaderKt$addServiceLoaderComponents$lambda$6$$inlined$sortedByDescending$1`()
                )
                val result = ArrayList<Any>()
                val size = sorted.size
                while (i < size) {
                    // Same pass over decoders, but here a null a() value drops the entry, and the
                    // list holds bare values rather than pairs.
                    val factory = sorted[i].a()
                    if (factory != null) {
                        result.add(factory)
                    }
                    i++
                }
                result
            }
            5 -> {
                // In the serializer branches the companion local is only read; the branch's value
                // is its last expression, the serializer.
                val companion = ExcludedAppLinksDto.Companion
                ArrayListSerializer(StringSerializer)
            }
            6 -> {
                val companion = LightUpSectionDto.Companion
                // List serializer over FaqCategoryDto elements; indexes 6 to 8 all build this.
                ArrayListSerializer(FaqCategoryDto.Companion.serializer())
            }
            7 -> {
                val companion = LightUpSectionDto.Companion
                ArrayListSerializer(FaqCategoryDto.Companion.serializer())
            }
            8 -> {
                val companion = LightUpSectionDto.Companion
                ArrayListSerializer(FaqCategoryDto.Companion.serializer())
            }
            9 -> {
                BeautyProductTypeDto.createSerializer()
            }
            10 -> {
                val companion = SelraTiaRequestDto.Companion
                ArrayListSerializer(StringSerializer)
            }
            11 -> {
                val companion = SelraTiaResponseDto.Companion
                ArrayListSerializer(RecommendationDto.Companion.serializer())
            }
            12 -> {
                val companion = TryOnProductDto.Companion
                // Returns the element serializer itself rather than a list serializer; index 13
                // does the same.
                BeautyProductTypeDto.Companion.serializer()
            }
            13 -> {
                val companion = TryOnProductDto.Companion
                BeautyProductTypeDto.Companion.serializer()
            }
            14 -> {
                val companion = TryOnProductDto.Companion
                ArrayListSerializer(LookDto.Companion.serializer())
            }
            15 -> {
                val companion = TryOnProductResponseDto.Companion
                ArrayListSerializer(TryOnProductDto.Companion.serializer())
            }
            16 -> {
                val companion = TutorialDto.Companion
                ArrayListSerializer(StringSerializer)
            }
            17 -> {
                DispatchFactory.requireUserInAppDispatchUseCase.delegate.create()
            }
            18 -> {
                FormPasswordValidationRules.passwordCheckText()
            }
            else -> {
                Unit
            }
        }
    }
}
