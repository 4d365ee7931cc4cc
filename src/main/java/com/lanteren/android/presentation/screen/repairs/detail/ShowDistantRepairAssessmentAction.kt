package com.lanteren.android.presentation.screen.repairs.detail

/**
 * Provides the action that navigates to the distant repair assessment screen.
 */
fun RepairDetailBffFragment.showDistantRepairAssessmentAction() =
    ::showDistantRepairAssessment
