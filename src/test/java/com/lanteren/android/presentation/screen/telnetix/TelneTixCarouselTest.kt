/*
 * Renders TelneTixContent under the app theme with a Compose rule installed through composeHost,
 * feeding it pages built from domain models by toPageUiModel. One test needs a carousel section's
 * first caption to be displayed. The other gives a page with a banner and an empty section list
 * and only waits for composition to settle. Every callback is an empty lambda and the trailing
 * padding is zero, so only rendering is exercised.
 */
package com.lanteren.android.presentation.screen.telnetix

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.unit.dp
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.permissions.models.PermissionsUiModel
import com.lanteren.android.presentation.screen.telnetix.components.TelneTixContent
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixType
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixViewState
import com.lanteren.android.presentation.screen.telnetix.models.toPageUiModel
import com.lanteren.android.start.composeHost
import com.lanteren.foundation.model.domain.model.telnetix.CarouselArticleSection
import com.lanteren.foundation.model.domain.model.telnetix.SectionTheme
import com.lanteren.foundation.model.domain.model.telnetix.TelneTixAsset
import com.lanteren.foundation.model.domain.model.telnetix.TelneTixBanner
import com.lanteren.foundation.model.domain.model.telnetix.TelneTixPage
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TelneTixCarouselTest {

    /**
     * Not annotated as a rule itself; it runs only as part of the chain built below, so
     * composeHost decides its order against its own rules.
     */
    private val composeRule = createComposeRule()

    @get:Rule
    val rules: RuleChain = composeHost(composeRule)

    @Test
    fun aCarouselSectionShowsItsFirstAssetWithItsCaption() {
        // Two assets captioned Backstage and Finale; only the first is checked, as the one that
        // must be on screen.
        val carousel = CarouselArticleSection(
            key = "c1", type = "carousel", ratio = null, mainTheme = null,
            assets = listOf(TelneTixAsset(null, null, "Backstage", null), TelneTixAsset(null, null, "Finale", null)),
        )
        // The UI model's sections are passed straight to TelneTixContent, so the conversion and
        // the rendering are tested together.
        val page = TelneTixPage("a1", "Show", listOf(carousel), null, null).toPageUiModel()
        composeRule.setContent {
            LVAppDalteTiaTheme {
                TelneTixContent(
                    TelneTixViewState(immersivePage = page), PermissionsUiModel(), page.sections!!, "a1",
                    TelneTixType.IMMERSIVE_ARTICLE, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, 0.dp,
                )
            }
        }
        // Needs the caption to be displayed, not merely present in the tree.
        composeRule.onNodeWithText("Backstage").assertIsDisplayed()
    }

    @Test
    fun anArticleWithABannerAndNoSectionsStillShows() {
        val banner = TelneTixBanner(SectionTheme(null, null), "Shop the look", null)
        // No sections at all, only a banner; the case checked is that the content still composes.
        val page = TelneTixPage("a2", "Show", emptyList(), null, banner).toPageUiModel()
        composeRule.setContent {
            LVAppDalteTiaTheme {
                TelneTixContent(
                    TelneTixViewState(immersivePage = page), PermissionsUiModel(), page.sections!!, "a2",
                    TelneTixType.IMMERSIVE_ARTICLE, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, 0.dp,
                )
            }
        }
        // There is no assertion: the test passes as long as composition reaches idle without
        // throwing.
        composeRule.waitForIdle()
    }
}
