/*
 * Turns a CepMessage's component tree into the view hierarchy of an in-app message and reports
 * user interaction to an ActionListener. Construction runs in a fixed order: the view registers
 * itself for window insets, then buildContent draws the background and fills a vertical
 * LinearLayout inside a ScrollView by dispatching each component through renderComponent, then
 * buildControls adds the close button and countdown bar. Image views are kept in a map keyed by
 * component id, so setImage, clearImage and reloadImage can update them after construction. Their
 * first bind waits until the first global layout. startCountdown only has an effect once
 * buildControls has stored the progress view.
 */
package com.batch.android.listeners

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.text.format.DateUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.batch.android.BatchMessage
import com.batch.android.BatchMessagingWebViewJavascriptBridge
import com.batch.android.R
import com.batch.android.actions.ActionPayload
import com.batch.android.actions.ComponentAction
import com.batch.android.actions.ErrorType
import com.batch.android.cep.CepMessage
import com.batch.android.cep.Component
import com.batch.android.cep.Component.ButtonComponent
import com.batch.android.cep.Component.ColumnsComponent
import com.batch.android.cep.Component.ComponentType
import com.batch.android.cep.Component.DividerComponent
import com.batch.android.cep.Component.ImageComponent
import com.batch.android.cep.Component.SpacerComponent
import com.batch.android.cep.Component.TextComponent
import com.batch.android.cep.Component.WebViewComponent
import com.batch.android.cep.style.Border
import com.batch.android.cep.style.CornerRadius
import com.batch.android.dimensions.DimensionUtils
import com.batch.android.encoding.BatchLogger
import com.batch.android.items.ButtonItemView
import com.batch.android.items.ColumnsItemView
import com.batch.android.items.DividerItemView
import com.batch.android.items.ImageItemView
import com.batch.android.items.SpacerItemView
import com.batch.android.items.TextItemView
import com.batch.android.items.WebItemView
import com.batch.android.layout.GravityLayout
import com.batch.android.messaging.view.CloseButton
import com.batch.android.progress.CountdownProgressView
import com.batch.android.support.ErrorReporter
import com.batch.android.support.ImageCache
import com.batch.android.utils.DeviceUtils
import com.batch.android.utils.ValueParser

class MessageView(
    context: Context,
    private val message: CepMessage,
    private val payloadMessage: BatchMessage,
    private val imagesCached: Map<String, ImageCache.Result<*>>,
    private val actionListener: ActionListener,
    private val errorListener: ErrorReporter?
) : RelativeLayout(context), OnApplyWindowInsetsListener {

    /**
     * Null until buildControls assigns it, so startCountdown does nothing before that point.
     */
    private var countdownProgress: CountdownProgressView? = null
    /**
     * Keyed by component id; a second image with the same id replaces the first entry, and later
     * updates then reach only the newer view.
     */
    private var imageViews: MutableMap<String, ImageItemView> = LinkedHashMap()
    /**
     * Wraps the whole rendered content. Its id is the anchor for the countdown bar's BELOW rule in
     * top modals.
     */
    var scrollView: ScrollView = ScrollView(context)

    /**
     * Binds an image view once it has been laid out, preferring a cached image over loading the
     * message's URL.
     */
    class ImageLayoutListener(
        private val imageView: ImageItemView,
        private val messageView: MessageView,
        private val component: Component.ImageComponent
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        // Removes itself first, so binding happens on the first global layout only, even though
        // layouts repeat.
        override fun onGlobalLayout() {
            // Don't need this to be notified anymore
            imageView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            // The cache lookup is by component id. A hit resets the view before binding the cached
            // result.
            val imageCacheResult = messageView.imagesCached[component.id]
            if (imageCacheResult != null) {
                imageView.resetImage()
                imageView.bind(component, imageCacheResult)
            } else {
                // With no cached entry, the URL for the same id is passed to bind, and it may be
                // null if the message has none.
                val url = messageView.message.urls[component.id]
                imageView.bind(component, url)
            }
        }
    }

    /**
     * buildContent runs before buildControls, so the close button and progress bar are added after
     * the scroll view and are drawn above it in this RelativeLayout.
     */
    init {
        id = R.id.com_batchsdk_messaging_root_view
        // Routes inset dispatch for this view to onApplyWindowInsets below.
        ViewCompat.setOnApplyWindowInsetsListener(this, this)
        buildContent()
        buildControls()
    }

    /**
     * Start countdown if it is set in the message close options.
     */
    fun startCountdown() {
        // The delay is treated as seconds. For example, a delayValue of 5 becomes 5 × 1000 = 5000
        // ms passed to start.
        val ct = message.closeOptions
        if (ct?.autoValue != null) {
            val countdown: Long = ct.autoValue!!.delayValue.toLong()
            // A zero or negative delay leaves the bar idle.
            if (countdownProgress != null && countdown > 0) {
                countdownProgress!!.start(countdown * DateUtils.SECOND_IN_MILLIS)
            }
        }
    }

    /**
     * Defined purely as the inverse of DeviceUtils.isTablet.
     */
    fun isPhone(): Boolean {
        return !DeviceUtils.isTablet(context)
    }

    /**
     * Build and insert the views for the current content (excluding close button)
     */
    private fun buildContent() {
        // Outer margin if edge modal
        if (message.isEdgeModal) {
            // These are FrameLayout params, so the margins take effect only when this view sits in
            // a FrameLayout parent.
            val lp = FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            // Margins are in dp and truncated to whole pixels. For example, 16 dp at density 2
            // gives 32 px.
            val m = message.rootContainer.margins
            lp.setMargins(
                DimensionUtils.dpToPx(m.left).toInt(),
                DimensionUtils.dpToPx(m.top).toInt(),
                DimensionUtils.dpToPx(m.right).toInt(),
                DimensionUtils.dpToPx(m.bottom).toInt()
            )
            layoutParams = lp
        }
        // Background
        val bgShape = GradientDrawable()
        bgShape.shape = GradientDrawable.RECTANGLE
        this.elevation = 10f
        // A missing root background passes null to parseColor instead of a resolved color.
        bgShape.setColor(
            ColorStateList.valueOf(
                ValueParser.parseColor(
                    if (message.rootContainer.background != null) message.rootContainer.background!!.resolve(
                        context
                    ) else null
                )
            )
        )
        // Rounded corners and the border stroke are applied only to modals. Other formats get a
        // plain rectangle.
        if (message.isModal) {
            val corners: CornerRadius = message.rootContainer.corners
            bgShape.setCornerRadii(corners.resolve(context))
            if (message.rootContainer.border != null) {
                val border: Border = message.rootContainer.border!!
                bgShape.setStroke(
                    border.width,
                    ColorStateList.valueOf(
                        ValueParser.parseColor(
                            border.color.resolve(
                                context
                            )
                        )
                    )
                )
            }
        }
        // Clips children to the background outline, so content follows the rounded corners instead
        // of spilling past them.
        clipToOutline = true
        setBackground(bgShape)
        // The root itself is exposed to accessibility services.
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES

        // Main container
        val mainLayout = LinearLayout(context)
        mainLayout.id = R.id.com_batchsdk_messaging_content_view
        mainLayout.clipChildren = false
        mainLayout.layoutParams = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        mainLayout.orientation = LinearLayout.VERTICAL
        // Insets the content by the border width on all four sides so children do not cover the
        // stroke. The padding is applied even when the stroke is not drawn.
        if (message.rootContainer.border != null) {
            val border: Border = message.rootContainer.border!!
            val borderWidth: Int = border.width
            mainLayout.setPadding(borderWidth, borderWidth, borderWidth, borderWidth)
        }
        // Fullscreen layouts use the message position's gravity to place content vertically inside
        // the full-height layout.
        if (message.isFullscreen) {
            // Set vertical gravity in fullscreen
            mainLayout.gravity = message.position.gravity
        }
        // List order becomes top-to-bottom visual order.
        for (component: Component in message.rootContainer.children) {
            renderComponent(component, mainLayout)
        }

        // Scrolling view
        scrollView.id = R.id.com_batchsdk_messaging_scroll_view
        // Modals wrap their content height, while other formats fill the parent.
        scrollView.layoutParams = FrameLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            if (message.isModal) LayoutParams.WRAP_CONTENT else LayoutParams.MATCH_PARENT
        )
        // Stretches mainLayout to at least the scroll view's height, which lets fullscreen gravity
        // take effect when content is short.
        scrollView.isFillViewport = true
        scrollView.addView(mainLayout)
        addView(scrollView)
    }

    /**
     * Applies a transparent inset background on the window for center modals
     *
     * @param window window instance
     */
    fun applyWindowBackground(window: Window?) {
        // Only center modals change the window. A null window is ignored through the safe call.
        if (message.isCenterModal) {
            val dims = message.rootContainer.margins
            // The transparent inset keeps the window background clear while offsetting it by the
            // root container's margins converted to pixels.
            val bg = InsetDrawable(
                ColorDrawable(Color.TRANSPARENT),
                DimensionUtils.dpToPx(dims.left).toInt(),
                DimensionUtils.dpToPx(dims.top).toInt(),
                DimensionUtils.dpToPx(dims.right).toInt(),
                DimensionUtils.dpToPx(dims.bottom).toInt()
            )
            window?.setBackgroundDrawable(bg)
        }
    }

    /**
     * The casts rely on the type tag matching the component's class. Types not listed produce no
     * view. Columns call back into this method for their children.
     */
    private fun renderComponent(component: Component, mainLayout: ViewGroup) {
        when (component.type) {
            ComponentType.TEXT -> renderText(component as TextComponent, mainLayout)
            ComponentType.BUTTON -> renderButton(component as ButtonComponent, mainLayout)
            ComponentType.IMAGE -> renderImage(component as ImageComponent, mainLayout)
            ComponentType.DIVIDER -> renderDivider(component as DividerComponent, mainLayout)
            ComponentType.COLUMNS -> renderColumns(component as ColumnsComponent, mainLayout)
            ComponentType.SPACER -> renderSpacer(component as SpacerComponent, mainLayout)
            ComponentType.WEBVIEW -> renderWebView(component as WebViewComponent, mainLayout)
            else -> {}
        }
    }

    private fun renderText(textComponent: TextComponent, rootView: ViewGroup) {
        val textView = TextItemView(context)
        textView.bind(textComponent)
        // Text is looked up by textId, whereas buttons look up their label by component id.
        textView.text = ValueParser.parseText(message.texts[textComponent.textId])
        rootView.addView(textView)
    }

    private fun renderButton(buttonComponent: ButtonComponent, rootView: ViewGroup) {
        val buttonView = ButtonItemView(context)
        buttonView.bind(buttonComponent)
        buttonView.text = ValueParser.parseText(message.texts[buttonComponent.id])
        // Taps go to trackButtonClick, which reads the action for this component id.
        buttonView.setOnClickListener { trackButtonClick(buttonComponent) }
        // A full-width wrapper lets the component's alignment gravity position the wrap-content
        // button horizontally.
        val container = GravityLayout(context)
        container.layoutParams = GravityLayout.LayoutParams(
            GravityLayout.LayoutParams.MATCH_PARENT,
            GravityLayout.LayoutParams.WRAP_CONTENT
        )
        container.gravity = buttonComponent.alignment.gravity
        container.clipChildren = false
        container.addView(buttonView)
        rootView.addView(container)
    }

    private fun renderImage(imageComponent: ImageComponent, rootView: ViewGroup) {
        // The text entry for the image's id serves both as the content description and as the
        // first value of the click payload.
        val url = message.texts[imageComponent.id]
        val imageView = ImageItemView(context)
        imageView.bind(imageComponent)
        imageView.setImageContentDescription(url)
        val action = message.actions[imageComponent.id]
        // Images are made clickable only when the message defines an action for their id.
        if (action != null) {
            imageView.setOnClickListener { trackImageClick(imageComponent, url, action) }
        }
        // Registers the view so the public image methods can find it by id.
        imageViews[imageComponent.id] = imageView

        // Binding is deferred to ImageLayoutListener until the view has been laid out.
        val listener = ImageLayoutListener(imageView, this, imageComponent)
        imageView.viewTreeObserver.addOnGlobalLayoutListener(listener)
        rootView.addView(imageView)
    }

    /**
     * Remove image for the given component id
     *
     * @param componentId the id of the component containing the image
     */
    fun clearImage(componentId: String) {
        // An unknown id is a no-op.
        val imageView = imageViews[componentId]
        imageView?.clearImage()
    }

    /**
     * Set the image for the component with the corresponding id
     *
     * @param componentId   the id of the component that will display the image
     * @param imageCacheResult the image result to display, if null a warning will be logged
     */
    fun setImage(componentId: String, imageCacheResult: ImageCache.Result<*>?) {
        // Returns without changes if no view was registered for the id or no component with that
        // id is found.
        val imageView = imageViews[componentId] ?: return
        imageView.resetImage()
        val imageComponent = message.findElementById(componentId) as ImageComponent? ?: return
        // A null result is logged and the view is bound with a null result rather than left blank
        // after the reset.
        if (imageCacheResult == null) {
            BatchLogger.warning("Messaging", "Downloaded image is null")
            val fallbackComponent = message.findElementById(componentId) as ImageComponent? ?: return
            imageView.bind(fallbackComponent, null as ImageCache.Result<*>?)
        } else {
            imageView.bind(imageComponent, imageCacheResult)
        }
    }

    /**
     * Resets the view and binds it with no cached result. Like setImage, it returns early for ids
     * without a registered view or component.
     */
    fun reloadImage(componentId: String) {
        val imageView = imageViews[componentId] ?: return
        val imageComponent = message.findElementById(componentId) as ImageComponent? ?: return
        imageView.resetImage()
        imageView.bind(imageComponent, null as ImageCache.Result<*>?)
    }

    /**
     * The callback routes nested components back through renderComponent, so images inside columns
     * are also registered in imageViews.
     */
    private fun renderColumns(columnsComponent: ColumnsComponent, rootView: ViewGroup) {
        val columnsView = ColumnsItemView(context)
        columnsView.bind(columnsComponent)
        columnsView.bind(columnsComponent) { component, container -> renderComponent(component, container) }
        rootView.addView(columnsView)
    }

    /**
     * The close button and progress bar are always created. Null close options only leave their
     * colors unresolved.
     */
    private fun buildControls() {
        // Build close button
        val closeOptions = message.closeOptions
        val buttonOptions = closeOptions?.buttonValue
        val button = CloseButton(context)
        button.id = R.id.com_batchsdk_messaging_close_button
        button.setSize(24)
        button.setPadding(10)
        // With no button options, parseColor receives null for both glyph and background colors.
        button.setGlyphColor(ValueParser.parseColor(buttonOptions?.colorValue?.resolve(button.context)))
        button.setGlyphStrokeCap(Paint.Cap.ROUND)
        button.setGlyphPadding(DimensionUtils.dpToPx(7))
        button.setGlyphWidth(DimensionUtils.dpToPx(3))
        button.setBackgroundColor(ValueParser.parseColor(buttonOptions?.backgroundColorValue?.resolve(button.context)))
        val layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        // Pinned to the top-right corner because no vertical rule is set.
        layoutParams.addRule(ALIGN_PARENT_RIGHT)
        button.layoutParams = layoutParams
        // Close taps are forwarded to actionListener.onClose.
        button.setOnClickListener { trackClose() }
        this.addView(button)

        // Build progress bar countdown
        val autoOptions = closeOptions?.autoValue
        val progressView = CountdownProgressView(context)
        progressView.id = R.id.com_batchsdk_messaging_countdown_progress
        // The bar spans the full width and is 2 dp tall, truncated to whole pixels.
        val progressLayoutParams: LayoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            DimensionUtils.dpToPx(2).toInt()
        )
        // In top modals the bar sits below the scroll view. Otherwise it defaults to the top edge.
        if (message.isTopModal) {
            progressLayoutParams.addRule(BELOW, R.id.com_batchsdk_messaging_scroll_view)
        } else {
            progressLayoutParams.addRule(ALIGN_PARENT_LEFT)
        }
        progressView.layoutParams = progressLayoutParams
        progressView.setColor(ValueParser.parseColor(autoOptions?.colorValue?.resolve(progressView.context)))
        // Kept so startCountdown can start this bar later.
        countdownProgress = progressView
        this.addView(progressView)
    }

    private fun renderDivider(dividerComponent: DividerComponent, rootView: ViewGroup) {
        val dividerView = DividerItemView(context)
        dividerView.bind(dividerComponent)
        val container = GravityLayout(context)
        container.layoutParams = GravityLayout.LayoutParams(
            GravityLayout.LayoutParams.MATCH_PARENT,
            GravityLayout.LayoutParams.WRAP_CONTENT
        )
        container.gravity = dividerComponent.alignment.gravity
        container.addView(dividerView)
        rootView.addView(container)
    }

    private fun renderSpacer(spacerComponent: SpacerComponent, rootView: ViewGroup) {
        // The spacer also receives its parent group at construction.
        val spacerView = SpacerItemView(context, rootView)
        spacerView.bind(spacerComponent)
        rootView.addView(spacerView)
    }

    private fun renderWebView(webViewComponent: WebViewComponent, rootView: ViewGroup) {
        val webView = WebItemView(context)
        webView.bind(webViewComponent)
        // The bridge is set before the URL loads.
        webView.setBridge(payloadMessage, errorListener)
        val url = message.urls[webViewComponent.id]
        // A missing URL is reported only when an error listener exists. The empty web view is
        // still added either way.
        if (url != null) {
            webView.loadUrl(url)
        } else if (errorListener != null) {
            errorListener.report(
                BatchMessagingWebViewJavascriptBridge.ErrorCode.UNKNOWN,
                ErrorType.UNKNOWN,
                "No webview's url has been provided"
            )
        }
        rootView.addView(webView)
    }

    /**
     * Receives close events, click actions with their component id and a type string ("button" or
     * "image"), and errors.
     */
    interface ActionListener {
        fun onClose()
        fun onAction(componentId: String, type: String, payload: ActionPayload)
        fun onError(error: ErrorType)
    }

    private fun trackClose() {
        actionListener.onClose()
    }

    /**
     * The payload carries the button's text, the action value and the action extra. If no action
     * exists for the id, the value and extra are null.
     */
    private fun trackButtonClick(button: ButtonComponent) {
        actionListener.onAction(
            button.id,
            "button",
            ActionPayload(
                message.texts[button.id],
                message.actions[button.id]?.value,
                message.actions[button.id]?.extra
            )
        )
    }

    /**
     * The action is passed in already resolved, because renderImage only attaches a listener when
     * one exists.
     */
    private fun trackImageClick(image: ImageComponent, url: String?, action: ComponentAction) {
        actionListener.onAction(
            image.id,
            "image",
            ActionPayload(
                url,
                action.value,
                action.extra
            )
        )
    }

    /**
     * The checks run in sequence, so when several conditions hold, the last setPadding wins. Each
     * of the first two replaces one side and keeps the current padding on the others.
     */
    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        // Bottom modals that can close pad their bottom by the navigation bar height.
        if (message.isBottomModalClosable) {
            val navigationBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
            view.setPadding(paddingLeft, paddingTop, paddingRight, navigationBarInsets.bottom)
        }
        // Top modals that can close pad their top by the status bar height.
        if (message.isTopModalClosable) {
            val statusBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
            view.setPadding(paddingLeft, statusBarInsets.top, paddingRight, paddingBottom)
        }
        if (message.isFullscreen || message.isWebView) {
            // System bar inset types
            val systemWindowInsets = windowInsets.getInsets(519)
            view.setPadding(
                systemWindowInsets.left,
                systemWindowInsets.top,
                systemWindowInsets.right,
                systemWindowInsets.bottom
            )
        }
        // Returning CONSUMED stops children from receiving these insets, so only this view's
        // padding accounts for the system bars.
        return WindowInsetsCompat.CONSUMED
    }
}
