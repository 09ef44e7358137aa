/*
 * Routes LiveData updates by `kind`. Kinds 0 to 2 forward the value to a function held in
 * `target`. Every other kind ignores the value and logs the user out from the `MeFragment`.
 */
package com.lorratix.myxdu.fragment

import android.app.Dialog
import android.content.Intent
import androidx.lifecycle.Observer
import cache.BaseCache
import com.lorratix.myxdu.activity.LoginActivity

class LiveDataDispatcher(
    val kind: Int,
    val target: Any,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0, 1, 2 -> {
                @Suppress("UNCHECKED_CAST")
                (target as (Any?) -> Unit)(value)
            }

            else -> {
                val fragment = target as MeFragment
                // With no dialog stored, a logout before any dialog was shown still works.
                val mAlertDialog: Dialog? = try {
                    BaseCache.mAlertDialog
                } catch (e: UninitializedPropertyAccessException) {
                    null
                }
                // The dialog is closed only when it exists and is still showing. This runs before
                // the host activity finishes.
                if (mAlertDialog != null && mAlertDialog.isShowing) {
                    mAlertDialog.dismiss()
                }
                // The `logout` extra set to true tells `LoginActivity` that the user arrived from
                // a logout. Finishing afterwards takes the current screen off the back stack.
                fragment.startActivity(
                    Intent(
                        fragment.requireContext(),
                        LoginActivity::class.java
                    )
                        .putExtra("logout", true)
                )
                fragment.activity?.finish()
            }
        }
    }
}
