package com.lanteren.android.presentation.extensions

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Property delegate to be used in Fragments for creating a [ViewBinding] subtype.
 *
 * @param fragment the fragment to add the observer and get the [LifecycleOwner]
 * @param viewBindingFactory a lambda to perform the binding construction of type [T]
 * @param rootViewId the id of the view to attach the binding to. If null it will attach to [Fragment.getView].
 */
class FragmentViewBindingDelegate<T : ViewBinding>(
    fragment: Fragment,
    private val viewBindingFactory: (View) -> T,
    private val rootViewId: Int? = null,
) : ReadOnlyProperty<Fragment, T> {
    /**
     * Cached binding, reset to null when the view lifecycle is destroyed so a recreated view gets
     * a fresh binding.
     */
    var binding: T? = null

    init {
        fragment.lifecycle.addObserver(
            object : DefaultLifecycleObserver {
                override fun onCreate(owner: LifecycleOwner) {
                    // A new clear observer is attached for every view lifecycle, since the
                    // fragment can create and destroy its view several times.
                    fragment.viewLifecycleOwnerLiveData.observe(
                        fragment,
                        Observer { owner ->
                            owner.lifecycle.addObserver(
                                ViewBindingClearObserver(this@FragmentViewBindingDelegate),
                            )
                        },
                    )
                }
            },
        )
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        binding?.let {
            return binding as T
        }
        // If the id is not found in the view, the fragment's root view is used instead.
        val rootView = if (rootViewId != null) {
            thisRef.view?.findViewById<View>(rootViewId) ?: thisRef.view
        } else {
            thisRef.view
        }
        // Accessing the binding before onCreateView or after the view is gone throws here.
        rootView ?: error("Views are not accessible in the current Fragment state.")
        // A binding made while the view is being destroyed (from onDestroyView) is not kept, so the
        // next view gets its own.
        return viewBindingFactory(rootView).also {
            if (thisRef.viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) binding = it
        }
    }
}

/**
 * Shortcut method to create a [FragmentViewBindingDelegate] for a [Fragment] using [T] ViewBinding subtype.
 */
fun <T : ViewBinding> Fragment.viewBinding(viewBindingFactory: (View) -> T): FragmentViewBindingDelegate<T> {
    return FragmentViewBindingDelegate(this, viewBindingFactory)
}
