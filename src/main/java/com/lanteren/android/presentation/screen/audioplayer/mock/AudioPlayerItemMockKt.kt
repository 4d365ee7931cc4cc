/*
 * Provides a fixed sample audio item with a duration of 370000L, a remote MP3 URL, an image and
 * placeholder text, for use wherever an AudioPlayerItemUiModel is needed without real data.
 */
package com.lanteren.android.presentation.screen.audioplayer.mock

import com.lanteren.android.presentation.screen.audioplayer.model.AudioPlayerItemUiModel
import com.lanteren.foundation.model.domain.model.common.AssetImage

val audioPlayerItemMock = AudioPlayerItemUiModel(
    370000L,
    "https://www.soundhelix.com/examples/mp3/SoundHelix-Song-1.mp3",
    AssetImage("https://images.example/content/editorial/category/women_bags/Women_Bags_Category_Push.jpg?wid=730", 0, 0),
    "Lorem ipsum dolor sit amet conse ctetur adipiscing elit. Sed sit amet lorem ut magna posuere ultricies",
    "Artist 1"
)
