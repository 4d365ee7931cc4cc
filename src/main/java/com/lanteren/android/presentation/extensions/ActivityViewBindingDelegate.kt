/*
 * Property delegate that builds a ViewBinding for an activity on first read and caches it. A
 * lifecycle observer clears the cache when the activity is destroyed, so the binding does not
 * outlive its views.
 */
package com.lanteren.android.presentation.extensions

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ActivityViewBindingDelegate<T : ViewBinding>(
    activity: AppCompatActivity,
    private val viewBindingFactory: (View) -> T,
    private val rootViewId: Int? = null
) : ReadOnlyProperty<AppCompatActivity, T> {

    /**
     * Null until the first read and again after onDestroy; a read after destruction builds a new
     * binding.
     */
    private var binding: T? = null

    init {
        // The observer is added in the constructor, so the delegate has to be created while the
        // activity's lifecycle can still accept observers, as in a property initializer.
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                binding = null
            }
        })
    }

    override fun getValue(thisRef: AppCompatActivity, property: KProperty<*>): T {
        return binding ?: run {
            // When rootViewId is set but that view is not found, the lookup falls back to the
            // window's root decor view.
            val rootView = rootViewId?.let { thisRef.findViewById<View>(it) } ?: thisRef.window.decorView.rootView
                ?: throw IllegalStateException("Views are not accessible in the current Activity state.")
            // The factory runs once per cache fill; a factory that throws leaves the cache empty,
            // so the next read retries.
            viewBindingFactory.invoke(rootView).also { binding = it }
        }
    }
}

/**
 * Shortcut for an activity whose layout was set through its constructor: the binding is made on
 * the first view of the content frame.
 */
fun <T : ViewBinding> AppCompatActivity.viewBinding(viewBindingFactory: (View) -> T): ActivityViewBindingDelegate<T> =
    ActivityViewBindingDelegate(this, { root: View ->
        viewBindingFactory(root.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
    })
