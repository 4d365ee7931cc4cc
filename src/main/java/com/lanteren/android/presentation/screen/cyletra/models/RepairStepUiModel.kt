package com.lanteren.android.presentation.screen.cyletra.models

/**
 * The steps of a distant care repair timeline, in order. Each step shows the repair's current
 * status when that status belongs to the step, else the step's first status.
 */
enum class RepairStepUiModel(private vararg val statuses: RepairStatusUiModel) {
    REQUEST(RepairStatusUiModel.REQUEST_SUBMITTED),
    SHIPPING_TO_ATELIER(RepairStatusUiModel.SHIPPING_TO_ATELIER, RepairStatusUiModel.RECEIVED_AT_ATELIER),
    ASSESSMENT(
        RepairStatusUiModel.UNDER_ASSESSMENT,
        RepairStatusUiModel.PRELIMINARY_ASSESSMENT,
        RepairStatusUiModel.PRELIMINARY_ASSESSMENT_ACC,
        RepairStatusUiModel.PRELIMINARY_ASSESSMENT_DEC,
    ),
    PAYMENT(
        RepairStatusUiModel.AWAITING_PAYMENT,
        RepairStatusUiModel.PAYMENT_INITIATED,
        RepairStatusUiModel.PAYMENT_CONTACT,
        RepairStatusUiModel.PAYMENT_CONFIRMED,
    ),
    REPAIR(RepairStatusUiModel.REPAIR_IN_PROGRESS, RepairStatusUiModel.RESTORATION, RepairStatusUiModel.RESTORATION_NOT_PERFORMED),
    SHIPPING(RepairStatusUiModel.SHIPPING_IN_PREPARATION, RepairStatusUiModel.SHIPPED_FROM_EHUB, RepairStatusUiModel.SHIPPING),
    DELIVERED(RepairStatusUiModel.DELIVERED_TO_CLIENT);

    fun getCurrentStatus(status: RepairStatusUiModel): RepairStatusUiModel =
        if (status in statuses) status else statuses.first()
}
