/*
 * Renders AssessmentBffScreen with a view state built from inAppDispatchMock, a default
 * ContactUsUiModel and callbacks that do nothing, so the screen can be drawn in isolation.
 */
package com.lanteren.android.presentation.screen.cyletra.assessment.components

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.navigation.compose.rememberNavController

import com.lanteren.android.daltetia.ui.theme.templates.rememberLVModalBottomSheetState
import com.lanteren.android.presentation.contact.models.ContactUsUiModel
import com.lanteren.android.presentation.screen.cyletra.models.AssessmentBffViewState
import com.lanteren.android.presentation.screen.options.dispatch.models.inAppDispatchMock

object AssessmentBffScreenPreviewContent {
    /**
     * Because every argument is positional, a change to AssessmentBffScreen's parameter list can
     * shift these values into the wrong slots wherever the types still match. The only lambda with
     * a body passes a non-null value to AssessmentBffScreenEmptyHandler, which discards it, and
     * the safe call skips null.
     */
    @Composable
    fun Content() {
        // Arguments are passed in declaration order of AssessmentBffScreen
        AssessmentBffScreen(
            AssessmentBffViewState(
                inAppDispatch = inAppDispatchMock,
            ),
            remember { SnackbarHostState() },
            rememberCoroutineScope(),
            rememberNavController(),
            { },
            { },
            { },
            { },
            { },
            { },
            { },
            { },
            { },
            { },
            { },
            { it?.let(AssessmentBffScreenEmptyHandler) },
            { },
            { },
            ContactUsUiModel(),
            { },
            rememberLVModalBottomSheetState(),
        )
    }
}
