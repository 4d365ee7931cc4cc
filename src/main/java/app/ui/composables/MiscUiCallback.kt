/*
 * Serves as many one-argument callbacks from one class, picking the behaviour by the caseIndex
 * fixed at construction. Most branches cast the argument and return Unit, so they act as no-op
 * handlers that still throw on a wrong type. Others return a value: 0, null, a class-name string,
 * or a Boolean test of a form field's section type. The rest set a semantics traversal index, add
 * one lazy-list item, or build a PayPal payment button view with its padding and margins removed.
 */
package app.ui.composables

import android.content.Context
import android.net.Uri
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.traversalIndex
import androidx.core.view.children
import androidx.sqlite.db.SupportSQLiteDatabase
import com.paypal.checkout.approve.Approval
import com.paypal.checkout.paymentbutton.PayPalButtonColor
import com.paypal.checkout.paymentbutton.PayPalButtonLabel
import com.paypal.checkout.paymentbutton.PayPalButtonUi
import com.paypal.checkout.paymentbutton.PaymentButtonAttributes
import com.paypal.checkout.paymentbutton.PaymentButtonContainer
import com.paypal.checkout.paymentbutton.PaymentButtonShape
import com.paypal.checkout.paymentbutton.PaymentButtonSize
import com.lanteren.android.presentation.contact.compose.ContactUsMethod
import com.lanteren.android.presentation.screen.cart.models.PaymentOption
import com.lanteren.android.presentation.screen.dynamicform.model.field.FormFieldGenericUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.phone.PhoneType
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel
import com.lanteren.android.presentation.screen.filter.quickaccess.models.FiltersButtonState
import com.lanteren.android.presentation.screen.plp.components.subcomponents.`ComposableSingletons$PLPItemsKt`
import com.lanteren.android.presentation.screen.plp.models.PLPWishlistUpdateUiModel

class MiscUiCallback(
    val caseIndex: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? =
        when (caseIndex) {
            // Returns the Int 0 for any Uri.
            28 -> (p1 as Uri).let { 0 }
            26 -> (p1 as SemanticsPropertyReceiver).let {}
            19 -> (p1 as FormSectionTypeUiModel).let {}
            3 -> (p1 as PLPWishlistUpdateUiModel).let {}
            4 -> (p1 as FiltersButtonState).let {}
            11 -> (p1 as Int).let {}
            // Traversal index 1f orders this node after siblings left at the default 0f for
            // accessibility traversal.
            8 -> (p1 as SemanticsPropertyReceiver).let { it.traversalIndex = 1f }
            17 -> (p1 as Approval).let {}
            2 -> (p1 as String).let {}
            // Checks the type and then returns null.
            13 -> (p1 as SupportSQLiteDatabase).let { null }
            // With a null argument, the safe calls give null and toString turns it into the string
            // "null". A String argument gives "java.lang.String".
            14 -> p1?.javaClass?.name
                .toString()
            22 -> (p1 as Boolean).let {}
            20 -> (p1 as PhoneType).let {}
            15 -> (p1 as String).let {}
            16 -> (p1 as PaymentOption).let {}
            6 -> (p1 as String).let {}
            0 -> (p1 as ContactUsMethod).let {}
            10 -> (p1 as SemanticsPropertyReceiver).let { it.traversalIndex = 1f }
            // Cases 23 and 24 are exact complements, so a field passes exactly one of them.
            23 -> (p1 as FormFieldGenericUiModel).let { it.sectionType == FormSectionTypeUiModel.EMAIL }
            24 -> (p1 as FormFieldGenericUiModel).let { it.sectionType != FormSectionTypeUiModel.EMAIL }
            5 -> (p1 as Boolean).let {}
            9 -> (p1 as LazyListScope).let {
                // Adds a single item whose content is a prebuilt composable lambda. The branch
                // returns Unit.
                it.item(
                    content = `ComposableSingletons$PLPItemsKt`.INSTANCE
                        .`getLambda$_896570389$presentation_prodRelease`(),
                )
            }
            21 -> (p1 as PhoneType).let {}
            18 -> (p1 as Context).let {
                // Sets up a blue, rounded, large button that shows the PayPal label.
                val buttonUi = PayPalButtonUi(
                    color = PayPalButtonColor.BLUE,
                    label = PayPalButtonLabel.PAYPAL,
                    attributes = PaymentButtonAttributes(
                        shape = PaymentButtonShape.ROUNDED,
                        size = PaymentButtonSize.LARGE,
                        labeled = true,
                    ),
                )
                val container = PaymentButtonContainer(
                    context = it,
                    payPalButton = buttonUi,
                )
                // Depends on the container already holding a child at index 0. The next line also
                // needs that child to be a ViewGroup, or the cast throws.
                container.getChildAt(0).setPadding(0, 0, 0, 0)
                val paypalButtonInContainer = (container.getChildAt(0) as ViewGroup)
                paypalButtonInContainer.children.forEach { item ->
                    val layoutParams = LinearLayout.LayoutParams(-1, -1)
                    layoutParams.setMargins(0, 0, 0, 0)
                    item.layoutParams = layoutParams
                }
                // Returns the configured view. No other branch returns a View.
                container
            }
            1 -> (p1 as Int).let {}
            // Checks whether the field belongs to the phone section block.
            25 -> (p1 as FormFieldGenericUiModel).let { it.sectionType == FormSectionTypeUiModel.PHONE_BLOC }
            27 -> (p1 as Placeable.PlacementScope).let {}
            12 -> (p1 as String).let {}
            // The nullable cast accepts null, whereas a non-null argument must be a String.
            7 -> (p1 as String?).let {}
            else -> (p1 as Boolean).let {}
        }
}
