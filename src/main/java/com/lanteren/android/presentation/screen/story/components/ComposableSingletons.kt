/*
 * Holds composable lambdas that draw parts of the story screen (the whole screen, the header, the
 * footer and the click catcher) with fixed sample data. Each lambda is stored once as a property
 * of a nested object, so callers reuse the same instance. Every callback passed in is an empty
 * lambda, so taps do nothing, and each lambda must be invoked from inside composition.
 */
package com.lanteren.android.presentation.screen.story.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.renvivel.perfectlib.photo.template.b0
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.story.models.StoryCtaUiModel
import com.lanteren.android.presentation.screen.story.models.StoryHeaderUiModel
import com.lanteren.android.presentation.screen.story.models.StorySlideUiModel
import com.lanteren.android.presentation.screen.story.models.StoryViewState

/**
 * Static container for cached composable lambdas.
 */
internal object ComposableSingletons {
    internal object StoryComposableKt {
        /**
         * Only the header is given to StoryViewState; the other fields keep their default values,
         * and all four callbacks are empty.
         */
        val storyComposable: @Composable () -> Unit = {
            StoryComposable(
                StoryViewState(header = StoryHeaderUiModel("Title", "")),
                {},
                {},
                {},
                {}
            )
        }
    }

    internal object StoryHeaderKt {
        val storyHeaderWithImage: @Composable () -> Unit = {
            StoryHeader(
                b0.g(LVAppDalteTiaTheme, currentComposer, 0, Modifier),
                StoryHeaderUiModel("title Story", "https://cdn.example/images/favicon_example.png")
            )
        }
        /**
         * Differs from storyHeaderWithImage only in its second model argument, so the two header
         * variants can be compared.
         */
        val storyHeader: @Composable () -> Unit = {
            StoryHeader(
                b0.g(LVAppDalteTiaTheme, currentComposer, 0, Modifier),
                StoryHeaderUiModel("title Story", "")
            )
        }
    }

    internal object StoryFooterKt {
        val storyFooter: @Composable () -> Unit = {
            Box(Modifier.background(Color.DarkGray)) {
                // The two paddings do not overlap, so their order does not matter: spacing24 on
                // the left and right, and spacing8 at the bottom.
                StoryFooter(
                    Modifier
                        .padding(horizontal = LVAppDalteTiaTheme.spacings.spacing24)
                        .padding(bottom = LVAppDalteTiaTheme.spacings.spacing8),
                    StorySlideUiModel(
                        "0",
                        "Entrez dans la lumi\u00e8re Equitis Romani autem esse filium",
                        "Step 1",
                        "Entre Maison Exemple et Mira Sato, l\u2019histoire se poursuit, sur un mode hors-limites. Apre\u0300s avoir surpris le monde entier en 2012, la Maison et la plus ce\u0301le\u0300bre artiste contemporaine",
                        null,
                        StoryCtaUiModel("readme", "")
                    ),
                    true,
                    {}
                )
            }
        }
    }

    internal object StoryClickCatcherKt {
        val storyClickCatcher: @Composable () -> Unit = {
            Box(Modifier.fillMaxSize()) {
                // The parent and the catcher both fill the maximum size, so the catcher covers all
                // the available area.
                StoryClickCatcher(Modifier.fillMaxSize(), {}, {}, {}, {})
            }
        }
    }
}
