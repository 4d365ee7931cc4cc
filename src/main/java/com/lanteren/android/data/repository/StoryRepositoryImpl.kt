/*
 * Fetches one story from StoryApi on the IO dispatcher and converts the DTO into the domain Story
 * with its slides, assets and calls to action. No Result wrapping is done here, so any exception
 * from the API call reaches the caller.
 */
package com.lanteren.android.data.repository

import com.lanteren.android.data.api.bff.publication.StoryApi
import com.lanteren.android.data.dto.common.mapper.toAssetImage
import com.lanteren.android.data.dto.common.mapper.toAssetVideo
import com.lanteren.android.domain.repository.StoryRepository
import com.lanteren.foundation.model.domain.model.story.Story
import com.lanteren.foundation.model.domain.model.story.StoryAsset
import com.lanteren.foundation.model.domain.model.story.StoryCta
import com.lanteren.foundation.model.domain.model.story.StorySlide
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StoryRepositoryImpl @Inject constructor(

    private val storyApi: StoryApi,

) : StoryRepository {

    override suspend fun getStory(storyId: String): Story = withContext(Dispatchers.IO) {

        val storyDto = storyApi.getStory(storyId)

        Story(
            key = storyDto.key ?: "",
            title = storyDto.title ?: "",
            faviconUrl = storyDto.faviconUrl ?: "",
            slides = storyDto.slides?.map { storySlideDto ->
                StorySlide(
                    id = storySlideDto.id ?: "",
                    title = storySlideDto.title ?: "",
                    surtitle = storySlideDto.surtitle,
                    description = storySlideDto.description,
                    asset = storySlideDto.asset?.let { assetDto ->
                        StoryAsset(
                            image = assetDto.image?.toAssetImage(),
                            video = assetDto.video?.toAssetVideo(),
                        )
                    },
                    cta = storySlideDto.cta?.let { ctaDto ->
                        StoryCta(
                            title = ctaDto.title ?: "",
                            url = ctaDto.url ?: "",
                        )
                    }
                )
            } ?: listOf(),
        )
    }
}
