package com.lanteren.android.presentation.screen.wardrobing.detail

import androidx.compose.material3.SnackbarHostState
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.options.dispatch.models.inAppDispatchMock
import com.lanteren.android.presentation.screen.wardrobing.detail.components.WardrobingDetailScreen
import com.lanteren.android.presentation.screen.wardrobing.detail.model.WardrobingDetailViewState
import com.lanteren.android.presentation.screen.wardrobing.models.WardrobingUiModel
import com.lanteren.android.start.composeHost
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WardrobingDetailScreenTest {

    private val composeRule = createComposeRule()

    @get:Rule
    val rules: RuleChain = composeHost(composeRule)

    @Test
    fun aLookLaysOutItsPagerInsideTheList() {
        val look = WardrobingUiModel("W1", "2025-03-01", "Spring", "Anna", "S1", "", "Paris", true, emptyList(), emptyList(), null)
        composeRule.setContent {
            LVAppDalteTiaTheme {
                WardrobingDetailScreen(
                    WardrobingDetailViewState(inAppDispatchMock, look), SnackbarHostState(), false, {}, {}, {}, {},
                    {}, {}, { _, _ -> }, {}, {}, { _, _ -> }, {}, {},
                )
            }
        }
        composeRule.onAllNodesWithText("Spring").onFirst().assertIsDisplayed()
    }
}
