/*
 * Builds image gateway URLs by rewriting a source URL's query. buildImageUrl removes any existing
 * wid and hei, adds background and size parameters from an ImageConfiguration, and the other
 * builders only choose the container, constraints and background they pass to it. Instance
 * builders use a maximum width read once at construction; companion builders need no instance.
 */
package com.lanteren.android.presentation.utils

import com.lanteren.android.presentation.extensions.dpToPxInt

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class UrlFactory(getMaxImageWidthInPixel: () -> Int) {

    /**
     * The supplier is called once here, so later changes to what it returns do not affect this
     * instance.
     */
    private val maxImageWidthInPixel: Int = getMaxImageWidthInPixel()

    fun buildWidthImageUrl(url: String, background: ImageConfiguration.Background): String {
        val container = ImageConfiguration.Size.Container(maxImageWidthInPixel)
        // Only the width constraint is set, so the URL gets wid but never hei.
        val size = ImageConfiguration.Size.fromContainer(container, setOf(ImageConfiguration.Size.DimensionConstraint.Width))
        return buildImageUrl(
            url = url,
            configuration = ImageConfiguration(
                size = size,
                background = background,
            )
        )
    }

    fun buildThumbnailUrl(url: String): String {
        // Thumbnails use a square box of half the maximum width, so 1080 gives 540 by 540. They
        // always use a transparent background, which also turns .jpg into .png.
        val container = ImageConfiguration.Size.Container(
            width = maxImageWidthInPixel / 2,
            height = maxImageWidthInPixel / 2
        )
        val size = ImageConfiguration.Size.fromContainer(
            container = container,
            dimensionConstraints = setOf(
                ImageConfiguration.Size.DimensionConstraint.Width,
                ImageConfiguration.Size.DimensionConstraint.Height
            ),
        )
        return buildImageUrl(
            url = url,
            configuration = ImageConfiguration(
                size = size,
                background = ImageConfiguration.Background.Transparent,
            )
        )
    }

    internal companion object {

        fun buildSquareImageUrl(url: String, maxWidthThresholdInDp: Int, background: ImageConfiguration.Background): String {
            val container = ImageConfiguration.Size.Container(
                width = dpToPxInt(maxWidthThresholdInDp),
                height = dpToPxInt(maxWidthThresholdInDp)
            )
            val size = ImageConfiguration.Size.fromContainer(
                container = container,
                dimensionConstraints = setOf(
                    ImageConfiguration.Size.DimensionConstraint.Width,
                    ImageConfiguration.Size.DimensionConstraint.Height
                ),
            )
            return buildImageUrl(
                url = url,
                configuration = ImageConfiguration(
                    size = size,
                    background = background,
                )
            )
        }

        @Suppress("NestedBlockDepth")
        fun buildImageUrl(url: String, configuration: ImageConfiguration): String {
            val consolidatedUrl = url
                .let {
                    // String.replace swaps every ".jpg" occurrence, not only the extension. If the
                    // result does not parse as an HTTP(S) URL, the original url is returned
                    // unchanged, without the swap or any parameters.
                    when (configuration.background) {
                        // a transparent background is requested as .png instead of .jpg
                        ImageConfiguration.Background.Transparent -> it.replace(".jpg", ".png")
                        else -> it
                    }
                }
                .toHttpUrlOrNull()
                ?: return url

            val imageGatewayUrl = consolidatedUrl.newBuilder().apply {
                // Removing existing size parameters first keeps a single wid and hei in the
                // result: "...?wid=100" with a width constraint and pixelSize 300 becomes
                // "...?wid=300".
                removeAllQueryParameters("wid")
                removeAllQueryParameters("hei")

                when (configuration.background) {
                    is ImageConfiguration.Background.Opaque -> {
                        addQueryParameter("impolicy", "bgcolor")
                        addQueryParameter("bgcolor", configuration.background.color)
                    }

                    ImageConfiguration.Background.Transparent -> Unit
                    // Without a background, no colour parameters are added.
                    null -> Unit
                }

                // A null size still leaves the earlier wid and hei removed, so the URL carries no
                // size at all.
                configuration.size?.let { size ->
                    val pixelSize = size.derivative.pixelSize.toString()

                    with(size.dimensionConstraints) {
                        val hasWidthConstraint = contains(ImageConfiguration.Size.DimensionConstraint.Width)
                        val hasHeightConstraint = contains(ImageConfiguration.Size.DimensionConstraint.Height)

                        // Both parameters get the same pixelSize, so a two-sided constraint asks
                        // for a square. An empty constraint set adds nothing.
                        when {
                            hasWidthConstraint && hasHeightConstraint -> {
                                addQueryParameter("wid", pixelSize)
                                addQueryParameter("hei", pixelSize)
                            }

                            hasWidthConstraint -> addQueryParameter("wid", pixelSize)
                            hasHeightConstraint -> addQueryParameter("hei", pixelSize)
                        }
                    }
                }
            }

            return imageGatewayUrl.toString().trim()
        }
    }
}
