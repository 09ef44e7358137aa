/*
 * Base fragment whose navigation helpers forward to the hosting BaseActivity, so screens opened
 * from a fragment use the same right-to-left slide.
 */
package com.lorratix.myxdu.base.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.lorratix.myxdu.R

abstract class BaseFragment<T : ViewBinding>(@LayoutRes contentLayoutId: Int = 0) :
    Fragment(contentLayoutId) {
    abstract val viewBinding: T

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    fun openWebView(uri: String) {
        // Throws IllegalArgumentException when the host is not a BaseActivity, including when the
        // fragment is detached and activity is null.
        if (activity is BaseActivity<*>) {
            (activity as BaseActivity<*>).openWebView(uri)
        } else throw IllegalArgumentException("All activities should inherit from BaseActivity")
    }

    /**
     * Starts the activity from the fragment, then applies the forward slide on the host activity.
     */
    fun startActivityWithTransition(intent: Intent) {
        if (activity is BaseActivity<*>) {
            startActivity(intent)
            (activity as BaseActivity<*>).overridePendingTransition(
                R.anim.slide_in_right, R.anim.slide_out_left
            )
        } else throw IllegalArgumentException("All activities should inherit from BaseActivity")
    }
}
