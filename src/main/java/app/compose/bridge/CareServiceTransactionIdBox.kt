package app.compose.bridge

import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceTransactionIdUiModel

/**
 * Wraps a transaction id for Java callers such as [StringCallbackAction]: Java cannot build the
 * value class itself, so this returns the boxed instance a `(CareServiceTransactionIdUiModel?) -> Unit`
 * callback expects.
 */
fun boxCareServiceTransactionId(value: String): Any = CareServiceTransactionIdUiModel(value)
