/*
 * Routes a light-up product to its detail screen. The device type picks the fragment class and its
 * tag, the product is put into that fragment's arguments, and the fragment then replaces whatever
 * occupies the activity's fragment container.
 */
package com.lanteren.android.presentation.screen.connectivity.lightup

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.lanteren.android.R
import com.lanteren.android.presentation.screen.connectivity.lightup.keepall.KeepAllDetailFragment
import com.lanteren.android.presentation.screen.connectivity.lightup.sneakers.SneakerDetailFragment
import com.lanteren.foundation.model.domain.model.connectivity.lightup.LVLightUpDeviceType
import javax.inject.Inject

class LightUpRouter @Inject constructor() {
    companion object {
        fun openProductDetail(activity: LightUpActivity, lightUpProduct: LightUpProductUiModel) {
            val tag: String
            val destination: Fragment
            // Because this when covers both device types, tag and destination are definitely
            // assigned below; a new enum value would stop compilation until it gets a branch here.
            when (lightUpProduct.type) {
                LVLightUpDeviceType.KEEPALL -> {
                    tag = KeepAllDetailFragment.TAG
                    destination = KeepAllDetailFragment()
                    destination.arguments = Bundle().apply {
                        // The detail fragment must read the product back under this same key.
                        putParcelable("LIGHT_UP_PRODUCT", lightUpProduct)
                    }
                }
                LVLightUpDeviceType.X408PAIR -> {
                    tag = SneakerDetailFragment.TAG
                    destination = SneakerDetailFragment()
                    destination.arguments = Bundle().apply {
                        putParcelable("LIGHT_UP_PRODUCT", lightUpProduct)
                    }
                }
            }
            // Show the detail screen in the fragment container
            activity.supportFragmentManager?.beginTransaction()?.let {
                // replace removes any fragment currently in the container, and the tag lets the
                // shown screen be looked up later by its TAG.
                it.replace(R.id.fragment_container, destination, tag)
                // commit schedules the transaction to run later on the main thread instead of
                // applying it immediately.
                it.commit()
            }
        }
    }
}
