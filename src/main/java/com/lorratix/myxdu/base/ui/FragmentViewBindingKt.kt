/*
 * Shorthand that builds a FragmentViewBindingDelegate from this fragment and a factory taking its
 * view.
 */
package com.lorratix.myxdu.base.ui

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

inline fun <T : ViewBinding> Fragment.viewBinding(noinline viewBindingFactory: (View) -> T) =
    FragmentViewBindingDelegate(this, viewBindingFactory)
