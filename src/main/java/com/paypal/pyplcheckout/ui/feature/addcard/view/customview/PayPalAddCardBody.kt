/*
 * Hosts an add-card form with card and billing-address fields: it inflates its layout once, and on
 * every window attach it looks up its fields, wires their listeners the first time only, and
 * starts observing the view model's loading state. User edits flow out through per-field listeners
 * and the two formatters into AddCardViewModel, while each emitted state flows back through
 * updateState, which rewrites every field, toggles the loading look and sets the country flag.
 * Focus moves forward on its own as fields fill up. On detach the observer is removed and field
 * references are cleared, so bindViews must run before setupViews and the observers on each
 * attach.
 */
package com.paypal.pyplcheckout.ui.feature.addcard.view.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.paypal.pyplcheckout.R
import com.paypal.pyplcheckout.common.removeSpaces
import com.paypal.pyplcheckout.common.events.EventType
import com.paypal.pyplcheckout.common.extensions.clearChildrenFocus
import com.paypal.pyplcheckout.common.extensions.closeKeyboard
import com.paypal.pyplcheckout.common.extensions.getActivity
import com.paypal.pyplcheckout.common.extensions.scrollToBottom
import com.paypal.pyplcheckout.common.extensions.showKeyboard
import com.paypal.pyplcheckout.common.extensions.switchFocus
import com.paypal.pyplcheckout.data.model.GenericViewData
import com.paypal.pyplcheckout.di.activityViewModels
import com.paypal.pyplcheckout.ui.common.AutocompleteOption
import com.paypal.pyplcheckout.ui.feature.addcard.view.utils.cardFormatter
import com.paypal.pyplcheckout.ui.feature.addcard.view.utils.expiryFormatter
import com.paypal.pyplcheckout.ui.feature.addcard.view.utils.TextFormatter
import com.paypal.pyplcheckout.ui.feature.addcard.viewmodel.AddCardLoadingState
import com.paypal.pyplcheckout.ui.feature.addcard.viewmodel.AddCardLoadingState.FormViewState
import com.paypal.pyplcheckout.ui.feature.addcard.viewmodel.AddCardLoadingState.Loading
import com.paypal.pyplcheckout.ui.feature.addcard.viewmodel.AddCardViewModel
import com.paypal.pyplcheckout.ui.feature.addshipping.ShippingUtils
import com.paypal.pyplcheckout.ui.navigation.interfaces.ContentView
import com.paypal.pyplcheckout.ui.navigation.interfaces.ICustomViewsViewModel
import com.paypal.pyplcheckout.ui.utils.view.PayPalEditText
import com.paypal.pyplcheckout.ui.utils.view.PayPalLoadingButton

/**
 * Acts as its own content view: getView returns this instance whatever data is passed.
 */
internal class PayPalAddCardBody
constructor(context: Context, attributeSet: AttributeSet? = null) :
    FrameLayout(context, attributeSet),
    ContentView,
    ICustomViewsViewModel {

    // Field references are null while detached, so every use goes through a safe call and does
    // nothing if the view is not attached.
    private var continueButton: PayPalLoadingButton? = null
    private var firstName: PayPalEditText? = null
    private var lastName: PayPalEditText? = null
    private var cardNumber: PayPalEditText? = null
    private var csc: PayPalEditText? = null
    private var expiry: PayPalEditText? = null
    private var streetAddress: PayPalEditText? = null
    private var addressLine2: PayPalEditText? = null
    private var zipCode: PayPalEditText? = null
    private var city: PayPalEditText? = null
    private var state: PayPalEditText? = null
    private var cardBanner: FrameLayout? = null

    // Guards the jump from card number to expiry so it happens only once; later edits that reach
    // the same length keep focus on the card number.
    private var hasAutoAdvancedCardNumber = false
    // Makes the scroll on first focus of the street address happen once per instance.
    private var hasScrolledForFirstLine = false
    private var areListenersSetUp = false

    // Held in a field so the same instance can be removed in onDetachedFromWindow.
    private val loadingStateObserver = Observer<AddCardLoadingState> { updateState(it) }

    private val viewModel: AddCardViewModel by activityViewModels(context)

    // Each change strips spaces before sending the number to the view model and sizes the CSC
    // field to the processor's limit. The field's own limit allows the digits plus the spaces,
    // e.g. a processor with maxLength 16 and three whitespace spans gives 19 characters.
    private val cardNumberFormatter by cardFormatter { text, processor ->
        val newText = text.removeSpaces()
        viewModel.updateCardNumber(newText)
        csc?.setMaxLength(processor.cscMaxLength)
        if (newText.length == processor.autoAdvanceLength && !hasAutoAdvancedCardNumber) {
            expiry?.requestFocus()
            hasAutoAdvancedCardNumber = true
        } else {
            cardNumber?.setMaxLength(processor.maxLength + processor.whiteSpaceSpans.size)
        }
    }

    // Once the text reaches five characters, the limit set in setupViews, focus moves on to the
    // CSC field.
    private val expiryFormatter: TextFormatter by expiryFormatter { text ->
        viewModel.updateExpiry(text)
        if (text.length >= 5) {
            csc?.requestFocus()
        }
    }

    init {
        // Inflating in init rather than on attach keeps the same child views for the whole life of
        // this instance, which is why bindViews can look them up again after each reattach.
        View.inflate(context, R.layout.paypal_add_card_body, this)
    }

    private fun bindViews() {
        continueButton = findViewById(R.id.pypl_addcard_button)
        firstName = findViewById(R.id.pypl_addcard_name)
        lastName = findViewById(R.id.pypl_addcard_last_name)
        cardNumber = findViewById(R.id.pypl_addcard_card_number)
        csc = findViewById(R.id.pypl_addcard_cvv)
        expiry = findViewById(R.id.pypl_addcard_expirity)
        streetAddress = findViewById(R.id.pypl_addcard_address_street)
        addressLine2 = findViewById(R.id.pypl_addcard_address_line_2)
        zipCode = findViewById(R.id.pypl_add_card_zip)
        city = findViewById(R.id.pypl_addcard_city)
        state = findViewById(R.id.pypl_addcard_state)
        cardBanner = findViewById(R.id.pypl_addcard_banner)
    }

    // Only covers the name, card, expiry, CSC, street address and zip fields.
    private fun enableFields(fieldsEnabled: Boolean) {
        firstName?.isEnabled = fieldsEnabled
        lastName?.isEnabled = fieldsEnabled
        cardNumber?.isEnabled = fieldsEnabled
        expiry?.isEnabled = fieldsEnabled
        csc?.isEnabled = fieldsEnabled
        streetAddress?.isEnabled = fieldsEnabled
        zipCode?.isEnabled = fieldsEnabled
    }

    // Built fresh on each form update and always placed ahead of the view model's street address
    // options.
    private fun getGooglePlaceholder() =
        AutocompleteOption.Placeholder { parent ->
            LayoutInflater
                .from(
                    context,
                ).inflate(R.layout.paypal_autocomplete_google_text, parent, false)
        }

    // Does nothing when the hosting activity is not an AppCompatActivity.
    private fun onAddCardClicked() {
        (getActivity() as? AppCompatActivity)?.let {
            viewModel.addCard(it)
        }
    }

    // Uses the first child, the root of the inflated layout, and takes only its direct
    // PayPalEditText children in layout order; fields nested deeper get no "done" handling.
    private fun setupActionButtons() {
        (children.firstOrNull() as? ViewGroup)?.let { container ->
            val children = container.children.filter { it is PayPalEditText }
            children.forEachIndexed { index, view ->
                (view as? PayPalEditText)?.let { editText ->
                    // The "done" action moves focus on to the following field, if there is one
                    val nextField = children.elementAtOrNull(index + 1) as? PayPalEditText
                    editText.onActionEditorActionDone {
                        if (nextField != null) {
                            nextField.requestFocus()
                        } else {
                            editText.clearFocus()
                            closeKeyboard()
                        }
                    }
                }
            }
        }
    }

    private fun setupCountrySelectorListener() {
        streetAddress?.onRightDrawableClicked {
            viewModel.openCountrySelector()
        }
    }

    private fun setupTextChangeListeners() {
        firstName?.onChanged {
            viewModel.updateFirstName(it)
        }
        lastName?.onChanged { viewModel.updateLastName(it) }
        cardNumber?.let {
            cardNumberFormatter.attach(it)
        }
        expiry?.let {
            expiryFormatter.attach(it)
        }
        csc?.onChanged { cscValue ->
            viewModel.updateCsc(cscValue)
            // Once the CSC reaches the current processor's maximum length, focus moves on to the
            // street address.
            if (cscValue.length >= viewModel.paymentProcessor.cscMaxLength) {
                csc?.switchFocus { streetAddress?.requestFocus() }
            }
        }
        streetAddress?.onChanged { viewModel.updateFirstLine(it) }
        streetAddress?.onAutocompleteSuggestionSelected { option ->
            viewModel.onFirstLineOptionSelected(option)

            // Close keyboard and clear focus after google autocomplete filled
            clearChildrenFocus()
            closeKeyboard()
        }

        // Scroll to bottom when 1st line is focused for google autocomplete
        streetAddress?.onFocus {
            if (!hasScrolledForFirstLine) {
                hasScrolledForFirstLine = true
                scrollToBottom()
                // Focus is asked for again after scrolling to the bottom.
                streetAddress?.requestFocus()
            }
        }
        addressLine2?.onChanged { viewModel.updateSecondLine(it) }
        city?.onChanged { viewModel.updateCity(it) }
        city?.onAutocompleteSuggestionSelected {
            // Picking a city suggestion moves focus to the state field.
            city?.switchFocus { state?.requestFocus() }
        }
        zipCode?.onChanged { viewModel.updateZipCode(it) }
        state?.onChanged {
            viewModel.updateState(it)
        }
    }

    private fun setupViews() {
        csc?.drawableId = R.drawable.paypal_checkout_ic_card_csc
        expiry?.setMaxLength(5)

        // Show keyboard on add card open
        cardNumber?.showKeyboard()

        // The child views persist across detach and reattach, so their listeners are added once.
        if (!areListenersSetUp) {
            areListenersSetUp = true
            setupTextChangeListeners()
            setupActionButtons()
            continueButton?.setOnClickListener {
                onAddCardClicked()
            }

            setupCountrySelectorListener()
        }
    }

    private fun showLoadingState(isLoadingState: Boolean) {
        // Fields are disabled and the button spins while a request is in flight; focus and
        // keyboard are dropped so no field stays active.
        enableFields(isLoadingState.not())
        continueButton?.setLoading(isLoadingState)
        if (isLoadingState) {
            clearChildrenFocus()
            closeKeyboard()
        }
    }

    private fun showSelectedCountry(selectedCountry: String?) {
        streetAddress?.drawableId = ShippingUtils.getFlagDrawableId(context, selectedCountry)
    }

    private fun updateForm(form: FormViewState) {
        firstName?.updateField(form.firstName)
        lastName?.updateField(form.lastName)
        cardNumber?.updateField(form.cardNumber)
        expiry?.updateField(form.expiry)
        csc?.updateField(form.csc)
        streetAddress?.updateField(form.addressLine1)
        addressLine2?.updateField(form.addressLine2)
        zipCode?.updateField(form.zipCode)
        city?.updateField(form.city)
        state?.updateField(form.state)
        // The placeholder view always comes first, followed by the suggestions from the form
        // state.
        streetAddress?.setAutocompleteOptions(
            listOf(
                getGooglePlaceholder(),
            ) + form.streetAddressOptions,
        )
        cardBanner?.isVisible = form.showCardBanner
    }

    // Both variants carry a form, so the fields are redrawn on every emission, also while loading.
    private fun updateState(state: AddCardLoadingState) {
        val isLoadingState = state is Loading
        this.showLoadingState(isLoadingState)

        when (state) {
            is FormViewState -> this.updateForm(state)
            is Loading -> this.updateForm(state.form)
        }
        // Read from the base state, so the flag is refreshed whichever variant arrives.
        showSelectedCountry(state.selectedCountry)
    }

    private fun unbindViews() {
        continueButton = null
        firstName = null
        lastName = null
        cardNumber = null
        csc = null
        expiry = null
        streetAddress = null
        addressLine2 = null
        zipCode = null
        city = null
        cardBanner = null
    }

    // No-op: listeners stay on the child views because they are added only once.
    override fun removeListeners() = Unit

    override fun getContentViewMinHeight(): Float = 0f

    override fun getView(genericViewData: GenericViewData<*>?): View = this

    override fun getIsAnchoredToBottomSheet(): Boolean = false

    override fun listenToEvent(): EventType? = null

    // Tied to the lifecycle owner found for this view; the observer is removed again on detach.
    override fun initViewModelObservers() {
        viewModel.addCardLoadingState.observe(
            getLifecycleOwner(this@PayPalAddCardBody),
            loadingStateObserver,
        )
    }

    // Order matters: views must be bound before setupViews uses them and before the observer can
    // push a state into them.
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        bindViews()
        setupViews()
        initViewModelObservers()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removing the observer first stops late emissions from reaching fields that are about to
        // be nulled.
        viewModel.addCardLoadingState.removeObserver(loadingStateObserver)
        unbindViews()
    }

    companion object {
        /**
         * Uses the class's simple name as its tag.
         */
        val TAG: String = PayPalAddCardBody::class.java.simpleName
    }
}
