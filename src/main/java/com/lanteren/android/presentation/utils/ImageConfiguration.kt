/*
 * Describes how an image should be requested: an optional size tier and an optional background.
 * Size.fromContainer reduces a container's pixel dimensions to one number chosen by the constraint
 * set, then picks the first Derivative whose pixelSize covers it. Any failure in that path, except
 * cancellation, is logged and replaced by a width-constrained Large size, so callers always get a
 * Size back. The tier search depends on Derivative entries being declared in ascending pixelSize
 * order.
 */
package com.lanteren.android.presentation.utils

import com.lanteren.foundation.logger.LegacyLogger
import java.util.concurrent.CancellationException

data class ImageConfiguration(
    val size: Size? = null,
    val background: Background? = null,
) {
    sealed interface Background {
        data class Opaque(
            val color: String = "#F6F5F3",
        ) : Background

        data object Transparent : Background
    }

    data class Size(
        val derivative: Derivative,
        val dimensionConstraints: Set<DimensionConstraint>,
    ) {

        companion object {
            @Suppress("MagicNumber")
            fun fromContainer(
                container: Container,
                dimensionConstraints: Set<DimensionConstraint>,
            ): Size = runCatching {
                // The when compares whole sets, so only {Width}, {Height} and {Width, Height}
                // match; an empty set goes to error. For example, an 800x500 container with both
                // constraints gives 500.
                val size = when (dimensionConstraints) {
                    setOf(DimensionConstraint.Height, DimensionConstraint.Width) -> minOf(
                        container.height,
                        container.width,
                    )

                    setOf(DimensionConstraint.Width) -> container.width
                    setOf(DimensionConstraint.Height) -> container.height
                    else -> {
                        error(
                            """
                            Invalid dimensionConstraints: the constraints must contain width, height or both.
                            It cannot be empty: ($dimensionConstraints)
                            """,
                        )
                    }
                }

                // Takes the first tier at or above the size: 500 gives Small (490 < 500 <= 600)
                // and 800 gives Large. Anything above 4096 finds no tier and falls back to Ultra;
                // 0 gives XSmall.
                val derivative = Derivative.entries.firstOrNull {
                    it.pixelSize >= size
                } ?: Derivative.Ultra

                Size(
                    derivative = derivative,
                    dimensionConstraints = dimensionConstraints,
                )
            }.onFailure {
                // runCatching also catches cancellation, so it is rethrown here to keep coroutine
                // cancellation working; every other failure reaches getOrElse.
                if (it is CancellationException) throw it
            }.getOrElse {
                LegacyLogger.logSafeE(
                    "UrlFactory",
                    """
                    Invalid dimensionConstraints: the constraints must contain width, height or both.
                    It cannot be empty: ($dimensionConstraints)
                    """,
                    it,
                )

                // This fallback is used for any failure, not only an invalid constraint set.
                Size(
                    derivative = Derivative.Large,
                    dimensionConstraints = setOf(DimensionConstraint.Width),
                )
            }
        }

        /**
         * Image derivatives, ordered by their pixel size.
         */
        @Suppress("MagicNumber")
        enum class Derivative(val pixelSize: Int) {
            XSmall(pixelSize = 490),
            Small(pixelSize = 600),
            Medium(pixelSize = 730),
            Large(pixelSize = 1090),
            XLarge(pixelSize = 1180),
            XXLarge(pixelSize = 1300),
            Huge(pixelSize = 1440),
            XHuge(pixelSize = 2400),
            Ultra(pixelSize = 4096),
        }

        /**
         * With the default 0x0, every accepted constraint set resolves to XSmall.
         */
        data class Container(
            val width: Int = 0,
            val height: Int = 0,
        )

        enum class DimensionConstraint {
            Width,
            Height,
        }
    }
}
