/*
 * Navigation targets from story screens, each carrying the data needed to navigate.
 */
package com.lanteren.android.presentation.screen.story

interface StoryDestinations {

    data class ToStoryPage(val storyId: String) : StoryDestinations
}
