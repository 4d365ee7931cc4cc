/*
 * Renders the home wall as a RecyclerView, with one row per WallCard plus a trailing load-more
 * footer row that exists only while there is at least one card. setData diffs the new card list
 * against the old one and updates the footer state. getItemViewType maps each card subtype to a
 * TYPE_ constant, onCreateViewHolder inflates the matching layout, and onBindViewHolder hands the
 * card and the relevant PublishSubjects to the holder's bind. Holders attach click listeners that
 * push ids, urls or products into those subjects, so user actions leave the adapter only as
 * subject emissions.
 */
package com.lanteren.android.presentation.screen.home

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.support.v4.content.res.ResourcesCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.lanteren.android.domain.model.WallCard
import com.lanteren.android.webservices.data.Product

import io.reactivex.subjects.PublishSubject

import kotlinx.android.synthetic.main.card_article_item.view.*
import kotlinx.android.synthetic.main.card_city_guide_item.view.*
import kotlinx.android.synthetic.main.card_load_more.view.*
import kotlinx.android.synthetic.main.card_product_item.view.*
import kotlinx.android.synthetic.main.card_products_item.view.*
import kotlinx.android.synthetic.main.card_simple_item.view.*
import kotlinx.android.synthetic.main.card_text_item.view.*
import kotlinx.android.synthetic.main.card_update_preferences_item.view.*
import kotlinx.android.synthetic.main.card_watchface_item.view.*

import unnamed.R
import unnamed.WallProductAdapter
import unnamed.diffUtilBuilder
import unnamed.dpToPx
import unnamed.setHtmlText
import unnamed.setUrl

/**
 * The nine subjects are only fed here and never subscribed to. Each one is handed to the holders
 * whose cards can trigger it, and the code that built the adapter observes them.
 */
class WallCardAdapter(
        private val intentLoadMore: PublishSubject<Unit>,
        private val intentDisplayLogin: PublishSubject<Unit>,
        private val intentDisplayStory: PublishSubject<Int>,
        private val intentDisplayProduct: PublishSubject<Product>,
        private val intentDisplayCityGuide: PublishSubject<String>,
        private val intentDisplayWatchface: PublishSubject<String>,
        private val intentDisplayPreferences: PublishSubject<Unit>,
        private val intentAddProductToWishList: PublishSubject<Product>,
        private val intentDisplayLink: PublishSubject<String>
    )
    : RecyclerView.Adapter<WallCardAdapter.CardViewHolder>() {

    /**
     * Current card rows, replaced wholesale by setData; the footer is not stored here but is
     * counted on top of it by getItemCount.
     */
    private var cards: List<WallCard> = ArrayList()
    /**
     * Drives the footer row's look and whether its tap does anything; it changes only through
     * setFooterState, called from setData or from a load-more click.
     */
    private var footerState = FooterState.HIDE

    /**
     * Notifies only on an actual change, and always for the last row, which is the footer whenever
     * there is at least one card; for example with 4 cards itemCount is 5 and row 4 is refreshed.
     */
    private fun setFooterState(state: FooterState) {
        if (footerState != state) {
            footerState = state
            notifyItemChanged(itemCount - 1)
        }
    }

    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder, so each
     * value must stay unique and both methods must cover the same set.
     */
    companion object {
        const val TYPE_FOOTER         = 0
        const val TYPE_TEXT           = 1
        const val TYPE_SIMPLE         = 2
        const val TYPE_ARTICLE        = 3
        const val TYPE_PRODUCT        = 4
        const val TYPE_PREFERENCE     = 5
        const val TYPE_PRODUCTS       = 6
        const val TYPE_CITYGUIDE      = 7
        const val TYPE_WATCHACCESSORY = 8
        const val TYPE_WATCHFACE      = 9
        const val TYPE_UPDATEPREF     = 10
        const val TYPE_LOGIN          = 11
    }

    /**
     * HIDE shows neither the button nor the progress bar, BTN shows only the button, and LOADING
     * shows only the progress bar.
     */
    enum class FooterState {
        HIDE, LOADING, BTN
    }

    /**
     * Sealed so that onBindViewHolder's when can switch over the subclasses; each subclass pairs
     * with one TYPE_ constant in onCreateViewHolder.
     */
    sealed class CardViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        class LoadMoreViewHolder(view: View) : CardViewHolder(view) {
            /**
             * Sets the visibility of the two footer views from footerState, then installs a fresh
             * listener holding that same state.
             */
            fun bind(footerState: FooterState, intentLoadMore: PublishSubject<Unit>,
                setFooterState: (WallCardAdapter.FooterState) -> Unit) {
                with (itemView) {
                    when (footerState) {
                        FooterState.HIDE   -> {
                            btnLoadMore.visibility = View.GONE
                            progressLoadMore.visibility = View.GONE
                        }
                        FooterState.BTN     -> {
                            btnLoadMore.visibility = View.VISIBLE
                            progressLoadMore.visibility = View.GONE
                        }
                        FooterState.LOADING -> {
                            btnLoadMore.visibility = View.GONE
                            progressLoadMore.visibility = View.VISIBLE
                        }
                    }
                    // The listener must be rebuilt on every bind. setFooterState's
                    // notifyItemChanged triggers a rebind, and the new listener then holds LOADING
                    // and ignores further taps until setData sets BTN again.
                    setOnClickListener(LoadMoreClickListener(footerState, setFooterState, intentLoadMore))
                }
            }
        }

        class TextViewHolder(view: View) : CardViewHolder(view) {
            fun bind(card: WallCard.Text, intentDisplayLink: PublishSubject<String>) {
                with(itemView) {
                    textCard.text = card.title
                    setOnClickListener(TextClickListener(card, intentDisplayLink))
                }
            }
        }

        class SimpleViewHolder(view: View) : CardViewHolder(view) {
            fun bind(card: WallCard.Simple, intentDisplayLink: PublishSubject<String>) {
                with(itemView) {
                    textCardTitle.text = card.title
                    imageCardBackground.setUrl(card.image)
                    setOnClickListener(SimpleClickListener(card, intentDisplayLink))
                }
            }
        }

        class ArticleViewHolder(view: View) : CardViewHolder(view) {
            fun bind(card: WallCard.Article, intentDisplayStory: PublishSubject<Int>) {
                with (itemView) {
                    textCardArticleTitle.text = card.title
                    imageCardArticleBackground.setUrl(card.image)
                    // The play icon appears only for articles whose video is non-null.
                    imagePlayVideo.visibility = if (card.video != null) View.VISIBLE else View.GONE
                    setOnClickListener(ArticleClickListener(card, intentDisplayStory))
                }
            }
        }

        class ProductViewHolder(view: View) : CardViewHolder(view) {
            fun bind(card: WallCard.Product,
                     intentDisplayProduct: PublishSubject<Product>,
                     intentAddProductToWishList: PublishSubject<Product>,
                     intentDisplayLogin: PublishSubject<Unit>) {
                with (itemView) {
                    textCardProductTitle.text = card.title
                    cardProductImage.setUrl(card.image)
                    // The name and both listeners are set only when the card has a product; the
                    // title and image come from the card itself either way.
                    card.product?.let { product ->
                        cardProductName.text = product.name
                        setOnClickListener(ProductClickListener(product, itemView, card, intentDisplayProduct, intentAddProductToWishList, intentDisplayLogin))
                        // The wishlist button gets its own listener, so a tap on it goes to
                        // ProductWishlistClickListener rather than to the whole-card
                        // ProductClickListener.
                        btnCardProductAddWishlist.setOnClickListener(
                                ProductWishlistClickListener(product, itemView, card, intentDisplayProduct, intentAddProductToWishList, intentDisplayLogin))
                    }
                }
            }
        }

        class ProductPreferenceViewHolder(view: View) : CardViewHolder(view) {
            fun bind(card: WallCard.ProductPreference,
                     intentDisplayProduct: PublishSubject<Product>,
                     intentAddProductToWishList: PublishSubject<Product>,
                     intentDisplayLogin: PublishSubject<Unit>) {
                with (itemView) {
                    // The title ignores the card and uses the wall_selected_for_you string
                    // resource, passed through setHtmlText.
                    textCardProductTitle.setHtmlText(context.getString(R.string.wall_selected_for_you))
                    card.product?.let { product ->
                        cardProductName.text = product.name
                        // The image comes only from the product's previewImageUrl; when that is
                        // null, setUrl is not called during this bind.
                        product.previewImageUrl?.let { cardProductImage.setUrl(it) }
                        setOnClickListener(ProductPreferenceClickListener(product, itemView, this@ProductPreferenceViewHolder, card, intentDisplayProduct, intentAddProductToWishList, intentDisplayLogin))
                        btnCardProductAddWishlist.setOnClickListener(
                                ProductPreferenceWishlistClickListener(product, itemView, this@ProductPreferenceViewHolder, card, intentDisplayProduct, intentAddProductToWishList, intentDisplayLogin))
                    }
                }
            }
        }

        class ProductsViewHolder(view: View) : CardViewHolder(view) {
            fun bind(card: WallCard.Products,
                     intentDisplayProduct: PublishSubject<Product>) {
                with(itemView) {
                    textCardProductsTitle.text = card.title
                    recyclerViewProducts.layoutManager?.c(true)
                    // A new WallProductAdapter is built on each bind, and its callback forwards
                    // the tapped product to intentDisplayProduct.
                    val adapter = WallProductAdapter { product -> intentDisplayProduct.onNext(product) }
                    // A recycled holder already carries the decoration from an earlier bind.
                    // Removing index 0 first keeps one SpacingDecoration instead of stacking one
                    // per bind.
                    if (recyclerViewProducts.itemDecorationCount > 0) {
                        recyclerViewProducts.removeItemDecorationAt(0)
                    }
                    // The spacing is 0.5 passed through dpToPx and then truncated by toInt(), so
                    // any result below 1.0 gives 0 spacing, while 1.5, for example, gives 1.
                    recyclerViewProducts.addItemDecoration(SpacingDecoration(ResourcesCompat.getColor(context.resources, R.color.lightGrey, context.theme), 0.5f.dpToPx().toInt()))
                    recyclerViewProducts.adapter = adapter
                    // setItems is called only when card.products is non-null; otherwise the new
                    // adapter gets no items from this bind.
                    card.products?.let { adapter.setItems(it.toMutableList()) }
                }
            }
        }

        class CityGuideViewHolder(view: View) : CardViewHolder(view) {
            fun bind(card: WallCard.CityGuide, intentDisplayCityGuide: PublishSubject<String>) {
                with(itemView) {
                    textCardCityGuideId.text = context.getString(R.string.card_citygide_label, card.city)
                    setOnClickListener(CityGuideClickListener(card, intentDisplayCityGuide))
                }
            }
        }

        class WatchAccessoryViewHolder(view: View) : CardViewHolder(view) {
            fun bind(card: WallCard.WatchAccessory,
                     intentDisplayProduct: PublishSubject<Product>,
                     intentAddProductToWishList: PublishSubject<Product>,
                     intentDisplayLogin: PublishSubject<Unit>) {
                with (itemView) {
                    textCardProductTitle.text = card.title
                    // card.image is set first and then replaced by product.previewImageUrl when
                    // the card has a product with a non-null preview URL.
                    cardProductImage.setUrl(card.image)
                    card.product?.let { product ->
                        cardProductName.text = product.name
                        product.previewImageUrl?.let { cardProductImage.setUrl(it) }
                        // Item and wishlist taps use the watch-accessory listeners, which carry
                        // the WatchAccessory card rather than a WallCard.Product.
                        setOnClickListener(WatchAccessoryClickListener(product, itemView, card, intentDisplayProduct, intentAddProductToWishList, intentDisplayLogin))
                        btnCardProductAddWishlist.setOnClickListener(
                                WatchAccessoryWishlistClickListener(product, itemView, card, intentDisplayProduct, intentAddProductToWishList, intentDisplayLogin))
                    }
                }
            }
        }

        class WatchfaceViewHolder(view: View) : CardViewHolder(view) {
            fun bind(card: WallCard.Watchface, intentDisplayWatchface: PublishSubject<String>) {
                with(itemView) {
                    textCardWatchfaceDescription.text = card.description
                    imageCardWatchface.setUrl(card.image)
                    setOnClickListener(WatchfaceClickListener(card, intentDisplayWatchface))
                }
            }
        }

        class UpdatePreferencesViewHolder(view: View) : CardViewHolder(view) {
            fun bind(card: WallCard.UpdatePreferences, intentDisplayPreferences: PublishSubject<Unit>) {
                with (itemView) {
                    // The title text comes from the wall_update_preferences_title resource via
                    // setHtmlText, not from the card.
                    textCardUpdatePref.setHtmlText(context.getString(R.string.wall_update_preferences_title))
                    setOnClickListener(UpdatePreferencesClickListener(intentDisplayPreferences, card))
                }
            }
        }

        class LoginViewHolder(view: View) : CardViewHolder(view) {
            fun bind(card: WallCard.Login, intentDisplayLogin: PublishSubject<Unit>) {
                with(itemView) {
                    setOnClickListener(LoginClickListener(intentDisplayLogin, card))
                }
            }
        }
    }

    /**
     * Gives each item gaps of spacing pixels and paints those gaps in color; ProductsViewHolder
     * uses it for its inner list.
     */
    class SpacingDecoration(private val color   : Int,
                            private val spacing : Int
    ) : RecyclerView.ItemDecoration() {

        /**
         * paint and rect are built once and reused in every onDraw pass, so drawing does not
         * allocate per child.
         */
        private val paint    = Paint().apply { color = this@SpacingDecoration.color }
        private val rect     = Rect()

        /**
         * Every item gets top, right and bottom spacing, but only the first item gets left
         * spacing, so neighbours share a single gap. With spacing 2 and three items, the
         * left-to-right sequence reads 2, item, 2, item, 2, item, 2.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)

            with (outRect) {
                top = spacing
                right = spacing
                bottom = spacing
                if (position == 0) left = spacing
            }
        }

        /**
         * Fills each child's decorated bounds, margins included, with the paint. Decoration onDraw
         * runs before the children draw, so the colour stays visible only where the item views do
         * not cover it.
         */
        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            super.onDraw(c, parent, state)
            (0 until parent.childCount)
                .map { parent.getChildAt(it) }
                .forEach {
                    parent.layoutManager?.getDecoratedBoundsWithMargins(it, rect)
                    c.drawRect(rect, paint)
                }
        }
    }

    /**
     * setFooterState runs first, while cards still holds the old list, so its
     * notifyItemChanged(itemCount - 1) targets the footer row at its position before the diff.
     */
    internal fun setData(dataList: List<WallCard>, hasMoreCards: Boolean) {
        setFooterState(if (hasMoreCards) FooterState.BTN else FooterState.HIDE)
        // Captured before cards is replaced, to detect the empty-to-non-empty and
        // non-empty-to-empty transitions below. For example, going from 0 to 3 cards, the diff
        // inserts rows 0 to 2 and the footer is then inserted at cards.size, row 3.
        val hadCards = cards.isNotEmpty()
        // Rows count as the same item when idCard matches and as unchanged when the cards are
        // equal; the diff covers card rows only, never the footer.
        val diffCard = diffUtilBuilder(cards, dataList, { old, new -> old.idCard == new.idCard }, { old, new -> old == new })
        cards = dataList
        // cards is assigned before dispatching, so the adapter already reports the new list when
        // RecyclerView processes these notifications.
        diffCard.dispatchUpdatesTo(this)
        // The footer row comes with the first card and goes with the last one.
        if (!hadCards && cards.isNotEmpty()) notifyItemInserted(cards.size)
        // When the last cards go, the diff removes every card row and leaves the footer alone at
        // index 0: from 3 cards, rows 0 to 2 are removed, then row 0.
        if (hadCards && cards.isEmpty()) notifyItemRemoved(0)
    }

    /**
     * The footer is included: 5 cards give 6 rows with the footer at index 5, while an empty list
     * gives 0 rows and no footer.
     */
    override fun getItemCount(): Int = if (cards.size > 0) cards.size + 1 else 0

    override fun getItemViewType(position: Int): Int {
        // The last row is always the footer; every other position indexes cards directly, since
        // the footer comes after all the cards.
        return if (itemCount > 0 && position == itemCount -1) {
            TYPE_FOOTER
        } else {
            when (cards[position]) {
                is WallCard.Text                -> TYPE_TEXT
                is WallCard.Simple              -> TYPE_SIMPLE
                is WallCard.Article             -> TYPE_ARTICLE
                is WallCard.Product             -> TYPE_PRODUCT
                is WallCard.ProductPreference   -> TYPE_PREFERENCE
                is WallCard.Products            -> TYPE_PRODUCTS
                is WallCard.CityGuide           -> TYPE_CITYGUIDE
                is WallCard.WatchAccessory      -> TYPE_WATCHACCESSORY
                is WallCard.Watchface           -> TYPE_WATCHFACE
                is WallCard.UpdatePreferences   -> TYPE_UPDATEPREF
                is WallCard.Login               -> TYPE_LOGIN
            }
        }
    }

    /**
     * The casts hold because a holder is created for the view type of its position, and
     * getItemViewType derives that type from the same card subclass. The footer holder gets
     * ::setFooterState so its listener can change the state and refresh the row.
     */
    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        when (holder) {
            is CardViewHolder.LoadMoreViewHolder            -> holder.bind(footerState, intentLoadMore, ::setFooterState)
            is CardViewHolder.TextViewHolder                -> holder.bind(cards[position] as WallCard.Text, intentDisplayLink)
            is CardViewHolder.SimpleViewHolder              -> holder.bind(cards[position] as WallCard.Simple, intentDisplayLink)
            is CardViewHolder.ArticleViewHolder             -> holder.bind(cards[position] as WallCard.Article, intentDisplayStory)
            is CardViewHolder.ProductViewHolder             -> holder.bind(cards[position] as WallCard.Product, intentDisplayProduct, intentAddProductToWishList, intentDisplayLogin)
            is CardViewHolder.ProductPreferenceViewHolder   -> holder.bind(cards[position] as WallCard.ProductPreference, intentDisplayProduct, intentAddProductToWishList, intentDisplayLogin)
            is CardViewHolder.ProductsViewHolder            -> holder.bind(cards[position] as WallCard.Products, intentDisplayProduct)
            is CardViewHolder.CityGuideViewHolder           -> holder.bind(cards[position] as WallCard.CityGuide, intentDisplayCityGuide)
            is CardViewHolder.WatchAccessoryViewHolder      -> holder.bind(cards[position] as WallCard.WatchAccessory, intentDisplayProduct, intentAddProductToWishList, intentDisplayLogin)
            is CardViewHolder.WatchfaceViewHolder           -> holder.bind(cards[position] as WallCard.Watchface, intentDisplayWatchface)
            is CardViewHolder.UpdatePreferencesViewHolder   -> holder.bind(cards[position] as WallCard.UpdatePreferences, intentDisplayPreferences)
            is CardViewHolder.LoginViewHolder               -> holder.bind(cards[position] as WallCard.Login, intentDisplayLogin)
        }
    }

    /**
     * PRODUCT, PREFERENCE and WATCHACCESSORY all inflate card_product_item, yet they keep separate
     * view types, so each is recycled only into its own holder class.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_FOOTER     -> CardViewHolder.LoadMoreViewHolder(layoutInflater.inflate(R.layout.card_load_more, parent, false))
            TYPE_TEXT       -> CardViewHolder.TextViewHolder(layoutInflater.inflate(R.layout.card_text_item, parent, false))
            TYPE_SIMPLE     -> CardViewHolder.SimpleViewHolder(layoutInflater.inflate(R.layout.card_simple_item, parent, false))
            TYPE_ARTICLE    -> CardViewHolder.ArticleViewHolder(layoutInflater.inflate(R.layout.card_article_item, parent, false))
            TYPE_PRODUCT    -> CardViewHolder.ProductViewHolder(layoutInflater.inflate(R.layout.card_product_item, parent, false))
            TYPE_PREFERENCE -> CardViewHolder.ProductPreferenceViewHolder(layoutInflater.inflate(R.layout.card_product_item, parent, false))
            TYPE_PRODUCTS   -> CardViewHolder.ProductsViewHolder(layoutInflater.inflate(R.layout.card_products_item, parent, false))
            TYPE_CITYGUIDE  -> CardViewHolder.CityGuideViewHolder(layoutInflater.inflate(R.layout.card_city_guide_item, parent, false))
            TYPE_WATCHACCESSORY -> CardViewHolder.WatchAccessoryViewHolder(layoutInflater.inflate(R.layout.card_product_item, parent, false))
            TYPE_WATCHFACE      -> CardViewHolder.WatchfaceViewHolder(layoutInflater.inflate(R.layout.card_watchface_item, parent, false))
            TYPE_UPDATEPREF     -> CardViewHolder.UpdatePreferencesViewHolder(layoutInflater.inflate(R.layout.card_update_preferences_item, parent, false))
            TYPE_LOGIN          -> CardViewHolder.LoginViewHolder(layoutInflater.inflate(R.layout.card_login_item, parent, false))
            else            -> throw RuntimeException("No type that matches viewType: $viewType")
        }
    }
}
