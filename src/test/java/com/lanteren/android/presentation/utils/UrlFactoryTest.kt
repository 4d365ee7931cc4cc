package com.lanteren.android.presentation.utils

import org.junit.Assert.assertEquals
import org.junit.Test

class UrlFactoryTest {

    @Test
    fun imageUrlsGetTheDerivativeSizeAndBackgroundParameters() {
        val factory = UrlFactory { 1000 }

        // width 1000 rounds up to the 1090 derivative; old wid/hei values are replaced
        assertEquals(
            "https://img.example/p/bag.jpg?x=1&impolicy=bgcolor&bgcolor=%23F6F5F3&wid=1090",
            factory.buildWidthImageUrl("https://img.example/p/bag.jpg?wid=20&x=1", ImageConfiguration.Background.Opaque())
        )
        // thumbnails: half the width in both dimensions, transparent as png
        assertEquals(
            "https://img.example/p/bag.png?wid=600&hei=600",
            factory.buildThumbnailUrl("https://img.example/p/bag.jpg")
        )
        // a url that does not parse comes back unchanged
        assertEquals("not a url", UrlFactory.buildImageUrl("not a url", ImageConfiguration()))
    }
}
