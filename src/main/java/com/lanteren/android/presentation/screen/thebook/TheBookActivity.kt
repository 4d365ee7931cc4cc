/*
 * Hosts a list fragment and stacks detail fragments over it in one container, acting as listener
 * for both fragment types. When started with an article id, it sets that id on the view model.
 * Each time the view model's experience data emits, it adds a detail fragment and may launch an
 * experience screen. Back presses pop the detail stack until it is empty, then finish the
 * activity.
 */
package com.lanteren.android.presentation.screen.thebook

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.lanteren.android.R

import unnamed.BaseActivity
import unnamed.ConnectivityUtils
import unnamed.ExperienceLauncher
import unnamed.TheBookBinding
import unnamed.TheBookDetailFragment
import unnamed.TheBookFragment
import unnamed.TheBookViewModel
import unnamed.ViewModelFactories
import unnamed.prepare

class TheBookActivity :
    BaseActivity(),
    TheBookFragment.Listener,
    TheBookDetailFragment.Listener {

    /**
     * Built on first access. The factory wraps TheBookViewModelInitializer, and ViewModelProvider
     * scoped to this activity returns the same instance across configuration changes.
     */
    private val viewModel by lazy {
        val idkWhatToUse = TheBookViewModelInitializer(this)
        val elmo = ViewModelFactories.create(idkWhatToUse)
        ViewModelProvider(this, elmo).get(TheBookViewModel::class.java)
    }

    companion object {
        private const val EXTRA_ARTICLE_ID = "EXTRA_ARTICLE_ID"
        private const val EXTRA_EXPERIENCE_ID = "EXTRA_EXPERIENCE_ID"

        val canonicalName = TheBookActivity::class.java.canonicalName

        /**
         * Extras are added only for non-null arguments, so loadArticle can detect their absence
         * with containsKey.
         */
        fun createIntent(context: Context, articleId: Int?, experienceId: String?): Intent {
            val intent = Intent(context, TheBookActivity::class.java)
            articleId?.let {
                intent.putExtra(EXTRA_ARTICLE_ID, it)
            }
            experienceId?.let {
                intent.putExtra(EXTRA_EXPERIENCE_ID, it)
            }
            return intent
        }

    }

    private lateinit var binding: TheBookBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TheBookBinding.inflate(layoutInflater)
        setContentView(binding.root)
        title = ""
        // On first creation the list fragment is placed first; a detail fragment is added on top
        // when an article id was passed.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(binding.container.id, TheBookFragment.newInstance())
                .commit()
            // loadArticle runs only on first creation, so a recreated activity neither observes
            // again nor re-adds a detail fragment.
            loadArticle()
        }
    }

    /**
     * Setting listeners on attach also covers fragments that the fragment manager restores after
     * recreation.
     */
    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        if (fragment is TheBookFragment) {
            fragment.setListener(this)
        }
        if (fragment is TheBookDetailFragment) {
            fragment.setListener(this)
        }
    }

    override fun showDetailFragment(articleId: Int, animated: Boolean) {
        with(supportFragmentManager.beginTransaction()) {
            // Both branches use push_right_out as the pop exit, so going back always slides the
            // detail away.
            if (animated) {
                setCustomAnimations(R.anim.push_left_in, R.anim.fade_out, R.anim.no_animation, R.anim.push_right_out)
            } else {
                setCustomAnimations(R.anim.no_animation, R.anim.no_animation, R.anim.no_animation, R.anim.push_right_out)
            }
            // Each detail is added on top of the existing fragments rather than replacing them,
            // and is recorded under canonicalName so a back press removes it.
            add(binding.container.id, TheBookDetailFragment.newInstance(articleId)).prepare(this@TheBookActivity).addToBackStack(canonicalName).commit()
        }
    }

    override fun replaceDetailFragment(articleId: Int) {
        with(supportFragmentManager) {
            // The synchronous pop removes the current detail before the new one is added, so the
            // back stack depth stays the same.
            popBackStackImmediate()
            beginTransaction().run {
                setCustomAnimations(R.anim.no_animation, R.anim.no_animation, R.anim.no_animation, R.anim.push_right_out)
                add(binding.container.id, TheBookDetailFragment.newInstance(articleId)).prepare(this@TheBookActivity).addToBackStack(canonicalName).commit()
            }
        }
    }

    override fun handleBackPress(): Boolean {
        // Returns true in both cases, so the press is always reported as handled.
        if (supportFragmentManager.backStackEntryCount == 0) {
            finish()
        } else {
            supportFragmentManager.popBackStack()
        }
        return true
    }

    override fun startExperienceActivity(launchParams: String) {
        val intent = ExperienceLauncher.createIntent(this, launchParams)
        startActivity(intent)
    }

    private fun loadArticle() {
        val extras = intent.extras
        // getInt is called only when the key exists, because it returns 0 for a missing key.
        val articleId: Int? = extras?.let { if (it.containsKey(EXTRA_ARTICLE_ID)) it.getInt(EXTRA_ARTICLE_ID) else null }
        if (articleId != null) {
            viewModel.articleId = articleId
            // Every emission runs showDetailFragment again and rereads the experience id from the
            // launching intent.
            viewModel.experience.observe(this) { experienceState ->
                showDetailFragment(articleId, false)
                val extras = intent.extras
                val experienceId = extras?.let { if (it.containsKey(EXTRA_EXPERIENCE_ID)) it.getString(EXTRA_EXPERIENCE_ID) else null }
                // Launch the linked experience only when it is valid and the device is online.
                if (experienceState.isValidId(experienceId) && ConnectivityUtils.isOnline(this)) {
                    val params = ExperienceLauncher.buildLaunchParams(this, experienceId!!, "", "[]")
                    startExperienceActivity(params)
                }
            }
        }
    }


}
