/*
 * Shows a product's images full screen in a ViewPager, with an optional title in the toolbar. With
 * more than one image, the list from the intent is padded with a copy of the last image in front
 * and of the first at the back. When scrolling settles on either copy, a listener jumps to the
 * real page it mirrors, so paging wraps around endlessly, and previous/next buttons step one page
 * at a time. A single image gets the same adapter but no navigation buttons. Each page is a
 * MultiTouchImageView whose callbacks toggle, show or hide those buttons, while one shared
 * progress bar covers image loading.
 */
package com.lanteren.android.presentation.screen.products.detail.images

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.lanteren.android.R
import com.lanteren.android.presentation.view.ZoomableViewPager
import com.lanteren.android.presentation.views.MultiTouchImageView
import unnamed.BaseActivity
import unnamed.DataSource
import unnamed.ImageRequestListener
import unnamed.ImageTarget
import unnamed.LoadError
import unnamed.ViewIds
import unnamed.applyToolbarTitleStyle
import unnamed.enableEdgeToEdge
import unnamed.hideProgress
import unnamed.loadImage
import unnamed.showProgress

class ImageListViewerActivity : BaseActivity(), MultiTouchImageView.Listener {
    companion object {
        private const val KEY_TITLE = "KEY_TITLE"
        private const val KEY_IMAGE_LIST = "IMAGE_LIST"
        private const val KEY_IMAGE_POSITION = "IMAGE_POSITION"

        /**
         * Creates the intent to launch the [ImageListViewerActivity]
         */
        fun createIntent(context: Context, imageList: ArrayList<Pair<String, String>>, imagePosition: Int, productTitle: String?): Intent {
            // Each pair holds the image source first and its content description second, as
            // instantiateItem reads them; imagePosition indexes the unpadded list.
            return Intent(context, ImageListViewerActivity::class.java)
                .putExtra(KEY_TITLE, productTitle)
                .putExtra(KEY_IMAGE_LIST, imageList)
                .putExtra(KEY_IMAGE_POSITION, imagePosition)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private val images: ArrayList<Pair<String, String>> by lazy {
        // Read once and then mutated in place by addLoopPadding, so every later read sees the
        // padded list; a missing extra or one that is not an ArrayList gives an empty list.
        intent?.getSerializableExtra(KEY_IMAGE_LIST) as? ArrayList<Pair<String, String>> ?: ArrayList()
    }

    override fun onBackNavigation(): Boolean {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
        return true
    }

    /**
     * Requires a non-empty list, since first() and last() throw otherwise; setupPager only runs
     * with two or more images. For [A, B, C] the list becomes [C, A, B, C, A], with the real pages
     * at indices 1 to 3.
     */
    private fun addLoopPadding() {
        // Add first element as the last element
        val firstElement = images.first()
        // Add last element as the first element
        val lastElement = images.last()

        // Both ends are captured before this insert, because afterwards first() would already
        // return the copied last element.
        images.add(0, lastElement)
        images.add(firstElement)
    }

    private fun setupPager() {
        setNavVisible(true)
        bindNavButtons()
        // Padding happens before the adapter is attached, so the first count the pager reads
        // already includes the two copies.
        addLoopPadding()
        setupPagerAdapter()
        val pos = intent?.getIntExtra(KEY_IMAGE_POSITION, 0) ?: 0
        // Adds one to skip the front copy: with [C, A, B, C, A] and pos 2, page 3 (C) opens; a pos
        // not below the padded size falls back to page 1, the first real image.
        findViewById<ZoomableViewPager>(ViewIds.imagePager).setCurrentItem(if (pos < images.size) pos + 1 else 1)

        findViewById<ZoomableViewPager>(ViewIds.imagePager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                // The jump waits for the idle state, so the unanimated switch happens only after
                // the slide onto a copy has finished and the same image stays on screen.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    val current = findViewById<ZoomableViewPager>(ViewIds.imagePager).currentItem
                    // size is the number of real images and also the index of the last real page:
                    // with five padded pages it is 3, so landing on 0 (copy of C) jumps to 3, and
                    // landing on 4 (copy of A) jumps to 1.
                    val size = images.size - 2

                    if (current == 0) {
                        // Last item of the dummy list
                        findViewById<ZoomableViewPager>(ViewIds.imagePager).setCurrentItem(size, false)
                    } else if (current > size) {
                        //First item of the dummy list
                        findViewById<ZoomableViewPager>(ViewIds.imagePager).setCurrentItem(1, false)
                    }
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // NO-OP
            }

            override fun onPageSelected(position: Int) {
                // NO-OP
            }
        })
    }

    private fun setupSingleImage() {
        setupPagerAdapter()
        setNavVisible(false)
    }

    private fun bindNavButtons() {
        findViewById<AppCompatImageButton>(ViewIds.previousButton).setOnClickListener {
            // The buttons only step the pager; wrapping off the copy pages is left to the idle
            // handler in setupPager.
            findViewById<ZoomableViewPager>(ViewIds.imagePager).let { pager -> pager.currentItem = pager.currentItem - 1 }
        }
        findViewById<AppCompatImageButton>(ViewIds.nextButton).setOnClickListener {
            findViewById<ZoomableViewPager>(ViewIds.imagePager).let { pager -> pager.currentItem = pager.currentItem + 1 }
        }
    }

    private fun setupPagerAdapter() {
        findViewById<ZoomableViewPager>(ViewIds.imagePager).adapter = object : PagerAdapter() {

            // One listener serves every page and hides the shared progress bar whether the load
            // succeeds or fails.
            private val loadListener = object : ImageRequestListener<Drawable> {
                override fun onLoadFailed(e: LoadError?, model: Any?, target: ImageTarget<Drawable>?, isFirstResource: Boolean): Boolean {
                    findViewById<ProgressBar>(ViewIds.progressBar).hideProgress()
                    return false
                }

                override fun onResourceReady(resource: Drawable, model: Any, target: ImageTarget<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    findViewById<ProgressBar>(ViewIds.progressBar).hideProgress()
                    return false
                }
            }

            override fun isViewFromObject(view: View, obj: Any): Boolean {
                return view == obj
            }

            // Reads the live list size, which includes the two padding copies when looping.
            override fun getCount() = images.size

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val imageView = MultiTouchImageView(this@ImageListViewerActivity)
                // Only multi-image viewers register the control callbacks, so with a single image
                // the hidden buttons never reappear.
                if (images.size > 1)
                    imageView.setListener(this@ImageListViewerActivity)
                imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
                imageView.contentDescription = images[position].second
                // The bar is shared, so each page the pager creates shows it again and each
                // finished load hides it, whichever page that load belongs to.
                findViewById<ProgressBar>(ViewIds.progressBar).showProgress()
                imageView.loadImage(images[position].first, loadListener)
                container.addView(imageView)
                return imageView
            }

            // POSITION_NONE makes the pager treat every page as changed when the data set changes,
            // so pages are rebuilt rather than kept.
            override fun getItemPosition(`object`: Any): Int = POSITION_NONE

            /**
             * Destroy a page
            @param position Page index
            @param object   Page object
             */
            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                // The page object is the view itself, as instantiateItem returns it and
                // isViewFromObject compares it.
                container.removeView(obj as View)
            }
        }
    }

    private fun setNavVisible(visible: Boolean) {
        findViewById<AppCompatImageButton>(ViewIds.previousButton).visibility = if (visible) View.VISIBLE else View.GONE
        findViewById<AppCompatImageButton>(ViewIds.nextButton).visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onToggleControls() {
        // Each button flips on its own between GONE and VISIBLE; an INVISIBLE button is treated as
        // shown and becomes GONE.
        findViewById<AppCompatImageButton>(ViewIds.previousButton).visibility = if (findViewById<AppCompatImageButton>(ViewIds.previousButton).visibility == View.GONE) View.VISIBLE else View.GONE
        findViewById<AppCompatImageButton>(ViewIds.nextButton).visibility = if (findViewById<AppCompatImageButton>(ViewIds.nextButton).visibility == View.GONE) View.VISIBLE else View.GONE
    }

    override fun onShowControls() {
        setNavVisible(true)
    }

    override fun onHideControls() {
        setNavVisible(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_image_viewer)
        enableEdgeToEdge(this)
        // A missing title leaves the toolbar title empty.
        findViewById<AppCompatTextView>(ViewIds.toolbarTitle).text = intent?.getStringExtra(KEY_TITLE) ?: ""
        findViewById<AppCompatTextView>(ViewIds.toolbarTitle).applyToolbarTitleStyle()
        // Looping and navigation apply only with two or more images; zero or one image takes the
        // single-image path.
        if (images.size > 1)
            setupPager()
        else
            setupSingleImage()
    }
}
