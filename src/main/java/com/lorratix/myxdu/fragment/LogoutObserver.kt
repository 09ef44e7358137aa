/*
 * Ignores the emitted value: any emission closes the loading dialog, then starts LoginActivity
 * with NEW_TASK and CLEAR_TASK, which empties the current task, and finishes the fragment's
 * activity.
 */
package com.lorratix.myxdu.fragment

import android.content.Intent
import androidx.lifecycle.Observer
import cache.BaseCache
import com.lorratix.myxdu.activity.LoginActivity

/**
 * Observes the logout signal of the Me tab: once both sign-outs are over it closes the "exiting"
 * dialog and returns to the login screen in a new task, so no signed-in screen stays behind.
 * kind is the caller's dispatch code for this observer (3, logout).
 */
class LogoutObserver(private val kind: Int, private val fragment: MeFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        BaseCache.dismissLoadingDialog()
        // requireActivity fails if the fragment is no longer attached when the signal arrives.
        fragment.requireActivity().run {
            startActivity(
                Intent(this, LoginActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
            finish()
        }
    }
}
