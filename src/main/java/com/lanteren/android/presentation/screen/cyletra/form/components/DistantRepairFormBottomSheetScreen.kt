package com.lanteren.android.presentation.screen.cyletra.form.components

/**
 * Which bottom sheet the repair form shows; only the deletion sheet carries data.
 */
sealed class DistantRepairFormBottomSheetScreen {
    data object BottomSheetPrepare : DistantRepairFormBottomSheetScreen()
    data object BottomSheetCalendar : DistantRepairFormBottomSheetScreen()
    data object BottomSheetTutorial : DistantRepairFormBottomSheetScreen()
    data object BottomSheetLegal : DistantRepairFormBottomSheetScreen()
    data object BottomSheetExcludedRegion : DistantRepairFormBottomSheetScreen()
    /**
     * photoPosition identifies which photo the deletion sheet would remove.
     */
    data class BottomSheetDeletion(val photoPosition: Int) : DistantRepairFormBottomSheetScreen()
}
