/*
 * Builds the launch Intent for StoryActivity from a ToStoryPage destination.
 */
@file:JvmName("StoryDestinationsKt")

package com.lanteren.android.presentation.screen.story

import android.content.Context
import android.content.Intent

fun StoryDestinations.ToStoryPage.createStoryPageIntent(context: Context): Intent {
    // FLAG_ACTIVITY_LAUNCH_ADJACENT asks multi-window mode to open the activity beside the current
    // one.
    return StoryActivity.createIntent(
        context,
        storyId
    ).addFlags(Intent.FLAG_ACTIVITY_LAUNCH_ADJACENT)
}
