/*
 * Decides what the PDP add-to-cart button does. Each click reads the product and its availability
 * from the PdpViewState it was built with, then calls the callbacks for that availability, or
 * none. The canOpenContactUs flag can send the call-for-availability and not-e-commerce cases to
 * the Contact Us screen instead.
 */
package app.pdp.handlers

import com.lanteren.android.presentation.contact.models.ContactUsUiModel
import com.lanteren.android.presentation.screen.pdp.models.PdpViewState
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ProductAvailabilityUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ProductUiModel

/**
 * Handles the add to cart button click according to the product availability
 */
class PdpAddToCartAction(
    val viewState: PdpViewState,
    val contactUs: ContactUsUiModel,
    val onAddToCart: () -> Unit,
    val onDisplayNotECommerceInfo: (ProductUiModel) -> Unit,
    val onCallForAvailability: (ProductUiModel) -> Unit,
    val backInStockTracking: (ProductUiModel) -> Unit,
    val onGoToWebsiteProductPage: (ProductUiModel) -> Unit,
    val onGoToEmailUsWebsite: () -> Unit,
    val onBackInStockSelected: (ProductUiModel) -> Unit,
    val onOpenContactUs: (ContactUsUiModel) -> Unit,
    val onContactFormSent: (Any?) -> Unit,
) : () -> Unit {

    /**
     * Checks the product availability and triggers the matching action
     */
    override fun invoke() {
        // With no product in the state, the click does nothing and no callback runs.
        viewState.product?.let { product ->
            val availability = viewState.productAvailability
            // The flag is read once per click, so one value decides both of the branches below
            // that depend on it.
            val canOpenContactUs = contactUs.canOpenContactUs
            val backInStockAction = { onBackInStockSelected(product) }
            val onOpenContactUsAction = { onOpenContactUs(contactUs) }
            when (availability) {
                ProductAvailabilityUiModel.AddToCart -> onAddToCart()
                // The tracking callback runs before the selection callback, and both get the same
                // product.
                ProductAvailabilityUiModel.DisplayBackInStock -> {
                    backInStockTracking(product)
                    backInStockAction()
                }

                // Contact Us wins when it can open. For example, canOpenContactUs true calls
                // onOpenContactUs(contactUs), and false calls onCallForAvailability(product).
                ProductAvailabilityUiModel.CallForAvailability -> {
                    if (canOpenContactUs) onOpenContactUsAction() else onCallForAvailability(product)
                }

                // Same precedence as above, falling back to the not-e-commerce info callback.
                ProductAvailabilityUiModel.DisplayNotECommerceInfo -> {
                    if (canOpenContactUs) onOpenContactUsAction() else onDisplayNotECommerceInfo(product)
                }

                ProductAvailabilityUiModel.GoToWebsiteProductPage -> {
                    onGoToWebsiteProductPage(product)
                }

                ProductAvailabilityUiModel.GoToEmailUsWebsite -> {
                    onGoToEmailUsWebsite()
                }

                else -> {}
            }

        }
    }
}
