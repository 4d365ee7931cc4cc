/*
 * Shows a cart badge whose text and spoken description follow a view model's item count, and opens
 * the cart when the badge is tapped. In onViewCreated the fragment builds CartCountViewModel from
 * the cart repository provided by ServiceLocator and observes its count, which flows through
 * onCountChanged into updateBadge. Each resume shows the view and asks for a local refresh when
 * the network is connected, or hides it otherwise. Between onStart and onStop the fragment is
 * registered on the default EventBus, where a RefreshCartEvent triggers a refresh from the server.
 * Both refresh paths need onViewCreated to have already set the lateinit view model.
 */
package com.lanteren.android.presentation.screen.cart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.lanteren.android.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.CartCountViewModel
import unnamed.CartNavigator
import unnamed.Logger
import unnamed.NetworkUtils
import unnamed.RefreshCartEvent
import unnamed.ServiceLocator
import unnamed.ViewUtils

class CartMenuFragment : Fragment() {

    companion object {
        private val TAG = CartMenuFragment::class.java.simpleName
    }

    private lateinit var viewModelFactory: CartCountViewModel.Factory
    private lateinit var viewModel: CartCountViewModel

    private fun updateBadge(count: Int) {
        // The cast is not null-safe, so this needs the view to exist and contain cartBadge; the
        // observer is bound to viewLifecycleOwner, so it only fires while the view exists.
        with(view?.findViewById<View>(R.id.cartBadge) as AppCompatTextView) {
            text = count.toString()
            // count is passed both as the plural selector and as the format argument, so a count
            // of 1 picks the singular form and also fills in the number 1.
            contentDescription = this@CartMenuFragment.resources.getQuantityString(R.plurals.content_description_cart, count, count)
        }
    }

    private fun onCountChanged(count: Int) {
        updateBadge(count)
    }

    private fun openCart(view: View) {
        CartNavigator.open(activity as AppCompatActivity)
    }

    private fun refreshCart(fromServer: Boolean) {
        // Holds this fragment's lock around the log and the refresh, so calls from onResume and
        // from the event handler run one at a time.
        synchronized(this) {
            Logger.log(TAG, "Cart refresh from Server = $fromServer")
            viewModel.refresh(fromServer)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.bag_container_layout, container, false)

    override fun onResume() {
        super.onResume()
        // Without a connection the badge is hidden and no refresh is asked for; it is checked
        // again on the next resume.
        if (NetworkUtils.isConnected(requireContext())) {
            view?.let { ViewUtils.show(it) }
            refreshCart(false)
        } else {
            view?.let { ViewUtils.hide(it) }
        }
    }

    override fun onStart() {
        super.onStart()
        // Events are only delivered while the fragment is started, which is after onViewCreated
        // has created the view model.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        // Unregisters before super.onStop, keeping each onStart registration matched by exactly
        // one unregister.
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModelFactory = CartCountViewModel.Factory(ServiceLocator.from(this).component().cartRepository())
        viewModel = ViewModelProvider(this, viewModelFactory).get(CartCountViewModel::class.java)
        viewModel.count.observe(viewLifecycleOwner) { onCountChanged(it) }

        // The whole inflated layout is the tap target, not only the badge.
        view.setOnClickListener { openCart(it) }
    }

    @Suppress("UNUSED_PARAMETER")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setRefreshFromCart(event: RefreshCartEvent) {
        Logger.log(TAG, "Cart needs to refresh")
        refreshCart(true)
    }
}
