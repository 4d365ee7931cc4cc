/*
 * Shows the no-result screen for a captured image file and a list of products. newIntent packs the
 * File as a Serializable extra and the list as a Gson JSON string, and the lazy properties unpack
 * each one. addFragment hands both to NoResultFragment on first creation only and leaves a
 * restored fragment in place after recreation.
 */
package com.lanteren.android.presentation.screen.scan.results.noresult

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanteren.android.R
import com.lanteren.android.webservices.data.Product
import java.io.File
import java.io.Serializable
import unnamed.CalligraphyWrapper
import unnamed.NoResultFragment

class NoResultActivity : AppCompatActivity() {

    companion object {
        private const val EXTRA_IMAGE = "extra_image"
        private const val EXTRA_PRODUCTS = "extra_products"

        /**
         * Intent factory method.
         */
        fun newIntent(context: Context, imageFile: File, products: List<Product>): Intent {
            return Intent(context, NoResultActivity::class.java)
                    .putExtra(EXTRA_IMAGE, imageFile as Serializable)
                    .putExtra(EXTRA_PRODUCTS, Gson().toJson(products))
        }
    }

    /**
     * Read back with getSerializableExtra, matching how newIntent stored it.
     */
    private val imageFile by lazy { intent.getSerializableExtra(EXTRA_IMAGE) as File }
    private val products by lazy {
        (Gson().fromJson<List<Product>>(intent.getStringExtra(EXTRA_PRODUCTS),
                object : TypeToken<List<Product>>() {}.type))
    }

    override fun attachBaseContext(context: Context) {
        super.attachBaseContext(CalligraphyWrapper.wrap(context))
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_no_result)
        addFragment(savedInstanceState)
    }

    private fun addFragment(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.container, NoResultFragment
                            .newInstance(imageFile, products))
                    .commit()
        }
    }
}
