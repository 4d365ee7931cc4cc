/*
 * Renders an article as a vertical stack of native views built in code, one child per content
 * module, with spacers between them. setArticle drives the build in a fixed order: the optional
 * header module, then the body header, then each module with a separator, then a bottom spacer,
 * then the latest-articles block. Each add method returns whether it added a view, and setArticle
 * uses that result to decide on separators. Clicks go to an ArticleDetailLayoutListener given
 * through setListener, so clicks before that call are dropped. A slideshow loops by padding its
 * ViewPager with copies at both ends, and its arrows move the pager with fake-drag animators.
 */
package com.lanteren.android.presentation.screen.magazine.article

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.lanteren.android.R
import com.lanteren.android.presentation.broadcast.ShareBroadcastReceiver
import com.lanteren.android.presentation.screen.products.detail.images.ImageListViewerActivity
import com.lanteren.android.presentation.view.FixedAspectRatioImageView
import com.lanteren.android.presentation.view.FixedAspectRatioViewPager
import unnamed.ActivityScope
import unnamed.Article
import unnamed.ArticleModule
import unnamed.ArticleTracker
import unnamed.BigArticle
import unnamed.ButtonModule
import unnamed.DateFormatter
import unnamed.ImageModule
import unnamed.ItemDividerDecoration
import unnamed.LinkCardModule
import unnamed.LinkCardView
import unnamed.ProductListAdapter
import unnamed.ProductListModule
import unnamed.QuoteModule
import unnamed.ShareHelper
import unnamed.SlideShowModule
import unnamed.TextModule
import unnamed.ViewIds
import unnamed.dp
import unnamed.hide
import unnamed.isValid
import unnamed.loadImage
import unnamed.setHtmlText
import unnamed.show

/**
 * Also acts as the LinkCardView.Listener for every link card it creates, both standalone and
 * inside slideshows, and forwards those clicks to the article listener.
 */
class NativeArticleLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): LinearLayout(context, attrs, defStyleAttr), LinkCardView.Listener {

    init {
        // Views are appended with addView in call order, so the vertical orientation makes the
        // on-screen order match the order of the calls in setArticle.
        orientation = VERTICAL
    }

    private val inflaterLazy = lazy { LayoutInflater.from(context) }
    private val inflater by inflaterLazy

    /**
     * Nullable until setListener is called. Every click handler uses a safe call, so taps made
     * earlier do nothing.
     */
    private var listener: ArticleDetailLayoutListener? = null

    private fun addImageModule(module: ImageModule): Boolean {
        // A module whose URL fails the isValid check adds no view and returns false, so setArticle
        // adds no separator after it.
        return if (module.url.isValid()) {
            val view = inflater.inflate(
                R.layout.item_article_image, this, false
            ) as ImageView
            // The view is inflated with this layout as the parent but without attaching, so it
            // gets this layout's params, and the explicit addView places it at the end.
            bindImage(view, module)
            addView(view)
            true
        } else {
            false
        }
    }

    private fun addContent(module: ArticleModule, article: Article): Boolean {
        // This `when` is used as an expression with no else branch, so it must cover every
        // ArticleModule subtype. Its result is whether a view was actually added.
        return when (module) {
            is TextModule -> addTextModule(module)
            is ImageModule -> addImageModule(module)
            is LinkCardModule -> addLinkCardModule(module)
            is ButtonModule -> addButtonModule(module)
            is SlideShowModule -> addSlideShowModule(module, article.summary, article.id)
            is QuoteModule -> addQuoteModule(module)
            is ProductListModule -> addProductListModule(module, article)
        }
    }

    private fun addQuoteModule(module: QuoteModule): Boolean {
        // An empty quote adds nothing and returns false. The author line is shown only when the
        // attribution has a non-empty author, and it is hidden otherwise.
        if (module.text.isNotEmpty()) {
            val view = inflater.inflate(R.layout.item_article_module_quote, this, false)
            view.findViewById<TextView>(ViewIds.text_quote).setHtmlText(module.text, true)
            val authorName = module.attribution?.author
            if (!authorName.isNullOrEmpty()) {
                view.findViewById<TextView>(ViewIds.text_quote_author).apply {
                    text = authorName
                    show()
                }
            } else {
                view.findViewById<TextView>(ViewIds.text_quote_author).hide()
            }
            addView(view)
            return true
        } else {
            return false
        }
    }

    /**
     * Callback surface for the host. Every method is called only from click handlers in this
     * layout.
     */
    interface ArticleDetailLayoutListener {
        fun onSkuSelected(sku: String)
        fun onModuleSelected(module: LinkCardModule, position: Int)
        fun onBigArticleSelected(id: String, description: String, position: Int)
        fun onModuleButtonSelected(module: ButtonModule)
        fun onArticleLinkSelected(article: Article)
        fun onImageSelected(image: ImageModule)
    }

    @SuppressLint("SetTextI18n")
    private fun addBigArticle(
        article: BigArticle,
        container: ViewGroup,
        position: Int
    ) {
        // Inflates with this layout as the parent for layout params, but the view is attached to
        // the passed container, not to this layout.
        LayoutInflater.from(context)
            .inflate(R.layout.item_magazine_article_big, this, false).apply {
                show()
                // The subtitle is appended after " - " only when it is non-blank. For example, a
                // title "Spring" with subtitle "Looks" becomes "Spring - Looks", and a blank
                // subtitle leaves "Spring".
                val title = article.title + if (!article.subtitle.isNullOrBlank()) {
                    " - ${article.subtitle}"
                } else {
                    ""
                }
                findViewById<TextView>(ViewIds.big_article_title).text = title
                findViewById<TextView>(ViewIds.big_article_description).text = article.description
                findViewById<TextView>(ViewIds.big_article_date).apply {
                    // With no date, both the text and the content description become null. The
                    // visible text uses the short format, and screen readers get the full date
                    // inside a string resource.
                    text = article.date?.let { DateFormatter.formatDate(it, context = context) }
                    contentDescription = article.date?.let {
                        context.getString(
                            R.string.content_description_published_date,
                            DateFormatter.formatFullDate(
                                it,
                                context
                            )
                        )
                    }
                }
                if (article.image?.url.isValid()) {
                    findViewById<FixedAspectRatioImageView>(ViewIds.big_article_image).loadImage(
                        article.image!!.url
                    )
                } else {
                    // Clears any previous bitmap when there is no valid image URL, so the image
                    // view shows nothing.
                    findViewById<FixedAspectRatioImageView>(ViewIds.big_article_image).setImageBitmap(null)
                }
                setOnClickListener {
                    // The position is the index within the latestArticles list, not within this
                    // layout.
                    listener?.onBigArticleSelected(article.id, article.description, position)
                }
                container.addView(this)
            }
    }

    /**
     * An empty list adds nothing, not even the header. Otherwise one container is added, and each
     * article is appended inside it in list order.
     */
    fun addLatestArticles(latestArticles: List<BigArticle>) {
        if (latestArticles.isNotEmpty()) {
            val layout =
                inflater.inflate(R.layout.item_latest_article_layout, this, false) as ViewGroup
            // The feature flag only hides the header. The articles are still added.
            if (ActivityScope.of(context).features().isLatestArticlesHidden()) {
                layout.findViewById<View>(ViewIds.latest_articles_header).hide()
            }
            addView(layout)
            latestArticles.forEachIndexed { index, article ->
                addBigArticle(article, layout, index)
            }
        }
    }

    private fun addProductListModule(module: ProductListModule, article: Article): Boolean {
        // Returns false for a null or empty SKU list.
        return if (module.skus.isNullOrEmpty()) {
            false
        } else {
            (inflater.inflate(R.layout.item_article_module_product_list, this, false) as ViewGroup).apply {
                // Keeps the SKU order of the module and drops SKUs with no matching product in the
                // article. For example, skus [a, b, c] with products for a and c give [a, c].
                val items = module.skus.mapNotNull { skuNb ->
                    article.products.find { skuNb == it.sku }
                }
                findViewById<TextView>(ViewIds.product_list_title).text = module.title
                findViewById<RecyclerView>(ViewIds.product_list_recycler).apply {
                    adapter = ProductListAdapter(
                        context,
                        items,
                        listener = { sku ->
                            listener?.onSkuSelected(sku)
                        }
                    )
                    addItemDecoration(
                        ItemDividerDecoration(
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.shape_square_white_8dp
                            ),
                            ItemDividerDecoration.Layout.GRID
                        )
                    )
                }
                // The list is attached to the outer layout, which `this` would otherwise mean the
                // inflated ViewGroup inside this apply block.
                this@NativeArticleLayout.addView(this)
                // Buttons of the module are appended right after the list with no spacers between
                // them, and their add results are ignored.
                module.buttons?.forEach { addButtonModule(it) }
            }
            true
        }
    }

    private fun addSlideShowModule(module: SlideShowModule, summary: String, id: String): Boolean {
        // An empty item list adds nothing and returns false. This also guarantees that the last()
        // and first() calls used to pad the multi-item pager have an item to read.
        return if (module.items.isNotEmpty()) {
            val view = inflater.inflate(
                R.layout.item_article_module_slide_show,
                this,
                false
            )
            bindSlideShow(view, module, summary, id)
            addView(view)
            true
        } else {
            false
        }
    }

    private fun bindSlideShow(view: View, module: SlideShowModule, summary: String, id: String) {
        view.show()
        // A single item uses the list as it is, with no looping, and hides the legend and arrows.
        // Two or more items get the padded looping pager.
        if (module.items.size == 1) {
            setupSingleSlideShow(view, module, summary)
        } else {
            setupMultiSlideShow(view, module, summary, id)
        }

        // Set after either setup, so the pager's ratio comes from the real items and not the
        // padded list.
        view.findViewById<FixedAspectRatioViewPager>(ViewIds.article_slide_show_pager)
            .setAspectRatio(computeAspectRatio(module.items))
    }

    private fun setupSingleSlideShow(view: View, module: SlideShowModule, summary: String) {
        val items = module.items

        val slideShowItemAdapter = createSlideShowAdapter(module, items, summary)

        view.findViewById<FixedAspectRatioViewPager>(ViewIds.article_slide_show_pager).adapter = slideShowItemAdapter
        view.findViewById<TextView>(ViewIds.article_slide_show_legend).hide()
        view.findViewById<ImageView>(ViewIds.article_slide_show_previous).hide()
        view.findViewById<ImageView>(ViewIds.article_slide_show_next).hide()
    }

    private fun computeAspectRatio(items: List<ArticleModule>): Float {
        // If any image item has the type "DI2" the ratio is 1, otherwise it is 0.5625. Link-card
        // items never affect the result.
        return if (items.filterIsInstance<ImageModule>().find { it.type == "DI2"} != null) {
            1f
        } else {
            0.5625f
        }
    }

    private fun setupMultiSlideShow(
        view: View,
        module: SlideShowModule,
        summary: String,
        id: String
    ) {
        // The padded list has a copy of the last item at index 0 and a copy of the first item at
        // the end. Index 1 is therefore the first real item.
        val items = buildPagerItems(module)

        val viewPager = view.findViewById<FixedAspectRatioViewPager>(ViewIds.article_slide_show_pager)
        val slideShowItemAdapter = createSlideShowAdapter(module, items, summary)

        viewPager.adapter = slideShowItemAdapter
        // Starts on the first real item, so the leading copy is off screen.
        viewPager.currentItem = 1

        val legend = view.findViewById<TextView>(ViewIds.article_slide_show_legend)
        // With 3 real items this shows "1/3". The padded index equals the 1-based position of the
        // real item.
        legend.text = "%d/%d".format(viewPager.currentItem, module.items.size)
        val caption = view.findViewById<TextView>(ViewIds.article_slide_show_caption)

        // Only an image item with a caption fills the caption view. The caption text has its
        // paragraph tags stripped before it is set as HTML.
        val firstModule = items[viewPager.currentItem]
        if (firstModule is ImageModule) {
            firstModule.caption?.let {
                caption.setHtmlText(it.replace("<p>|</p>".toRegex(), ""))
            }
        }

        viewPager.addOnPageChangeListener(createPageChangeListener(viewPager, items, legend, caption, id))

        // Arrow buttons are wired only for multi-item slideshows. The single-item path hides them
        // instead.
        setupSlideShowAnimations(view)
    }

    // Pads the list with a copy of the last item in front and of the first item at the end for looping
    private fun buildPagerItems(module: SlideShowModule): ArrayList<ArticleModule> {
        // For example, [A, B, C] becomes [C, A, B, C, A]. The copies are the same object
        // references as the originals.
        val items = ArrayList(module.items)
        items.add(0, module.items.last())
        items.add(module.items.first())
        return items
    }

    private fun createPageChangeListener(
        viewPager: ViewPager,
        items: List<ArticleModule>,
        legend: TextView,
        caption: TextView,
        id: String
    ) = object : ViewPager.OnPageChangeListener {

        // The padded index of the page last settled on, used to tell forward from backward moves.
        // It starts at 0 even though the pager opens at index 1.
        private var currentPosition = 0

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        override fun onPageSelected(position: Int) {}

        override fun onPageScrollStateChanged(state: Int) {
            // All work happens only once scrolling settles, so a jump to a copy is corrected after
            // the swipe animation ends, not during it.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                var currentItem = viewPager.currentItem

                // Padded index of the real last item. With 3 real items the list size is 5, so
                // this is 3.
                val lastItem = items.size - 2

                when (currentItem) {
                    0 -> {
                        // Landing on the leading copy jumps without animation to the real last
                        // item at index 3. The local value becomes -1, so the move is tracked as
                        // backward even though the pager's index grew.
                        viewPager.setCurrentItem(lastItem, false)
                        // wrapping from the leading copy counts as a backward move
                        currentItem = -1
                    }
                    in (lastItem + 1)..Int.MAX_VALUE -> viewPager.setCurrentItem(1, false)
                }

                // Read after any jump, so the label always shows a real position from 1 to n.
                legend.text = "%d/%d".format(viewPager.currentItem, items.size - 2)
                val currentModule = items[viewPager.currentItem]
                if (currentModule is ImageModule) {
                    currentModule.caption?.let {
                        caption.setHtmlText(it.replace("<p>|</p>".toRegex(), ""))
                    }
                } else {
                    // Non-image items clear the caption. An image without a caption keeps whatever
                    // text was there before.
                    caption.text = ""
                }

                when {
                    currentItem > currentPosition -> ArticleTracker.trackSlideForward(context, id)
                    currentItem < currentPosition -> ArticleTracker.trackSlideBackward(context, id)
                }

                // Stores the corrected pager index, not the local value, so the next comparison
                // starts from a real item.
                currentPosition = viewPager.currentItem
            }
        }
    }

    /**
     * The adapter serves the list it is given, padded or not. The module stays at hand so the
     * image viewer can be given the unpadded items.
     */
    private fun createSlideShowAdapter(module: SlideShowModule, items: List<ArticleModule>, summary: String) =
        object: PagerAdapter() {
            override fun isViewFromObject(view: View, obj: Any): Boolean =
                view === obj

            override fun getCount(): Int = items.size

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val item = items[position]
                // Link cards get a generated id and this layout as their listener. Every other
                // item is cast to ImageModule, and the cast throws a ClassCastException for any
                // other type.
                if (item is LinkCardModule) {
                    return LinkCardView(context).apply {
                        bind(item, this@NativeArticleLayout)
                        id = View.generateViewId()
                        container.addView(this)
                    }
                }
                item as ImageModule
                return ImageView(context).apply {
                    layoutParams =
                        ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    scaleType = ImageView.ScaleType.CENTER_INSIDE
                    contentDescription = item.description
                    loadImage(item.url)
                    // The captured position is the index in the adapter's list, which may be
                    // padded. openImageViewer maps it back to the real image.
                    setOnClickListener {
                        openImageViewer(module, items, position, summary, this)
                    }
                    container.addView(this)
                }
            }

            override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
                container.removeView(view as View)
            }

            override fun getItemPosition(obj: Any): Int {
                // Tells the pager that no page keeps its place after a data change, so every page
                // is rebuilt on notifyDataSetChanged.
                return POSITION_NONE
            }
        }

    private fun setupSlideShowAnimations(view: View) {
        // A factor of 1 drags the content right, toward the previous page, and -1 drags it toward
        // the next page. Both animators act on the same pager.
        val movePreviousAnimator = createFakeDragAnimator(view.findViewById(ViewIds.article_slide_show_pager), 1f)
        val moveNextAnimator = createFakeDragAnimator(view.findViewById(ViewIds.article_slide_show_pager), -1f)

        view.findViewById<ImageView>(ViewIds.article_slide_show_previous).setOnClickListener {
            onPreviousClicked(movePreviousAnimator, moveNextAnimator)
        }
        view.findViewById<ImageView>(ViewIds.article_slide_show_next).setOnClickListener {
            onNextClicked(movePreviousAnimator, moveNextAnimator)
        }
    }

    private fun createFakeDragAnimator(viewPager: ViewPager, factor: Float): ValueAnimator {
        // The value climbs linearly over one second to a twentieth of the screen width, for
        // example 54 px on a 1080 px wide screen.
        return ValueAnimator.ofFloat(
            0F,
            resources.displayMetrics.widthPixels.toFloat() / 20
        ).apply {
            interpolator = LinearInterpolator()
            duration = 1000
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {
                    // not used
                }

                override fun onAnimationCancel(animation: Animator?) {
                    // not used
                }

                override fun onAnimationStart(animation: Animator?) {
                    viewPager.beginFakeDrag()
                }

                // Ending the fake drag lets the pager settle on whichever page the accumulated
                // offset and velocity select.
                override fun onAnimationEnd(animation: Animator?) {
                    viewPager.endFakeDrag()
                }
            })
            // Each frame drags by the cumulative animated value, not by the change since the last
            // frame, so the offsets grow across frames. beginFakeDrag is called again on every
            // frame as well as at the start.
            addUpdateListener {
                with(viewPager) {
                    beginFakeDrag()
                    fakeDragBy(
                        (it.animatedValue as Float) * factor
                    )
                }
            }
        }
    }

    private fun addTextModule(bodyModule: TextModule): Boolean {
        // Blank text adds nothing. The note line is shown only for a non-empty note and hidden
        // otherwise.
        return if (bodyModule.text.isBlank()) {
            false
        } else {
            inflater.inflate(R.layout.item_article_module_text, this, false).apply {
                findViewById<TextView>(ViewIds.text_content).apply {
                    setHtmlText(bodyModule.text, true)
                }
                if (bodyModule.note.isNullOrEmpty()) {
                    findViewById<TextView>(ViewIds.text_note).hide()
                } else {
                    findViewById<TextView>(ViewIds.text_note).apply {
                        text = bodyModule.note
                        show()
                    }
                }
                addView(this)
            }
            true
        }
    }

    private fun addLinkCardModule(module: LinkCardModule): Boolean {
        return if (module.url.isValid()) {
            val linkCardView = LinkCardView(context)
            linkCardView.bind(module, this)
            // A generated id gives each card a distinct view id, since there may be several cards
            // in this layout.
            linkCardView.id = View.generateViewId()
            addView(linkCardView)
            true
        } else {
            false
        }
    }

    override fun onModuleClicked(module: LinkCardModule, position: Int) {
        listener?.onModuleSelected(module, position)
    }

    /**
     * Public so it can fill any view that holds the header ids. addArticleBody uses it for the
     * inflated body.
     */
    fun bindArticleHeader(view: View, article: Article) {
        val title = article.title

        val headline = if (!article.subtitle.isNullOrBlank()) {
            "$title - ${article.subtitle}"
        } else {
            title
        }

        view.findViewById<TextView>(ViewIds.article_title).text = headline
        view.findViewById<TextView>(ViewIds.article_date).apply {
            text = article.date?.let { DateFormatter.formatDate(it, context) }
        }
        view.findViewById<TextView>(ViewIds.article_summary).text = article.summary
        // A blank category hides its view, and a non-blank one is set without calling show, so it
        // stays in the visibility the layout gives it.
        if (article.category.isBlank()) {
            view.findViewById<TextView>(ViewIds.article_category).hide()
        } else {
            view.findViewById<TextView>(ViewIds.article_category).text = article.category
        }

        // The share control is shown and wired only when a share title exists. Otherwise it keeps
        // its visibility from the layout.
        if (!article.shareTitle.isNullOrEmpty()) {
            view.findViewById<LinearLayout>(ViewIds.article_share).apply {
                show()
                setOnClickListener {
                    onShareClicked(article)
                }
            }
        }
        view.findViewById<TextView>(ViewIds.article_title).setOnClickListener {
            listener?.onArticleLinkSelected(article)
        }
    }

    private fun addButtonModule(moduleButton: ButtonModule): Boolean {
        // Buttons without a valid URL are skipped and return false.
        return if (moduleButton.url.isValid()) {
            val button =
                inflater.inflate(
                    R.layout.item_article_module_button,
                    this,
                    false
                ) as Button
            bindButton(button, moduleButton)
            addView(button)
            true
        } else {
            false
        }
    }

    private fun bindButton(button: Button, moduleButton: ButtonModule) {
        button.text = moduleButton.label
        button.setOnClickListener {
            listener?.onModuleButtonSelected(moduleButton)
        }
    }

    /**
     * Subtracts the body_top view's height from this layout's height, or subtracts 0 if no such
     * view exists. Before layout both heights are 0.
     */
    fun getMainArticleHeight(): Int {
        val bodyTop = findViewById<LinearLayout>(ViewIds.body_top)
        return height - (bodyTop?.height ?: 0)
    }

    private fun addSpacer(nbDps: Int) {
        addView(
            Space(context).apply {
                // The value is used directly as the Space height in LayoutParams pixels, so
                // callers pass the result of dp(...).
                layoutParams = LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    nbDps
                )
            }
        )
    }

    private fun addSeparator(module1: ArticleModule, module2: ArticleModule) {
        addSpacer(
            when {
                // The same class wins first, so a button after a button gets 8 rather than 24. A
                // text after an image gets 40, and a button after a text gets 24.
                module1::class == module2::class -> dp(8)
                module2 is ButtonModule -> dp(24)
                else -> dp(40)
            }
        )
    }

    private fun addArticleBody(article: Article) {
        inflater.inflate(R.layout.item_article_body, this, false).apply {
            bindArticleHeader(this, article)
            this@NativeArticleLayout.addView(this)
            // The gap is 24 before a leading text module and 40 otherwise, including when there
            // are no modules.
            if (article.modules.firstOrNull() is TextModule){
                addSpacer(dp(24))
            } else {
                addSpacer(dp(40))
            }
        }
    }

    private fun addMainArticleHeader(article: Article) {
        val headerModule = article.header
        if (headerModule != null) {
            // The 40 spacer is added whether or not addContent actually added the header view.
            addContent(headerModule, article)
            addSpacer(dp(40))
        } else {
            addSpacer(dp(22))
        }
    }

    fun setArticle(article: Article) {
        addMainArticleHeader(article)
        addArticleBody(article)
        article.modules.forEachIndexed { index, module ->
            if (addContent(module, article) && (index < article.modules.size - 1)) {
                addSeparator(module, article.modules[index + 1])
            }
        }
        // Each call appends to the existing children without removing any.
        addSpacer(dp(80))
        addLatestArticles(article.latestArticles)
    }

    fun setListener(articleDetailLayoutListener: ArticleDetailLayoutListener) {
        listener = articleDetailLayoutListener
    }

    private fun bindImage(imageView: ImageView, module: ImageModule) {
        imageView.loadImage(module.url)
        imageView.setOnClickListener {
            listener?.onImageSelected(module)
        }
        // A null or blank description leaves the existing content description as it is.
        if (!module.description.isNullOrBlank()) {
            imageView.contentDescription = module.description
        }
    }

    private companion object {
        /**
         * Declared as an extension on the layout so the private companion function can read its
         * context. Tracking runs before the share sheet opens.
         */
        private fun NativeArticleLayout.onShareClicked(article: Article) {
            ArticleTracker.trackShare(
                context,
                article.id,
                article.locale
            )
            context?.let {
                ShareHelper.share(
                    it,
                    article.shareTitle,
                    null,
                    ShareBroadcastReceiver.createIntent(
                        it,
                        ArticleTracker.buildShareUrl(article.id, article.locale),
                        "magazine"
                    )
                )
            }
        }

        private fun onPreviousClicked(
            movePreviousAnimator: ValueAnimator,
            moveNextAnimator: ValueAnimator
        ) {
            // Cancelling both animators first ends any fake drag in progress, because cancel also
            // fires onAnimationEnd, before the new drag starts.
            movePreviousAnimator.cancel()
            moveNextAnimator.cancel()
            movePreviousAnimator.start()
        }

        private fun onNextClicked(
            movePreviousAnimator: ValueAnimator,
            moveNextAnimator: ValueAnimator
        ) {
            movePreviousAnimator.cancel()
            moveNextAnimator.cancel()
            moveNextAnimator.start()
        }

        private fun openImageViewer(
            module: SlideShowModule,
            items: List<ArticleModule>,
            index: Int,
            summary: String,
            imageView: ImageView
        ) {
            // The viewer gets only the image items of the unpadded list, as URL and description
            // pairs, so link cards are left out.
            val modules = ArrayList(module.items.filterIsInstance<ImageModule>().map {
                Pair(
                    it.url,
                    it.description
                )
            })

            imageView.context.startActivity(
                ImageListViewerActivity.createIntent(
                    imageView.context,
                    modules,
                    module.items.filterIsInstance<ImageModule>().indexOf(items[index] as ImageModule),
                    summary
                )
            )
        }
    }
}
