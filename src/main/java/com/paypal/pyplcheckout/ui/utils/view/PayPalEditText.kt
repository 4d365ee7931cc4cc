/*
 * A composite text field that puts a MaterialAutoCompleteTextView inside an
 * ErrorPaddingInputLayout, both inflated from a layout. It adds error styling, hint colors, a
 * clickable right-side drawable and autocomplete suggestions. Both setText overloads raise a flag
 * so the next onChanged callback skips that change, and each user edit it does deliver records a
 * timestamp. updateField uses that timestamp so it does not overwrite text the user typed within
 * the last second. Focus, blur, touch and editor actions go through small listener classes in the
 * companion object, which call back into lambdas stored on the field.
 */
package com.paypal.pyplcheckout.ui.utils.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged

import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.paypal.pyplcheckout.R
import com.paypal.pyplcheckout.ui.common.AutocompleteOption
import com.paypal.pyplcheckout.ui.common.UiField
import com.paypal.pyplcheckout.ui.utils.ErrorPaddingInputLayout
import com.paypal.pyplcheckout.ui.utils.dpToPx
import com.paypal.pyplcheckout.ui.utils.resize
import com.paypal.pyplcheckout.ui.utils.toRoundedDrawable

import java.util.concurrent.atomic.AtomicBoolean

import kotlin.math.roundToInt

/**
 * JvmOverloads gives the one-, two- and three-argument constructors that layout inflation and Java
 * callers use; defStyle is passed both to FrameLayout and to obtainStyledAttributes.
 */
class PayPalEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val editText: MaterialAutoCompleteTextView
    private val errorLayout: ErrorPaddingInputLayout
    /**
     * Set true by both setText overloads and reset by compareAndSet in the onChanged callback, so
     * one after-text-changed event following a programmatic set is ignored there.
     */
    private val isProgrammaticallySetText = AtomicBoolean(false)
    /**
     * Maps each caller's watcher to the wrapper actually registered on editText, so
     * removeTextChangedListener can remove the wrapper when given the original watcher.
     */
    private val textWatcherWrappers = mutableMapOf<TextWatcher, TextWatcher>()
    /**
     * Built on the first setAutocompleteOptions call and attached to editText then; it reads
     * autocompleteFilterEnabled at that moment, which initView has already set.
     */
    private val autocompleteAdapter: AutocompleteOptionsAdapter by lazy {
        AutocompleteOptionsAdapter(context, autocompleteFilterEnabled).also { editText.setAdapter(it) }
    }

    private var _rightDrawable: Drawable? = null
    private var focussedHintColor: Int = 0
    private var defaultHintColor: Int = 0
    private var errorColor: Int = 0
    private var _onFocus: ((String) -> Unit)? = null
    private var _onBlur: ((String) -> Unit)? = null
    private var _onSuggestionSelected: ((AutocompleteOption.Suggestion) -> Unit)? = null
    /**
     * Epoch millis of the last edit delivered through onChanged; it stays zero until then, so
     * isActive starts out false.
     */
    private var lastInputTime: Long = 0

    private var autocompleteFilterEnabled = true

    @DrawableRes
    var drawableId: Int? = null
        set(value) {
            // Assigning the same id does nothing; a positive id loads and shows the drawable,
            // while null, zero or a negative id clears it.
            if (field == value) return
            field = value
            if (value != null && value > 0) {
                val drawable = ContextCompat.getDrawable(context, value) ?: return
                setRightDrawable(drawable)
            } else {
                clearDrawable()
            }
        }

    /**
     * Read only inside setRightDrawable, so it affects only drawables set after it changes.
     */
    var isRoundedDrawable = false

    /**
     * Height in dp, converted to pixels in resizeDrawable; it is applied only to drawables set
     * afterwards.
     */
    var drawableHeight: Int = DEFAULT_DRAWABLE_HEIGHT_DP

    init {
        // attachToRoot is true, so the inflated views become children of this FrameLayout and the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.paypal_text_input_layout, this, true)

        errorLayout = findViewById(R.id.errorPaddingInputLayout)
        editText = findViewById(R.id.textInputEditText)

        // Must run after editText is assigned, because the inputType and maxLength setters write
        // to it.
        initView(context, attrs, defStyle)
        editText.onFocusChangeListener = FocusHandler(this)
        // Suggestions can appear after one typed character.
        editText.threshold = 1
        setupOnAutocompleteClickListener()
    }

    private fun initView(context: Context, attrs: AttributeSet?, defStyle: Int) {
        // Values come from the XML attributes first, then defStyle, then Pypl_FullEditTextStyle.
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.PayPalEditText,
            defStyle,
            R.style.Pypl_FullEditTextStyle
        )


        hint = typedArray.getString(R.styleable.PayPalEditText_android_hint)
        focussedHintColor = typedArray.getColor(
            R.styleable.PayPalEditText_focussedHintColor,
            resources.getColor(R.color.paypal_checkout_add_card_blue)
        )
        defaultHintColor = typedArray.getColor(
            R.styleable.PayPalEditText_defaultHintColor,
            resources.getColor(R.color.paypal_checkout_add_card_gray)
        )
        errorColor = typedArray.getColor(
            R.styleable.PayPalEditText_errorColor,
            resources.getColor(R.color.paypal_checkout_add_card_red)
        )

        // The default is editText's current type, so leaving the attribute out keeps the layout's
        // own input type.
        inputType = typedArray.getInt(
            R.styleable.PayPalEditText_android_inputType,
            inputType
        )

        // Without the attribute, a LengthFilter of Int.MAX_VALUE is installed; the setter replaces
        // every other filter.
        maxLength =
            typedArray.getInt(R.styleable.PayPalEditText_android_maxLength, Integer.MAX_VALUE)

        autocompleteFilterEnabled =
            typedArray.getBoolean(R.styleable.PayPalEditText_autocompleteFilterEnabled, true)

        drawableHeight = typedArray.getInt(R.styleable.PayPalEditText_drawableHeight, DEFAULT_DRAWABLE_HEIGHT_DP)

        // No icon is drawn next to errors; setRightDrawable clears it again each time it runs.
        errorLayout.setErrorIconDrawable(null)

        typedArray.recycle()
    }

    /**
     * Scales the text by a float dimension resource and colors it errorColor; a null value gives
     * an empty string with zero-length spans.
     */
    private fun getSpannableErrorString(value: CharSequence?): SpannableString {
        val spannableString = SpannableString(value ?: "")
        val typedValue = TypedValue()
        context.resources.getValue(R.dimen.paypal_checkout_error_font_scalar, typedValue, true)
        val scalar = typedValue.float
        spannableString.setSpan(RelativeSizeSpan(scalar), 0, value?.length ?: 0, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(errorColor), 0, value?.length ?: 0, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    private fun isActive(): Boolean {
        // For example, an edit at 10000 ms checked at 10800 gives 800 < 1000, so true; checked at
        // 11200 it is false.
        return System.currentTimeMillis() - lastInputTime < USER_ACTIVE_TIMEOUT
    }

    private fun resizeDrawable(drawable: Drawable): Drawable {
        // Keeps the aspect ratio: 48×32 intrinsic at 24 dp and density 2 gives height 48 px, ratio
        // 1.5 and width 72 px.
        val ratio = drawable.intrinsicWidth.toFloat() / drawable.intrinsicHeight.toFloat()
        val height = drawableHeight.dpToPx()
        val width = (height * ratio).roundToInt()
        return drawable.resize(context, width, height)
    }

    private fun setupOnAutocompleteClickListener() {
        editText.setOnItemClickListener { parent, view, position, id ->
            handleAutocompleteItemClick(parent, view, position, id)
        }
    }

    private fun handleAutocompleteItemClick(
        parent: AdapterView<*>,
        view: View?,
        position: Int,
        id: Long
    ) {
        // Clicks from any other adapter type are ignored.
        val autocompleteAdapter = parent.adapter as? AutocompleteOptionsAdapter ?: return
        autocompleteAdapter.notifiyAutocompleteSelected()

        val item = autocompleteAdapter.getItem(position)

        // Only Suggestion items reach the callback; other option kinds stop after the adapter is
        // notified.
        if (item is AutocompleteOption.Suggestion) {
            _onSuggestionSelected?.invoke(item)
        }
    }

    private fun showDefaultHintState(errorPaddingInputLayout: ErrorPaddingInputLayout) {
        // The unfocused hint uses defaultHintColor and the focused hint uses focussedHintColor.
        errorPaddingInputLayout.defaultHintTextColor = ColorStateList.valueOf(defaultHintColor)
        errorPaddingInputLayout.setHintTextColor(ColorStateList.valueOf(focussedHintColor))

    }

    private fun showErrorHintState(errorPaddingInputLayout: ErrorPaddingInputLayout) {
        // Both colors are errorColor, so the hint looks the same focused or not.
        errorPaddingInputLayout.defaultHintTextColor = ColorStateList.valueOf(errorColor)
        errorPaddingInputLayout.setHintTextColor(ColorStateList.valueOf(errorColor))
    }


    private fun showErrorState(errorPaddingInputLayout: ErrorPaddingInputLayout, errorState: Boolean) {
        if (errorState) {
            errorPaddingInputLayout.isErrorEnabled = true
            showErrorHintState(errorPaddingInputLayout)
        } else {
            errorPaddingInputLayout.isErrorEnabled = false
            showDefaultHintState(errorPaddingInputLayout)
        }
    }

    // region public api

    fun addTextChangedListener(textWatcher: TextWatcher) {
        // Forwards all three callbacks unchanged; registering this wrapper, and not the watcher,
        // lets removal work through the map.
        val textChangeWrapper = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                textWatcher.beforeTextChanged(s, start, count, after)
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                textWatcher.onTextChanged(s, start, before, count)
            }

            override fun afterTextChanged(s: Editable?) {
                textWatcher.afterTextChanged(s)
            }
        }
        textWatcherWrappers[textWatcher] = textChangeWrapper
        editText.addTextChangedListener(textChangeWrapper)
    }

    fun clear() {
        // The cast selects the String? overload, which raises the programmatic flag, so onChanged
        // does not report the clearing.
        setText(null as String?)
        error = null
    }

    fun clearDrawable() {
        editText.setCompoundDrawables(null, null, null, null)
        _rightDrawable = null
    }

    fun getText(): Editable? {
        return editText.text
    }

    fun setText(text: Editable?) {
        isProgrammaticallySetText.set(true)
        editText.setText(text)
    }

    fun setText(text: String?) {
        isProgrammaticallySetText.set(true)
        editText.setText(text)
    }

    var error: CharSequence?
        get() = errorLayout.error
        set(value) {
            // Both null and empty count as no error, which turns error display off and restores
            // the default hint colors.
            val errorState = value.isNullOrEmpty().not()
            showErrorState(errorLayout, errorState)
            // A spannable is assigned even with no error; it is empty then.
            errorLayout.error = getSpannableErrorString(value)
        }

    var hint: CharSequence?
        get() = errorLayout.hint
        set(value) {
            errorLayout.hint = value
        }

    override fun hasFocus(): Boolean {
        return editText.hasFocus()
    }

    var inputType: Int
        get() = editText.inputType
        set(value) {
            editText.inputType = value
        }

    var maxLength: Int
        get() {
            // The getter returns Int.MAX_VALUE when no LengthFilter is installed.
            val lengthFilter = editText.filters.firstOrNull { it is InputFilter.LengthFilter }
            return if (lengthFilter != null && lengthFilter is InputFilter.LengthFilter) {
                lengthFilter.max
            } else {
                Int.MAX_VALUE
            }
        }
        set(value) {
            editText.filters = arrayOf(InputFilter.LengthFilter(value))
        }

    fun onActionEditorActionDone(block: (Int) -> Boolean) {
        // Only IME_ACTION_DONE reaches block, and block's return value decides whether the action
        // is consumed.
        setOnEditorActionListener(EditorActionListener(block))
    }

    fun onAutocompleteSuggestionSelected(block: (AutocompleteOption.Suggestion) -> Unit) {
        _onSuggestionSelected = block
    }

    fun onBlur(block: (String) -> Unit) {
        this._onBlur = block
    }

    fun onChanged(block: (String) -> Unit) {
        // Each call registers another after-text-changed listener.
        this.editText.doAfterTextChanged {
            // compareAndSet succeeds only when the flag is set and resets it in the same step, so
            // one programmatic change is skipped. Changes made while unfocused are skipped too and
            // leave lastInputTime unchanged.
            if (!isProgrammaticallySetText.compareAndSet(true, false)) {
                if (this.hasFocus()) {
                    lastInputTime = System.currentTimeMillis()
                    block(it.toString())
                }
            }
        }
    }

    fun onFocus(block: (String) -> Unit) {
        this._onFocus = block
    }

    fun onFocusChangeListener(onFocusChangeListener: OnFocusChangeListener) {
        // This replaces the FocusHandler set in init, so onFocus and onBlur callbacks stop firing
        // afterwards.
        editText.onFocusChangeListener = onFocusChangeListener
    }

    @SuppressLint("ClickableViewAccessibility")
    fun onRightDrawableClicked(listener: () -> Unit) {
        // This replaces any earlier touch listener on editText.
        editText.setOnTouchListener(ActivityEventHandler(this, listener))
    }

    fun removeTextChangedListener(textWatcher: TextWatcher) {
        // A watcher that was never wrapped is passed through as is.
        editText.removeTextChangedListener(textWatcherWrappers.remove(textWatcher) ?: textWatcher)
    }

    fun setAutocompleteOptions(options: List<AutocompleteOption>) {
        autocompleteAdapter.setItems(options)
    }

    fun setRightDrawable(drawable: Drawable) {
        errorLayout.setErrorIconDrawable(null);
        // The same instance returns early, so a later change to isRoundedDrawable or
        // drawableHeight is not applied to it.
        if (drawable == _rightDrawable) return
        _rightDrawable = drawable
        val tempDrawable = if (isRoundedDrawable) {
            drawable.toRoundedDrawable(context)
        } else {
            drawable
        }
        // The resized drawable's intrinsic bounds become the bounds that ActivityEventHandler
        // measures for the tap area.
        editText.setCompoundDrawablesWithIntrinsicBounds(null, null, resizeDrawable(tempDrawable), null)
    }

    fun setOnEditorActionListener(listener: TextView.OnEditorActionListener) {
        editText.setOnEditorActionListener(listener)
    }

    var selection: Int
        get() = editText.selectionStart
        set(value) {
            editText.setSelection(value)
        }

    fun updateField(field: UiField) {
        // Text is replaced only when the user has not typed within the last second. The cursor is
        // restored if it still fits: cursor 5 with new text "abc" keeps setText's position. Error,
        // label, drawable and options are applied every time.
        if (!isActive()) {
            val cursor = this.selection
            this.setText(field.text)

            if (this.hasFocus()) {
                if (cursor <= (field.text ?: "").length) {
                    this.selection = cursor
                }
            }
        }
        this.error = field.error
        field.label?.let { this.hint = it }
        this.drawableId = field.drawable
        // An empty list leaves the current suggestions in place.
        if (field.options.isNotEmpty()) {
            this.setAutocompleteOptions(field.options)
        }
    }

    // endregion

    companion object {
        private const val DEFAULT_DRAWABLE_HEIGHT_DP = 24
        private const val USER_ACTIVE_TIMEOUT = 1000L // 1 second

        private class EditorActionListener(
            val block: (Int) -> Boolean
        ) : TextView.OnEditorActionListener {
            override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean =
                when (actionId) {
                    // Any other action returns false, so default handling continues.
                    EditorInfo.IME_ACTION_DONE -> block(actionId)
                    else -> false
                }
        }

        @SuppressLint("ClickableViewAccessibility")
        private class ActivityEventHandler(
            val payPalEditText: PayPalEditText,
            val listener: () -> Unit
        ) : OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    // Index 2 is the right drawable; a press hits when x lies in the rightmost
                    // strip as wide as that drawable, for example width 300 with a 72 px drawable
                    // triggers at x ≥ 228.
                    if (payPalEditText.editText.compoundDrawables[2] != null) {
                        val rightDrawableWidth = payPalEditText.editText.compoundDrawables[2].bounds.width()
                        if (event.x >= (payPalEditText.editText.width - rightDrawableWidth)) {
                            listener()
                            // Returning true consumes the press, so editText does not handle it.
                            return true
                        }
                    }
                }
                return false
            }
        }

        private class FocusHandler(
            val payPalEditText: PayPalEditText
        ) : OnFocusChangeListener {
            override fun onFocusChange(view: View, hasFocus: Boolean) {
                if (hasFocus) {
                    // The current text is passed, or an empty string when the text is null.
                    payPalEditText._onFocus?.invoke(payPalEditText.getText()?.toString() ?: "")
                } else {
                    payPalEditText._onBlur?.invoke(payPalEditText.getText()?.toString() ?: "")
                }
            }
        }
    }
}
