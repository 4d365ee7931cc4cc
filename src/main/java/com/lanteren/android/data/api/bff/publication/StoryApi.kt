/*
 * Fetches one story by id into StoryDto; non-2xx statuses throw HttpException.
 */
package com.lanteren.android.data.api.bff.publication

import com.lanteren.android.data.dto.story.StoryDto
import retrofit2.http.GET
import retrofit2.http.Path

interface StoryApi {
    @GET("stories/{storyId}")
    suspend fun getStory(@Path("storyId") storyId: String): StoryDto
}
