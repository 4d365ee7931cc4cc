/*
 * Holds two composable lambdas as fixed values. The first draws the drawable
 * onboarding_icons_blurry_background at full size, cropped to fill, with a bottom scrim, and runs
 * inside an AnimatedVisibilityScope. The second renders OnboardingIcons from mockOnboarding, with
 * a callback that returns IconLauncherType.CLASSIC and five empty callbacks.
 */
package com.lanteren.android.presentation.screen.onboarding.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.lanteren.android.R
import com.lanteren.android.presentation.model.onboarding.IconLauncherType
import com.lanteren.android.daltetia.ui.theme.withBottomScrim
import com.lanteren.android.presentation.screen.onboarding.models.mockOnboarding

/**
 * Because these are vals of an object, each lambda is built once on first access and the same
 * instance is returned to every caller after that.
 */
object ComposableSingletonsOnboardingIconComposableKt {

    // Blurred full-screen background shown while the icons step is visible.
    internal val `lambda$1215552784`: @Composable AnimatedVisibilityScope.() -> Unit = {
        Image(
            painterResource(R.drawable.onboarding_icons_blurry_background),
            null,
            Modifier.fillMaxSize().withBottomScrim(),
            contentScale = ContentScale.Crop
        )
    }

    // Preview of the icons step with the mock onboarding state and no-op callbacks.
    internal val `lambda$271945817`: @Composable () -> Unit = {
        OnboardingIcons(mockOnboarding, { IconLauncherType.CLASSIC }, {}, {}, {}, {}, {})
    }
}
